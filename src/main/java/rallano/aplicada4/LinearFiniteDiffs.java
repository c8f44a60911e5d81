package rallano.aplicada4;

import static rallano.aplicada4.Forms.launch;

import rallano.utils.ParserUtils;

/**
 * Linear finite differences (Burden & Faires, Algorithm 11.3) for y'' = p(x)y' + q(x)y + r(x) on
 * [a, b], y(a) = Alfa, y(b) = Beta. The window and its inputs are LinearShooting's; here N counts
 * the interior points, h = (b - a)/(N + 1).
 */
public class LinearFiniteDiffs extends LinearShooting {

	public LinearFiniteDiffs(String chapter, String set, String exercise, String incise) {
		super(chapter, set, exercise, incise);
		retitle();
	}

	public LinearFiniteDiffs() {
		super();
		retitle();
	}

	/** Captions of this method; the default N = 9 gives the textbook's h = 0.1. */
	private void retitle() {
		jLabel1.setText("Diferencias finitas lineal");
		jLabel7.setText("Tabla usando el método de diferencias finitas lineal:");
		jLabel2.setText("Aproximar la solución del problema del valor límite con N puntos interiores.");
		txtN.setText("9");
		pack();
	}

	@Override
	protected String[] subscripts() {
		return new String[] {"i"};
	}

	/**
	 * Rows {x_i, w_i}, i = 0..N+1, the ends being (a, Alfa) and (b, Beta). The tridiagonal system
	 * c_i w_{i-1} + a_i w_i + b_i w_{i+1} = d_i is solved by Crout factorization (l, u, z).
	 */
	@Override
	protected double[][] solve(double a, double b, double alpha, double beta, int n) {
		double h = (b - a) / (n + 1);
		double[] l = new double[n + 1];
		double[] u = new double[n + 1];
		double[] z = new double[n + 1];
		for (int i = 1; i <= n; i++) {
			double x = a + i * h;
			double hp = h / 2 * ParserUtils.functionX(p, x);
			double ai = 2 + h * h * ParserUtils.functionX(q, x);
			double ci = -1 - hp;
			double di = -h * h * ParserUtils.functionX(r, x) + (i == 1 ? (1 + hp) * alpha : 0)
					+ (i == n ? (1 - hp) * beta : 0);
			l[i] = ai - ci * u[i - 1];
			u[i] = (-1 + hp) / l[i];
			z[i] = (di - ci * z[i - 1]) / l[i];
		}
		double[][] w = new double[n + 2][];
		w[0] = new double[] {a, alpha};
		w[n + 1] = new double[] {b, beta};
		double wi = 0;
		for (int i = n; i >= 1; i--) {
			wi = z[i] - (i == n ? 0 : u[i] * wi);
			w[i] = new double[] {a + i * h, wi};
		}
		return w;
	}

	public static void main(String args[]) {
		launch(LinearFiniteDiffs::new);
	}
}
