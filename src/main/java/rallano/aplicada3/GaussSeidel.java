/*
 * Solves a linear system A·X = B of up to 10 equations in a Swing window by repeated sweeps over
 * the rows, updating each unknown in place. The load button reads n, builds an editable n×(n+1)
 * augmented-matrix table (prefilled with a sample system when n is 4) and records n in the field
 * N. The calculate button needs that load first, then reads the table, the starting vector, the
 * tolerance, the iteration limit and the decimal count. Each sweep adds a row of formatted
 * iterates, per-component changes and the largest change. Only a run that meets the tolerance
 * within the limit is shown and passed to the inherited Exercise setters with headers, caption,
 * solution and parameters; the protected hooks method() and sweepReads() set the title text and
 * which array the sums read.
 */
package rallano.aplicada3;

import com.itextpdf.layout.element.Paragraph;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import rallano.homework.Exercise;
import rallano.homework.HomeworkMA3;
import rallano.utils.ParserUtils;
import rallano.utils.RXTable;

/**
 * Window for one exercise: two button handlers share N and the input table, and a result table
 * replaces the right-hand view after each converged run.
 */
public class GaussSeidel extends Exercise {

    /**
     * Equation count from the last load attempt. 0 means nothing was loaded, which blocks
     * Calculate. It is assigned before validation, so a rejected value such as -2 stays here and
     * is then caught by the range check in Calculate.
     */
    private int N;

    /**
     * Input table from the last successful load. Calculate reads the scroll pane's view for the
     * numbers but reads this field for the matrix stored as a parameter.
     */
    RXTable table;

    private JButton btnCalculate;
    private JButton btnLoadTable;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JScrollPane jspResult1;
    private JScrollPane jspResult2;
    private JTextField txtDecimals;
    private JTextField txtIterations;
    private JTextField txtN;
    private JTextField txtTolerance;
    private JTextField txtX0;

    /**
     * Builds the widgets before N is reset to 0, so the window always opens with no loaded matrix.
     */
    public GaussSeidel(String chapter, String set, String exercise, String incise) {
        super(chapter, set, exercise, incise);
        initComponents();
        N = 0;
    }

    /**
     * Empty chapter, set, exercise and incise strings, used when the window is started on its own
     * from main.
     */
    public GaussSeidel() {
        super("", "", "", "");
        initComponents();
        N = 0;
    }

    /**
     * Creates and lays out every widget. The defaults (n = 4, 4 decimals, tolerance 0.001, 25
     * iterations, Xo "0,0,0,0") line up with the 4×4 sample matrix that the load button inserts.
     */
    private void initComponents() {

        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jspResult1 = new JScrollPane();
        jLabel3 = new JLabel();
        jLabel6 = new JLabel();
        txtIterations = new JTextField();
        txtN = new JTextField();
        btnCalculate = new JButton();
        jLabel7 = new JLabel();
        jLabel10 = new JLabel();
        txtDecimals = new JTextField();
        btnLoadTable = new JButton();
        jLabel4 = new JLabel();
        jspResult2 = new JScrollPane();
        jLabel8 = new JLabel();
        jLabel11 = new JLabel();
        txtTolerance = new JTextField();
        jLabel9 = new JLabel();
        txtX0 = new JTextField();

        // Closing this window ends the whole JVM, not just the frame.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        jLabel1.setFont(new Font("Consolas", Font.PLAIN, 36)); // NOI18N
        // The title comes from the overridable method(), so a subclass that overrides it gets its
        // own heading without changing this code.
        jLabel1.setText("Método de " + method());

        jLabel2.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        jLabel2.setText("Para encontrar la solución a A * X = B dada una aproximación inicial Xo.");

        jLabel3.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        jLabel3.setText("n:");

        jLabel6.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        jLabel6.setText("No. decimales:");

        txtIterations.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        txtIterations.setText("25");

        txtN.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        txtN.setText("4");

        btnCalculate.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        btnCalculate.setText("Calcular");
        // Both buttons pass straight to private handlers; all work happens on the event dispatch
        // thread, so a long run blocks the window until it ends.
        btnCalculate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCalculateActionPerformed(evt);
            }
        });

        jLabel7.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        jLabel7.setText("Tabla de datos:");

        jLabel10.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        jLabel10.setText("Max. de iteraciones:");

        txtDecimals.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        txtDecimals.setText("4");


        btnLoadTable.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        btnLoadTable.setText("Cargar matriz");
        btnLoadTable.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnLoadTableActionPerformed(evt);
            }
        });

        jLabel4.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        jLabel4.setText("Matriz de argumento de entrada [A:B] (aumentada) como matriz A.");

        jLabel8.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        jLabel8.setText("Respuesta:");

        jLabel11.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        jLabel11.setText("Tolerancia:");

        txtTolerance.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        txtTolerance.setText("0.001");

        jLabel9.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        jLabel9.setText("Xo (separado por comas):");

        txtX0.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        txtX0.setText("0,0,0,0");


        // GroupLayout needs every component placed in both the horizontal and the vertical group;
        // a widget added to only one of them makes layout fail.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addGroup(layout.createSequentialGroup()
                                                                        .addGap(20, 20, 20)
                                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                                                .addGroup(layout.createSequentialGroup()
                                                                                        .addComponent(jLabel3)
                                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                        .addComponent(txtN, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                                        .addComponent(btnLoadTable))
                                                                                .addComponent(jLabel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                                                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                                        .addContainerGap()
                                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                .addComponent(jLabel9, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                                                                .addComponent(txtX0, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))))
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addGap(20, 20, 20)
                                                                .addComponent(jspResult1, GroupLayout.PREFERRED_SIZE, 407, GroupLayout.PREFERRED_SIZE)))
                                                .addGap(18, 18, 18)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addComponent(jLabel8)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                .addComponent(jLabel6)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(txtDecimals, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE))
                                                        .addComponent(jspResult2, GroupLayout.Alignment.TRAILING)
                                                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                                .addGap(0, 0, Short.MAX_VALUE)
                                                                .addComponent(btnCalculate, GroupLayout.PREFERRED_SIZE, 259, GroupLayout.PREFERRED_SIZE)
                                                                .addGap(79, 79, 79))
                                                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                .addComponent(jLabel11)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(txtTolerance, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                                                                .addGap(35, 35, 35)
                                                                .addComponent(jLabel10)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(txtIterations, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE))))
                                                .addGroup(layout.createSequentialGroup()
                                                        .addContainerGap()
                                                        .addComponent(jLabel2)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(jLabel4)
                                                        .addGap(0, 0, Short.MAX_VALUE)))
                                        .addContainerGap())
                        .addGroup(layout.createSequentialGroup()
                                .addGap(293, 293, 293)
                                .addComponent(jLabel1)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Rows from top to bottom: title, the two description labels, then the input table on the
        // left beside the settings and the result table, and the Xo field beside the calculate
        // button.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jLabel1)
                                .addGap(29, 29, 29)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel2)
                                        .addComponent(jLabel4))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(jLabel3)
                                                        .addComponent(txtN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(btnLoadTable))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(jLabel7)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jspResult1))
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(txtIterations, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jLabel10)
                                                        .addComponent(txtTolerance, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jLabel11))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                .addComponent(jLabel6)
                                                                .addComponent(txtDecimals, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                        .addComponent(jLabel8))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jspResult2, GroupLayout.DEFAULT_SIZE, 279, Short.MAX_VALUE)))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(jLabel9)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(txtX0, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .addComponent(btnCalculate, GroupLayout.Alignment.TRAILING))
                                .addContainerGap())
        );

        // Sizes the frame to the preferred sizes set above, including the 407-pixel input pane and
        // the result pane that grows from 279 pixels.
        pack();
    }


    /**
     * Runs the iteration with the matrix loaded last and the current text fields. Every parse
     * failure arrives as a NumberFormatException and its message appears in a dialog, so nothing
     * is shown or stored for that run.
     */
    private void btnCalculateActionPerformed(ActionEvent evt) {
        // N stays 0 until a load has parsed n, so this guard asks the user to load the matrix
        // first.
        if (this.N != 0) {
            try {
                // Minimum and maximum fraction digits are set to the same count, so every value
                // prints with exactly that many decimals, for example 0.5 as 0.5000 with 4. The
                // formatter is a static shared field, so the setting stays after this call.
                ParserUtils.formatter.setMaximumFractionDigits(Integer.parseInt(txtDecimals.getText()));
                ParserUtils.formatter.setMinimumFractionDigits(Integer.parseInt(txtDecimals.getText()));

                // Fixed capacity of 10 unknowns and 11 columns (10 coefficients plus B), which is
                // why N above 10 is rejected below.
                double[][] A = new double[10][11];
                double[] X1 = new double[10];
                double[] X2 = new double[10];

                int K, NN = Integer.parseInt(txtIterations.getText());
                double ERR, TOL = ParserUtils.parseExp(txtTolerance.getText());
                boolean OK = true;

                // N is at least 1 after a good load, but a rejected load can leave it negative,
                // and a load of n > 10 would overrun the arrays.
                if (this.N < 0 || this.N > 10) {
                    throw new NumberFormatException("N debe ser positivo y menor a 11. \n");
                }

                // Reads the live table from the left viewport rather than the field; a blank cell,
                // such as those of a non-sample matrix, fails in Double.valueOf and reaches the
                // dialog.
                TableModel model = ((JTable) jspResult1.getViewport().getComponent(0)).getModel();
                for (int i = 0; i < this.N; i++) {
                    for (int j = 0; j < this.N + 1; j++) {
                        A[i][j] = Double.valueOf(model.getValueAt(i, j).toString());
                    }
                }

                // Xo components fill X1 from index 0. Components not supplied stay 0, so "0" starts
                // from the zero vector; an empty field fails in Double.valueOf.
                String[] x0 = txtX0.getText().split(",");
                // Components beyond N are parsed but never used by the sweeps.
                for (int i = 0; i < x0.length; i++) {
                    X1[i] = Double.valueOf(x0[i].trim());
                }

                // A non-positive limit or tolerance already showed its own dialog, so nothing more
                // is done for this click.
                if (inputCheck(NN, TOL)) {
                    K = 1;
                    LinkedList<String[]> res = new LinkedList<>();
                    OK = false;
                    // K counts sweeps from 1; it is not incremented on the converging sweep, so K
                    // then equals the number of rows in res.
                    while (!OK && K <= NN) {
                        ERR = 0;
                        // X2 keeps the iterate from before this sweep; the change columns and any
                        // hook that reads the old values depend on this copy coming first.
                        System.arraycopy(X1, 0, X2, 0, this.N);
                        // With the X1 returned here, the sums read values that were already
                        // updated earlier in this sweep. An override that returns X2 would make
                        // every row read only the previous iterate.
                        double[] XS = sweepReads(X1, X2);
                        for (int I = 1; I <= this.N; I++) {
                            double S1 = 0;
                            for (int J = 1; J <= this.N; J++) {
                                S1 = S1 - A[I - 1][J - 1] * XS[J - 1];
                            }

                            // The sum includes the diagonal term, so S1 is a correction, not the
                            // new value: x_i + S1 = (b_i − Σ_{j≠i} a_ij x_j) / a_ii. With the
                            // sample matrix and Xo = 0, row 1 gives (0.25 − 0)/1 = 0.25. A zero
                            // diagonal entry gives an infinite or NaN correction, so the run ends
                            // at the iteration limit.
                            S1 = (S1 + A[I - 1][this.N]) / A[I - 1][I - 1];
                            // ERR is the largest absolute correction in this sweep. For the first
                            // preset sweep above it is 0.8125. A NaN correction makes ERR NaN,
                            // which never meets TOL.
                            if (Math.abs(S1) > ERR || Double.isNaN(S1)) {
                                ERR = Math.abs(S1);
                            }

                            // Updated at once, so later rows in the same sweep see it. The
                            // sample's first sweep gives x = (0.25, 0.5, 0.6875, 0.8125).
                            X1[I - 1] = X1[I - 1] + S1;
                        }
                        // Row layout, 2N+2 cells: sweep number, N iterate values, N absolute
                        // changes, and the largest change. Each cell starts with a space.
                        String[] row = new String[(2 * N) + 2];
                        row[0] = " " + K;
                        for (int i = 0; i < N; i++) {
                            row[i + 1] = " " + ParserUtils.formatter.format(X1[i]);
                        }
                        for (int i = N; i < 2 * N; i++) {
                            // Since X2 holds the values from before the sweep, each change equals
                            // |S1| for that component; the first sample row shows 0.2500, 0.5000,
                            // 0.6875, 0.8125.
                            row[i + 1] = " " + ParserUtils.formatter.format((Math.abs(X2[i - N] - X1[i - N])));
                        }
                        row[(2 * N) + 1] = " " + ParserUtils.formatter.format(ERR);

                        res.add(row);

                        // The sweep that meets the tolerance is recorded before the loop stops, so
                        // the last row of res is always the accepted iterate.
                        if (ERR <= TOL) {
                            OK = true;
                        } else {
                            K++;
                        }
                    }
                    // At the limit no result is shown or stored, and the result pane keeps
                    // whatever an earlier run left in it.
                    if (!OK) {
                        JOptionPane.showMessageDialog(this, "Se alcanzó el numero maximo de iteraciones.", "Error", JOptionPane.ERROR_MESSAGE);
                    } else {
                        int columns = (2 * N) + 2;
                        // Copies the recorded rows into the rectangular array that both the JTable
                        // and setResult take.
                        String[][] result = new String[res.size()][columns];
                        for (int i = 0; i < res.size(); i++) {
                            for (int j = 0; j < columns; j++) {
                                result[i][j] = res.get(i)[j];
                            }
                        }
                        // Column headers match the row layout: n, x1..xN, Ex1..ExN, Error.
                        String[] h = new String[(2 * N) + 2];
                        h[0] = "n";
                        for (int i = 1; i < N + 1; i++) {
                            h[i] = "x" + i;
                        }
                        for (int i = N + 1; i < 2 * N + 1; i++) {
                            h[i] = "Ex" + (i - N);
                        }
                        h[(2 * N) + 1] = "Error";
                        // This local table shadows the field, which is why the input table is read
                        // through this.table further down.
                        JTable table = new JTable(result, h);
                        table.setFont(new Font("Consolas", Font.PLAIN, 12)); // NOI18N
                        // Adding to a JViewport replaces its view, so each converged run swaps in
                        // a new result table.
                        jspResult2.getViewport().add(table);
                        // Same headers as iText Paragraphs, with the index made a subscript by
                        // ParserUtils.getSubscript, passed to setH together with the result rows.
                        Paragraph[] hp = new Paragraph[(2 * N) + 2];
                        hp[0] = new Paragraph("n");
                        for (int i = 1; i < N + 1; i++) {
                            hp[i] = ParserUtils.getSubscript("x", "" + i);
                        }
                        for (int i = N + 1; i < 2 * N + 1; i++) {
                            hp[i] = ParserUtils.getSubscript("Ex", "" + (i - N));
                        }
                        hp[(2 * N) + 1] = new Paragraph("Error");
                        setH(hp);
                        // A new parameter list is set before the adds below, which go through
                        // getParameters().
                        setParameters(new LinkedList<>());
                        setResult(result);
                        setCaption("Tabla generada con el método de " + method());
                        // The solution is columns 1..N of the last row, still formatted with their
                        // leading spaces, for example "[ 0.2500, ...]".
                        String[] row = res.get(res.size() - 1);
                        String[] sol = new String[N];
                        for (int i = 1; i <= N; i++) {
                            sol[i - 1] = row[i];
                        }
                        setSolution(Arrays.toString(sol));
                        // Stores the input as text, together with the raw text of the other
                        // fields; txtN is read as typed now, which may differ from the loaded N if
                        // it was edited after loading.
                        getParameters().add(new Parameter("Matriz de datos:", HomeworkMA3.getStringFromTable(this.table.getModel())));
                        getParameters().add(new Parameter("Numero de ecuaciones", txtN.getText()));
                        getParameters().add(new Parameter("Decimales", txtDecimals.getText()));
                        getParameters().add(new Parameter("Tolerancia", txtTolerance.getText()));
                        getParameters().add(new Parameter("Max. de iteraciones", txtIterations.getText()));
                    }
                }

            } catch (NumberFormatException e) {
                JOptionPane.showMessageDialog(this, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            }
        } else {
            JOptionPane.showMessageDialog(this, "Debe cargar la matriz aumentada primero.", "Error", JOptionPane.ERROR_MESSAGE);
        }


    }


    /**
     * Builds the editable augmented matrix for the n typed in the field and stores that count in N
     * for Calculate.
     */
    private void btnLoadTableActionPerformed(ActionEvent evt) {
        try {
            // A non-numeric n fails here before N changes; a number below 1 is stored and then
            // rejected, leaving the old table in place.
            N = Integer.parseInt(txtN.getText());

            if (N < 1) {
                throw new NumberFormatException("El grado del polinomio debe ser mayor a 0");
            }



            // Cells start as empty strings; all of them must be filled before Calculate can parse
            // the matrix.
            String[][] result = new String[N][N + 1];
            for (int i = 0; i < N; i++) {
                for (int j = 0; j < N + 1; j++) {
                    result[i][j] = "";
                }
            }
            // For n = 4 the blank grid is replaced by a sample system whose diagonal entries are
            // 1, the case used for the default Xo.
            if (N == 4) {
                result = new String[][]{
                    {"1", "0", "0.25", "0.25", "0.25"},
                    {"0", "1", "0", "0.25", "0.5"},
                    {"0.25", "0", "1", "0", "0.75"},
                    {"0.25", "0.25", "0", "1", "1.0"}
                };
            }
            // Headers for columns 0..N-1 render the column index as a subscript through HTML; the
            // last column is the right-hand side B.
            String[] h = new String[N + 1];
            for (int i = 0; i < N; i++) {
                h[i] = "<html>A<sub>i," + i + "</sub></html>";
            }
            h[N] = "B";
            table = new RXTable(result, h) {
                // Widens each column to at least the width of the cell just rendered. Because of
                // Math.max a column only grows, never shrinks, as longer values are entered.
                public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                    Component component = super.prepareRenderer(renderer, row, column);
                    int rendererWidth = component.getPreferredSize().width;
                    TableColumn tableColumn = getColumnModel().getColumn(column);
                    tableColumn.setPreferredWidth(Math.max(rendererWidth + getIntercellSpacing().width,
                            tableColumn.getPreferredWidth()));
                    return component;
                }
            };

            // With auto-resize off the widths set by the renderer are kept, and wide matrices
            // scroll sideways instead of being squeezed.
            table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
            table.setSelectAllForEdit(true);
            table.setColumnSelectionAllowed(false);
            table.setRowSelectionAllowed(false);
            // Row and column selection are off and single-cell selection is on, so a click picks
            // one cell for editing.
            table.setCellSelectionEnabled(true);
            table.setFont(new Font("Consolas", Font.PLAIN, 12)); // NOI18N
            // Replaces any earlier input table in the left viewport, which Calculate then reads as
            // component 0.
            jspResult1.getViewport().add(table);

        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(this, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }


    }



    /** The method's name in the title and the caption. */
    protected String method() {
        // Used in the window title and the result caption.
        return "Gauss-Seidel";
    }

    /**
     * The iterate a sweep's sums read: X1, updated in place, so each x_i uses the x_j already
     * computed in this sweep. X2 holds the previous iterate.
     */
    protected double[] sweepReads(double[] X1, double[] X2) {
        return X1;
    }

    /**
     * Checks the iteration limit and the tolerance in that order and shows a dialog for the first
     * one that fails, so the caller only has to stop on false.
     */
    public boolean inputCheck(int NN, double TOL) {

        if (NN <= 0) {
            JOptionPane.showMessageDialog(this, "El numero de iteraciones debe ser entero positivo.\n", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }


        // A zero tolerance is rejected as well, because ERR ≤ TOL would then need an exact
        // solution in floating point.
        if (TOL <= 0) {
            JOptionPane.showMessageDialog(this, "Tolerancia debe ser positiva.\n", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        return true;
    }

    /**
     * Standalone entry point: opens one window with empty exercise identifiers.
     */
    public static void main(String args[]) {

        try {
            // Uses Nimbus when it is installed; otherwise the default look and feel stays, and any
            // failure while setting it is only logged.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(GaussSeidel.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(GaussSeidel.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(GaussSeidel.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(GaussSeidel.class.getName()).log(Level.SEVERE, null, ex);
        }

        // The window is created on the event dispatch thread, as Swing requires.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new GaussSeidel().setVisible(true);
            }
        });
    }

}
