package rallano.aplicada3;

import com.itextpdf.layout.element.Paragraph;

import java.awt.Component;
import java.awt.Font;
import java.util.LinkedList;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import rallano.homework.Exercise;
import rallano.utils.ParserUtils;

/**
 * Common form of the windows for one equation (Bisect, FixedPoint, NewtonRaphson, Secant, Muller):
 * the function, the method's own inputs, tolerance, iteration cap and decimals. Calcular checks
 * them, calls {@link #start} once and {@link #step} once per iteration until the error is below
 * the tolerance, then shows and stores the table. Names written like "p{0}" are shown as p with
 * subscript 0.
 */
public abstract class RootFindingWindow extends Exercise {

    private JButton btnCalculate;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel7;
    private JScrollPane jspResult;
    private JTextField txtDecimals;
    private JTextField txtF;
    private JTextField txtIterations;
    private JTextField txtTol;
    private String fName;
    private String[] names;
    private JTextField[] inputs;
    private String[] headers;

    /** The latest approximation, and the quantity compared with the tolerance; step sets both. */
    protected double p, error;

    protected RootFindingWindow(String chapter, String set, String exercise, String incise) {
        super(chapter, set, exercise, incise);
    }

    /** Reads the method's inputs and sets p to the starting approximation; false after a message. */
    protected abstract boolean start();

    /** One iteration: sets p and error and returns the row after n, or null after a message. */
    protected abstract double[] step();

    /** Number of the first iteration (Burden &amp; Faires count from the number of given points). */
    protected int first() {
        return 1;
    }

    /**
     * Lays out the form; each subclass constructor calls it once with its texts, its table headers,
     * the function's name ("f" or "g") with a default, and its own labelled input fields.
     */
    protected void initComponents(String title, String description, String caption, String[] headers,
            String fName, String f, String[] names, JTextField... inputs) {
        this.fName = fName;
        this.names = names;
        this.inputs = inputs;
        this.headers = headers;
        jLabel1 = new JLabel(title);
        jLabel2 = new JLabel(description);
        jLabel7 = new JLabel(caption);
        txtF = new JTextField(f);
        txtTol = new JTextField("0.001");
        txtIterations = new JTextField("30");
        txtDecimals = new JTextField("5");
        btnCalculate = new JButton("Calcular");
        jspResult = new JScrollPane();
        btnCalculate.addActionListener(evt -> btnCalculateActionPerformed());

        // One row per field: the function, the method's inputs, then the common ones.
        int n = inputs.length + 4;
        JLabel[] labels = new JLabel[n];
        JTextField[] fields = new JTextField[n];
        labels[0] = new JLabel("Función " + fName + "(x):");
        fields[0] = txtF;
        for (int i = 0; i < inputs.length; i++) {
            labels[i + 1] = new JLabel(html(names[i] + ":"));
            fields[i + 1] = inputs[i];
        }
        labels[n - 3] = new JLabel("Tolerancia:");
        labels[n - 2] = new JLabel("Max. de iteraciones");
        labels[n - 1] = new JLabel("No. decimales:");
        fields[n - 3] = txtTol;
        fields[n - 2] = txtIterations;
        fields[n - 1] = txtDecimals;

        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        jLabel1.setFont(new Font("Consolas", Font.PLAIN, 36));
        for (Component c : new Component[]{jLabel2, jLabel7, btnCalculate}) {
            c.setFont(new Font("Consolas", Font.PLAIN, 14));
        }

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        GroupLayout.ParallelGroup labelColumn = layout.createParallelGroup(Alignment.TRAILING);
        GroupLayout.ParallelGroup fieldColumn = layout.createParallelGroup();
        GroupLayout.SequentialGroup rows = layout.createSequentialGroup();
        for (int i = 0; i < n; i++) {
            labels[i].setFont(new Font("Consolas", Font.PLAIN, 14));
            fields[i].setFont(new Font("Consolas", Font.PLAIN, 14));
            labelColumn.addComponent(labels[i], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
            fieldColumn.addComponent(fields[i], GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE);
            rows.addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(labels[i])
                    .addComponent(fields[i], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
        }
        layout.setHorizontalGroup(layout.createParallelGroup()
                .addComponent(jLabel1)
                .addComponent(jLabel2)
                .addGroup(layout.createSequentialGroup()
                        .addGroup(labelColumn)
                        .addGroup(fieldColumn)
                        .addGap(40)
                        .addComponent(btnCalculate, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
                .addComponent(jLabel7)
                .addComponent(jspResult, 0, 700, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addGap(20)
                .addComponent(jLabel2)
                .addGap(20)
                .addGroup(layout.createParallelGroup(Alignment.CENTER)
                        .addGroup(rows)
                        .addComponent(btnCalculate, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
                .addGap(10)
                .addComponent(jLabel7)
                .addComponent(jspResult, GroupLayout.PREFERRED_SIZE, 234, GroupLayout.PREFERRED_SIZE));
        pack();
    }

    /** The function typed by the user, at x. */
    protected double f(double x) {
        return ParserUtils.functionX(txtF.getText(), x);
    }

    /** Shows the message of a method that cannot go on; step returns what this returns. */
    protected double[] fail(String message) {
        JOptionPane.showMessageDialog(this, message, "Error", JOptionPane.ERROR_MESSAGE);
        return null;
    }

    private void btnCalculateActionPerformed() {
        try {
            double TOL = ParserUtils.parseExp(txtTol.getText());
            int iterations = Integer.parseInt(txtIterations.getText());
            if (!inputCheck(TOL, iterations) || !start()) {
                return;
            }
            ParserUtils.formatter.setMaximumFractionDigits(Integer.parseInt(txtDecimals.getText()));
            ParserUtils.formatter.setMinimumFractionDigits(Integer.parseInt(txtDecimals.getText()));
            LinkedList<String[]> res = new LinkedList<>();
            boolean stopped = false;
            for (int I = first(); I <= iterations && !stopped; I++) {
                double[] values = step();
                if (values == null) {
                    stopped = true;
                } else {
                    String[] row = new String[values.length + 1];
                    row[0] = " " + I;
                    for (int j = 0; j < values.length; j++) {
                        row[j + 1] = " " + ParserUtils.formatter.format(values[j]);
                    }
                    res.add(row);
                    if (error < TOL) {
                        JOptionPane.showMessageDialog(this, "Número de iteraciones: " + I + " \n"
                                + "Aproximación de la raíz es:  " + ParserUtils.formatter.format(p) + " \n"
                                + "Con tolerancia: " + TOL, "Respuesta", JOptionPane.INFORMATION_MESSAGE);
                        stopped = true;
                    }
                }
            }
            if (!stopped) {
                JOptionPane.showMessageDialog(this, "Número de iteraciones: " + txtIterations.getText() + " \n"
                        + "Aproximación de la raíz es:  " + ParserUtils.formatter.format(p) + " \n"
                        + "Pero no está dentro de la tolerancia dada: " + TOL, "Respuesta", JOptionPane.WARNING_MESSAGE);
            }

            String[][] result = res.toArray(new String[0][]);
            String[] h = new String[headers.length];
            Paragraph[] hp = new Paragraph[headers.length];
            for (int i = 0; i < headers.length; i++) {
                h[i] = html(headers[i]);
                hp[i] = paragraph(headers[i]);
            }
            JTable table = new JTable(result, h);
            table.setFont(new Font("Consolas", Font.PLAIN, 12));
            jspResult.getViewport().add(table);

            setH(hp);
            setResult(result);
            setParameters(new LinkedList<>());
            getParameters().add(new Parameter(fName + "(x)", txtF.getText()));
            for (int i = 0; i < inputs.length; i++) {
                getParameters().add(new Parameter(paragraph(names[i]), inputs[i].getText()));
            }
            getParameters().add(new Parameter("Tolerancia", txtTol.getText()));
            getParameters().add(new Parameter("Iteraciones", txtIterations.getText()));
            getParameters().add(new Parameter("Decimales", txtDecimals.getText()));
            setCaption(jLabel7.getText());
            setSolution(ParserUtils.formatter.format(p));
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Checks the tolerance, the iteration count and that the function parses; the first failure
     * shows its message and returns false. Subclasses add their own expressions with {@link #parses}.
     */
    public boolean inputCheck(double TOL, int iterations) {
        if (TOL <= 0) {
            JOptionPane.showMessageDialog(this, "Tolerancia debe ser positiva.\n", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (iterations <= 0) {
            JOptionPane.showMessageDialog(this, "El numero de iteraciones debe ser entero positivo.\n", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return parses(txtF);
    }

    /** Parses the field's expression in x; on a syntax error shows the parser's message. */
    protected boolean parses(JTextField field) {
        ParserUtils.parseExpVarX(field.getText(), 0.0);
        String str;
        if ((str = ParserUtils.parser.getErrorInfo()) != null) {
            JOptionPane.showMessageDialog(this, str, "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    /** "p{n-1}" as "<html>p<sub>n-1</sub></html>". */
    private static String html(String name) {
        return "<html>" + name.replace("{", "<sub>").replace("}", "</sub>") + "</html>";
    }

    /** "f(p{n})" as a Paragraph with the subscript, for the PDF. */
    private static Paragraph paragraph(String name) {
        int open = name.indexOf('{'), close = name.indexOf('}');
        return open < 0 ? new Paragraph(name)
                : ParserUtils.getSubscript(name.substring(0, open), name.substring(open + 1, close))
                        .add(name.substring(close + 1));
    }
}
