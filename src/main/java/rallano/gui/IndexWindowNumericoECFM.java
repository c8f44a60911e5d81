/*
 * Shows a Swing index window of numerical-analysis algorithms, where five of its buttons open the
 * matching algorithm window from rallano.numerico1. main picks the Nimbus look and feel when it is
 * installed, then builds the frame on the event dispatch thread. The constructor runs
 * initComponents, which creates the labels and buttons, attaches listeners that forward clicks to
 * private handlers, lays everything out with GroupLayout and packs the frame. Each handler builds
 * a fresh window, titles it, shows it and centers it over this frame. Those windows are disposed
 * on close, while closing this frame exits the program.
 */
package rallano.gui;

import rallano.numerico1.GuassianElimination;
import rallano.numerico1.JacobiRelaxation;
import rallano.numerico1.LUFactorization;
import rallano.numerico1.NumericalIntegrationByInterpolation;
import rallano.numerico1.SOR;

/**
 * Index frame whose only state is the nine Swing components declared at the end, each created once
 * by initComponents.
 */
public class IndexWindowNumericoECFM extends javax.swing.JFrame {

    /**
     * Everything is built inside initComponents, so the frame is complete when construction
     * returns and main only has to make it visible.
     */
    public IndexWindowNumericoECFM() {
        initComponents();
    }

    /**
     * Order matters here: components must exist before fonts, text and listeners are set, and
     * before the layout groups reference them. pack runs last because it sizes the frame from the
     * preferred sizes those groups produce.
     */
    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        btnBackSubstitution = new javax.swing.JButton();
        btnSchur = new javax.swing.JButton();
        btnLU = new javax.swing.JButton();
        btnQR = new javax.swing.JButton();
        btnJacobiRelaxation = new javax.swing.JButton();
        btnNumericIntegrationByInterpolation = new javax.swing.JButton();
        btnSOR = new javax.swing.JButton();

        // Closing this index frame ends the whole program, including any algorithm windows still
        // open, whereas those windows only dispose themselves.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        // All text uses Consolas: 36 for the title, 24 for the subtitle and 18 for the buttons.
        jLabel1.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 36));
        jLabel1.setText("Índice de algoritmos");

        jLabel4.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 24));
        jLabel4.setText("Análisis Numérico 1 (ECFM)");

        btnBackSubstitution.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 18)); 
        // The html wrapper lets Swing break the caption into two lines at the br tag, and the
        // vertical layout gives this button a fixed height of 68 so both lines fit.
        btnBackSubstitution.setText("<html>Eliminación Gaussiana con <br>sustitución hacia atrás</html>");
        // Each anonymous listener only forwards the event to a private handler, so what a click
        // does lives in the handlers further down.
        btnBackSubstitution.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBackSubstitutionActionPerformed(evt);
            }
        });

        btnSchur.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 18)); 
        btnSchur.setText("Schur factorization");

        btnLU.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 18)); 
        btnLU.setText("Lower Upper (LU) factorization");
        btnLU.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLUActionPerformed(evt);
            }
        });

        btnQR.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 18)); 
        btnQR.setText("QR factorization");

        btnJacobiRelaxation.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 18)); 
        btnJacobiRelaxation.setText("Jacobi relaxation");
        btnJacobiRelaxation.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnJacobiRelaxationActionPerformed(evt);
            }
        });

        btnNumericIntegrationByInterpolation.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 18)); 
        // Two-line html caption like the Gaussian elimination button, and it gets the same fixed
        // height of 68 in the vertical layout.
        btnNumericIntegrationByInterpolation.setText("<html>Integración numérica<br>por interpolación </html>");
        btnNumericIntegrationByInterpolation.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNumericIntegrationByInterpolationActionPerformed(evt);
            }
        });

        btnSOR.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 18)); 
        btnSOR.setText("Gauss-Seidel relaxation (SOR)");
        btnSOR.setActionCommand("");
        btnSOR.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSORActionPerformed(evt);
            }
        });

        // The layout is attached to the content pane before any group is defined, since it
        // arranges that container's children.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, every button sits in one parallel group with maximum size Short.MAX_VALUE,
        // so all buttons stretch to the width of the widest component. The subtitle is indented 32
        // pixels under the title, and the trailing gap of 0 to MAX lets the label row absorb extra
        // width without stretching the labels.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(btnNumericIntegrationByInterpolation, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btnSOR, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btnJacobiRelaxation, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btnLU, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btnSchur,javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btnBackSubstitution, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btnQR, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(32, 32, 32)
                                .addComponent(jLabel4))
                            .addComponent(jLabel1))
                        .addGap(0, 3, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Vertically, the components stack in one sequence separated by related gaps. The title is
        // fixed at 36, the two two-line buttons at 68, and QR and Jacobi at 31, while Schur and LU
        // keep their preferred height. SOR is the only component allowed to grow, so any extra
        // window height goes to it.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 36, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel4)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnBackSubstitution, javax.swing.GroupLayout.PREFERRED_SIZE, 68, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnSchur)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnLU)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnQR, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnJacobiRelaxation, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnSOR, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnNumericIntegrationByInterpolation, javax.swing.GroupLayout.PREFERRED_SIZE, 68, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // pack sizes the frame from the layout's preferred sizes instead of a hard-coded size, so
        // adding a button only needs a new entry in both groups.
        pack();
    }

    /**
     * Each click creates a new GuassianElimination window, so repeated clicks open several
     * independent copies rather than reusing one.
     */
    private void btnBackSubstitutionActionPerformed(java.awt.event.ActionEvent evt) {
        var window = new GuassianElimination();
        window.setTitle("Métodos directos para resolver sistemas lineales - Eliminación Gaussiana con sustitución hacia atrás");
        window.setVisible(true);
        // DISPOSE_ON_CLOSE releases only this child window when the user closes it, leaving the
        // index running. setLocationRelativeTo then centers it over the index frame.
        window.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        window.setLocationRelativeTo(this);
    }

    /**
     * Same pattern as the Gaussian elimination handler, but it opens a new
     * NumericalIntegrationByInterpolation window on every click.
     */
    private void btnNumericIntegrationByInterpolationActionPerformed(java.awt.event.ActionEvent evt) {
        var window = new NumericalIntegrationByInterpolation();
        window.setTitle("Integración Numérica - Interpolación");
        window.setVisible(true);
        window.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        window.setLocationRelativeTo(this);
    }

    /**
     * Opens a new SOR window per click, disposed on close and centered over the index.
     */
    private void btnSORActionPerformed(java.awt.event.ActionEvent evt) {
        var window = new SOR();
        window.setTitle("Técnicas iterativas en algebra matricial - Gauss Seidel con relajación");
        window.setVisible(true);
        window.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        window.setLocationRelativeTo(this);
    }

    /**
     * Opens a new JacobiRelaxation window per click; like the others, closing it does not affect
     * the index frame.
     */
    private void btnJacobiRelaxationActionPerformed(java.awt.event.ActionEvent evt) {
        var window = new JacobiRelaxation();
        window.setTitle("Técnicas iterativas en algebra matricial - Jacobi con relajación");
        window.setVisible(true);
        window.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        window.setLocationRelativeTo(this);
    }

    /**
     * Opens a new LUFactorization window per click with the same show, dispose and center steps as
     * the other handlers.
     */
    private void btnLUActionPerformed(java.awt.event.ActionEvent evt) {
        var window = new LUFactorization();
        window.setTitle("Métodos directos para resolver sistemas lineales - Factorización Lower LU");
        window.setVisible(true);
        window.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        window.setLocationRelativeTo(this);
    }

    /**
     * Entry point. The look and feel is chosen before any component exists, so every component
     * built afterwards picks up the chosen UI.
     */
    public static void main(String args[]) {
        try {
            // Scans the installed looks and feels for one named Nimbus and stops at the first
            // match. If none matches, the loop simply ends and the platform default stays in
            // effect.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                        }
                    }
         } catch (ClassNotFoundException ex) {
            // Every failure to load or apply Nimbus is logged at SEVERE, and startup continues
            // with the current look and feel instead of aborting.
            java.util.logging.Logger.getLogger(IndexWindowNumericoECFM.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(IndexWindowNumericoECFM.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(IndexWindowNumericoECFM.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(IndexWindowNumericoECFM.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        // The frame is built and shown on the event dispatch thread, where Swing components are
        // meant to be created and changed.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new IndexWindowNumericoECFM().setVisible(true);
            }
        });
    }

    /**
     * These component fields are assigned only in initComponents; the handlers never read them.
     */
    private javax.swing.JButton btnBackSubstitution;
    private javax.swing.JButton btnJacobiRelaxation;
    private javax.swing.JButton btnLU;
    private javax.swing.JButton btnNumericIntegrationByInterpolation;
    private javax.swing.JButton btnQR;
    private javax.swing.JButton btnSOR;
    private javax.swing.JButton btnSchur;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel4;
}
