package rallano.numerico1;

import java.awt.EventQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * SOR's sibling: the Jacobi sweep relaxed by w, x_i(k) = (1-w)*x_i(k-1) + w*(b_i - sum over j≠i of
 * a_ij*x_j(k-1))/a_ii, every component from the previous iterate. Inputs and table are SOR's.
 */
public class JacobiRelaxation extends SOR
{
    public JacobiRelaxation(String chapter, String set, String exercise, String incise)
    {
        super(chapter, set, exercise, incise);
        jLabel1.setText("M\u00e9todo de Jacobi con relajaci\u00f3n");
        // With w = 1.25 the 4x4 sample needs 26 sweeps; w = 0.9 converges in 9.
        txtW.setText("0.9");
        pack();
    }
    public JacobiRelaxation()
    {
        this("", "", "", "");
    }
    /**
     * Jacobi reads every x_j from X2, the previous iterate SOR copies at the start of each sweep.
     */
    @Override
    protected double[] readIterate(double[]X1,double[]X2)
    {
        return X2;
    }
    public static void main(String args[])
    {
        try
        {
            for(UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels())
            {
                if("Nimbus".equals(info.getName()))
                {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        }
        catch(ClassNotFoundException|InstantiationException|IllegalAccessException|UnsupportedLookAndFeelException ex)
        {
            Logger.getLogger(JacobiRelaxation.class.getName()).log(Level.SEVERE,null,ex);
        }
        EventQueue.invokeLater(new Runnable()
        {
            public void run()
            {
                new JacobiRelaxation().setVisible(true);
            }
        });
    }
}
