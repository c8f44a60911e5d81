package rallano.aplicada4;

import rallano.utils.ParserUtils;

/**
 * Wave equation u_tt = α² u_xx on 0 < x < l, 0 < t < T, u(0, t) = u(l, t) = 0, u(x, 0) = f(x),
 * u_t(x, 0) = g(x): explicit finite differences, Burden & Faires Algorithm 12.4. The window and
 * its checks are Heat's, with g(x) shown.
 */
public class Wave extends Heat {

	public Wave(String chapter, String set, String exercise, String incise) {
		super(chapter, set, exercise, incise);
		initWave();
	}

	public Wave() {
		super();
		initWave();
	}

	/** The defaults are the textbook's example in section 12.3: u = cos(2πt) sin(πx). */
	private void initWave() {
		jLabel1.setText("Ecuación de onda");
		jLabel2.setText("Aproximar la solución de u_tt = α² u_xx, 0 < x < l, 0 < t < T,");
		jLabel5.setText("u(0, t) = u(l, t) = 0, u(x, 0) = f(x), u_t(x, 0) = g(x) (diferencias finitas).");
		jLabel7.setText("Tabla usando el método de diferencias finitas para la ecuación de onda:");
		jLabel4.setVisible(true);
		txtG.setVisible(true);
		txtT.setText("1");
		txtAlpha.setText("2");
		txtN.setText("20");
		pack();
	}

	/**
	 * w_{i,N} ≈ u(ih, T), i = 0..m, h = l/m, k = T/N, λ = αk/h: the first level from f and g, then
	 * w_{i,j+1} = 2(1 - λ²)w_{i,j} + λ²(w_{i+1,j} + w_{i-1,j}) - w_{i,j-1}.
	 */
	@Override
	protected double[] solve(double l, double T, double alpha, int m, int N) {
		double h = l / m;
		double k = T / N;
		double lambda2 = (alpha * k / h) * (alpha * k / h);
		double[] before = new double[m + 1];
		for (int i = 0; i <= m; i++) {
			before[i] = ParserUtils.functionX(f, i * h);
		}
		double[] now = new double[m + 1];
		for (int i = 1; i < m; i++) {
			now[i] = (1 - lambda2) * before[i] + lambda2 / 2 * (before[i + 1] + before[i - 1])
					+ k * ParserUtils.functionX(g, i * h);
		}
		for (int j = 1; j < N; j++) {
			double[] next = new double[m + 1];
			for (int i = 1; i < m; i++) {
				next[i] = 2 * (1 - lambda2) * now[i] + lambda2 * (now[i + 1] + now[i - 1]) - before[i];
			}
			before = now;
			now = next;
		}
		return now;
	}

	public static void main(String args[]) {
		Forms.launch(Wave::new);
	}
}
