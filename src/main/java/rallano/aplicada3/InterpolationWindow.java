/*
 * Provides the shared form of the interpolation windows. A subclass supplies calculate and,
 * through its constructor, whether the point x is used. Cargar tabla builds a fresh editable table
 * and sets N. Calcular refuses to run while N is 0. Otherwise it commits any cell being edited,
 * parses N pairs, optionally parses x, checks the points and hands them to calculate. The subclass
 * usually builds its rows with triangle and triangleColumns and then calls show, which displays
 * them and stores headers, rows and parameters in the inherited Exercise state. N, the table and
 * the static ParserUtils.formatter are shared between these steps.
 */
package rallano.aplicada3;

import com.itextpdf.layout.element.Paragraph;

import java.awt.Component;
import java.awt.Font;
import java.util.LinkedList;
import java.util.StringJoiner;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import rallano.homework.Exercise;
import rallano.utils.ParserUtils;
import rallano.utils.RXTable;

/**
 * Common form of Lagrange, Neville and NewtonDiffs: the number of points n, "Cargar tabla" with an
 * editable table of x_i, f(x_i), the point x (when the method uses it) and the decimals. Calcular
 * reads and checks the points and hands them to {@link #calculate}, which computes and calls
 * {@link #show}.
 */
public abstract class InterpolationWindow extends Exercise {

    /** Sample points (Burden & Faires, Bessel function J0) for the first rows of a loaded table. */
    private static final String[][] SAMPLE = {{"1.0", "0.7651977"}, {"1.3", "0.6200860"},
        {"1.6", "0.4554022"}, {"1.9", "0.2818186"}, {"2.2", "0.1103623"}};

    /** Number of loaded points; 0 until "Cargar tabla" succeeds. */
    protected int N;
    /**
     * Fixed at construction. When false, the x field is hidden, x is passed as 0, and the parser
     * error check is skipped.
     */
    private final boolean usesX;
    /**
     * Replaced on every successful load. It is read only after N > 0, which is set only once a
     * table exists.
     */
    private RXTable table;
    private JButton btnCalculate;
    private JButton btnLoadTable;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JScrollPane jspTable;
    private JScrollPane jspResult;
    private JTextField txtDecimals;
    private JTextField txtN;
    private JTextField txtX;
    private JLabel txtResult;

    /**
     * usesX is assigned before initComponents because initComponents reads it to show or hide the
     * x field.
     */
    protected InterpolationWindow(String chapter, String set, String exercise, String incise,
            String title, String description, String caption, boolean usesX) {
        super(chapter, set, exercise, incise);
        this.usesX = usesX;
        initComponents(title, description, caption);
        N = 0;
    }

    /** Computes with the loaded points (and x when the method uses it) and ends calling show. */
    protected abstract void calculate(double[] x, double[] f, double X);

    private void initComponents(String title, String description, String caption) {
        jLabel1 = new JLabel(title);
        jLabel2 = new JLabel(description);
        jLabel3 = new JLabel("Numero n de puntos:");
        jLabel4 = new JLabel("<html>Tabla de puntos x<sub>i</sub>, f(x<sub>i</sub>):</html>");
        jLabel5 = new JLabel("Punto x:");
        jLabel6 = new JLabel("No. decimales:");
        jLabel7 = new JLabel(caption);
        jLabel8 = new JLabel("Resultado:");
        txtResult = new JLabel();
        txtN = new JTextField("5");
        txtX = new JTextField("1.5");
        txtDecimals = new JTextField("7");
        btnLoadTable = new JButton("Cargar tabla");
        btnCalculate = new JButton("Calcular");
        jspTable = new JScrollPane();
        jspResult = new JScrollPane();

        // EXIT_ON_CLOSE ends the whole JVM when this window closes.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        jLabel1.setFont(new Font("Consolas", Font.PLAIN, 36));
        for (Component c : new Component[]{jLabel2, jLabel3, jLabel4, jLabel5, jLabel6, jLabel7, jLabel8,
            txtResult, txtN, txtX, txtDecimals, btnLoadTable, btnCalculate}) {
            c.setFont(new Font("Consolas", Font.PLAIN, 14));
        }
        jLabel5.setVisible(usesX);
        txtX.setVisible(usesX);
        btnLoadTable.addActionListener(evt -> btnLoadTableActionPerformed());
        btnCalculate.addActionListener(evt -> btnCalculateActionPerformed());

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // Horizontally, the table area and the x/decimals/Calcular column sit side by side, and
        // the result area spans the full width below.
        layout.setHorizontalGroup(layout.createParallelGroup()
                .addComponent(jLabel1)
                .addComponent(jLabel2)
                .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup()
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(jLabel3)
                                        .addComponent(txtN, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(btnLoadTable))
                                .addComponent(jLabel4)
                                .addComponent(jspTable, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE))
                        .addGap(20)
                        .addGroup(layout.createParallelGroup()
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(jLabel5)
                                        .addComponent(txtX, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(jLabel6)
                                        .addComponent(txtDecimals, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE))
                                .addComponent(btnCalculate, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)))
                .addComponent(jLabel7)
                .addComponent(jspResult, 0, 700, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel8)
                        .addComponent(txtResult)));
        // Vertically, the table stack and the settings stack start at the same height, followed by
        // the caption, a 200-pixel result pane and the result line.
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addGap(20)
                .addComponent(jLabel2)
                .addGap(20)
                .addGroup(layout.createParallelGroup()
                        .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel3)
                                        .addComponent(txtN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(btnLoadTable))
                                .addComponent(jLabel4)
                                .addComponent(jspTable, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))
                        .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel5)
                                        .addComponent(txtX, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel6)
                                        .addComponent(txtDecimals, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addComponent(btnCalculate, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)))
                .addComponent(jLabel7)
                .addComponent(jspResult, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel8)
                        .addComponent(txtResult)));
        pack();
    }

    /** Builds the editable n×2 table of x_i, f(x_i), with the sample points in its first rows. */
    private void btnLoadTableActionPerformed() {
        try {
            // Surrounding spaces are trimmed. Non-integer text throws NumberFormatException, and
            // the catch shows its message.
            int n = Integer.parseInt(txtN.getText().trim());
            if (n < 1) {
                // Thrown as a NumberFormatException so the same catch shows the message.
                throw new NumberFormatException("El grado del polinomio debe ser mayor a 0");
            }
            String[][] data = new String[n][];
            for (int i = 0; i < n; i++) {
                // Rows beyond the five samples start blank. For n=3 the table holds the first
                // three samples, and for n=7 it holds all five samples plus two empty rows.
                // Cloning keeps the table from sharing a row array with SAMPLE.
                data[i] = i < SAMPLE.length ? SAMPLE[i].clone() : new String[]{"", ""};
            }
            table = new RXTable(data, new String[]{"<html>x<sub>i</sub></html>", "<html>f(x<sub>i</sub>)</html>"});
            table.setSelectAllForEdit(true);
            table.setColumnSelectionAllowed(false);
            table.setRowSelectionAllowed(false);
            table.setCellSelectionEnabled(true);
            table.setFont(new Font("Consolas", Font.PLAIN, 12));
            jspTable.getViewport().add(table);
            // N is set only after the table is built, so a failed load keeps the previous table
            // and N.
            N = n;
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(this, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void btnCalculateActionPerformed() {
        // N is 0 only before the first successful load, when table is still unset.
        if (N == 0) {
            JOptionPane.showMessageDialog(this, "Debes cargar la tabla primero.", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        try {
            // The same digit count for minimum and maximum gives fixed decimals on the shared
            // static formatter. A non-integer entry throws, and the catch below reports it.
            ParserUtils.formatter.setMaximumFractionDigits(Integer.parseInt(txtDecimals.getText()));
            ParserUtils.formatter.setMinimumFractionDigits(Integer.parseInt(txtDecimals.getText()));
            // Commits the value still being typed. Without this, the model would return that
            // cell's old value.
            if (table.isEditing()) {
                table.getCellEditor().stopCellEditing();
            }
            TableModel model = table.getModel();
            double[] x = new double[N];
            double[] f = new double[N];
            for (int i = 0; i < N; i++) {
                // A blank or non-numeric cell makes Double.valueOf throw, and the catch reports
                // it.
                x[i] = Double.valueOf(model.getValueAt(i, 0).toString());
                f[i] = Double.valueOf(model.getValueAt(i, 1).toString());
            }
            // Methods without a point receive 0, which they are expected to ignore.
            double X = usesX ? ParserUtils.parseExp(txtX.getText()) : 0;
            // calculate runs only for distinct x_i, and also, when x is used, only when x parsed
            // without error.
            if (inputCheck(x)) {
                calculate(x, f, X);
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /** The x_i must be distinct and x a valid expression; shows the message and returns false. */
    public boolean inputCheck(double[] x) {
        // Pairwise test with exact ==. "1.0" and "1" both parse to 1.0 and are rejected, but
        // values that differ only by rounding pass.
        for (int i = 0; i < x.length; i++) {
            for (int j = 0; j < i; j++) {
                if (x[i] == x[j]) {
                    JOptionPane.showMessageDialog(this, "Los valores de x deben ser distintos.\n", "Error", JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }
        }
        String msg;
        // The parser's error info comes from the parseExp of x that runs just before this method.
        // The && skips reading it when x is not used.
        if (usesX && (msg = ParserUtils.parser.getErrorInfo()) != null) {
            JOptionPane.showMessageDialog(this, msg, "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * Shows the result table and stores it with the inputs. Each column is {name, subscript,
     * suffix}, e.g. {"f(x", "i", ")"}.
     */
    protected void show(String[][] rows, String[][] columns, String solution, String answer) {
        // h holds the HTML headers for the Swing table, and hp holds the matching paragraphs for
        // the PDF.
        String[] h = new String[columns.length];
        Paragraph[] hp = new Paragraph[columns.length];
        for (int i = 0; i < columns.length; i++) {
            // {"f(x", "i", ")"} becomes <html>f(x<sub>i</sub>)</html>. An empty subscript leaves
            // an empty sub tag.
            h[i] = "<html>" + columns[i][0] + "<sub>" + columns[i][1] + "</sub>" + columns[i][2] + "</html>";
            // When the subscript is empty, the PDF header is only the name.
            hp[i] = columns[i][1].isEmpty() ? new Paragraph(columns[i][0])
                    : ParserUtils.getSubscript(columns[i][0], columns[i][1]).add(columns[i][2]);
        }
        JTable result = new JTable(rows, h) {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component c = super.prepareRenderer(renderer, row, column);
                TableColumn tableColumn = getColumnModel().getColumn(column);
                tableColumn.setPreferredWidth(Math.max(c.getPreferredSize().width + getIntercellSpacing().width,
                        tableColumn.getPreferredWidth()));
                return c;
            }
        };
        result.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        result.setFont(new Font("Consolas", Font.PLAIN, 12));
        jspResult.getViewport().add(result);
        txtResult.setText(answer);

        // The points are stored as the text in the table, not as the parsed doubles. show relies
        // on N still matching the table's row count.
        StringJoiner xs = new StringJoiner(", ");
        StringJoiner fs = new StringJoiner(", ");
        for (int i = 0; i < N; i++) {
            xs.add(table.getValueAt(i, 0).toString());
            fs.add(table.getValueAt(i, 1).toString());
        }
        setH(hp);
        setResult(rows);
        // A fresh list is used so parameters from earlier runs do not pile up.
        setParameters(new LinkedList<>());
        getParameters().add(new Parameter("Numero de puntos n", txtN.getText()));
        getParameters().add(new Parameter(ParserUtils.getSubscript("x", "i"), xs.toString()));
        getParameters().add(new Parameter(ParserUtils.getSubscript("f(x", "i").add(")"), fs.toString()));
        if (usesX) {
            getParameters().add(new Parameter("x", txtX.getText()));
        }
        getParameters().add(new Parameter("Decimales", txtDecimals.getText()));
        setCaption(jLabel7.getText());
        setSolution(solution);
    }

    /** Rows i, x_i, q[i][0..i] of a triangular table (Neville's Q or Newton's F). */
    protected String[][] triangle(double[] x, double[][] q) {
        // Builds N rows of N+2 cells: the index, x_i, then q[i][0..i], with blanks above the
        // diagonal. For N=3, row 1 is "1", x_1, q[1][0], q[1][1], "".
        String[][] rows = new String[N][N + 2];
        for (int i = 0; i < N; i++) {
            rows[i][0] = "" + i;
            rows[i][1] = ParserUtils.formatter.format(x[i]);
            for (int j = 0; j < N; j++) {
                // Only q[i][j] with j ≤ i is read, so each q[i] needs at least i+1 entries.
                rows[i][j + 2] = j <= i ? ParserUtils.formatter.format(q[i][j]) : "";
            }
        }
        return rows;
    }

    /** Columns i, x_i, name_{i,0} ... name_{i,n-1} for {@link #triangle}. */
    protected String[][] triangleColumns(String name) {
        // For name "Q" and N=2 this gives {"i","",""}, {"x","i",""}, {"Q","i,0",""},
        // {"Q","i,1",""}, which is N+2 columns to match triangle's row width.
        String[][] columns = new String[N + 2][];
        columns[0] = new String[]{"i", "", ""};
        columns[1] = new String[]{"x", "i", ""};
        for (int j = 0; j < N; j++) {
            columns[j + 2] = new String[]{name, "i," + j, ""};
        }
        return columns;
    }
}
