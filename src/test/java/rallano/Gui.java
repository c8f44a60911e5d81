package rallano;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

import rallano.utils.ParserUtils;

/**
 * Drives the windows as a user does: types into their fields, presses their buttons, reads their
 * tables, and closes the modal dialogs they open, keeping each message and answering input
 * dialogs and file choosers with the queued answers.
 */
public final class Gui {
    private static final List<String> messages = Collections.synchronizedList(new ArrayList<>());
    private static final Queue<Object> answers = new ConcurrentLinkedQueue<>();

    static {
        new Timer(40, e -> closeDialogs()).start();
    }

    private Gui() {
    }

    /**
     * Answers for the next input dialogs (a text or an option's text) and file choosers (a path; a
     * File is highlighted and then cancelled).
     */
    public static void answer(Object... values) {
        Collections.addAll(answers, values);
    }

    /** The messages shown since the last call, oldest first. */
    public static List<String> messages() {
        synchronized (messages) {
            List<String> shown = new ArrayList<>(messages);
            messages.clear();
            return shown;
        }
    }

    private static void closeDialogs() {
        for (Window window : Window.getWindows()) {
            if (!(window instanceof JDialog) || !window.isShowing()) {
                continue;
            }
            JOptionPane pane = find((Container) window, JOptionPane.class);
            JFileChooser chooser = find((Container) window, JFileChooser.class);
            if (pane != null) {
                messages.add(String.valueOf(pane.getMessage()));
                if (pane.getWantsInput()) {
                    Object answer = answers.poll();
                    Object input = answer;
                    if (pane.getSelectionValues() != null) {
                        for (Object option : pane.getSelectionValues()) {
                            if (String.valueOf(option).equals(String.valueOf(answer))) {
                                input = option;
                            }
                        }
                    }
                    pane.setInputValue(input == null ? JOptionPane.UNINITIALIZED_VALUE : input);
                    pane.setValue(input == null ? JOptionPane.CANCEL_OPTION : JOptionPane.OK_OPTION);
                } else {
                    pane.setValue(JOptionPane.OK_OPTION);
                }
            } else if (chooser != null) {
                Object answer = answers.poll();
                if (answer == null || answer instanceof File) {
                    chooser.setSelectedFile((File) answer);
                    chooser.cancelSelection();
                } else {
                    chooser.setSelectedFile(new File(answer.toString()));
                    chooser.approveSelection();
                }
            }
        }
    }

    private static <T> T find(Container container, Class<T> type) {
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                return type.cast(component);
            }
            if (component instanceof Container) {
                T found = find((Container) component, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The value of a field of the object, private or inherited. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object object, String name) {
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No field " + name + " in " + object.getClass());
    }

    /** Types the text into the text field or area of that name. */
    public static void set(Object window, String name, String text) {
        onEdt(() -> ((JTextComponent) field(window, name)).setText(text));
    }

    /** Presses the button of that name; its dialogs are answered and closed meanwhile. */
    public static void click(Object window, String name) {
        onEdt(((AbstractButton) field(window, name))::doClick);
    }

    /** The table shown in the scroll pane of that name. */
    public static JTable table(Object window, String scrollPane) {
        return (JTable) ((JScrollPane) field(window, scrollPane)).getViewport().getView();
    }

    /** The result table of a method window (its jspResult). */
    public static JTable table(Object window) {
        return table(window, "jspResult");
    }

    /** A number as the windows format it (ParserUtils.formatter). */
    public static double number(Object text) {
        try {
            return ParserUtils.formatter.parse(String.valueOf(text).trim()).doubleValue();
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a number: " + text, e);
        }
    }

    /** The newest showing window of that type, or null. */
    public static <T extends Window> T window(Class<T> type) {
        T found = null;
        for (Window window : Window.getWindows()) {
            if (type.isInstance(window) && window.isShowing()) {
                found = type.cast(window);
            }
        }
        return found;
    }

    /** The text of each page of a PDF file, first page first. */
    public static List<String> pdfPages(String path) {
        try (PDDocument document = Loader.loadPDF(new File(path))) {
            List<String> pages = new ArrayList<>();
            PDFTextStripper stripper = new PDFTextStripper();
            for (int page = 1; page <= document.getNumberOfPages(); page++) {
                stripper.setStartPage(page);
                stripper.setEndPage(page);
                pages.add(stripper.getText(document));
            }
            return pages;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the action on the event thread and waits for it. */
    public static void onEdt(Runnable action) {
        try {
            SwingUtilities.invokeAndWait(action);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
