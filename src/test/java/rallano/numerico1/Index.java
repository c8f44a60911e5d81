package rallano.numerico1;

import java.awt.Window;

import javax.swing.JTable;

import rallano.Gui;
import rallano.gui.IndexWindowNumericoECFM;

/** Opens a method window as a user does: from its button on the Numérico 1 index. */
final class Index {

    private Index() {
    }

    static <T extends Window> T open(String button, Class<T> type) {
        IndexWindowNumericoECFM index = new IndexWindowNumericoECFM();
        Gui.click(index, button);
        index.dispose();
        for (Window window : Window.getWindows()) {
            if (window.getClass() == type && window.isShowing()) {
                return type.cast(window);
            }
        }
        throw new AssertionError(button + " opened no " + type.getSimpleName());
    }

    /** Loads an n x (n+1) matrix with "Cargar matriz" and types the rows into it. */
    static void load(Window window, double[][] rows) {
        Gui.set(window, "txtN", "" + rows.length);
        Gui.click(window, "btnLoadTable");
        JTable table = Gui.table(window, "jspResult1");
        Gui.onEdt(() -> {
            for (int i = 0; i < rows.length; i++) {
                for (int j = 0; j < rows[i].length; j++) {
                    table.setValueAt("" + rows[i][j], i, j);
                }
            }
        });
    }
}
