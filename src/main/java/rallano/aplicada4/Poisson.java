/*
 * Approximates a Poisson problem on a rectangle from a Swing form, with all the work in the button
 * handler. After inputCheck accepts the limits, grid counts, tolerance and iteration cap, the
 * handler fills a grid with boundary values and scaled source terms. It then repeats Gauss-Seidel
 * sweeps over the interior until the largest change is within the tolerance or the cap is reached.
 * Only on convergence are the interior values written to a table, one row per interior point, and
 * passed with the inputs and sweep count to the inherited Exercise setters. Any exception in the
 * handler becomes an error dialog.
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
 * Poisson equation u_xx + u_yy = f(x, y) on a < x < b, c < y < d with u = g(x, y) on the
 * boundary: Burden & Faires Algorithm 12.1 (five-point differences solved by Gauss-Seidel).
 */
public class Poisson extends Exercise {

	private JLabel jLabel1;
	private JLabel jLabel7;
	private JButton btnCalculate;
	private JScrollPane jspResult;
	private JTextField txtF;
	private JTextField txtG;
	private JTextField txtA;
	private JTextField txtB;
	private JTextField txtC;
	private JTextField txtD;
	/**
	 * n splits [a, b] into steps h = (b - a)/n and m splits [c, d] into k = (d - c)/m; both are
	 * read with Integer.parseInt.
	 */
	private JTextField txtN;
	private JTextField txtM;
	private JTextField txtTol;
	private JTextField txtIterations;
	private JTextField txtDecimals;
	/**
	 * Formatted rows of the last converged run, one per interior grid point.
	 */
	private String[][] result;

	public Poisson(String chapter, String set, String exercise, String incise) {
		super(chapter, set, exercise, incise);
		initComponents();
	}

	public Poisson() {
		super("", "", "", "");
		initComponents();
	}

	/** The defaults are the textbook's example in section 12.1 whose exact solution is u = x e^y. */
	private void initComponents() {
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		jLabel1 = label("Ecuación de Poisson");
		jLabel1.setFont(new Font("Consolas", Font.PLAIN, 36));
		JLabel jLabel2 = label("Aproximar la solución de u_xx + u_yy = f(x, y), a < x < b, c < y < d,");
		JLabel jLabel5 = label("con u(x, y) = g(x, y) en la frontera (diferencias finitas y Gauss-Seidel).");
		jLabel7 = label("Tabla usando el método de diferencias finitas para la ecuación de Poisson:");
		txtF = field("x*e^y");
		txtG = field("x*e^y");
		txtA = field("0");
		txtB = field("2");
		txtC = field("0");
		txtD = field("1");
		txtN = field("6");
		txtM = field("5");
		txtTol = field("0.0000000001");
		txtIterations = field("100");
		txtDecimals = field("9");
		btnCalculate = new JButton("Calcular");
		btnCalculate.setFont(new Font("Consolas", Font.PLAIN, 14));
		btnCalculate.addActionListener(evt -> btnCalculateActionPerformed());
		jspResult = new JScrollPane();

		JLabel[] left = {label("f(x,y):"), label("g(x,y):"), label("n:"), label("Tolerancia:")};
		JLabel[] right = {label("Límites a, b:"), label("Límites c, d:"), label("m:"), label("Max. de iteraciones:")};
		JLabel lblDecimals = label("No. decimales:");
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
								.addComponent(left[0]).addComponent(left[1]).addComponent(left[2]).addComponent(left[3]))
						.addGroup(layout.createParallelGroup()
								.addComponent(txtF, P, 300, P).addComponent(txtG, P, 300, P)
								.addGroup(layout.createSequentialGroup()
										.addComponent(txtN, P, 60, P).addGap(24).addComponent(lblDecimals)
										.addComponent(txtDecimals, P, 50, P))
								.addComponent(txtTol, P, 150, P))
						.addGap(40)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
								.addComponent(right[0]).addComponent(right[1]).addComponent(right[2]).addComponent(right[3]))
						.addGroup(layout.createParallelGroup()
								.addGroup(layout.createSequentialGroup().addComponent(txtA, P, 80, P).addComponent(txtB, P, 80, P))
								.addGroup(layout.createSequentialGroup().addComponent(txtC, P, 80, P).addComponent(txtD, P, 80, P))
								.addComponent(txtM, P, 60, P).addComponent(txtIterations, P, 80, P)))
				.addGroup(layout.createSequentialGroup()
						.addComponent(jLabel7)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(btnCalculate, P, 121, P))
				.addComponent(jspResult, P, 800, Short.MAX_VALUE));
		GroupLayout.Alignment B = GroupLayout.Alignment.BASELINE;
		layout.setVerticalGroup(layout.createSequentialGroup()
				.addComponent(jLabel1).addGap(12).addComponent(jLabel2).addComponent(jLabel5).addGap(12)
				.addGroup(layout.createParallelGroup(B)
						.addComponent(left[0]).addComponent(txtF).addComponent(right[0]).addComponent(txtA).addComponent(txtB))
				.addGroup(layout.createParallelGroup(B)
						.addComponent(left[1]).addComponent(txtG).addComponent(right[1]).addComponent(txtC).addComponent(txtD))
				.addGroup(layout.createParallelGroup(B)
						.addComponent(left[2]).addComponent(txtN).addComponent(lblDecimals).addComponent(txtDecimals)
						.addComponent(right[2]).addComponent(txtM))
				.addGroup(layout.createParallelGroup(B)
						.addComponent(left[3]).addComponent(txtTol).addComponent(right[3]).addComponent(txtIterations))
				.addGap(12)
				.addGroup(layout.createParallelGroup(B).addComponent(jLabel7).addComponent(btnCalculate, P, 29, P))
				.addComponent(jspResult, P, 303, P));
		pack();
	}

	private void btnCalculateActionPerformed() {
		try {
			double a = ParserUtils.parseExp(txtA.getText());
			double b = ParserUtils.parseExp(txtB.getText());
			double c = ParserUtils.parseExp(txtC.getText());
			double d = ParserUtils.parseExp(txtD.getText());
			int n = Integer.parseInt(txtN.getText());
			int m = Integer.parseInt(txtM.getText());
			double tol = ParserUtils.parseExp(txtTol.getText());
			int maxIterations = Integer.parseInt(txtIterations.getText());
			// inputCheck shows its own dialog; on false the previous table stays.
			if (!inputCheck(a, b, c, d, n, m, tol, maxIterations)) {
				return;
			}
			// Equal minimum and maximum digits on the static formatter make every value show
			// exactly that many decimals.
			ParserUtils.formatter.setMaximumFractionDigits(Integer.parseInt(txtDecimals.getText()));
			ParserUtils.formatter.setMinimumFractionDigits(Integer.parseInt(txtDecimals.getText()));
			String f = txtF.getText();
			String g = txtG.getText();
			double h = (b - a) / n;
			double k = (d - c) / m;
			// Multiplying the five-point formula by h² gives μ·w_ij = w_{i-1,j} + w_{i+1,j} +
			// λ(w_{i,j+1} + w_{i,j-1}) - h²f_ij. Defaults a = 0, b = 2, c = 0, d = 1, n = 6, m = 5
			// give h = 1/3, k = 0.2, λ = (1/9)/0.04 ≈ 2.778 and μ ≈ 7.556.
			double lambda = h * h / (k * k);
			double mu = 2 * (1 + lambda);
			// w[i][j] approximates u(a + ih, c + jk); the border holds g and is never changed, so
			// every interior point takes the same five-point formula.
			double[][] w = new double[n + 1][m + 1];
			// fh2 holds h²·f, computed once because f does not change between sweeps; its border
			// entries stay 0 and are never read. Interior w starts at 0, which serves as the
			// initial guess.
			double[][] fh2 = new double[n + 1][m + 1];
			for (int i = 0; i <= n; i++) {
				for (int j = 0; j <= m; j++) {
					double x = a + i * h, y = c + j * k;
					if (i == 0 || i == n || j == 0 || j == m) {
						w[i][j] = ParserUtils.functionXY(g, x, y);
					} else {
						fh2[i][j] = h * h * ParserUtils.functionXY(f, x, y);
					}
				}
			}
			// Gauss-Seidel sweeps in the book's order: rows from y_(m-1) down to y_1, each from x_1
			// to x_(n-1); stop when the largest change of a sweep is at most the tolerance.
			int l = 1;
			boolean converged = false;
			while (!converged && l <= maxIterations) {
				double norm = 0;
				for (int j = m - 1; j >= 1; j--) {
					for (int i = 1; i < n; i++) {
						// With j falling and i rising, w[i-1][j] and w[i][j+1] already hold this
						// sweep's values, while w[i+1][j] and w[i][j-1] are from the previous one.
						// This immediate reuse is what makes it Gauss-Seidel.
						double z = (-fh2[i][j] + w[i - 1][j] + w[i + 1][j] + lambda * (w[i][j + 1] + w[i][j - 1])) / mu;
						// The change is measured before w[i][j] is overwritten, so norm ends as
						// the largest absolute change of the sweep.
						norm = Math.max(norm, Math.abs(z - w[i][j]));
						w[i][j] = z;
					}
				}
				if (norm <= tol) {
					converged = true;
				} else {
					l++;
				}
			}
			// Without convergence nothing is tabulated or passed on, and the earlier result stays.
			if (!converged) {
				JOptionPane.showMessageDialog(this, "Se alcanzó el numero maximo de iteraciones.", "Error", JOptionPane.ERROR_MESSAGE);
				return;
			}
			// n, m ≥ 2 ensure at least one row; the defaults give (6 - 1)·(5 - 1) = 20 rows. They
			// run with i outer and j inner, unlike the sweep order.
			result = new String[(n - 1) * (m - 1)][];
			String[] sol = new String[result.length];
			int row = 0;
			for (int i = 1; i < n; i++) {
				for (int j = 1; j < m; j++) {
					sol[row] = ParserUtils.formatter.format(w[i][j]);
					// row is advanced by this statement, so sol[row - 1] is the value formatted
					// just above for this same row.
					result[row++] = new String[] {"" + i, "" + j, ParserUtils.formatter.format(a + i * h),
							ParserUtils.formatter.format(c + j * k), sol[row - 1]};
				}
			}
			String[] headers = {"i", "j", "<html>x<sub>i</sub></html>", "<html>y<sub>j</sub></html>",
					"<html>w<sub>i,j</sub></html>"};
			JTable table = new JTable(result, headers);
			table.setFont(new Font("Consolas", Font.PLAIN, 12));
			jspResult.getViewport().add(table);
			setH(new Paragraph[] {new Paragraph("i"), new Paragraph("j"), ParserUtils.getSubscript("x", "i"),
					ParserUtils.getSubscript("y", "j"), ParserUtils.getSubscript("w", "i,j")});
			setResult(result);
			setParameters(new LinkedList<>());
			getParameters().add(new Parameter("f(x,y)", f));
			getParameters().add(new Parameter("g(x,y)", g));
			getParameters().add(new Parameter("Límite inferior a", txtA.getText()));
			getParameters().add(new Parameter("Límite superior b", txtB.getText()));
			getParameters().add(new Parameter("Límite inferior c", txtC.getText()));
			getParameters().add(new Parameter("Límite superior d", txtD.getText()));
			getParameters().add(new Parameter("n", txtN.getText()));
			getParameters().add(new Parameter("m", txtM.getText()));
			getParameters().add(new Parameter("Tolerancia", txtTol.getText()));
			getParameters().add(new Parameter("Max. de iteraciones", txtIterations.getText()));
			getParameters().add(new Parameter("Iteraciones", "" + l));
			getParameters().add(new Parameter("Decimales", txtDecimals.getText()));
			setCaption(jLabel7.getText());
			setSolution(Arrays.toString(sol));
		} catch (Exception e) {
			// Any exception from parsing, evaluating f or g, or formatting ends here as a single
			// dialog.
			JOptionPane.showMessageDialog(this, "Error: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	/** Shows a dialog for the first input error; f and g must parse. */
	public boolean inputCheck(double a, double b, double c, double d, int n, int m, double tol, int maxIterations) {
		String msg = null;
		// Checks stop at the first failure: the limits must strictly increase, n and m must lie
		// between 2 and 100, and tol and maxIterations must be positive.
		if (a >= b || c >= d) {
			msg = "El límite inferior debe ser menor o igual al superior. \n";
		} else if (n < 2 || m < 2 || n > 100 || m > 100) {
			msg = "n y m deben ser mayores a 1 y menores a 101. \n";
		} else if (tol <= 0) {
			msg = "Tolerancia debe ser positiva.\n";
		} else if (maxIterations <= 0) {
			msg = "El numero de iteraciones debe ser entero positivo.\n";
		} else {
			// Each expression goes through the parser with a and c as arguments, and the parser's
			// error info is read back; a non-null string becomes the message.
			for (JTextField expression : new JTextField[] {txtF, txtG}) {
				ParserUtils.parseExpVarXY(expression.getText(), a, c);
				if ((msg = ParserUtils.parser.getErrorInfo()) != null) {
					break;
				}
			}
		}
		if (msg != null) {
			JOptionPane.showMessageDialog(this, msg, "Error", JOptionPane.ERROR_MESSAGE);
		}
		return msg == null;
	}

	public static void main(String args[]) {
		launch(Poisson::new);
	}
}
