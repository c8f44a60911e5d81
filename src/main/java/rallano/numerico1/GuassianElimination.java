/*
 * Reads an augmented n x (n+1) matrix from an editable table, solves it by forward elimination
 * with row swaps and back substitution, and shows the reduced matrix with the solution in a second
 * table. "Cargar matriz" delegates to SOR.loadMatrix, which builds the input table and returns the
 * order kept in N. "Calcular" refuses to run while N is below 1, parses every cell, calls solve
 * and then headers, and passes the rows, header paragraphs, parameters, caption and solution to
 * the set methods. solve's rows and headers' list must both have n+3 columns, so a subclass
 * overriding one has to keep the other's layout.
 */
package rallano.numerico1;

import com.itextpdf.layout.element.Paragraph;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.table.TableModel;

import rallano.homework.Exercise;
import rallano.utils.ParserUtils;

/**
 * Solves A*X = B from the augmented n x (n+1) matrix [A:B] by Gaussian elimination with backward
 * substitution (Burden & Faires, Algorithm 6.1). LUFactorization reuses this window and overrides
 * only the titles, the headers and solve.
 */
public class GuassianElimination extends Exercise {

    /**
     * Order of the loaded system; 0 until "Cargar matriz" succeeds.
     */
    private int N;

    /**
     * The protected labels are the title, the subtitle and the result caption, which a subclass
     * can retitle. jLabel7's text also becomes the stored caption.
     */
    private JButton btnCalculate;
    private JButton btnLoadTable;
    protected JLabel jLabel1;
    protected JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel6;
    protected JLabel jLabel7;
    private JScrollPane jspResult;
    private JScrollPane jspResult1;
    private JTextField txtDecimals;
    private JTextField txtN;

    public GuassianElimination(String chapter, String set, String exercise, String incise) {
        super(chapter, set, exercise, incise);
        initComponents();
        // N stays 0 until the first successful load, which keeps Calcular from reading a viewport
        // that has no table.
        N = 0;
    }

    public GuassianElimination() {
        this("", "", "", "");
    }

    private void initComponents() {
        jLabel1 = new JLabel("Eliminación Gaussiana con sustitución hacia atrás");
        jLabel2 = new JLabel("Para encontrar la solución a A * X = B.");
        jLabel3 = new JLabel("n:");
        jLabel4 = new JLabel("Matriz de argumento de entrada [A:B] (aumentada):");
        jLabel6 = new JLabel("No. decimales:");
        jLabel7 = new JLabel("Matriz reducida y solución:");
        txtN = new JTextField("4");
        txtDecimals = new JTextField("9");
        btnLoadTable = new JButton("Cargar matriz");
        btnCalculate = new JButton("Calcular");
        jspResult1 = new JScrollPane();
        jspResult = new JScrollPane();

        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        jLabel1.setFont(new Font("Consolas", Font.PLAIN, 36));
        for (JComponent c : new JComponent[]{jLabel2, jLabel3, jLabel4, jLabel6,
            jLabel7, txtN, txtDecimals, btnLoadTable, btnCalculate}) {
            c.setFont(new Font("Consolas", Font.PLAIN, 14));
        }
        btnLoadTable.addActionListener(this::btnLoadTableActionPerformed);
        btnCalculate.addActionListener(this::btnCalculateActionPerformed);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabel1)
                .addComponent(jLabel2)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txtN, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnLoadTable)
                        .addGap(40)
                        .addComponent(jLabel6)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txtDecimals, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                        .addGap(40)
                        .addComponent(btnCalculate, GroupLayout.PREFERRED_SIZE, 259, GroupLayout.PREFERRED_SIZE))
                .addComponent(jLabel4)
                .addComponent(jspResult1, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE)
                .addComponent(jLabel7)
                .addComponent(jspResult, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addGap(20)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel3)
                        .addComponent(txtN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(btnLoadTable)
                        .addComponent(jLabel6)
                        .addComponent(txtDecimals, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(btnCalculate))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel4)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jspResult1, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel7)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jspResult, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE));
        pack();
    }

    private void btnLoadTableActionPerformed(ActionEvent evt) {
        // loadMatrix assigns the parsed n to N before checking it, so a rejected 0 or negative
        // value is kept and the N < 1 test in the calculate handler blocks it. Text that is not an
        // integer leaves the old N and table in place.
        N = SOR.loadMatrix(this, txtN, jspResult1, N);
    }

    private void btnCalculateActionPerformed(ActionEvent evt) {
        // N is below 1 until a table is loaded, or after a rejected n.
        if (N < 1) {
            JOptionPane.showMessageDialog(this, "Debe cargar la matriz aumentada primero.", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        try {
            // The formatter is static in ParserUtils, so this setting lasts for its later users.
            // Equal minimum and maximum print every number with exactly that many decimals.
            ParserUtils.formatter.setMaximumFractionDigits(Integer.parseInt(txtDecimals.getText()));
            ParserUtils.formatter.setMinimumFractionDigits(Integer.parseInt(txtDecimals.getText()));
            TableModel model = ((JTable) jspResult1.getViewport().getView()).getModel();
            // typed keeps each trimmed entry as text for the reported data matrix, while A
            // receives the parsed values that solve overwrites.
            String[][] typed = new String[N][N + 1];
            double[][] A = new double[N][N + 1];
            for (int i = 0; i < N; i++) {
                for (int j = 0; j <= N; j++) {
                    typed[i][j] = String.valueOf(model.getValueAt(i, j)).trim();
                    A[i][j] = ParserUtils.parseExp(typed[i][j]);
                    String str;
                    // The parser's error is checked after every cell, so the first bad entry stops
                    // the run with its message and leaves the previous result table and stored
                    // data unchanged.
                    if ((str = ParserUtils.parser.getErrorInfo()) != null) {
                        JOptionPane.showMessageDialog(this, str, "Error", JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                }
            }
            // solve returns null only after showing its own dialog, so nothing more is reported
            // here.
            String[][] result = solve(A);
            if (result == null) {
                return;
            }
            String[][] heads = headers(N);
            String[] h = new String[heads.length];
            Paragraph[] hp = new Paragraph[heads.length];
            for (int j = 0; j < heads.length; j++) {
                // Headers with a subscript become HTML for the Swing table and iText paragraphs
                // for hp, and an empty subscript gives plain text in both. For example, {"a",
                // "i,2"} shows as a with subscript i,2.
                h[j] = heads[j][1].isEmpty() ? heads[j][0] : "<html>" + heads[j][0] + "<sub>" + heads[j][1] + "</sub></html>";
                hp[j] = heads[j][1].isEmpty() ? new Paragraph(heads[j][0]) : ParserUtils.getSubscript(heads[j][0], heads[j][1]);
            }
            JTable table = new JTable(result, h);
            table.setFont(new Font("Consolas", Font.PLAIN, 12));
            jspResult.setViewportView(table);
            // x is the last column of the result.
            String[] x = new String[N];
            for (int i = 0; i < N; i++) {
                x[i] = result[i][result[i].length - 1];
            }
            setH(hp);
            setResult(result);
            // A new list replaces the earlier parameters, so only the latest run's matrix, n and
            // decimals are kept.
            setParameters(new LinkedList<>());
            getParameters().add(new Parameter("Matriz de datos:", Arrays.deepToString(typed)));
            getParameters().add(new Parameter("Numero de ecuaciones", txtN.getText()));
            getParameters().add(new Parameter("Decimales", txtDecimals.getText()));
            setCaption(jLabel7.getText());
            setSolution(Arrays.toString(x));
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Result headers as {name, subscript}: i, the reduced a_i,j, b_i and x_i.
     */
    protected String[][] headers(int n) {
        // n unknowns give n+3 headers, matching the n+3 cells solve writes per row. For n = 2 they
        // are i, a_i,1, a_i,2, b_i and x_i.
        String[][] heads = new String[n + 3][];
        heads[0] = new String[]{"i", ""};
        for (int j = 1; j <= n; j++) {
            heads[j] = new String[]{"a", "i," + j};
        }
        heads[n + 1] = new String[]{"b", "i"};
        heads[n + 2] = new String[]{"x", "i"};
        return heads;
    }

    /**
     * Algorithm 6.1 on the augmented matrix A (changed in place). Returns the rows of the result
     * table, or null after saying that there is no unique solution.
     */
    protected String[][] solve(double[][] A) {
        int n = A.length;
        // Only n-1 elimination steps are needed because the last row has nothing below it to
        // clear, and its pivot is tested after the loop.
        for (int i = 0; i < n - 1; i++) {
            // The first row p >= i with a nonzero pivot is swapped up.
            int p = i;
            // The pivot test compares exactly with zero and takes the first nonzero entry, not the
            // largest. For example, with rows [0, 1 | 2] and [1, 1 | 3], step 0 finds p = 1 and
            // swaps them. The multiplier is then 0 and back substitution gives x2 = 2 and x1 = 3 -
            // 2 = 1.
            while (p < n && A[p][i] == 0) {
                p++;
            }
            // p reaching n means column i is zero from row i down, so no row can supply a pivot.
            if (p == n) {
                return noUniqueSolution();
            }
            if (p != i) {
                // Swapping row references moves each whole equation, B entry included, and the
                // result table lists rows in this swapped order.
                double[] row = A[p];
                A[p] = A[i];
                A[i] = row;
            }
            for (int j = i + 1; j < n; j++) {
                double m = A[j][i] / A[i][i];
                // k starts at i because the entries left of column i are already zero, and it runs
                // through n so that B gets the same multiplier.
                for (int k = i; k <= n; k++) {
                    A[j][k] -= m * A[i][k];
                }
            }
        }
        // This also covers n = 1, where the loop never runs and this is the only pivot check.
        if (A[n - 1][n - 1] == 0) {
            return noUniqueSolution();
        }
        double[] x = new double[n];
        for (int i = n - 1; i >= 0; i--) {
            double sum = A[i][n];
            for (int j = i + 1; j < n; j++) {
                sum -= A[i][j] * x[j];
            }
            x[i] = sum / A[i][i];
        }
        // Column 0 is the 1-based row position, columns 1 to n+1 hold the reduced row with B, and
        // column n+2 holds the solution component.
        String[][] result = new String[n][n + 3];
        for (int i = 0; i < n; i++) {
            result[i][0] = "" + (i + 1);
            for (int j = 0; j <= n; j++) {
                result[i][j + 1] = ParserUtils.formatter.format(A[i][j] + 0.0); // no -0
            }
            result[i][n + 2] = ParserUtils.formatter.format(x[i]);
        }
        return result;
    }

    private String[][] noUniqueSolution() {
        JOptionPane.showMessageDialog(this, "No existe una solución única.\n", "Error", JOptionPane.ERROR_MESSAGE);
        return null;
    }

    public static void main(String args[]) {
        try {
            // Nimbus is used when it is installed and otherwise the default look and feel stays. A
            // failure is logged, and the window still opens on the event dispatch thread.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
            Logger.getLogger(GuassianElimination.class.getName()).log(Level.SEVERE, null, ex);
        }
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new GuassianElimination().setVisible(true);
            }
        });
    }
}
