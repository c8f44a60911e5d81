/*
 * Solves a linear two-point boundary problem from a Swing form. The handler parses a, b, Alfa,
 * Beta and N, validates them in inputCheck, stores p, q and r in fields and calls solve, which
 * returns one row of numbers per mesh point. Those rows become table text whose column count must
 * match the headers built from subscripts(), so an override of solve and one of subscripts must
 * agree. solve integrates two initial value problems with a Runge-Kutta step fed by coefficients,
 * then combines them so the end condition at b holds. Errors, including a zero v(b), surface as
 * dialogs.
 */
package rallano.aplicada4;

import static rallano.aplicada4.Forms.label;
import static rallano.aplicada4.Forms.field;
import static rallano.aplicada4.Forms.launch;

import com.itextpdf.layout.element.Paragraph;

import java.awt.Font;
import java.util.Arrays;
import java.util.LinkedList;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

import rallano.homework.Exercise;
import rallano.utils.ParserUtils;

/**
 * Linear shooting (Burden & Faires, Algorithm 11.1) for y'' = p(x)y' + q(x)y + r(x) on [a, b],
 * y(a) = Alfa, y(b) = Beta. LinearFiniteDiffs reuses this window and overrides {@link #solve}.
 */
public class LinearShooting extends Exercise {

	/**
	 * Formatted rows of the last successful run: the index, then every value of the matching solve
	 * row.
	 */
	private String[][] result;
	protected JLabel jLabel1;
	protected JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel5;
	private JLabel jLabel6;
	protected JLabel jLabel7;
	private JLabel jLabel8;
	private JLabel jLabel9;
	private JLabel jLabel10;
	private JLabel jLabel12;
	private JLabel jLabel13;
	private JLabel jLabel14;
	private JLabel jLabel15;
	private JButton btnCalculate;
	private JScrollPane jspResult;
	private JTextField txtP;
	private JTextField txtQ;
	private JTextField txtR;
	private JTextField txtA;
	private JTextField txtB;
	private JTextField txtAlpha;
	private JTextField txtBeta;
	/**
	 * Protected; LinearFiniteDiffs resets it to 9, and what it counts depends on the solve in use
	 * (intervals here).
	 */
	protected JTextField txtN;
	private JTextField txtDecimals;
	/** The expressions p(x), q(x) and r(x) of the current calculation. */
	protected String p, q, r;

	public LinearShooting(String chapter, String set, String exercise, String incise) {
		super(chapter, set, exercise, incise);
		initComponents();
	}

	public LinearShooting() {
		super("", "", "", "");
		initComponents();
	}

	/** The defaults are Burden & Faires' Example 11.1.1, whose exact solution is known. */
	private void initComponents() {
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		jLabel1 = label("Disparo lineal");
		jLabel1.setFont(new Font("Consolas", Font.PLAIN, 36));
		jLabel2 = label("Aproximar la solución del problema del valor límite.");
		jLabel5 = label("y'' = p(x)y' + q(x)y + r(x), a <= x <= b, y(a) = Alfa, y(b) = Beta");
		jLabel3 = label("p(x):");
		jLabel8 = label("q(x):");
		jLabel12 = label("r(x):");
		jLabel13 = label("N:");
		jLabel6 = label("No. decimales:");
		jLabel14 = label("Límite inferior a:");
		jLabel15 = label("Límite superior b:");
		jLabel9 = label("Alfa:");
		jLabel10 = label("Beta:");
		jLabel7 = label("Tabla usando el método del disparo lineal:");
		txtP = field("-2/x");
		txtQ = field("2/x^2");
		txtR = field("sin(ln(x))/x^2");
		txtN = field("10");
		txtDecimals = field("9");
		txtA = field("1");
		txtB = field("2");
		txtAlpha = field("1");
		txtBeta = field("2");
		btnCalculate = new JButton("Calcular");
		btnCalculate.setFont(new Font("Consolas", Font.PLAIN, 14));
		btnCalculate.addActionListener(evt -> btnCalculateActionPerformed());
		jspResult = new JScrollPane();

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setAutoCreateGaps(true);
		layout.setAutoCreateContainerGaps(true);
		// P as both minimum and maximum pins each field at its given width.
		int P = GroupLayout.PREFERRED_SIZE;
		layout.setHorizontalGroup(layout.createParallelGroup()
				.addComponent(jLabel1).addComponent(jLabel2).addComponent(jLabel5)
				.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup()
								.addComponent(jLabel3).addComponent(jLabel8).addComponent(jLabel12).addComponent(jLabel13))
						.addGroup(layout.createParallelGroup()
								.addComponent(txtP, P, 300, P).addComponent(txtQ, P, 300, P).addComponent(txtR, P, 300, P)
								.addGroup(layout.createSequentialGroup()
										.addComponent(txtN, P, 50, P).addGap(24).addComponent(jLabel6)
										.addComponent(txtDecimals, P, 50, P)))
						.addGap(40)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
								.addComponent(jLabel14).addComponent(jLabel15).addComponent(jLabel9).addComponent(jLabel10))
						.addGroup(layout.createParallelGroup()
								.addComponent(txtA, P, 150, P).addComponent(txtB, P, 150, P)
								.addComponent(txtAlpha, P, 150, P).addComponent(txtBeta, P, 150, P)))
				.addGroup(layout.createSequentialGroup()
						.addComponent(jLabel7)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(btnCalculate, P, 121, P))
				.addComponent(jspResult, P, 747, Short.MAX_VALUE));
		GroupLayout.Alignment B = GroupLayout.Alignment.BASELINE;
		layout.setVerticalGroup(layout.createSequentialGroup()
				.addComponent(jLabel1).addGap(12).addComponent(jLabel2).addComponent(jLabel5).addGap(12)
				.addGroup(layout.createParallelGroup(B)
						.addComponent(jLabel3).addComponent(txtP).addComponent(jLabel14).addComponent(txtA))
				.addGroup(layout.createParallelGroup(B)
						.addComponent(jLabel8).addComponent(txtQ).addComponent(jLabel15).addComponent(txtB))
				.addGroup(layout.createParallelGroup(B)
						.addComponent(jLabel12).addComponent(txtR).addComponent(jLabel9).addComponent(txtAlpha))
				.addGroup(layout.createParallelGroup(B)
						.addComponent(jLabel13).addComponent(txtN).addComponent(jLabel6).addComponent(txtDecimals)
						.addComponent(jLabel10).addComponent(txtBeta))
				.addGap(12)
				.addGroup(layout.createParallelGroup(B).addComponent(jLabel7).addComponent(btnCalculate, P, 29, P))
				.addComponent(jspResult, P, 303, P));
		pack();
	}

	private void btnCalculateActionPerformed() {
		try {
			double A = ParserUtils.parseExp(txtA.getText());
			double B = ParserUtils.parseExp(txtB.getText());
			double ALPHA = ParserUtils.parseExp(txtAlpha.getText());
			double BETA = ParserUtils.parseExp(txtBeta.getText());
			int N = Integer.parseInt(txtN.getText());
			// inputCheck shows its own dialog; on false nothing below runs and the old table
			// stays.
			if (inputCheck(A, B, N)) {
				// Equal minimum and maximum digits on the static formatter make every cell show
				// exactly that many decimals.
				ParserUtils.formatter.setMaximumFractionDigits(Integer.parseInt(txtDecimals.getText()));
				ParserUtils.formatter.setMinimumFractionDigits(Integer.parseInt(txtDecimals.getText()));
				// solve and coefficients read p, q and r from these fields, so they are set before
				// the call.
				p = txtP.getText();
				q = txtQ.getText();
				r = txtR.getText();
				double[][] w = solve(A, B, ALPHA, BETA, N);
				// Row i: i, x_i and the approximations; the answer lists the approximations of y.
				result = new String[w.length][];
				String[] sol = new String[w.length];
				for (int i = 0; i < w.length; i++) {
					result[i] = new String[w[i].length + 1];
					result[i][0] = "" + i;
					for (int j = 0; j < w[i].length; j++) {
						result[i][j + 1] = ParserUtils.formatter.format(w[i][j]);
					}
					// Column 2 is the first value after x_i, the approximation of y for both solve
					// versions shown, so every row needs at least two values.
					sol[i] = result[i][2];
				}
				// Headers are i, x_i and one w column per subscript. subscripts().length must
				// therefore equal each solve row's length minus one: 2 here (w_{1,i}, w_{2,i}) and
				// 1 in LinearFiniteDiffs.
				String[] subs = subscripts();
				String[] h = new String[subs.length + 2];
				Paragraph[] ph = new Paragraph[subs.length + 2];
				h[0] = "i";
				ph[0] = new Paragraph("i");
				h[1] = "<html>x<sub>i</sub></html>";
				ph[1] = ParserUtils.getSubscript("x", "i");
				for (int j = 0; j < subs.length; j++) {
					h[j + 2] = "<html>w<sub>" + subs[j] + "</sub></html>";
					ph[j + 2] = ParserUtils.getSubscript("w", subs[j]);
				}
				JTable table = new JTable(result, h);
				table.setFont(new Font("Consolas", Font.PLAIN, 12));
				// Adding to the viewport replaces its view, so each run swaps in a new table.
				jspResult.getViewport().add(table);
				setH(ph);
				setResult(result);
				setParameters(new LinkedList<>());
				getParameters().add(new Parameter("p(x)", txtP.getText()));
				getParameters().add(new Parameter("q(x)", txtQ.getText()));
				getParameters().add(new Parameter("r(x)", txtR.getText()));
				getParameters().add(new Parameter("Límite inferior a", txtA.getText()));
				getParameters().add(new Parameter("Límite superior b", txtB.getText()));
				getParameters().add(new Parameter("N", txtN.getText()));
				getParameters().add(new Parameter("Alfa", txtAlpha.getText()));
				getParameters().add(new Parameter("Beta", txtBeta.getText()));
				getParameters().add(new Parameter("Decimales", txtDecimals.getText()));
				setCaption(jLabel7.getText());
				setSolution(Arrays.toString(sol));
			}
		} catch (Exception e) {
			// Also catches the ArithmeticException from solve, whose message then appears after
			// "Error: ".
			JOptionPane.showMessageDialog(this, "Error: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	/** Subscripts of the approximation columns: w_{1,i} (y) and w_{2,i} (y'). */
	protected String[] subscripts() {
		return new String[] {"1,i", "2,i"};
	}

	/**
	 * Rows {x_i, w_1i, w_2i}, i = 0..N, h = (b - a)/N: Runge-Kutta 4 on u'' = pu' + qu + r, u(a) =
	 * Alfa, u'(a) = 0 and on v'' = pv' + qv, v(a) = 0, v'(a) = 1; then y = u + (Beta - u(b))/v(b) v.
	 */
	protected double[][] solve(double a, double b, double alpha, double beta, int n) {
		// With the defaults a = 1, b = 2 and N = 10, h = 0.1 and there are 11 rows.
		double h = (b - a) / n;
		double[][] u = new double[n + 1][];
		double[][] v = new double[n + 1][];
		// u carries the source term and starts at (Alfa, 0); v is homogeneous and starts at (0,
		// 1). Every u + s·v then has value Alfa at a, and s is chosen below to reach Beta.
		u[0] = new double[] {alpha, 0};
		v[0] = new double[] {0, 1};
		for (int i = 0; i < n; i++) {
			double x = a + i * h;
			// p, q and r are evaluated once per step at x, the midpoint and x + h, and shared by
			// both systems. s = 1 keeps r for u, and s = 0 drops it for v.
			double[][] c = {coefficients(x), coefficients(x + h / 2), coefficients(x + h)};
			u[i + 1] = step(u[i], c, h, 1);
			v[i + 1] = step(v[i], c, h, 0);
		}
		// A zero v(b) leaves the combination undefined; the exception's message reaches the
		// handler's dialog. Only an exact zero is caught.
		if (v[n][0] == 0) {
			throw new ArithmeticException("v(b) = 0, el problema no tiene solución única.");
		}
		// Despite sharing the helper's name, this is the multiple of v that makes u(b) +
		// slope·v(b) equal Beta exactly.
		double slope = (beta - u[n][0]) / v[n][0];
		double[][] w = new double[n + 1][];
		for (int i = 0; i <= n; i++) {
			// Each row holds x_i, y ≈ u + slope·v and y' ≈ u' + slope·v'. The derivatives combine
			// the same way because both problems are linear.
			w[i] = new double[] {a + i * h, u[i][0] + slope * v[i][0], u[i][1] + slope * v[i][1]};
		}
		return w;
	}

	/** {p(x), q(x), r(x)}. */
	private double[] coefficients(double x) {
		return new double[] {ParserUtils.functionX(p, x), ParserUtils.functionX(q, x), ParserUtils.functionX(r, x)};
	}

	/** One Runge-Kutta 4 step of y1' = y2, y2' = p y2 + q y1 + s r; c holds {p, q, r} at x, x + h/2, x + h. */
	private static double[] step(double[] y, double[][] c, double h, double s) {
		// First step with the defaults at x = 1 (p = -2, q = 2, r = 0): for u = (1, 0), k1 =
		// (0.1·0, 0.1·(-2·0 + 2·1)) = (0, 0.2); for v = (0, 1) with s = 0, k1 = (0.1, -0.2).
		double[] k1 = slope(c[0], s, h, y[0], y[1]);
		double[] k2 = slope(c[1], s, h, y[0] + k1[0] / 2, y[1] + k1[1] / 2);
		// k2 and k3 both use the midpoint coefficients c[1], because the classical scheme
		// evaluates twice at x + h/2.
		double[] k3 = slope(c[1], s, h, y[0] + k2[0] / 2, y[1] + k2[1] / 2);
		double[] k4 = slope(c[2], s, h, y[0] + k3[0], y[1] + k3[1]);
		return new double[] {y[0] + (k1[0] + 2 * (k2[0] + k3[0]) + k4[0]) / 6,
				y[1] + (k1[1] + 2 * (k2[1] + k3[1]) + k4[1]) / 6};
	}

	/**
	 * Returns h times the derivative of (y1, y2), so the k values are increments, not slopes; step
	 * adds their 1-2-2-1 weighted mean.
	 */
	private static double[] slope(double[] c, double s, double h, double y1, double y2) {
		return new double[] {h * y2, h * (c[0] * y2 + c[1] * y1 + s * c[2])};
	}

	/** Shows a dialog for the first input error: a < b, 1 <= N <= 100, p, q and r must parse. */
	public boolean inputCheck(double A, double B, int N) {
		// Checks stop at the first failure, each with its own dialog. a must be strictly below b,
		// and N must lie between 1 and 100.
		if (A >= B) {
			JOptionPane.showMessageDialog(this, "El límite inferior debe ser menor o igual al superior. \n",
					"Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		if (N <= 0 || N > 100) {
			JOptionPane.showMessageDialog(this, "N debe ser positivo y menor a 101. \n", "Error",
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		// Each expression goes through the parser; a non-null error string from it becomes the
		// dialog text and stops the check.
		for (JTextField f : new JTextField[] {txtP, txtQ, txtR}) {
			ParserUtils.parseExpVarX(f.getText(), 1);
			String str = ParserUtils.parser.getErrorInfo();
			if (str != null) {
				JOptionPane.showMessageDialog(this, str, "Error", JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		return true;
	}

	public static void main(String args[]) {
		launch(LinearShooting::new);
	}
}
