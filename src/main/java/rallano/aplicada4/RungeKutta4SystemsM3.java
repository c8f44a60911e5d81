/*
 * Extends the two-equation Runge-Kutta form to three equations by appending a third function and
 * initial value to the inherited lists and laying the form out again. The inherited handler then
 * computes with three components through the overridden evaluate.
 */
package rallano.aplicada4;

import static rallano.aplicada4.Forms.field;

import java.awt.EventQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import rallano.utils.ParserUtils;

/**
 * Runge-Kutta for systems (Algorithm 5.7) with m = 3 equations u_j' = f_j(t, u1, u2, u3): the
 * two-equation form with a third equation added.
 */
public class RungeKutta4SystemsM3 extends RungeKutta4SystemsM2 {

    public RungeKutta4SystemsM3(String chapter, String set, String exercise, String incise) {
        // The inherited constructor already builds and lays out the two-equation form; because
        // variables() is overridden, even that first layout shows (t,u1,u2,u3).
        super(chapter, set, exercise, incise);
        // Example: y''' = -y' as a system, y(0) = 0, y'(0) = 1, y''(0) = 0; exact y = sin(t).
        txtF1.setText("u2");
        txtF2.setText("u3");
        txtF3 = field("-u2");
        txtAlpha1.setText("0");
        txtAlpha2.setText("1");
        txtAlpha3 = field("0");
        // Appending to both lists makes the new equation the third one, f_3 with u[2].
        functions.add(txtF3);
        alphas.add(txtAlpha3);
        txtA.setText("0");
        txtB.setText("1");
        txtN.setText("10");
        // Rebuilds the form from the now three-entry lists: five rows instead of four.
        layOut();
    }

    public RungeKutta4SystemsM3() {
        this("", "", "", "");
    }

    @Override
    protected double evaluate(String f, double t, double[] u) {
        // Needs u of length 3; the inherited handler and inputCheck both size u by
        // functions.size(), which is 3 here.
        return ParserUtils.functionTU1U2U3(f, t, u[0], u[1], u[2]);
    }

    @Override
    protected String variables() {
        return "(t,u1,u2,u3)";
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
            Logger.getLogger(RungeKutta4SystemsM3.class.getName()).log(Level.SEVERE, null, ex);
        }
        EventQueue.invokeLater(() -> new RungeKutta4SystemsM3().setVisible(true));
    }

    private JTextField txtF3;
    private JTextField txtAlpha3;
}
