/*
 * Reads the bar's length, end time, diffusion constant, grid counts and f(x) from a Swing form and
 * checks them in inputCheck. On success it stores the expressions in f and g, runs solve and fills
 * a three-column table with x_i and the approximations at the final time. solve factors the
 * constant tridiagonal matrix once, then repeats a forward and a backward sweep per time step over
 * a single array. The same rows, headers and inputs also go to the inherited Exercise setters, and
 * any exception in the button handler becomes an error dialog.
 */
package rallano.aplicada4;

import static rallano.aplicada4.Forms.field;
import static rallano.aplicada4.Forms.label;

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
 * Heat equation u_t = α² u_xx on 0 < x < l, 0 < t < T, u(0, t) = u(l, t) = 0, u(x, 0) = f(x):
 * Crank-Nicolson, Burden & Faires Algorithm 12.3. Wave reuses this window (showing g(x)) and
 * overrides {@link #solve}.
 */
public class Heat extends Exercise {

	/**
	 * Captions are protected, so subclasses can reach them; jLabel4 labels txtG and starts hidden.
	 */
	protected JLabel jLabel1;
	protected JLabel jLabel2;
	protected JLabel jLabel5;
	protected JLabel jLabel7;
	protected JLabel jLabel4;
	private JButton btnCalculate;
	private JScrollPane jspResult;
	protected JTextField txtF;
	/** g(x) = u_t(x, 0), shown only by Wave. */
	protected JTextField txtG;
	private JTextField txtL;
	protected JTextField txtT;
	protected JTextField txtAlpha;
	/**
	 * m is the number of space intervals (h = l/m) and N the number of time steps (k = T/N); both
	 * are read with Integer.parseInt, so unlike l, T and Alfa they take no expressions.
	 */
	protected JTextField txtM;
	protected JTextField txtN;
	private JTextField txtDecimals;
	/**
	 * Formatted rows of the last successful run, one per grid point i = 0..m: index, x_i and
	 * w_{i,N}.
	 */
	private String[][] result;
	/** The expressions f(x) and g(x) of the current calculation. */
	protected String f, g;

	public Heat(String chapter, String set, String exercise, String incise) {
		super(chapter, set, exercise, incise);
		initComponents();
	}

	/**
	 * Used by main; the four exercise identifiers are empty strings.
	 */
	public Heat() {
		super("", "", "", "");
		initComponents();
	}

	/** The defaults are the textbook's Crank-Nicolson example (section 12.2): u = e^(-π² t) sin(πx). */
	private void initComponents() {
		// Closing this window ends the whole JVM, not just the form.
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		jLabel1 = label("Ecuación de calor");
		jLabel1.setFont(new Font("Consolas", Font.PLAIN, 36));
		jLabel2 = label("Aproximar la solución de u_t = α² u_xx, 0 < x < l, 0 < t < T,");
		jLabel5 = label("u(0, t) = u(l, t) = 0, u(x, 0) = f(x) (método de Crank-Nicolson).");
		jLabel7 = label("Tabla usando el método de Crank-Nicolson:");
		JLabel jLabel3 = label("f(x):");
		jLabel4 = label("g(x):");
		// The g(x) row is built and laid out but hidden; txtG still holds "0", and inputCheck
		// parses it like f.
		jLabel4.setVisible(false);
		txtF = field("sin(pi*x)");
		txtG = field("0");
		txtG.setVisible(false);
		txtL = field("1");
		txtT = field("0.5");
		txtAlpha = field("1");
		txtM = field("10");
		txtN = field("50");
		txtDecimals = field("9");
		btnCalculate = new JButton("Calcular");
		btnCalculate.setFont(new Font("Consolas", Font.PLAIN, 14));
		btnCalculate.addActionListener(evt -> btnCalculateActionPerformed());
		jspResult = new JScrollPane();

		JLabel[] right = {label("l:"), label("T:"), label("Alfa:")};
		JLabel lblM = label("m:"), lblN = label("N:"), lblDecimals = label("No. decimales:");
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setAutoCreateGaps(true);
		layout.setAutoCreateContainerGaps(true);
		// P as both minimum and maximum pins each field at the given width, while the result pane
		// may grow.
		int P = GroupLayout.PREFERRED_SIZE;
		layout.setHorizontalGroup(layout.createParallelGroup()
				.addComponent(jLabel1).addComponent(jLabel2).addComponent(jLabel5)
				.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup()
								.addComponent(jLabel3).addComponent(jLabel4).addComponent(lblM))
						.addGroup(layout.createParallelGroup()
								.addComponent(txtF, P, 300, P).addComponent(txtG, P, 300, P)
								.addGroup(layout.createSequentialGroup()
										.addComponent(txtM, P, 50, P).addGap(24).addComponent(lblN)
										.addComponent(txtN, P, 60, P).addGap(24).addComponent(lblDecimals)
										.addComponent(txtDecimals, P, 50, P)))
						.addGap(40)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
								.addComponent(right[0]).addComponent(right[1]).addComponent(right[2]))
						.addGroup(layout.createParallelGroup()
								.addComponent(txtL, P, 150, P).addComponent(txtT, P, 150, P).addComponent(txtAlpha, P, 150, P)))
				.addGroup(layout.createSequentialGroup()
						.addComponent(jLabel7)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(btnCalculate, P, 121, P))
				.addComponent(jspResult, P, 747, Short.MAX_VALUE));
		// Baseline alignment keeps each label level with the text of the field in its row.
		GroupLayout.Alignment B = GroupLayout.Alignment.BASELINE;
		layout.setVerticalGroup(layout.createSequentialGroup()
				.addComponent(jLabel1).addGap(12).addComponent(jLabel2).addComponent(jLabel5).addGap(12)
				.addGroup(layout.createParallelGroup(B)
						.addComponent(jLabel3).addComponent(txtF).addComponent(right[0]).addComponent(txtL))
				.addGroup(layout.createParallelGroup(B)
						.addComponent(jLabel4).addComponent(txtG).addComponent(right[1]).addComponent(txtT))
				.addGroup(layout.createParallelGroup(B)
						.addComponent(lblM).addComponent(txtM).addComponent(lblN).addComponent(txtN)
						.addComponent(lblDecimals).addComponent(txtDecimals).addComponent(right[2]).addComponent(txtAlpha))
				.addGap(12)
				.addGroup(layout.createParallelGroup(B).addComponent(jLabel7).addComponent(btnCalculate, P, 29, P))
				.addComponent(jspResult, P, 303, P));
		pack();
	}

	private void btnCalculateActionPerformed() {
		try {
			double l = ParserUtils.parseExp(txtL.getText());
			double T = ParserUtils.parseExp(txtT.getText());
			double alpha = ParserUtils.parseExp(txtAlpha.getText());
			int m = Integer.parseInt(txtM.getText());
			int N = Integer.parseInt(txtN.getText());
			// inputCheck shows its own dialog, so a false result just ends the handler and leaves
			// the previous table in place.
			if (!inputCheck(l, T, m, N)) {
				return;
			}
			// The formatter is a static field of ParserUtils. Giving it equal minimum and maximum
			// digits makes every value, including the zero ends, print with exactly that many
			// decimals; 9 gives 0.000000000.
			ParserUtils.formatter.setMaximumFractionDigits(Integer.parseInt(txtDecimals.getText()));
			ParserUtils.formatter.setMinimumFractionDigits(Integer.parseInt(txtDecimals.getText()));
			// solve takes the expressions through these fields rather than as arguments, so they
			// must be set before the call.
			f = txtF.getText();
			g = txtG.getText();
			double[] w = solve(l, T, alpha, m, N);
			result = new String[m + 1][];
			String[] sol = new String[m + 1];
			for (int i = 0; i <= m; i++) {
				sol[i] = ParserUtils.formatter.format(w[i]);
				// x_i is computed as i·l/m for each row rather than accumulated; with l = 1 and m
				// = 10, row 3 holds 0.3.
				result[i] = new String[] {"" + i, ParserUtils.formatter.format(i * l / m), sol[i]};
			}
			JTable table = new JTable(result, new String[] {"i", "<html>x<sub>i</sub></html>", "<html>w<sub>i,N</sub></html>"});
			table.setFont(new Font("Consolas", Font.PLAIN, 12));
			// Adding to the viewport replaces its view, so each run swaps in a new table.
			jspResult.getViewport().add(table);
			setH(new Paragraph[] {new Paragraph("i"), ParserUtils.getSubscript("x", "i"), ParserUtils.getSubscript("w", "i,N")});
			setResult(result);
			setParameters(new LinkedList<>());
			getParameters().add(new Parameter("f(x)", f));
			// g(x) is reported only when its field is visible.
			if (txtG.isVisible()) {
				getParameters().add(new Parameter("g(x)", g));
			}
			getParameters().add(new Parameter("l", txtL.getText()));
			getParameters().add(new Parameter("T", txtT.getText()));
			getParameters().add(new Parameter("Alfa", txtAlpha.getText()));
			getParameters().add(new Parameter("m", txtM.getText()));
			getParameters().add(new Parameter("N", txtN.getText()));
			getParameters().add(new Parameter("Decimales", txtDecimals.getText()));
			setCaption(jLabel7.getText());
			setSolution(Arrays.toString(sol));
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "Error: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * w_{i,N} ≈ u(ih, T), i = 0..m, h = l/m, k = T/N, λ = α²k/h²: each step solves the tridiagonal
	 * Crank-Nicolson system by Crout factorisation (l_i, u_i) and the forward values z_i.
	 */
	protected double[] solve(double l, double T, double alpha, int m, int N) {
		// With the defaults l = 1, T = 0.5, α = 1, m = 10 and N = 50: h = 0.1, k = 0.01 and λ =
		// 1·0.01/0.01 = 1.
		double h = l / m;
		double lambda = alpha * alpha * (T / N) / (h * h);
		// w[0] and w[m] are never written, so they stay 0 and carry the boundary conditions
		// through every time step.
		double[] w = new double[m + 1];
		for (int i = 1; i < m; i++) {
			w[i] = ParserUtils.functionX(f, i * h);
		}
		// The matrix has 1 + λ on the diagonal and -λ/2 beside it and never changes, so L and U
		// are computed once. With λ = 1: L1 = 2, U1 = -0.25, L2 = 2 - 0.25/2 = 1.875, U2 = -1/3.75
		// ≈ -0.2667. z[0] stays 0, so the z term vanishes at i = 1.
		double[] L = new double[m], U = new double[m], z = new double[m];
		for (int i = 1; i < m; i++) {
			L[i] = 1 + lambda + (i == 1 ? 0 : lambda * U[i - 1] / 2);
			U[i] = -lambda / (2 * L[i]);
		}
		for (int j = 1; j <= N; j++) {
			// The right-hand side needs w from the previous time level. w is only overwritten
			// after this loop ends, so no partly updated values enter z.
			for (int i = 1; i < m; i++) {
				z[i] = ((1 - lambda) * w[i] + lambda / 2 * (w[i + 1] + w[i - 1] + z[i - 1])) / L[i];
			}
			// Back substitution runs from the last interior point down to 1, each w_i using the
			// w_{i+1} just computed.
			w[m - 1] = z[m - 1];
			for (int i = m - 2; i >= 1; i--) {
				w[i] = z[i] - U[i] * w[i + 1];
			}
		}
		return w;
	}

	/** Shows a dialog for the first input error; the expressions must parse. */
	public boolean inputCheck(double l, double T, int m, int N) {
		// Checks stop at the first failure. m between 2 and 100 guarantees at least one interior
		// point.
		String msg = null;
		if (l <= 0 || T <= 0) {
			msg = "l y T deben ser positivos. \n";
		} else if (m < 2 || m > 100) {
			msg = "m debe ser mayor a 1 y menor a 101. \n";
		} else if (N <= 0) {
			msg = "N debe ser positivo. \n";
		} else {
			// Each expression goes through the parser and its error info is read back; a non-null
			// string becomes the message. txtG is checked even while hidden.
			for (JTextField expression : new JTextField[] {txtF, txtG}) {
				ParserUtils.parseExpVarX(expression.getText(), 0);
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
		Forms.launch(Heat::new);
	}
}
