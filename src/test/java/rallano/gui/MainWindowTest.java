/*
 * Drives the main window the way a user would. It launches the application, fills in the student
 * fields and opens an Aplicada 4 homework whose two labels must carry those fields. It then blanks
 * the key and checks that the Aplicada 3 button shows a single error and opens no homework window.
 */
package rallano.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import rallano.Gui;
import rallano.RallaNo;
import rallano.homework.HomeworkMA3;
import rallano.homework.HomeworkMA4;

class MainWindowTest {

    @Test
    void opensTheHomeworkWithTheStudentsData() {
        RallaNo.main(new String[0]);
        MainWindow window = Gui.window(MainWindow.class);
        assertNotNull(window);
        // The labels below are built from these four values: description 3 becomes "Tarea 3", and
        // the key, id and name are joined into one line.
        Gui.set(window, "txtDescription", "3");
        Gui.set(window, "txtKey", "K7");
        Gui.set(window, "txtId", "201900123");
        Gui.set(window, "txtName", "Ana Pérez");
        Gui.click(window, "btnMA4");
        HomeworkMA4 homework = Gui.window(HomeworkMA4.class);
        assertEquals("Tarea 3", ((JLabel) Gui.field(homework, "lblDescription")).getText());
        assertEquals("Clave: K7 - Carné: 201900123 - Nombre completo: Ana Pérez",
                ((JLabel) Gui.field(homework, "lblStudentData")).getText());
        homework.dispose();

        // A key of a single space counts as missing data, so the button must refuse instead of
        // opening a window.
        Gui.set(window, "txtKey", " ");
        // The result is dropped, because the assertion below relies on the next call holding only
        // what this click shows.
        Gui.messages();
        Gui.click(window, "btnMA3");
        assertEquals(List.of("Error: no ingreso los datos correctamente, intente de nuevo."), Gui.messages());
        assertNull(Gui.window(HomeworkMA3.class));
        window.dispose();
    }
}
