/*
 * Approximates the solution of a two-point boundary value problem y'' = f(x, y, y') on [a, b] with
 * y(a) = Alpha and y(b) = Beta, using the nonlinear shooting method in a Swing window. Pressing
 * the button reads every text field, calls inputCheck, and then searches for the starting slope t.
 * For each t it integrates the problem and the equation for ∂y/∂t together with fourth-order
 * Runge-Kutta, then applies a Newton update to t until y(b) is within the tolerance. The converged
 * mesh values fill the result table, and the same rows, headers, caption and inputs are handed to
 * the Exercise base class through setH, setResult, setCaption and setParameters. Expressions are
 * parsed and numbers formatted through the static helpers in ParserUtils, so the formatter
 * settings made here also affect any other code that uses that formatter.
 */
package rallano.aplicada4;

import com.itextpdf.layout.element.Paragraph;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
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

public class NonLinearShooting extends Exercise {

	/**
	 * Column headers for the on-screen JTable, rebuilt on each successful calculation.
	 */
	private String[] h;
	/**
	 * Table rows, one per mesh point x_0 .. x_N; each row is replaced by a four-cell array (i, x,
	 * y, y') only when the iteration converges.
	 */
	private String[][] result;
	private JButton btnCalculate;
	private JLabel jLabel1;
	private JLabel jLabel10;
	private JLabel jLabel11;
	private JLabel jLabel12;
	private JLabel jLabel13;
	private JLabel jLabel14;
	private JLabel jLabel15;
	private JLabel jLabel16;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JLabel jLabel7;
	private JLabel jLabel8;
	private JLabel jLabel9;
	private JScrollPane jspResult;
	private JTextField txtA;
	private JTextField txtAlpha;
	private JTextField txtB;
	private JTextField txtBeta;
	private JTextField txtDecimals;
	/**
	 * Text of f(x, y, z), with z standing for y'; it is re-read and re-parsed on every evaluation
	 * inside the Runge-Kutta loop.
	 */
	private JTextField txtF;
	/**
	 * Text of ∂f/∂y, used as a coefficient of the variational equation; with the default f =
	 * (32+2x^3-yz)/8 this is -z/8.
	 */
	private JTextField txtFY;
	/**
	 * Text of ∂f/∂z (labelled so in the window) despite the field name; with the default f this is
	 * -y/8.
	 */
	private JTextField txtFYP;
	/**
	 * Maximum number of Newton corrections of the slope t, read into NN by the handler.
	 */
	private JTextField txtM;
	/**
	 * Number of Runge-Kutta steps over [a, b]; the mesh has N+1 points.
	 */
	private JTextField txtN;
	private JTextField txtTol;

	/**
	 * Passes the identifying strings to Exercise and then builds the widgets, so every field
	 * exists before any listener can fire.
	 */
	public NonLinearShooting(String chapter, String set, String exercise, String incise) {
		super(chapter, set, exercise, incise);
		initComponents();
	}

	/**
	 * Standalone variant used by main, with empty identification strings.
	 */
	public NonLinearShooting() {
		super("", "", "", "");
		initComponents();
	}

	/**
	 * Creates the labels, fields and button, fills the fields with a worked example (f on [1, 3],
	 * Alpha 17, Beta 43/3, N 20, M 10, 9 decimals, tolerance 0.000005), wires the button to
	 * btnCalculateActionPerformed and lays everything out with GroupLayout. The default partial
	 * derivatives match the default f: differentiating (32+2x^3-yz)/8 gives -z/8 with respect to y
	 * and -y/8 with respect to z.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated
	// Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		jLabel1 = new JLabel();
		jLabel2 = new JLabel();
		jspResult = new JScrollPane();
		jLabel3 = new JLabel();
		jLabel6 = new JLabel();
		txtF = new JTextField();
		btnCalculate = new JButton();
		jLabel7 = new JLabel();
		jLabel9 = new JLabel();
		txtAlpha = new JTextField();
		txtDecimals = new JTextField();
		jLabel8 = new JLabel();
		txtFY = new JTextField();
		jLabel12 = new JLabel();
		txtFYP = new JTextField();
		jLabel5 = new JLabel();
		jLabel10 = new JLabel();
		txtBeta = new JTextField();
		jLabel14 = new JLabel();
		txtA = new JTextField();
		jLabel15 = new JLabel();
		txtB = new JTextField();
		jLabel11 = new JLabel();
		txtM = new JTextField();
		jLabel13 = new JLabel();
		txtN = new JTextField();
		jLabel16 = new JLabel();
		txtTol = new JTextField();

		// Closing this window ends the whole JVM, not just the frame.
		setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

		jLabel1.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 36)); // NOI18N
		jLabel1.setText("Disparo no lineal");

		jLabel2.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
		jLabel2.setText("Aproximar la solución del problema del valor límite.");

		jLabel3.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
		jLabel3.setText("f(x,y,z):");

		jLabel6.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
		jLabel6.setText("No. decimales:");

		txtF.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
		txtF.setText("(32+2*x^3 -y*z)/8");

		btnCalculate.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
		btnCalculate.setText("Calcular");
		// The anonymous listener only forwards to btnCalculateActionPerformed, which holds all the
		// calculation logic.
		btnCalculate.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnCalculateActionPerformed(evt);
			}
		});

		jLabel7.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
		jLabel7.setText("Tabla usando el método del disparo no lineal:");

		jLabel9.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
		jLabel9.setText("Alfa:");

		txtAlpha.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
		txtAlpha.setText("17");

		txtDecimals.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
		txtDecimals.setText("9");

		jLabel8.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
		jLabel8.setText("<html><span>&#8706;</span>f/<span>&#8706;</span>y: </html>");

		txtFY.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
		txtFY.setText("-z/8");

		jLabel12.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
		jLabel12.setText("<html><span>&#8706;</span>f/<span>&#8706;</span>z: </html>");

		txtFYP.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
		txtFYP.setText("-y/8");

		jLabel5.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
		jLabel5.setText(
				"y'' = f(x, y, y'), a <= x <= b, y(a) = Alpha , y(b) = Beta, Sea z = y', entonces:");

		jLabel10.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
		jLabel10.setText("Beta:");

		txtBeta.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
		txtBeta.setText("43/3");

		jLabel14.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
		jLabel14.setText("Límite inferior a:");

		txtA.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
		txtA.setText("1");

		jLabel15.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
		jLabel15.setText("Límite superior b:");

		txtB.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
		txtB.setText("3");

		jLabel11.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
		jLabel11.setText("M (iteraciones):");

		txtM.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
		txtM.setText("10");

		jLabel13.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
		jLabel13.setText("N:");

		txtN.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
		txtN.setText("20");

		jLabel16.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
		jLabel16.setText("Tolerancia:");

		txtTol.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
		txtTol.setText("0.000005");

		// GroupLayout needs every component placed in both the horizontal and the vertical group;
		// a widget added to only one of them makes layout fail at run time.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(layout.createSequentialGroup()
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addGroup(layout.createSequentialGroup()
												.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
														.addGroup(layout.createSequentialGroup()
																.addGap(224, 224, 224).addComponent(jLabel1))
														.addGroup(layout.createSequentialGroup().addGap(20, 20, 20)
																.addComponent(jLabel2))
														.addGroup(layout.createSequentialGroup().addGap(20, 20, 20)
																.addComponent(jLabel5))
														.addGroup(layout.createSequentialGroup().addGap(18, 18, 18)
																.addComponent(jLabel7).addGap(246, 246, 246)
																.addComponent(btnCalculate, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE))
														.addGroup(layout.createSequentialGroup().addGap(20, 20, 20)
																.addGroup(layout.createParallelGroup(
																		GroupLayout.Alignment.TRAILING)
																		.addGroup(layout
																				.createSequentialGroup()
																				.addGroup(layout.createParallelGroup(
																						GroupLayout.Alignment.TRAILING)
																						.addGroup(layout
																								.createSequentialGroup()
																								.addGroup(layout
																										.createParallelGroup(
																												GroupLayout.Alignment.LEADING)
																										.addComponent(
																												jLabel3)
																										.addComponent(
																												jLabel8,
																												GroupLayout.PREFERRED_SIZE, 72,
																												GroupLayout.PREFERRED_SIZE))
																								.addGap(12, 12, 12)
																								.addGroup(
																										layout.createParallelGroup(
																												GroupLayout.Alignment.LEADING)
																												.addComponent(
																														txtF,
																														GroupLayout.PREFERRED_SIZE,
																														300,
																														GroupLayout.PREFERRED_SIZE)
																												.addComponent(
																														txtFY,
																														GroupLayout.PREFERRED_SIZE,
																														300,
																														GroupLayout.PREFERRED_SIZE)))
																						.addGroup(layout
																								.createSequentialGroup()
																								.addComponent(jLabel12,
																										GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
																								.addPreferredGap(
																										LayoutStyle.ComponentPlacement.RELATED)
																								.addComponent(txtFYP,
																										GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)))
																				.addGap(48, 48, 48)
																				.addGroup(layout.createParallelGroup(
																						GroupLayout.Alignment.LEADING)
																						.addGroup(
																								GroupLayout.Alignment.TRAILING,
																								layout.createParallelGroup(
																										GroupLayout.Alignment.LEADING)
																										.addComponent(
																												jLabel9)
																										.addComponent(
																												jLabel10))
																						.addComponent(jLabel14,
																								GroupLayout.Alignment.TRAILING)
																						.addComponent(jLabel15,
																								GroupLayout.Alignment.TRAILING)))
																		.addGroup(layout.createSequentialGroup()
																				.addComponent(jLabel11)
																				.addGap(4, 4, 4)
																				.addComponent(txtM, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
																				.addGap(24, 24, 24)
																				.addComponent(jLabel13)
																				.addGap(4, 4, 4)
																				.addComponent(txtN, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
																				.addGap(18, 18, 18)
																				.addComponent(jLabel6)
																				.addPreferredGap(
																						LayoutStyle.ComponentPlacement.RELATED)
																				.addComponent(txtDecimals, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
																				.addGap(44, 44, 44)
																				.addComponent(jLabel16)))
																.addGap(4, 4, 4)
																.addGroup(layout
																		.createParallelGroup(GroupLayout.Alignment.LEADING)
																		.addComponent(txtAlpha, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE)
																		.addComponent(txtBeta, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE)
																		.addComponent(txtA, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE)
																		.addComponent(txtB, GroupLayout.PREFERRED_SIZE, 141, GroupLayout.PREFERRED_SIZE)
																		.addComponent(txtTol, GroupLayout.PREFERRED_SIZE, 141, GroupLayout.PREFERRED_SIZE))))
										.addGap(0, 0, Short.MAX_VALUE))
								.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGap(0, 0,
										Short.MAX_VALUE).addComponent(jspResult, GroupLayout.PREFERRED_SIZE, 747, GroupLayout.PREFERRED_SIZE)))
								.addContainerGap()));
		// The vertical group stacks title, description, the f and partial-derivative rows beside
		// Alpha and Beta, the a and b rows, the M/N/decimals/tolerance row, the caption with the
		// button, and the result pane.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addGap(20, 20, 20).addComponent(jLabel1)
						.addGap(18, 18, 18).addComponent(jLabel2).addGap(10, 10, 10).addComponent(jLabel5)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(layout.createSequentialGroup().addGap(25, 25, 25)
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addGroup(layout.createSequentialGroup().addGap(11, 11, 11)
														.addComponent(jLabel9).addGap(12, 12, 12)
														.addComponent(jLabel10))
												.addGroup(layout.createSequentialGroup().addGap(8, 8, 8)
														.addComponent(txtAlpha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(6, 6, 6)
														.addComponent(txtBeta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
								.addGroup(layout.createSequentialGroup().addGap(18, 18, 18)
										.addGroup(layout
												.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE).addComponent(txtF, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
												.addComponent(jLabel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addComponent(txtFY, GroupLayout.DEFAULT_SIZE, 31, Short.MAX_VALUE))))
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(layout.createSequentialGroup()
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addGroup(layout.createSequentialGroup()
														.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addGroup(layout
																.createParallelGroup(GroupLayout.Alignment.BASELINE)
																.addComponent(txtA, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																.addComponent(jLabel14)))
												.addGroup(layout.createSequentialGroup().addGap(6, 6, 6)
														.addGroup(layout
																.createParallelGroup(GroupLayout.Alignment.BASELINE)
																.addComponent(txtFYP, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
																.addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE))
														.addGap(2, 2, 2)))
										.addGap(39, 39, 39))
								.addGroup(GroupLayout.Alignment.TRAILING,
										layout.createSequentialGroup().addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED, 57, Short.MAX_VALUE)
												.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
														.addComponent(jLabel15).addComponent(txtB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(txtM, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(txtN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jLabel6)
										.addComponent(txtDecimals, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jLabel16)
										.addComponent(txtTol, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addGroup(layout.createSequentialGroup().addGap(3, 3, 3).addGroup(layout
										.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel11)
										.addComponent(jLabel13))))
						.addGap(10, 10, 10)
						.addGroup(
								layout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addGroup(layout.createSequentialGroup().addGap(6, 6, 6).addComponent(jLabel7))
										.addComponent(btnCalculate, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jspResult, GroupLayout.PREFERRED_SIZE, 303, GroupLayout.PREFERRED_SIZE).addContainerGap()));

		// Sizes the frame to the preferred sizes set in the layout above.
		pack();
	}// </editor-fold>//GEN-END:initComponents

	/**
	 * Runs the shooting method from the current field values; any exception thrown by parsing or
	 * evaluation ends up in the catch block as an error dialog.
	 */
	private void btnCalculateActionPerformed(ActionEvent evt) {// GEN-FIRST:event_btnCalculateActionPerformed
		try {
			// parseExp accepts expressions, so a field such as Beta can hold "43/3" rather than a
			// decimal literal.
			double A = ParserUtils.parseExp(txtA.getText());
			double B = ParserUtils.parseExp(txtB.getText());
			double ALPHA = ParserUtils.parseExp(txtAlpha.getText());
			double BETA = ParserUtils.parseExp(txtBeta.getText());
			// N and M must be plain integers; Integer.parseInt throws NumberFormatException
			// otherwise, which the catch below reports.
			int N = Integer.parseInt(txtN.getText());
			int NN = Integer.parseInt(txtM.getText());
			double TOL = ParserUtils.parseExp(txtTol.getText());
			// Arrays are sized from N before inputCheck runs, so a negative N fails here with an
			// exception that the catch block reports.
			result = new String[N + 1][N + 1];
			// one slot per mesh point x_0 .. x_N
			double[] W1 = new double[N + 1];
			// W1[i] approximates y(x_i) and W2[i] approximates y'(x_i) for the current slope
			// guess.
			double[] W2 = new double[N + 1];
			// Nothing is computed or displayed unless the interval, N, M and all three expressions
			// pass validation.
			if (inputCheck(A, B, N, NN)) {
				// Setting both the minimum and the maximum digits fixes the output width, e.g. 9
				// digits shows 17 as 17.000000000. The formatter is a shared static field.
				ParserUtils.formatter.setMaximumFractionDigits(Integer.parseInt(txtDecimals.getText()));
				ParserUtils.formatter.setMinimumFractionDigits(Integer.parseInt(txtDecimals.getText()));
				// Step size; with the defaults H = (3 - 1) / 20 = 0.1.
				double H = (B - A) / N;
				int K = 1;
				// The first guess for y'(a) is the slope of the straight line through (a, Alpha)
				// and (b, Beta); with the defaults (43/3 - 17) / 2 = -4/3.
				double TK = (BETA - ALPHA) / (B - A);
				boolean OK = false;
				// Each pass integrates once with slope TK; the loop ends after convergence or
				// after NN passes.
				while ((K <= NN) && (!OK)) {
					// Both initial values are reset on every pass, because the arrays are
					// overwritten in place.
					W1[0] = ALPHA;
					W2[0] = TK;
					// U1 and U2 track ∂y/∂t and its derivative; they start at 0 and 1 because y(a)
					// = Alpha does not depend on t while y'(a) = t does.
					double U1 = 0;
					double U2 = 1;
					// Each of the N steps advances both systems from x_{i-1} to x_i with classical
					// fourth-order Runge-Kutta.
					for(int I = 1; I <= N; I++) {
						// X is the left end of the step (a + (i-1)H) and T its midpoint; the
						// fourth stage uses X + H.
						double X = A + (I - 1) * H;
						double T = X + (0.5 * H);
						// The K?1 terms advance y using y' = w2, and the K?2 terms advance y'
						// using f(x, w1, w2); each stage feeds half of the previous stage into the
						// next, and the last stage uses the full increment.
						double K11 = H * W2[I - 1];
						double K12 = H * ParserUtils.functionXYZ(txtF.getText(), X, W1[I - 1],
								W2[I - 1]);
						double K21 = H * (W2[I - 1] + (0.5 * K12));
						double K22 = H * ParserUtils.functionXYZ(txtF.getText(), T, W1[I - 1] + (0.5 * K11),
								W2[I - 1] + (0.5 * K12));
						double K31 = H * (W2[I - 1] + (0.5 * K22));
						double K32 = H * ParserUtils.functionXYZ(txtF.getText(), T, W1[I - 1] + (0.5 * K21),
								W2[I - 1] + (0.5 * K22));
						double K41 = H * (W2[I - 1] + K32);
						double K42 = H * ParserUtils.functionXYZ(txtF.getText(), X + H, W1[I - 1] + K31,
								W2[I - 1] + K32);
						// The Runge-Kutta weights 1, 2, 2, 1 over 6 combine the four stages into
						// the new mesh value.
						W1[I] = W1[I - 1] + ((K11 + (2 * (K21 + K31)) + K41) / 6);
						W2[I] = W2[I - 1] + ((K12 + (2 * (K22 + K32)) + K42) / 6);
						// The K variables are reused for the variational equation u'' = f_y·u +
						// f_z·u'. In every stage the coefficients f_y and f_z use the step's
						// starting W1[I-1] and W2[I-1], and only the x argument moves through X, T
						// and X + H.
						K11 = H * U2;
						K12 = H * ((ParserUtils.functionXYZ(txtFY.getText(), X, W1[I - 1],
								W2[I - 1]) * U1) + (ParserUtils.functionXYZ(txtFYP.getText(), X,
										W1[I - 1], W2[I - 1]) * U2));
						K21 = H * (U2 + (0.5 * K12));
						K22 = H * (
								(ParserUtils.functionXYZ(txtFY.getText(), T, W1[I - 1], W2[I - 1])
										* (U1 + (0.5 * K11)))
								+ (ParserUtils.functionXYZ(txtFYP.getText(), T, W1[I - 1],
										W2[I - 1])
										* (U2 + (0.5 * K12))));
						K31 = H * (U2 + (0.5 * K22));
						K32 = H * (
								(ParserUtils.functionXYZ(txtFY.getText(), T, W1[I - 1], W2[I - 1])
										* (U1 + (0.5 * K21)))
								+ (ParserUtils.functionXYZ(txtFYP.getText(), T, W1[I - 1],
										W2[I - 1])
										* (U2 + (0.5 * K22))));
						K41 = H * (U2 + K32);
						K42 = H * (
								(ParserUtils.functionXYZ(txtFY.getText(), X + H, W1[I - 1],
										W2[I - 1])
										* (U1 + K31))
								+ (ParserUtils.functionXYZ(txtFYP.getText(), X + H, W1[I - 1],
										W2[I - 1])
										* (U2 + K32)));
						// After the last step U1 approximates ∂y(b)/∂t, the derivative that the
						// Newton update divides by.
						U1 += (K11 + (2 * (K21 + K31)) + K41) / 6;
						U2+= (K12 + (2 * (K22 + K32)) + K42) / 6;
					}
					// The guess is accepted once the integrated end value is within TOL of Beta.
					if (Math.abs(W1[N] - BETA) < TOL) {
						int I = 0;
						// Row 0 is the left boundary: x = a, y = Alpha and y' = the accepted slope
						// TK.
						result[0] = new String[] {
								"" + I, 
								"" + ParserUtils.formatter.format(A),
								"" + ParserUtils.formatter.format(ALPHA),
								"" + ParserUtils.formatter.format(TK)
						};
						for (I = 1; I <= N; I++) {
							// Mesh point x_i = a + i*H; row i shows W1[i] and W2[i].
							double X = A + (I * H);
							result[I] = new String[] {
									"" + I, 
									"" + ParserUtils.formatter.format(X),
									"" + ParserUtils.formatter.format(W1[I]),
									"" + ParserUtils.formatter.format(W2[I])
							};
						}
						// This is a modal dialog, so the handler pauses here until it is
						// dismissed.
						JOptionPane.showMessageDialog(this,
								"Convergencia en " + K + " iteraciones: " + I + " \n t = " + TK + "\n",
								"Respuesta", JOptionPane.QUESTION_MESSAGE);
						// Setting OK stops the while loop without incrementing K, so K in the
						// message counts the passes actually made.
						OK = true;
					} else {
						// Newton step on g(t) = y(b, t) - Beta: t_new = t - g(t) / g'(t), with
						// g'(t) approximated by U1. If U1 is zero the quotient becomes infinite or
						// NaN, the TOL comparison is then false, and the loop runs until NN.
						TK = TK - ((W1[N] - BETA) / U1);
						K = K + 1;
					}
				}
				// After reporting failure, execution still goes on to build the table; without
				// convergence the rows are the unfilled N+1-cell arrays from the allocation.
				if (!OK) {
					JOptionPane.showMessageDialog(this, "El método falló despues de " + NN + ". \n", "Error",
							JOptionPane.ERROR_MESSAGE);
				}
				// HTML in the header strings renders the subscripts in JTable column titles.
				h = new String[] {
						"i",
						"<html>x<sub>i</sub></html>",
						"<html>y(x<sub>i</sub>)</html>",
						"<html>y'(x<sub>i</sub>)</html>"
				};
				// The table wraps the result array directly rather than a copy of it.
				JTable table = new JTable(result, h);
				table.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 12));
				// A viewport holds a single view, so adding the new table replaces the one from
				// the previous click.
				jspResult.getViewport().add(table);
				// Headers in iText Paragraph form, mirroring the HTML ones, for the Exercise base
				// class to use with the same rows.
				setH(new Paragraph[] {
						new Paragraph("i"),
						ParserUtils.getSubscript("x", "i"),
						(ParserUtils.getSubscript("y(x", "i")).add(")"),
						(ParserUtils.getSubscript("y'(x", "i")).add(")")
				});
				// A fresh list on every run keeps parameters from earlier clicks from piling up.
				setParameters(new LinkedList<>());
				setResult(result);
				setCaption(jLabel7.getText());
				// Each Parameter pairs a label (plain text or a subscripted Paragraph) with the
				// raw field text, not the parsed value.
				getParameters().add(new Parameter("f(x,y,z)", txtF.getText()));
				getParameters().add(new Parameter(ParserUtils.getSubscript("F", "y"), txtFY.getText()));
				getParameters().add(new Parameter(ParserUtils.getSubscript("F", "z"), txtFYP.getText()));
				getParameters().add(new Parameter("Límite inferior a", txtA.getText()));
				getParameters().add(new Parameter("Límite superior b", txtB.getText()));
				getParameters().add(new Parameter("N", txtN.getText()));
				getParameters().add(new Parameter("Alfa", txtAlpha.getText()));
				getParameters().add(new Parameter("Beta", txtBeta.getText()));
				getParameters().add(new Parameter("Decimales", txtDecimals.getText()));
			}
		} catch(Exception e) {
			// Parser failures, bad integers and array-size errors all end here; the dialog shows
			// the exception message, which can be null.
			JOptionPane.showMessageDialog(this, "Error: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}// GEN-LAST:event_btnCalculateActionPerformed

	/**
	 * Validates the inputs in a fixed order and stops at the first problem, showing its dialog and
	 * returning false. The order is a < b, N in 2..100, M in 1..100, then each expression.
	 */
	public boolean inputCheck(double A, double B, int N, int M) {
		if (A >= B) {
			JOptionPane.showMessageDialog(this, "El límite inferior debe ser menor o igual al superior. \n",
					"Error", JOptionPane.ERROR_MESSAGE);
			return false;
		} else if (N <= 1 || N > 100) {
			JOptionPane.showMessageDialog(this, "N debe mayor a 1 y menor a 15. \n", "Error", JOptionPane.ERROR_MESSAGE);
			return false;
		} else if (M <= 0 || M > 100) {
			JOptionPane.showMessageDialog(this, "M debe ser positivo y menor a 15. \n", "Error",
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		// Each expression is evaluated once at x = y = z = 0 only to fill the parser's error
		// state; the numeric result is discarded.
		ParserUtils.parseExpVarXYZ(txtF.getText(), 0, 0, 0);
		String str;
		// The error info belongs to the shared parser and describes only the most recent parse, so
		// it must be read right after each parse and before the next one.
		if ((str = ParserUtils.parser.getErrorInfo()) != null) {
			JOptionPane.showMessageDialog(this, str, "Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		ParserUtils.parseExpVarXYZ(txtFY.getText(), 0, 0, 0);
		if ((str = ParserUtils.parser.getErrorInfo()) != null) {
			JOptionPane.showMessageDialog(this, str, "Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		ParserUtils.parseExpVarXYZ(txtFYP.getText(), 0, 0, 0);
		if ((str = ParserUtils.parser.getErrorInfo()) != null) {
			JOptionPane.showMessageDialog(this, str, "Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * @param args the command line arguments
	 */
	public static void main(String args[]) {
		// Switches to Nimbus when it is installed and otherwise keeps the default look and feel; a
		// failure to switch is only logged.
		try {
			for(UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
				if ("Nimbus".equals(info.getName())) {
					UIManager.setLookAndFeel(info.getClassName());
					break;
				}
			}
		} catch(ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
			Logger.getLogger(NonLinearShooting.class.getName()).log(Level.SEVERE, null, ex);
		}

		// The frame is created and shown on the event dispatch thread, where Swing components are
		// meant to be built.
		EventQueue.invokeLater(() -> {
                    new NonLinearShooting().setVisible(true);
                });
	}
}
