package rallano;

import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;

import rallano.gui.MainWindow;
import rallano.utils.ParserUtils;

public class RallaNo {

    public static void main(String[] args) {
        try {
            // Nimbus is requested by class name; if it is unavailable, the default look and feel
            // stays and startup goes on.
            UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException | UnsupportedLookAndFeelException e) {
            System.out.println("Look and Feel not set");
        }
        // Set only when window setup throws a stack or memory error, and cleared before each try.
        // The whole block, ParserUtils.init() included, then runs again until a try succeeds.
        boolean retry;
        do {
            retry = false;
            try {
                ParserUtils.init();
                MainWindow mw = new MainWindow();
                mw.setTitle("Algoritmos de Análisis Numérico por Ing. Luis Ejemplo");
                mw.setVisible(true);
                mw.setResizable(false);
                mw.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
                mw.setLocationRelativeTo(null);
            } catch (StackOverflowError | OutOfMemoryError e) {
                JOptionPane.showMessageDialog(null, "El método falló, revise las entradas y si el problema esta bien planteado.", "Error", JOptionPane.ERROR_MESSAGE);
                retry = true;
            }
        } while (retry);
    }
}
