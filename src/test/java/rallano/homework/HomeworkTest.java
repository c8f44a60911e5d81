/*
 * Builds homeworks the way a student does, through the dialog answers queued with Gui.answer and
 * through button clicks. The shared routine adds two exercises, reorders them, edits one, prints
 * the homework, deletes one and prints again with a cover page, reading each PDF back. Other tests
 * cover refused or missing input, homeworks opened without student data, and cancelled count and
 * save dialogs that must leave the folder empty. Answers are used up in the order the dialogs ask
 * for them, so a missing answer cancels that dialog.
 */
package rallano.homework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import rallano.Gui;

/**
 * A homework is built as a student builds it: exercises are added through the four dialogs and
 * the method list, computed and closed, then edited, moved, deleted and printed.
 */
class HomeworkTest {

    @TempDir
    File folder;

    @Test
    void buildsAndPrintsAnAplicada3Homework() {
        // The label that toString shows can differ from the method's name in the list: here
        // "Método de la posición falsa" is shown as "Posición falsa".
        buildsAndPrints(new HomeworkMA3("2", "K7", "201900123", "Ana Pérez"), "Método de la posición falsa", "Posición falsa", "Método de Steffensen");
    }

    @Test
    void buildsAndPrintsAnAplicada4Homework() {
        buildsAndPrints(new HomeworkMA4("2", "K7", "201900123", "Ana Pérez"), "Método de Euler", "Método de Euler", "Método de Romberg");
    }

    private void buildsAndPrints(JFrame homework, String firstMethod, String firstLabel, String secondMethod) {
        JTable rows = Gui.field(homework, "exercises");
        Exercise first = add(homework, "1", firstMethod);
        assertEquals(1, rows.getRowCount());
        assertSame(first, rows.getValueAt(0, 0));
        // Answers 1, 2, 5 and a from the helper give "Capítulo: 1 - Sección: 2 - Ejercicio:5a",
        // followed by the method's label.
        assertEquals("Capítulo: 1 - Sección: 2 - Ejercicio:5a - " + firstLabel, first.toString());
        Exercise second = add(homework, "4", secondMethod);

        // Selecting the second row and pressing Up moves that exercise to row 0. Down moves it
        // back to row 1, and the selection follows it there.
        Gui.onEdt(() -> rows.setRowSelectionInterval(1, 1));
        Gui.click(homework, "btnUp");
        assertSame(second, rows.getValueAt(0, 0));
        Gui.click(homework, "btnDown");
        assertSame(second, rows.getValueAt(1, 0));
        assertEquals(1, rows.getSelectedRow());

        // Editing acts on the selected row, so row 0 reopens the first exercise's window. Closing
        // it again must neither add nor drop a row.
        Gui.onEdt(() -> rows.setRowSelectionInterval(0, 0));
        Gui.click(homework, "btnEditExercise");
        assertTrue(first.isShowing());
        close(first);
        assertEquals(2, rows.getRowCount());

        // The path is given without an extension, and the file is read back at plain + ".pdf".
        // Later, a path already ending in ".pdf" is read back unchanged.
        String plain = new File(folder, "tarea").getPath();
        Gui.answer(plain);
        Gui.click(homework, "btnCreateHW");
        String text = String.join("", Gui.pdfPages(plain + ".pdf"));
        // Exercises print in table order, so the first must come before the second after the Up
        // and Down moves.
        assertTrue(text.indexOf(first.toString()) < text.indexOf(second.toString()), text);
        assertTrue(text.contains("Entradas:") && text.contains(first.getCaption()), text);
        assertTrue(text.contains(first.getParameters().get(0).getValue()), text);
        assertTrue(text.contains(first.getResult()[0][1].trim()), text);
        assertTrue(text.contains("La respuesta es: " + first.getSolution()), text);
        // The footer carries the name and the page number.
        assertTrue(text.contains("Ana Pérez --- ") && text.contains("Pagina 1"), text);

        // Row 0 is still selected, so the first exercise is deleted and the second moves up to row
        // 0.
        Gui.click(homework, "btnDeleteExercise");
        assertEquals(1, rows.getRowCount());
        assertSame(second, rows.getValueAt(0, 0));

        // With the checkbox ticked and a professor entered, page 1 becomes a cover with the
        // student data, the professor and today's date. The remaining exercise moves to page 2,
        // under a footer that starts with the id.
        Gui.onEdt(() -> ((JCheckBox) Gui.field(homework, "jCheckBox1")).setSelected(true));
        Gui.set(homework, "txtProfessor", "Dr. Núñez");
        String front = new File(folder, "caratula.pdf").getPath();
        Gui.answer(front);
        Gui.click(homework, "btnCreateHW");
        List<String> pages = Gui.pdfPages(front);
        for (String shown : List.of("K7", "2", "Ana Pérez", "201900123", "Dr. Núñez", LocalDate.now().toString())) {
            assertTrue(pages.get(0).contains(shown), pages.get(0));
        }
        assertFalse(pages.get(0).contains(second.toString()));
        assertTrue(pages.get(1).contains(second.toString()) && pages.get(1).contains("201900123 --- Ana Pérez --- "), pages.get(1));
        assertTrue(pages.get(1).contains("Pagina 2"), pages.get(1));
        homework.dispose();
    }

    @Test
    void refusesMissingDataAndMissingSelection() throws Exception {
        HomeworkMA3 homework = new HomeworkMA3("2", "K7", "201900123", "Ana Pérez");
        Gui.messages();
        // One answer is blank, so the four prompts end in the data error and no exercise is added.
        // Edit then has no selection, and Create finds the answer queue empty and fails.
        Gui.answer("1", " ", "5", "");
        Gui.click(homework, "btnAddExercise");
        Gui.click(homework, "btnEditExercise");
        Gui.click(homework, "btnCreateHW");
        assertEquals(List.of("Ingrese el capítulo:", "Ingrese el conjunto de ejercicios:", "Ingrese el numero de ejercicio:",
                "Ingrese el inciso (si no tuviese, dejar vacio):", "Error: no ingreso los datos correctamente, intente de nuevo.",
                "Error: No ha seleccionado ningun ejercicio.", "Error: No se pudo crear la tarea, intente de nuevo."), Gui.messages());
        assertEquals(0, ((JTable) Gui.field(homework, "exercises")).getRowCount());
        // No file may be written when creating the homework fails.
        assertEquals(0, Files.list(folder.toPath()).count());
        homework.dispose();
    }

    @Test
    void keepsExercisesWhenStartedWithoutStudentData() {
        // Homeworks opened with no student data must still add exercises and print them.
        for (JFrame homework : List.of(new HomeworkMA3(), new HomeworkMA4())) {
            Exercise added = add(homework, "1", homework instanceof HomeworkMA3 ? "Método de Steffensen" : "Método de Romberg");
            assertSame(added, ((JTable) Gui.field(homework, "exercises")).getValueAt(0, 0));
            String path = new File(folder, homework.getClass().getSimpleName()).getPath();
            Gui.answer(path);
            Gui.click(homework, "btnCreateHW");
            assertTrue(String.join("", Gui.pdfPages(path + ".pdf")).contains(added.toString()));
            homework.dispose();
        }
    }

    @Test
    void cancelledCountAndSaveDialogsOpenAndWriteNothing() throws Exception {
        HomeworkMA3 ma3 = new HomeworkMA3("2", "K7", "201900123", "Ana Pérez");
        HomeworkMA4 ma4 = new HomeworkMA4("2", "K7", "201900123", "Ana Pérez");
        Gui.messages();
        // Each of these three methods asks for an equation count, and leaving it unanswered must
        // refuse the exercise.
        for (Map.Entry<? extends JFrame, String> pick : List.of(Map.entry(ma3, "Punto fijo para varias variables"),
                Map.entry(ma3, "Newton para sistemas no lineales"), Map.entry(ma4, "Runge-Kutta para sistemas"))) {
            // The equation-count dialog gets no answer, so it is cancelled.
            Gui.answer("1", "2", "5", "a", pick.getValue());
            Gui.click(pick.getKey(), "btnAddExercise");
            // A file is highlighted in the save dialog, then Cancel is pressed.
            Gui.answer(new File(folder, "tarea.pdf"));
            Gui.click(pick.getKey(), "btnCreateHW");
        }
        List<String> shown = Gui.messages();
        // The three loop passes give exactly three of each error.
        assertEquals(3, Collections.frequency(shown, "Error: no eligió ningún método, intente de nuevo."), shown.toString());
        assertEquals(3, Collections.frequency(shown, "Error: No se pudo crear la tarea, intente de nuevo."), shown.toString());
        assertEquals(0, ((JTable) Gui.field(ma3, "exercises")).getRowCount() + ((JTable) Gui.field(ma4, "exercises")).getRowCount());
        assertEquals(0, Files.list(folder.toPath()).count());
        ma3.dispose();
        ma4.dispose();
    }

    /** Adds an exercise: the four dialogs, the method, Calcular with its example, and closing it. */
    private static Exercise add(JFrame homework, String chapter, String method) {
        // The queued answers are chapter, set, number, part and then the method picked from the
        // list.
        Gui.answer(chapter, "2", "5", "a", method);
        Gui.click(homework, "btnAddExercise");
        Exercise exercise = Gui.window(Exercise.class);
        Gui.click(exercise, "btnCalculate");
        close(exercise);
        return exercise;
    }

    private static void close(Exercise exercise) {
        // A WINDOW_CLOSING event runs the window's own close handling, as a click on its close box
        // does.
        Gui.onEdt(() -> exercise.dispatchEvent(new WindowEvent(exercise, WindowEvent.WINDOW_CLOSING)));
        // The empty task is queued behind whatever the close posted, so the caller goes on only
        // after that has run.
        Gui.onEdt(() -> { });
    }
}
