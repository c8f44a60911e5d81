/*
 * Runs Newton's method on a system of three nonlinear equations in x, y and z, typed as text with
 * their nine partial derivatives, and shows each iterate in a table. A button press reads the
 * inputs and checks them with inputCheck. It then repeats: functnP and functnF evaluate the
 * Jacobian and -F at the current point into the augmented matrix A, LINSYS solves for the step Y,
 * and X moves by Y until the largest step component falls under the tolerance. These methods pass
 * values through the fields X, Y, A and OK, and parseExp reads xValue, yValue and zValue, which
 * the evaluators first copy from X.
 */
package rallano.aplicada3;

import com.itextpdf.layout.element.Paragraph;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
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

import rallano.homework.Exercise;
import rallano.utils.ParserUtils;

import org.nfunk.jep.JEP;

/**
 * Newton's method for nonlinear 3x3 systems.
 */
public class NewtonNonLinear3X3 extends Exercise {
    /**
     * Expression evaluator reused for every evaluation; each parseExp call rebuilds its symbol
     * table, so no binding carries over from one expression to the next.
     */
    private final JEP myParser;
    /**
     * Augmented matrix [Jacobian | -F], rebuilt each iteration; with N at 3 only the first 3 rows
     * and 4 columns are read or written, column N holding the right-hand side. LINSYS overwrites
     * it during elimination.
     */
    private double[][] A;
    /**
     * Current iterate (x, y, z) in indices 0..2; functnF and functnP read it, and each Newton step
     * adds Y to it in place.
     */
    private double[] X;
    /**
     * Newton step written by the back substitution in LINSYS; it only holds a valid step when OK
     * is true after that call.
     */
    private double[] Y;
    /**
     * Stopping threshold, compared strictly against R; inputCheck rejects zero or negative values.
     */
    private double TOL;
    /**
     * Largest absolute step component of the latest iteration, also shown in the Error column.
     */
    private double R;
    /**
     * Number of equations and unknowns, set to 3 on each press; LINSYS and every loop use it as
     * their bound.
     */
    private int N;
    /**
     * Iteration limit from the form; K > NN after the loop means the limit was used up without
     * convergence.
     */
    private int NN;
    /**
     * I, J and K are 1-based loop counters held as fields; K also numbers the table rows and the
     * answer dialog, so it must not advance after convergence.
     */
    private int I;
    private int J;
    private int K;
    /**
     * Set to 2 on each press and never changed, which makes each iteration with a successful solve
     * add a table row.
     */
    private int FLAG;
    /**
     * Shared go/stop flag: inputCheck clears it on bad input, LINSYS sets it on each solve and
     * clears it for a singular system, and convergence clears it to end the Newton loop.
     */
    private boolean OK;
    private NumberFormat formatter;
    /**
     * Values bound to x, y and z by the next parseExp call; they must be set before parsing
     * because the variables are added with these values at that moment.
     */
    private double xValue;
    private double yValue;
    private double zValue;

    /**
     * Creates new form NewtonNonLinear3X3
     * @param chapter
     * @param set
     * @param exercise
     * @param incise
     */
    public NewtonNonLinear3X3(String chapter, String set, String exercise, String incise) {
        // Builds the widgets first, then the evaluator with its function table and standard
        // functions; nothing is evaluated until the button is pressed, so this order is enough.
        super(chapter, set, exercise, incise);
        initComponents();

        myParser = new JEP();
        myParser.initFunTab();
        myParser.addStandardFunctions();
        myParser.setTraverse(true);
    }

    /**
     * Standalone form with empty chapter, set, exercise and incise strings, used by main;
     * otherwise it sets up the same widgets and parser as the four-argument constructor.
     */
    public NewtonNonLinear3X3() {
        super("", "", "", "");
        initComponents();

        myParser = new JEP();
        myParser.initFunTab();
        myParser.addStandardFunctions();
        myParser.setTraverse(true);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        // Creates every widget before any is configured or placed, since the layout calls further
        // down need each component to exist.
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jspResult = new JScrollPane();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel6 = new JLabel();
        txtX = new JTextField();
        txtTol = new JTextField();
        txtG1 = new JTextField();
        btnCalculate = new JButton();
        jLabel7 = new JLabel();
        jLabel9 = new JLabel();
        txtIterations = new JTextField();
        jLabel10 = new JLabel();
        txtDecimals = new JTextField();
        jLabel8 = new JLabel();
        txtG2 = new JTextField();
        jLabel11 = new JLabel();
        txtY = new JTextField();
        jLabel12 = new JLabel();
        txtG3 = new JTextField();
        txtZ = new JTextField();
        jLabel13 = new JLabel();
        jLabel5 = new JLabel();
        txtF1X = new JTextField();
        txtF2X = new JTextField();
        txtF3X = new JTextField();
        jLabel22 = new JLabel();
        jLabel23 = new JLabel();
        jLabel14 = new JLabel();
        txtF1Y = new JTextField();
        jLabel24 = new JLabel();
        txtF2Y = new JTextField();
        jLabel25 = new JLabel();
        txtF3Y = new JTextField();
        txtF1Z = new JTextField();
        txtF2Z = new JTextField();
        jLabel15 = new JLabel();
        jLabel26 = new JLabel();
        jLabel27 = new JLabel();
        txtF3Z = new JTextField();

        // Closing this window ends the whole JVM, not only this form.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        jLabel1.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 36)); // NOI18N
        jLabel1.setText("Método de Newton para sistemas no lineales");

        jLabel2.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        jLabel2.setText(" Para aproximar el sistema no lineal F(x)= 0 dada una aproximación inicial x0.");

        jLabel3.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        jLabel3.setText("F1(x,y,z):");

        jLabel4.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        jLabel4.setText("x:");

        jLabel6.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        jLabel6.setText("No. decimales:");

        txtX.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        // The defaults form a worked example: start point (1, 1, 1), tolerance 0.1, a limit of 50
        // iterations and 9 decimals.
        txtX.setText("1");

        txtTol.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        txtTol.setText("0.1");

        txtG1.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        // Expressions use the evaluator's syntax with the variables x, y and z and the constants e
        // and pi, which parseExp binds before each parse.
        txtG1.setText("3*x-cos(y*z)-0.5");

        btnCalculate.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        btnCalculate.setText("Calcular");
        // The listener only forwards to btnCalculateActionPerformed, which does all the work on
        // the event thread.
        btnCalculate.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCalculateActionPerformed(evt);
            }
        });

        jLabel7.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        jLabel7.setText("Tabla usando el método de Newton:");

        jLabel9.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        jLabel9.setText("Max. de iteraciones:");

        txtIterations.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        txtIterations.setText("50");

        jLabel10.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        jLabel10.setText("Tolerancia:");

        txtDecimals.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        txtDecimals.setText("9");

        jLabel8.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        jLabel8.setText("F2(x,y,z):");

        txtG2.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        txtG2.setText("x^2-81*(y+0.1)^2+sin(z)+1.06");

        jLabel11.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        jLabel11.setText("y:");

        txtY.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        txtY.setText("1");

        jLabel12.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        jLabel12.setText("F3(x,y,z):");

        txtG3.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        txtG3.setText("e^(-x*y) + 20*z + (10*pi-3)/3");

        txtZ.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        txtZ.setText("1");

        jLabel13.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        jLabel13.setText("z:");

        jLabel5.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        jLabel5.setText("<html><span>&#8706;</span>F1/<span>&#8706;</span>x: </html>");

        // The Jacobian comes only from these nine derivative fields; nothing derives them from
        // F1..F3, so editing an equation means editing its partials too, or each step uses a wrong
        // Jacobian.
        txtF1X.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        txtF1X.setText("3");

        txtF2X.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        txtF2X.setText("2*x");

        txtF3X.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        txtF3X.setText("-y*e^(-x*y)");

        jLabel22.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        jLabel22.setText("<html><span>&#8706;</span>F2/<span>&#8706;</span>x: </html>");

        jLabel23.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        jLabel23.setText("<html><span>&#8706;</span>F3/<span>&#8706;</span>x: </html>");

        jLabel14.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        jLabel14.setText("<html><span>&#8706;</span>F1/<span>&#8706;</span>y: </html>");

        txtF1Y.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        // At the default start (1, 1, 1) this field gives sin(1), about 0.8415, for row 1, column
        // 2 of the Jacobian.
        txtF1Y.setText("z*sin(y*z)");

        jLabel24.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        jLabel24.setText("<html><span>&#8706;</span>F2/<span>&#8706;</span>y: </html>");

        txtF2Y.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        txtF2Y.setText("-162*(y+0.1)");

        jLabel25.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        jLabel25.setText("<html><span>&#8706;</span>F3/<span>&#8706;</span>y: </html>");

        txtF3Y.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        txtF3Y.setText("-x*e^(-x*y)");

        txtF1Z.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        txtF1Z.setText("y*sin(y*z)");

        txtF2Z.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        txtF2Z.setText("cos(z)");

        jLabel15.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        jLabel15.setText("<html><span>&#8706;</span>F1/<span>&#8706;</span>z: </html>");

        jLabel26.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        jLabel26.setText("<html><span>&#8706;</span>F2/<span>&#8706;</span>z: </html>");

        jLabel27.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        jLabel27.setText("<html><span>&#8706;</span>F3/<span>&#8706;</span>z: </html>");

        txtF3Z.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        txtF3Z.setText("20");

        // GroupLayout arranges the title, then the description beside the Calcular button, then
        // the three equations in three columns, the derivative grid by x, y and z with the start
        // values beneath, the settings row, and the result pane at the bottom.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jspResult)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(18, 18, 18)
                                .addComponent(jLabel7))
                            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addContainerGap(30, Short.MAX_VALUE)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(jLabel4, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(jLabel3, GroupLayout.Alignment.TRAILING)
                                            .addComponent(jLabel5, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(jLabel22, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(jLabel23, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                            .addComponent(txtG1)
                                            .addComponent(txtX, GroupLayout.PREFERRED_SIZE, 296, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(txtF1X)
                                            .addComponent(txtF2X)
                                            .addComponent(txtF3X))
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                            .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                                .addGap(12, 12, 12)
                                                .addComponent(jLabel8)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(txtG2, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE))
                                            .addGroup(layout.createSequentialGroup()
                                                .addGap(75, 75, 75)
                                                .addComponent(jLabel11, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(txtY, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE))
                                            .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                                .addGap(33, 33, 33)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addComponent(jLabel14, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(jLabel24, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(jLabel25, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                    .addComponent(txtF2Y, GroupLayout.DEFAULT_SIZE, 299, Short.MAX_VALUE)
                                                    .addComponent(txtF1Y)
                                                    .addComponent(txtF3Y)))))
                                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                        .addComponent(jLabel10)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(txtTol, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
                                        .addGap(155, 155, 155)
                                        .addComponent(jLabel6)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(txtDecimals, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE)))))
                        .addGap(6, 6, 6)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(jLabel12)
                                        .addGap(12, 12, 12))
                                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                        .addComponent(jLabel13, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)))
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(txtG3, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                                    .addComponent(txtZ)))
                            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addComponent(jLabel9)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(txtIterations, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createSequentialGroup()
                                .addGap(23, 23, 23)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel15, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel26, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel27, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(txtF2Z)
                                    .addComponent(txtF1Z)
                                    .addComponent(txtF3Z))))))
                .addContainerGap())
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(jLabel1)
                .addGap(161, 161, 161))
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(btnCalculate)
                .addGap(22, 22, 22))
        );
        // Vertically the derivative rows sit between the equations and the start values; the
        // result pane keeps a fixed height of 263 pixels, and the stretchable gap above it takes
        // any extra space.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(btnCalculate, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel3)
                        .addComponent(txtG1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel8)
                        .addComponent(txtG2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel12)
                        .addComponent(txtG3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(jLabel5)
                                    .addComponent(txtF1X, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(txtF2X, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel22))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(jLabel23)
                                    .addComponent(txtF3X, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(jLabel4)
                                    .addComponent(txtX, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel11)
                                    .addComponent(txtY, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(jLabel14)
                                    .addComponent(txtF1Y, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(txtF2Y, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel24))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(jLabel25)
                                    .addComponent(txtF3Y, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(txtTol)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(txtDecimals, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel6))
                            .addComponent(jLabel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel7))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel15)
                            .addComponent(txtF1Z, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(txtF2Z, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel26))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel27)
                            .addComponent(txtF3Z, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel13)
                            .addComponent(txtZ, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(txtIterations, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel9))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jspResult, GroupLayout.PREFERRED_SIZE, 263, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Sizes the window to the preferred sizes of its laid-out components.
        pack();
    }

    /**
     * Handles Calcular: parses the numeric fields, runs the Newton loop, then publishes the rows
     * and the run's inputs. A non-number in a numeric field throws NumberFormatException, which
     * ends in the catch block's single error dialog.
     */
    private void btnCalculateActionPerformed(ActionEvent evt) {
        try {
            // Fresh arrays on each press, so no matrix entry or step from an earlier press
            // remains; the sizes are larger than the three unknowns in use.
            A = new double[10][11];
            X = new double[10];
            Y = new double[10];
            TOL = Double.parseDouble(txtTol.getText());
            // Fixed at three because the form offers exactly three equations and three start
            // fields.
            N = 3;
            NN = Integer.parseInt(txtIterations.getText());

            X[0] = Double.parseDouble(txtX.getText());
            X[1] = Double.parseDouble(txtY.getText());
            X[2] = Double.parseDouble(txtZ.getText());

            // OK must be true before inputCheck, which can only clear it; FLAG 2 turns on row
            // recording.
            OK = true;
            FLAG = 2;
            LinkedList<String[]> res = new LinkedList<>();
            // Step 2
            if (inputCheck()) {
                // Step 3
                ParserUtils.formatter.setMaximumFractionDigits(Integer.parseInt(txtDecimals.getText()));
                ParserUtils.formatter.setMinimumFractionDigits(Integer.parseInt(txtDecimals.getText()));

                // The loop stops when OK is cleared by convergence or by a singular system, or
                // when K passes NN.
                K = 1;
                while (OK && K <= NN) {// Step 4
                    // Step 5
                    I = 1;
                    // Step 6
                    while (I <= N) {//  Step 7
                        // Step 8
                        J = 1;
                        while (J <= N) {
                            // Entry (I, J) is the partial of F_I by the J-th variable at the
                            // current X. X does not change while the matrix is built, so all
                            // twelve evaluations use the same point.
                            A[I - 1][J - 1] = functnP(I, J);
                            J++;
                        }
                        // The last column holds -F_I, so the system solved is J·Y = -F and Y is
                        // the Newton step. At the default start F is about (1.9597, -95.1085,
                        // 29.8399), so this column becomes (-1.9597, 95.1085, -29.8399).
                        A[I - 1][N] = -functnF(I);
                        I++;
                    }
                    // Step 11
                    LINSYS();
                    // Step 13
                    if (OK) {
                        // R becomes the largest |Y_i|, the infinity norm of the step, not of F.
                        // For Y = (0.4, -0.9, 0.05), R = 0.9, so with the default tolerance 0.1
                        // the loop continues. A NaN step makes R NaN, which never meets TOL.
                        R = 0.0;
                        // Step 16
                        double Ex = X[0];
                        // The old coordinates are kept so that after the update Ex, Ey and Ez hold
                        // how far each coordinate moved, equal to |Y_i| up to rounding; x moving
                        // from 1 to 0.5 gives Ex = 0.5.
                        double Ey = X[1];
                        double Ez = X[2];
                        I = 1;
                        while (I <= N) {
                            // The NaN test lets a NaN step replace R, because a plain greater-than
                            // comparison with NaN is false and would otherwise keep the previous
                            // maximum.
                            if (Math.abs(Y[I - 1]) > R || Double.isNaN(Y[I - 1])) {
                                R = Math.abs(Y[I - 1]);
                            }
                            // X changes in place, so from here on it is the new iterate that
                            // functnF and functnP read on the next pass.
                            X[I - 1] = X[I - 1] + Y[I - 1];
                            I++;
                        }
                        Ex = Math.abs(Ex - X[0]);
                        Ey = Math.abs(Ey - X[1]);
                        Ez = Math.abs(Ez - X[2]);
                        // Step 18
                        if (FLAG == 2) {
                            String[] row = new String[8];
                            res.add(row);

                            row[0] = "" + K;
                            I = 1;
                            while (I <= N) {
                                // Columns 1 to 3 get the new x, y and z, formatted with the chosen
                                // number of decimals.
                                row[I] = "" + ParserUtils.formatter.format(X[I - 1]);
                                I++;
                            }

                            row[N + 1] = "" + ParserUtils.formatter.format(Ex);
                            row[N + 2] = "" + ParserUtils.formatter.format(Ey);
                            row[N + 3] = "" + ParserUtils.formatter.format(Ez);
                            // The Error column is R, the largest of Ex, Ey and Ez; for moves of
                            // 0.02, 0.3 and 0.001 it shows 0.3.
                            row[N + 4] = "" + ParserUtils.formatter.format(R);
                        }
                        // Step 21
                        if (R < TOL) {
                            // Clearing OK ends the loop without advancing K, so K still names the
                            // converged iteration and stays at most NN; convergence on iteration
                            // 50 of 50 leaves K at 50 and shows no non-convergence message.
                            OK = false;

                            String r = "La iteración " + K + " brindó la solución: [";
                            I = 1;
                            while (I <= N) {
                                r += " " + ParserUtils.formatter.format(X[I - 1]);
                                I++;
                            }
                            r += "]\ncon tolerancia: " + TOL;
                            // The answer lists the new iterate with the chosen decimals, followed
                            // by the tolerance value.
                            JOptionPane.showMessageDialog(this, r, "Respuesta", JOptionPane.QUESTION_MESSAGE);
                        } else {
                            // Step 23
                            K++;
                        }
                    }
                }
                // Step 24
                if (K > NN) {
                    // Reached only when all NN iterations ran without converging or meeting a
                    // singular system, leaving K at NN + 1. A singular system stops the loop with
                    // K at most NN and shows only its own warning.
                    JOptionPane.showMessageDialog(this, "El procedimiento no convergió en " + NN + " iteraciones\n",
                            "Error", JOptionPane.ERROR_MESSAGE);
                }
            }
            // A rejected input or a singular first system has shown its own dialog and left no
            // row, so nothing is shown or stored.
            if (res.isEmpty()) {
                return;
            }

            // Copies the rows into the two-dimensional array that JTable and setResult take; the
            // width 8 matches the row layout and the header below.
            int columns = 8;
            String[][] result = new String[res.size()][columns];
            for (int i = 0; i < res.size(); i++) {
                System.arraycopy(res.get(i), 0, result[i], 0, columns);
            }
            String[] h = {"n", "x", "y", "z", "<html>E<sub>x</sub></html>", "<html>E<sub>y</sub></html>",
                "<html>E<sub>z</sub></html>", "Error"};
            JTable table = new JTable(result, h);
            table.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 12));

            // A JViewport holds a single view, so adding the new table replaces the table of the
            // previous press.
            jspResult.getViewport().add(table);
            // The same eight headers for the exercise record, with E_x, E_y and E_z built as
            // subscripts.
            setH(new Paragraph[]{new Paragraph("n"), new Paragraph("x"), new Paragraph("y"), new Paragraph("z"),
                ParserUtils.getSubscript("E", "x"), ParserUtils.getSubscript("E", "y"), ParserUtils.getSubscript("E", "z"), new Paragraph("Error")});
            // A new empty list is installed before the getParameters().add calls below.
            setParameters(new LinkedList<>());

            setResult(result);
            setCaption(jLabel7.getText());
            // The solution is the formatted x, y and z of the last recorded row. It is taken
            // whether the run converged, used up its limit, or stopped at a singular system on a
            // later iteration.
            String[] row = res.get(res.size() - 1);
            String[] sol = {row[1], row[2], row[3]};
            setSolution(Arrays.toString(sol));

            // Parameters data (input data for the case)
            getParameters().add(new Exercise.Parameter(ParserUtils.getSubscript("F", "1").add("(x,y,z)"), txtG1.getText()));
            getParameters().add(new Exercise.Parameter("x", txtX.getText()));

            getParameters().add(new Exercise.Parameter(ParserUtils.getSubscript("F", "2").add("(x,y,z)"), txtG2.getText()));
            getParameters().add(new Exercise.Parameter("y", txtY.getText()));

            getParameters().add(new Exercise.Parameter(ParserUtils.getSubscript("F", "3").add("(x,y,z)"), txtG3.getText()));
            getParameters().add(new Exercise.Parameter("z", txtZ.getText()));

            getParameters().add(new Exercise.Parameter("Tolerancia", txtTol.getText()));
            // Records the number of rows produced, not the typed limit: a run that converges on
            // iteration 5 of 50 records 5.
            getParameters().add(new Exercise.Parameter("Iteraciones", "" + res.size()));
            getParameters().add(new Exercise.Parameter("Decimales", txtDecimals.getText()));
        } catch (Exception e) {
            // Any exception thrown in the try block, such as a NumberFormatException from a
            // non-numeric field, is reported here with its message.
            JOptionPane.showMessageDialog(this, "Error: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Parse the math expression.
     *
     * @param expression the expression in x, y and z.
     */
    public void parseExp(String expression) {
        myParser.initSymTab(); // clear the contents of the symbol table
        myParser.addStandardConstants(); // add the constant "e" and "pi" to the symbol table.

        // Variables take their values now, at parse time, so xValue, yValue and zValue must
        // already hold the point to evaluate; functnF and functnP copy them from X just before
        // calling this.
        myParser.addVariable("x", xValue);
        myParser.addVariable("y", yValue);
        myParser.addVariable("z", zValue);

        // Implicit multiplication allows a product to be written without an explicit * between its
        // factors.
        myParser.setImplicitMul(true);
        // Parse problems are recorded in the parser and read back through getErrorInfo, which is
        // what inputCheck relies on. Each call re-parses the text, so one Newton iteration parses
        // twelve expressions.
        myParser.parseExpression(expression);
    }

    /**
     * The function.
     *
     * @param I the equation, 1..3.
     * @return
     */
    public double functnF(int I) {
        double value = 0.0;
        // The point is copied from X so that parseExp binds the current iterate; at X = (1, 1, 1)
        // the default equation 1 gives 3 - cos(1) - 0.5, about 1.9597.
        xValue = X[0];
        yValue = X[1];
        zValue = X[2];
        switch (I) {
            case 1:
                parseExp(txtG1.getText());
                value = myParser.getValue();
                break;
            case 2:
                parseExp(txtG2.getText());
                value = myParser.getValue();
                break;
            case 3:
                parseExp(txtG3.getText());
                value = myParser.getValue();
                break;
        }

        return value;
    }

    /**
     * The Partial Derivative.
     *
     * @param I the equation, 1..3.
     * @param J the variable, 1..3.
     * @return
     */
    public double functnP(int I, int J) {
        // I selects the equation (F1..F3) and J the variable (1 = x, 2 = y, 3 = z). Any other
        // pair returns 0.0.
        double value = 0.0;
        // The same point binding as functnF; the nested cases map (I, J) to the derivative fields
        // row by row, so (2, 3) reads the ∂F2/∂z field, cos(z) by default, about 0.5403 at the
        // start point.
        xValue = X[0];
        yValue = X[1];
        zValue = X[2];
        switch (I) {
            case 1:
                switch (J) {
                    case 1:
                        parseExp(txtF1X.getText());
                        value = myParser.getValue();
                        break;
                    case 2:
                        parseExp(txtF1Y.getText());
                        value = myParser.getValue();
                        break;
                    case 3:
                        parseExp(txtF1Z.getText());
                        value = myParser.getValue();
                        break;
                }
                break;
            case 2:
                switch (J) {
                    case 1:
                        parseExp(txtF2X.getText());
                        value = myParser.getValue();
                        break;
                    case 2:
                        parseExp(txtF2Y.getText());
                        value = myParser.getValue();
                        break;
                    case 3:
                        parseExp(txtF2Z.getText());
                        value = myParser.getValue();
                        break;
                }
                break;
            case 3:
                switch (J) {
                    case 1:
                        parseExp(txtF3X.getText());
                        value = myParser.getValue();
                        break;
                    case 2:
                        parseExp(txtF3Y.getText());
                        value = myParser.getValue();
                        break;
                    case 3:
                        parseExp(txtF3Z.getText());
                        value = myParser.getValue();
                        break;
                }
                break;
        }
        return value;
    }

    /**
     * Gauss elimination.
     */
    public void LINSYS() {
        // Gaussian elimination with partial pivoting on the N by N+1 augmented matrix A, writing
        // the solution to Y and success to OK. A is left reduced, so it must be rebuilt before the
        // next solve.
        int i, p;
        double xmult;
        double sum;
        // Armado y Sustitución hacia Atrás
        int NP1 = N + 1;
        int Nm = N - 1;
        // OK is reset here, so a flag cleared elsewhere never blocks a solve; the caller has to
        // read OK right after this returns.
        OK = true;
        i = 1;
        while (OK && i <= Nm)// Step 2
        {
            // Pivot search: ma ends as the largest absolute value in column i from row i down, and
            // h as its row. At the default start column 1 holds 3, 2 and about -0.3679, so row 1
            // stays the pivot.
            double ma = Math.abs(A[i - 1][i - 1]);
            int h = i;
            int k = i + 1;
            while (k <= N) {
                double absAji = Math.abs(A[k - 1][i - 1]);
                if (absAji > ma) {
                    // Se obtengan el mayor elemento de la matriz (en valor absoluto)
                    ma = absAji;
                    h = k;
                }
                k++;
            }
            p = h;
            // Step 3
            if (ma <= 0) {
                // A largest entry of zero means the whole column from the diagonal down is zero,
                // so there is no pivot and the system is singular. Only an exact zero counts; a
                // tiny pivot is accepted and can give a very large step.
                OK = false;
            } else {
                // Step 4
                // Swap Row i and p
                if (p != i) {
                    // Columns before i are already zero in both rows, so the swap starts at column
                    // i and runs through the right-hand side in column N+1.
                    h = i;
                    while (h <= NP1) {
                        double temp = A[i - 1][h - 1];
                        A[i - 1][h - 1] = A[p - 1][h - 1];
                        A[p - 1][h - 1] = temp;
                        h++;
                    }
                }
                // Step 6 && 12
                // Eliminate
                k = i + 1;
                while (k <= N) {// Step 7 && 11

                    // Multiplier that clears entry (k, i); at the default start row 2 loses 2/3,
                    // about 0.6667, of row 1.
                    xmult = A[k - 1][i - 1] / A[i - 1][i - 1];
                    if (Math.abs(xmult) <= 0) {
                        xmult = 0.0;
                    }
                    int j = i;
                    // Runs through column N+1 so the right-hand side gets the same row operation
                    // as the coefficients.
                    while (j <= N + 1) {// Step 8 && 10
                        A[k - 1][j - 1] = A[k - 1][j - 1] - xmult * A[i - 1][j - 1];
                        j++;
                    }
                    k++;
                }
            }
            i++;

        }
        if (OK) {
            // The loop above only pivots columns 1 to N-1, so the last diagonal entry is checked
            // here.
            if (Math.abs(A[N - 1][N - 1]) <= 0) {
                OK = false;
            } else {
                // Back Substitution
                Y[N - 1] = A[N - 1][NP1 - 1] / A[N - 1][N - 1];
                i = 1;
                while (i <= Nm) {
                    int k = N - i;
                    int j = k + 1;

                    sum = A[k - 1][NP1 - 1];
                    while (j <= N) {
                        sum += -A[k - 1][j - 1] * Y[j - 1];
                        j++;
                    }
                    Y[k - 1] = sum / A[k - 1][k - 1];
                    i++;
                }
            }
        }
        // The warning is shown by the solver itself; if the system turns singular on a later
        // iteration, the rows already recorded still reach the table.
        if (!OK) {
            JOptionPane.showMessageDialog(this, "El sistema lineal es singular.", "Advertencia",
                    JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Checks the settings and parses all twelve expressions, showing one dialog per problem, so
     * several bad fields give several dialogs in a row. It never sets OK to true, so the caller
     * must set it first; the return value is OK itself.
     */
    public boolean inputCheck() {
        if (TOL <= 0.0) {
            JOptionPane.showMessageDialog(this, "Tolerancia debe ser positiva.\n", "Error", JOptionPane.ERROR_MESSAGE);
            OK = false;
        }
        if (NN <= 0) {
            JOptionPane.showMessageDialog(this, "El numero de iteraciones debe ser entero positivo.\n",
                    "Error", JOptionPane.ERROR_MESSAGE);
            OK = false;
        }
        String str;
        // Expressions are only parsed here, not judged by value: parseExp binds x, y and z to
        // whatever xValue, yValue and zValue currently hold, so only what the parser records as an
        // error is reported.
        parseExp(txtG1.getText());
        if ((str = myParser.getErrorInfo()) != null) {
            JOptionPane.showMessageDialog(this, str, "Error", JOptionPane.ERROR_MESSAGE);
            OK = false;
        }
        parseExp(txtG2.getText());
        if ((str = myParser.getErrorInfo()) != null) {
            JOptionPane.showMessageDialog(this, str, "Error", JOptionPane.ERROR_MESSAGE);
            OK = false;
        }
        parseExp(txtG3.getText());
        if ((str = myParser.getErrorInfo()) != null) {
            JOptionPane.showMessageDialog(this, str, "Error", JOptionPane.ERROR_MESSAGE);
            OK = false;
        }

        // The nine derivative fields get the same check, in the order F1, F2, F3 by x, then by y,
        // then by z.
        parseExp(txtF1X.getText());
        if ((str = myParser.getErrorInfo()) != null) {
            JOptionPane.showMessageDialog(this, str, "Error", JOptionPane.ERROR_MESSAGE);
            OK = false;
        }
        parseExp(txtF2X.getText());
        if ((str = myParser.getErrorInfo()) != null) {
            JOptionPane.showMessageDialog(this, str, "Error", JOptionPane.ERROR_MESSAGE);
            OK = false;
        }
         parseExp(txtF3X.getText());
        if ((str = myParser.getErrorInfo()) != null) {
            JOptionPane.showMessageDialog(this, str, "Error", JOptionPane.ERROR_MESSAGE);
            OK = false;
        }  
        
        parseExp(txtF1Y.getText());
        if ((str = myParser.getErrorInfo()) != null) {
            JOptionPane.showMessageDialog(this, str, "Error", JOptionPane.ERROR_MESSAGE);
            OK = false;
        }
        parseExp(txtF2Y.getText());
        if ((str = myParser.getErrorInfo()) != null) {
            JOptionPane.showMessageDialog(this, str, "Error", JOptionPane.ERROR_MESSAGE);
            OK = false;
        }
         parseExp(txtF3Y.getText());
        if ((str = myParser.getErrorInfo()) != null) {
            JOptionPane.showMessageDialog(this, str, "Error", JOptionPane.ERROR_MESSAGE);
            OK = false;
        }  
        
        parseExp(txtF1Z.getText());
        if ((str = myParser.getErrorInfo()) != null) {
            JOptionPane.showMessageDialog(this, str, "Error", JOptionPane.ERROR_MESSAGE);
            OK = false;
        }
        parseExp(txtF2Z.getText());
        if ((str = myParser.getErrorInfo()) != null) {
            JOptionPane.showMessageDialog(this, str, "Error", JOptionPane.ERROR_MESSAGE);
            OK = false;
        }
         parseExp(txtF3Z.getText());
        if ((str = myParser.getErrorInfo()) != null) {
            JOptionPane.showMessageDialog(this, str, "Error", JOptionPane.ERROR_MESSAGE);
            OK = false;
        }         
        return OK;
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        
        // Picks the Nimbus look and feel when it is installed; if it is not, the loop ends without
        // a change and the default stays.
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
            // A failure to switch is only logged, and the form still opens with the current look
            // and feel.
            Logger.getLogger(NewtonNonLinear3X3.class.getName()).log(Level.SEVERE, null, ex);
        }

        /* Create and display the form */
        EventQueue.invokeLater(() -> {
            // Builds and shows the form on the event dispatch thread, where Swing expects its
            // components to be created.
            new NewtonNonLinear3X3().setVisible(true);
        });
    }

    /**
     * Widgets built in initComponents; each press of the button reads the text fields again, so
     * edits between presses take effect.
     */
    private JButton btnCalculate;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel2;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel25;
    private JLabel jLabel26;
    private JLabel jLabel27;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JScrollPane jspResult;
    private JTextField txtDecimals;
    /**
     * The nine derivative fields are named by equation and variable, so txtF2Z holds ∂F2/∂z;
     * functnP and inputCheck read them.
     */
    private JTextField txtF1X;
    private JTextField txtF1Y;
    private JTextField txtF1Z;
    private JTextField txtF2X;
    private JTextField txtF2Y;
    private JTextField txtF2Z;
    private JTextField txtF3X;
    private JTextField txtF3Y;
    private JTextField txtF3Z;
    /**
     * Equation fields F1 to F3, evaluated by functnF and parsed by inputCheck.
     */
    private JTextField txtG1;
    private JTextField txtG2;
    private JTextField txtG3;
    private JTextField txtIterations;
    private JTextField txtTol;
    private JTextField txtX;
    private JTextField txtY;
    private JTextField txtZ;
    // End of variables declaration

}
