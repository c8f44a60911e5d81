package rallano.aplicada3;

import java.awt.EventQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Método de Jacobi (Burden & Faires, Algorithm 7.1) with GaussSeidel's inputs and table. The only
 * difference is the sweep: every x_i of sweep k is computed from the previous iterate alone.
 */
public class Jacobi extends GaussSeidel {

    public Jacobi(String chapter, String set, String exercise, String incise) {
        super(chapter, set, exercise, incise);
    }

    public Jacobi() {
        super();
    }

    @Override
    protected String method() {
        return "Jacobi";
    }

    /** The sums read X2, the copy of the previous iterate, while X1 is being overwritten. */
    @Override
    protected double[] sweepReads(double[] X1, double[] X2) {
        return X2;
    }

    public static void main(String args[]) {
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
            Logger.getLogger(Jacobi.class.getName()).log(Level.SEVERE, null, ex);
        }
        EventQueue.invokeLater(() -> new Jacobi().setVisible(true));
    }
}
