/*
 * Approximates the solution of the boundary value problem y'' = f(x, y, y') on [a, b] with y(a) =
 * Alfa and y(b) = Beta by nonlinear finite differences with Newton's method, inside a Swing
 * window. A click on Calcular reads every field, validates through inputCheck, and starts from the
 * straight line between the two boundary values. It then repeatedly builds a tridiagonal Newton
 * system from f, ∂f/∂y and ∂f/∂z at N interior nodes, solves it with a Crout factorization and
 * adds the correction, until the largest correction is within the tolerance or M iterations have
 * run. The rows (i, x_i, w_i) go to a JTable and, with headings and parameters, to the Exercise
 * base class; ParserUtils' static parser and formatter are shared state.
 */
package rallano.aplicada4;

import com.itextpdf.layout.element.Paragraph;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

public class NonLinearFiniteDiffs extends Exercise {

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
	private JTextField txtF;
	private JTextField txtFY;
	private JTextField txtFYP;
	private JTextField txtM;
	private JTextField txtN;
	private JTextField txtTol;
	/**
	 * Column headings of the on-screen table; rebuilt on every successful validation.
	 */
	private String[] h;
	/**
	 * Table rows: row 0 is (a, Alfa), rows 1..N the interior approximations, row N+1 is (b, Beta);
	 * each row has three cells once filled.
	 */
	private String[][] result;

	/**
	 * Clase para un ejercicio del libro Numerical Analysis
	 *
	 * @param chapter capítulo
	 * @param set conjunto de ejercicios
	 * @param exercise ejercicio
	 * @param incise inciso
	 */
	public NonLinearFiniteDiffs(String chapter, String set, String exercise, String incise) {
		super(chapter, set, exercise, incise);
		// Every widget field is null until this runs, so the window can only be used after
		// construction finishes.
		initComponents();
	}

	/**
	 * Clase para problemas sin libro
	 */
	public NonLinearFiniteDiffs() {
		super("", "", "", "");
		initComponents();
	}

	/**
	 * Creates the widgets, fills the fields with a sample problem (f = (32+2x^3-yz)/8 on [1, 3],
	 * Alfa 17, Beta 43/3, N 19, M 25, tolerance 0.000005, 9 decimals) and lays them out; the
	 * fields are re-read on every click, so these are only starting values.
	 */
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

		// Closing this window ends the whole JVM, not only the window.
		setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

		jLabel1.setFont(new Font("Consolas", Font.PLAIN, 36)); // NOI18N
		jLabel1.setText("Diferencias finitas no lineal");

		jLabel2.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
		jLabel2.setText("Aproximar la solución del problema del valor límite. y'' = f(x, y, y'), a <= x <= b, y(a) = Alpha , y(b) = Beta.");

		jLabel3.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
		jLabel3.setText("f(x,y,z):");

		jLabel6.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
		jLabel6.setText("No. decimales:");

		txtF.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
		// Expressions use z in place of y', matching the three-variable evaluation in
		// btnCalculateActionPerformed.
		txtF.setText("(32+2*x^3 -y*z)/8");

		btnCalculate.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
		btnCalculate.setText("Calcular");
		// The listener only forwards to btnCalculateActionPerformed, which runs on the event
		// dispatch thread like any Swing action.
		btnCalculate.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				btnCalculateActionPerformed(evt);
			}
		});

		jLabel7.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
		jLabel7.setText("Tabla usando el método del diferencias finitas no lineal:");

		jLabel9.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
		jLabel9.setText("Alfa:");

		txtAlpha.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
		txtAlpha.setText("17");

		txtDecimals.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
		txtDecimals.setText("9");

		jLabel8.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
		jLabel8.setText("<html><span>&#8706;</span>f/<span>&#8706;</span>y: </html>");

		txtFY.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
		txtFY.setText("-z/8");

		jLabel12.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
		jLabel12.setText("<html><span>&#8706;</span>f/<span>&#8706;</span>z: </html>");

		txtFYP.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
		txtFYP.setText("-y/8");

		jLabel5.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
		jLabel5.setText("Sea z = y', entonces:");

		jLabel10.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
		jLabel10.setText("Beta:");

		txtBeta.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
		txtBeta.setText("43/3");

		jLabel14.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
		jLabel14.setText("Límite inferior a:");

		txtA.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
		txtA.setText("1");

		jLabel15.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
		jLabel15.setText("Límite superior b:");

		txtB.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
		txtB.setText("3");

		jLabel11.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
		jLabel11.setText("M (iteraciones):");

		txtM.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
		txtM.setText("25");

		jLabel13.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
		jLabel13.setText("N:");

		txtN.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
		txtN.setText("19");

		jLabel16.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
		jLabel16.setText("Tolerancia:");

		txtTol.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
		txtTol.setText("0.000005");

		// GroupLayout needs each component placed in both the horizontal and the vertical group;
		// adding a widget to only one of them makes layout fail at run time.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addGap(20, 20, 20)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(layout.createSequentialGroup()
							.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(jLabel2)
								.addComponent(jLabel5))
							.addGap(0, 0, Short.MAX_VALUE))
						.addGroup(layout.createSequentialGroup()
							.addComponent(jLabel11)
							.addGap(4, 4, 4)
							.addComponent(txtM, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
							.addGap(24, 24, 24)
							.addComponent(jLabel13)
							.addGap(4, 4, 4)
							.addComponent(txtN, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
							.addGap(74, 74, 74)
							.addComponent(jLabel6)
							.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
							.addComponent(txtDecimals, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
									.addGroup(layout.createSequentialGroup()
										.addComponent(jLabel14)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(txtA, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE))
									.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
										.addComponent(jLabel15)
										.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(txtB, GroupLayout.PREFERRED_SIZE, 141, GroupLayout.PREFERRED_SIZE)))
								.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
									.addComponent(jLabel16)
									.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
									.addComponent(txtTol, GroupLayout.PREFERRED_SIZE, 141, GroupLayout.PREFERRED_SIZE))))
						.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
							.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
								.addGroup(layout.createSequentialGroup()
									.addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
									.addComponent(txtFYP, GroupLayout.PREFERRED_SIZE, 438, GroupLayout.PREFERRED_SIZE))
								.addGroup(layout.createSequentialGroup()
									.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addComponent(jLabel3)
										.addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE))
									.addGap(12, 12, 12)
									.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addComponent(txtFY)
										.addComponent(txtF))))
							.addGap(183, 183, 183)
							.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
									.addComponent(jLabel9)
									.addGap(4, 4, 4)
									.addComponent(txtAlpha, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE))
								.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
									.addComponent(jLabel10)
									.addGap(4, 4, 4)
									.addComponent(txtBeta, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE)))))
					.addGap(10, 10, 10))
				.addGroup(layout.createSequentialGroup()
					.addComponent(jspResult)
					.addContainerGap())
				.addGroup(layout.createSequentialGroup()
					.addGap(18, 18, 18)
					.addComponent(jLabel7)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(btnCalculate, GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE)
					.addGap(16, 16, 16))
				.addGroup(layout.createSequentialGroup()
					.addGap(146, 146, 146)
					.addComponent(jLabel1)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addGap(20, 20, 20)
					.addComponent(jLabel1)
					.addGap(18, 18, 18)
					.addComponent(jLabel2)
					.addGap(10, 10, 10)
					.addComponent(jLabel5)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(layout.createSequentialGroup()
							.addGap(29, 29, 29)
							.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(layout.createSequentialGroup()
									.addGap(3, 3, 3)
									.addComponent(jLabel9))
								.addComponent(txtAlpha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
							.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(layout.createSequentialGroup()
									.addGap(3, 3, 3)
									.addComponent(jLabel10))
								.addComponent(txtBeta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
						.addGroup(layout.createSequentialGroup()
							.addGap(18, 18, 18)
							.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtF, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
							.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
								.addComponent(jLabel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(txtFY, GroupLayout.DEFAULT_SIZE, 31, Short.MAX_VALUE))))
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(layout.createSequentialGroup()
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtA, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel14))
							.addGap(6, 6, 6)
							.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(txtB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addGroup(layout.createSequentialGroup()
									.addGap(3, 3, 3)
									.addComponent(jLabel15)))
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(layout.createSequentialGroup()
									.addGap(3, 3, 3)
									.addComponent(jLabel16))
								.addComponent(txtTol, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addGap(3, 3, 3))
						.addGroup(layout.createSequentialGroup()
							.addGap(6, 6, 6)
							.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(txtFYP, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE))
							.addGap(18, 18, Short.MAX_VALUE)
							.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(txtM, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
									.addComponent(txtDecimals, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
									.addComponent(jLabel6))
								.addGroup(layout.createSequentialGroup()
									.addGap(3, 3, 3)
									.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addComponent(jLabel11)
										.addComponent(jLabel13))))))
					.addGap(10, 10, 10)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(jLabel7)
						.addComponent(btnCalculate, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
					.addComponent(jspResult, GroupLayout.PREFERRED_SIZE, 263, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);

		// Sizes the window to the preferred sizes given by the layout groups.
		pack();
	}

	/**
	 * Runs one complete solve for the current field values; any exception from parsing or
	 * evaluation is shown in a dialog instead of propagating.
	 */
	@SuppressWarnings("UnusedAssignment")
	private void btnCalculateActionPerformed(ActionEvent evt) {
		try {
			// Fixed length 100 matches the upper bound on N enforced by inputCheck, so indices
			// 0..N-1 always fit.
			double[] W = new double[100]; //vector solución aproximada
			double[] A = new double[100]; //diagonal principal de las ecuaciones lineales
			double[] B = new double[100]; //arriba de A para i diferente de n
			double[] C = new double[100]; //abajo de A para i diferente de 1
			double[] D = new double[100]; //lado derecho de las ecuaciones lineales
			double[] L = new double[100]; //diagonal de la matriz L
			double[] U = new double[100]; //L U son las diagonales en LUW=D
			double[] Z = new double[100]; //solución de ecuaciones lineales Z i
			double[] V = new double[100]; //vector de correcciones

			double VMAX;
			double X, AA, BB, ALPHA, BETA;
			double H, T, TOL;
			int I, J, K, N, N1, NN;

			AA = ParserUtils.parseExp(txtA.getText());
			BB = ParserUtils.parseExp(txtB.getText());
			ALPHA = ParserUtils.parseExp(txtAlpha.getText());			//y(AA) = ALPHA
			BETA = ParserUtils.parseExp(txtBeta.getText());				//y(BB) = BETA
			// Integer.parseInt throws NumberFormatException on text like "19.5"; the catch at the
			// end turns that into an error dialog.
			N = Integer.parseInt(txtN.getText());
			NN = Integer.parseInt(txtM.getText());
			TOL = ParserUtils.parseExp(txtTol.getText());
			boolean OK = true;

			// Allocated before validation, so a negative N throws here and lands in the catch
			// rather than in inputCheck's message.
			result = new String[N + 2][N + 1];

			if(inputCheck(AA, BB, N, NN)) {
				ParserUtils.formatter.setMaximumFractionDigits(Integer.parseInt(txtDecimals.getText()));
				ParserUtils.formatter.setMinimumFractionDigits(Integer.parseInt(txtDecimals.getText()));
				N1 = N - 1;
				// N interior nodes split [a, b] into N+1 steps; with the defaults H = (3-1)/20 =
				// 0.1.
				H = (BB - AA) / (N + 1);
				for(I = 1; I <= N; I++) {
					// Initial guess lies on the line through (a, Alfa) and (b, Beta); with the
					// defaults W[0] = 17 + 0.1*(43/3-17)/2 ≈ 16.8667.
					W[I-1] = ALPHA + (I * H * (BETA - ALPHA) / (BB - AA));
				}
				// K counts Newton iterations; OK turns false on convergence to leave the loop with
				// K still within NN.
				K = 1;
				while(K <= NN && OK) {
					X = AA + H;
					// Central difference for y' at the first node uses Alfa as the left neighbour;
					// reading W[1] needs N >= 2, which inputCheck guarantees.
					T = ((W[1] - ALPHA) / (2 * H));
					// A, B and C hold the Jacobian of the discretized equations: A = 2 + h^2 f_y,
					// B = -1 + (h/2) f_z, C = -1 - (h/2) f_z.
					A[0] = 2 + ((H * H * ParserUtils.functionXYZ(txtFY.getText(), X, W[0], T))); // primera ecuación: A 1 W 1 + B 1 W 2 = D 1
					B[0] = -1 + ((H * ParserUtils.functionXYZ(txtFYP.getText(), X, W[0], T)) / 2);
					// D is the negated residual of 2w1 - w2 - Alfa + h^2 f, so solving J v = D
					// yields the Newton correction directly.
					D[0] = -(2 * W[0] - W[1] - ALPHA + (H * H * ParserUtils.functionXYZ(txtF.getText(), X, W[0], T)));
					// Interior equations for nodes 2..N-1; with N = 2 this loop runs zero times
					// and only the first and last rows exist.
					for(I = 2; I <= N1; I++) {
						X = AA + I * H; // generamos las ecuaciones lineales
						T = (W[I] - W[I - 2]) / (2.0 * H);
						A[I-1] = 2 + H * H * ParserUtils.functionXYZ(txtFY.getText(), X, W[I-1], T); // todas de la forma C i W i-1 + A i W i + B i W i+1
						B[I-1] = -1 + H * ParserUtils.functionXYZ(txtFYP.getText(), X, W[I-1], T) / 2;
						C[I-1] = -1 - H * ParserUtils.functionXYZ(txtFYP.getText(), X, W[I-1], T) / 2;
						D[I-1] = -(2 * W[I-1] - W[I] - W[I - 2] + (H * H * ParserUtils.functionXYZ(txtF.getText(), X, W[I-1], T)));
					}
					// The last equation uses Beta as the right neighbour, mirroring the first one
					// with Alfa.
					X = BB - H;
					T = (BETA - W[N - 2]) / (2 * H);
					A[N-1] = 2 + H * H * ParserUtils.functionXYZ(txtFY.getText(), X, W[N-1], T);
					C[N-1] = -1 - (H * ParserUtils.functionXYZ(txtFYP.getText(), X, W[N-1], T) / 2);
					D[N-1] = -(2 * W[N-1] - W[N - 2] - BETA + (H * H * ParserUtils.functionXYZ(txtF.getText(), X, W[N-1], T)));
					// Crout factorization of the tridiagonal matrix: L is the diagonal of the
					// lower factor, U the superdiagonal of the unit upper factor, and Z is built
					// by forward substitution in the same pass.
					L[0] = A[0];		// empiezan los cálculos de L U
					U[0] = B[0] / A[0];
					Z[0] = D[0] / L[0];		//calcula vector Z
					for(I = 2; I <= N1; I++) {
						L[I-1] = A[I-1] - C[I-1] * U[I-2];
						U[I-1] = B[I-1] / L[I-1];
						Z[I-1] = (D[I-1] - C[I-1] * Z[I-2]) / L[I-1];
					}
					// The last row has no superdiagonal entry, so only L and Z are computed;
					// B[N-1] is never read.
					L[N-1] = A[N-1] - C[N-1] * U[N-2];
					// A zero pivot in L produces infinities or NaN rather than an exception; NaN
					// then fails the tolerance test below, so iteration continues.
					Z[N-1] = (D[N-1] - C[N-1] * Z[N-2]) / L[N-1];
					// Back substitution starts at the last unknown, where the correction equals Z.
					V[N-1] = Z[N-1];		//calcula vector V
					// VMAX tracks the infinity norm of the correction; W is updated in place while
					// V is computed.
					VMAX = Math.abs(V[N-1]);
					W[N-1] = W[N-1] + V[N-1];
					for(J = 1; J <= N1; J++) {
						I = N - J;
						V[I-1] = Z[I-1] - U[I-1] * V[I];
						W[I-1] = W[I-1] + V[I-1];
						if(Math.abs(V[I-1]) > VMAX) {
							VMAX = Math.abs(V[I-1]);
						}
					}
					// Converged: the table is built from W after this iteration's correction was
					// added.
					if(VMAX <= TOL) {
						I = 0;
						// Row 0 shows the given boundary value at a, not a computed one.
						result[0] = new String[] {
							"" + I, 
							"" + ParserUtils.formatter.format(AA), 
							"" + ParserUtils.formatter.format(ALPHA)
						};
						for(I = 1; I <= N; I++) {
							X = AA + I * H;
							result[I] = new String[] {
								"" + I, 
								"" + ParserUtils.formatter.format(X), 
								"" + ParserUtils.formatter.format(W[I-1])
							};
						}
						// Index N+1 is the last row of result, holding (b, Beta).
						I = N + 1;
						result[I] = new String[] {
							"" + I, 
							"" + ParserUtils.formatter.format(BB), 
							"" + ParserUtils.formatter.format(BETA)
						};
						// Clearing OK stops the loop without incrementing K, so the
						// non-convergence dialog below is not shown.
						OK = false;
					} else {
						K++;
					}
				}

				// K exceeds NN only when every allowed iteration ran without the correction
				// dropping to TOL.
				if(K > NN) {
					JOptionPane.showMessageDialog(this, "No hubo convergencia en  " + NN + " iteraciones. \n", "Error", JOptionPane.ERROR_MESSAGE);
				}

				// Three headings, so the JTable shows three columns.
				h = new String[] {"i", "<html>x<sub>i</sub></html>", "<html>y(x<sub>i</sub>)</html>"};
				JTable table = new JTable(result, h);
				table.setFont(new Font("Consolas", Font.PLAIN, 12));
				// A viewport holds a single view, so each click shows the newest table in the
				// scroll pane.
				jspResult.getViewport().add(table);

				// The base class receives iText Paragraph headings with subscripts, the same
				// result rows, the caption and a fresh list of nine input values.
				setH(new Paragraph[]{
					new Paragraph("i"),
					ParserUtils.getSubscript("x","i"),
					ParserUtils.getSubscript("y(x","i").add(")")
				});
				setParameters(new LinkedList<>());
				setResult(result);
				setCaption(jLabel7.getText());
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
			// Reached for parse failures, array-size errors and any evaluation exception; the
			// message text is whatever the exception carries.
			JOptionPane.showMessageDialog(this, "Error: "+ e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Método que comprueba los datos de entrada
	 *
	 * @param A límite inferior
	 * @param B límite superior
	 * @param N n
	 * @param M número máximo de iteraciones
	 * @return true si todo está correcto, false de otro modo.
	 */
	public boolean inputCheck(double A, double B, int N, int M) {
		// Each check shows its own dialog and returns false at the first failure, so only one
		// error is reported per click.
		String str;
		// Equal bounds are rejected too, which keeps b - a and hence H strictly positive.
		if(A >= B){
			JOptionPane.showMessageDialog(this, "El límite inferior debe ser menor o igual al superior. \n", "Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		// Accepts N from 2 to 100: at least two interior nodes for the W[1] access and at most the
		// length of the working arrays.
		if(N <= 1 || N > 100){
			JOptionPane.showMessageDialog(this, "N debe mayor a 1 y menor a 15. \n", "Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		// Accepts M from 1 to 100, so at least one Newton iteration runs.
		if(M <= 0 || M > 100){
			JOptionPane.showMessageDialog(this, "M debe ser positivo y menor a 15. \n", "Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		// Evaluating at (0, 0, 0) only forces a parse; the value is discarded and the shared
		// parser's error info is read at once, before the next parse overwrites it.
		ParserUtils.parseExpVarXYZ(txtF.getText(), 0, 0, 0);
		if((str=ParserUtils.parser.getErrorInfo())!=null) {
			JOptionPane.showMessageDialog(this, str, "Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		ParserUtils.parseExpVarXYZ(txtFY.getText(), 0, 0, 0);
		if((str=ParserUtils.parser.getErrorInfo())!=null) {
			JOptionPane.showMessageDialog(this, str, "Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		ParserUtils.parseExpVarXYZ(txtFYP.getText(), 0, 0, 0);
		if((str=ParserUtils.parser.getErrorInfo())!=null) {
			JOptionPane.showMessageDialog(this, str, "Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * Stand-alone entry point that opens the window without book chapter data.
	 */
	public static void main(String args[]) {

		try {
			// Uses Nimbus when installed; otherwise the default look and feel stays.
			for(UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
				if("Nimbus".equals(info.getName())) {
					UIManager.setLookAndFeel(info.getClassName());
					break;
				}
			}
		} catch(ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
			// A failure to switch look and feel is only logged, and the window still opens.
			Logger.getLogger(NonLinearFiniteDiffs.class.getName()).log(Level.SEVERE, null, ex);
		}

		// The window is created and shown on the event dispatch thread, as Swing requires.
		EventQueue.invokeLater(() -> {
			new NonLinearFiniteDiffs().setVisible(true);
		});
	}

}
