package rallano.aplicada4;

import java.awt.EventQueue;
import java.awt.Font;
import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import rallano.homework.Exercise;

/**
 * Pieces shared by the windows of this package: labels and fields in the windows' font, and the
 * start of a window from its main.
 */
final class Forms {

    private Forms() {
    }

    /** A label in the windows' font. */
    static JLabel label(String text) {
        JLabel label = new JLabel(text);
        label.setFont(new Font("Consolas", Font.PLAIN, 14));
        return label;
    }

    /** A text field in the windows' font, holding the given text. */
    static JTextField field(String text) {
        JTextField field = new JTextField(text);
        field.setFont(new Font("Consolas", Font.PLAIN, 14));
        return field;
    }

    /** Opens a window as every main here does: Nimbus when installed, built on the event thread. */
    static void launch(Supplier<? extends Exercise> window) {
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException
                | UnsupportedLookAndFeelException ex) {
            Logger.getLogger(Forms.class.getName()).log(Level.SEVERE, null, ex);
        }
        EventQueue.invokeLater(() -> window.get().setVisible(true));
    }
}
