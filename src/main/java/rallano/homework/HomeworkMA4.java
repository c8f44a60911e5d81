/*
 * Swing window in which a student builds an ordered list of numerical-methods exercises and prints
 * them to a PDF. The add button asks for the exercise data and an algorithm, then opens a window
 * of the matching Exercise subclass. When that window closes, the Exercise object itself becomes a
 * row of the single-column table. Edit reopens a stored Exercise with its editing flag set, so
 * closing it again adds no second row. Up and down reorder the rows. Print hands the table and the
 * student fields to PDFUA, with or without a front page depending on the checkbox.
 */
package rallano.homework;

import com.itextpdf.kernel.xmp.XMPException;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import rallano.aplicada4.AdamsOrderFour;
import rallano.aplicada4.Euler;
import rallano.aplicada4.GaussQuadrature;
import rallano.aplicada4.Heat;
import rallano.aplicada4.LinearFiniteDiffs;
import rallano.aplicada4.LinearShooting;
import rallano.aplicada4.NonLinearFiniteDiffs;
import rallano.aplicada4.NonLinearShooting;
import rallano.aplicada4.NumericDerivatives;
import rallano.aplicada4.Poisson;
import rallano.aplicada4.Romberg;
import rallano.aplicada4.RungeKutta4SystemsM2;
import rallano.aplicada4.RungeKutta4SystemsM3;
import rallano.aplicada4.RungeKuttaOrderFour;
import rallano.aplicada4.Wave;

public class HomeworkMA4 extends javax.swing.JFrame {

    /**
     * Builds one bracketed text from any table model, row by row, with cells joined by commas and
     * each row closed by "];". For a 2x2 model holding 1,2 and 3,4 it returns "[[1,2];[3,4];]",
     * and an empty model gives "[]". Cells are joined by string concatenation, so a null cell
     * appears as "null". Any row read needs at least one column, because column 0 is read before
     * the inner loop.
     */
    public static String getStringFromTable(TableModel model) {
        String result = "[";
        for (int i = 0; i < model.getRowCount(); i++) {
            result += "[" + model.getValueAt(i, 0);
            for (int j = 1; j < model.getColumnCount(); j++) {
                result += "," + model.getValueAt(i, j);
            }
            result += "];";
        }
        result += "]";
        return result;
    }
    /**
     * The table's only column holds Exercise objects rather than text. Edit casts a cell back to
     * Exercise, and the whole table is passed to PDFUA when printing.
     */
    public JTable exercises;
    /**
     * The description, key, id and name are shown in the header labels and passed to PDFUA. They
     * remain null when the no-argument constructor is used.
     */
    public String descriptionHW;
    public String key;
    public String id;
    public String name;
    /**
     * Header text built once from key, id and name, then shown in lblStudentData.
     */
    String student_info;
    /**
     * Set by the first up or down press, so the table model is fetched only once into the model
     * field.
     */
    boolean modelCached = false;
    /**
     * Selected row read by the most recent up or down press. It is -1 when nothing is selected.
     */
    int index;
    /**
     * Cached table model used by up and down. It is null until either of those buttons is first
     * pressed.
     */
    DefaultTableModel model;

    /**
     * initComponents must run first because it creates the labels and the scroll pane used below.
     * The table is not built there: it is created here and placed in the scroll pane's viewport.
     */
    public HomeworkMA4(String descriptionHW, String key, String id, String name) {
        initComponents();

        // Getting all info about the homework
        this.key = key;
        this.id = id;
        this.name = name;
        this.descriptionHW = descriptionHW;
        this.lblDescription.setText("Tarea " + this.descriptionHW);
        student_info = "Clave: " + key + " - Carné: " + id + " - Nombre completo: " + name;
        this.lblStudentData.setText(student_info);
        this.exercises = new JTable();
        // DefaultTableModel reports Object as the column class, so the default renderer shows each
        // stored Exercise through its toString.
        this.exercises.setModel(new DefaultTableModel(new Object[][]{}, new String[]{"Ejercicios realizados"}));
        this.jScrollPane1.getViewport().add(this.exercises);
    }

    /**
     * Builds the widgets and the exercises table. descriptionHW, key, id and name stay null with
     * this constructor.
     */
    public HomeworkMA4() {
        initComponents();
        this.exercises = new JTable();
        this.exercises.setModel(new DefaultTableModel(new Object[][]{}, new String[]{"Ejercicios realizados"}));
        this.jScrollPane1.getViewport().add(this.exercises);
    }

    /**
     * Creates every widget, sets its font and wires each button to its handler. GroupLayout then
     * places the two header labels on top, the professor field and table on the left, and the
     * button column on the right. pack sizes the frame to the components' preferred sizes.
     */
    private void initComponents() {

        lblDescription = new JLabel();
        lblStudentData = new JLabel();
        btnAddExercise = new JButton();
        btnDeleteExercise = new JButton();
        jScrollPane1 = new JScrollPane();
        btnCreateHW = new JButton();
        jCheckBox1 = new JCheckBox();
        btnUp = new JButton();
        btnDown = new JButton();
        btnEditExercise = new JButton();
        jLabel1 = new JLabel();
        txtProfessor = new JTextField();

        // Closing this window ends the whole process. The exercise windows use dispose instead, so
        // closing one leaves this frame open.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N

        lblDescription.setFont(new Font("Bodoni MT", Font.PLAIN, 24)); // NOI18N

        lblStudentData.setFont(new Font("Bodoni MT", Font.BOLD, 18)); // NOI18N

        btnAddExercise.setFont(new Font("Consolas", Font.PLAIN, 18)); // NOI18N
        btnAddExercise.setText("Agregar ejercicio");
        btnAddExercise.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddExerciseActionPerformed(evt);
            }
        });

        btnDeleteExercise.setFont(new Font("Consolas", Font.PLAIN, 18)); // NOI18N
        btnDeleteExercise.setText("Eliminar ejercicio");
        btnDeleteExercise.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDeleteExerciseActionPerformed(evt);
            }
        });

        jScrollPane1.setFont(new Font("Bodoni MT", Font.PLAIN, 18)); // NOI18N

        btnCreateHW.setFont(new Font("Consolas", Font.PLAIN, 18)); // NOI18N
        btnCreateHW.setText("Imprimir tarea");
        btnCreateHW.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCreateHWActionPerformed(evt);
            }
        });

        jCheckBox1.setFont(new Font("Consolas", Font.PLAIN, 18)); // NOI18N
        jCheckBox1.setText("Incluir caratula");

        btnUp.setFont(new Font("Consolas", Font.PLAIN, 18)); // NOI18N
        btnUp.setText("Mover hacia arriba");
        btnUp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnUpActionPerformed(evt);
            }
        });

        btnDown.setFont(new Font("Consolas", Font.PLAIN, 18)); // NOI18N
        btnDown.setText("Mover hacia abajo");
        btnDown.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDownActionPerformed(evt);
            }
        });

        btnEditExercise.setFont(new Font("Consolas", Font.PLAIN, 18)); // NOI18N
        btnEditExercise.setText("Editar ejercicio");
        btnEditExercise.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEditExerciseActionPerformed(evt);
            }
        });

        jLabel1.setFont(new Font("Consolas", Font.PLAIN, 18)); // NOI18N
        jLabel1.setText("Profesor:");

        txtProfessor.setFont(new Font("Consolas", Font.PLAIN, 18)); // NOI18N
        txtProfessor.setName("");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The table is fixed at 540 pixels wide. The buttons and checkbox sit in one non-resizable
        // parallel group stretched to Short.MAX_VALUE, so they all take the width of the widest
        // one.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addGap(21, 21, 21)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(lblStudentData, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(lblDescription, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(jLabel1)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(txtProfessor))
                                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 540, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(btnDown, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(btnAddExercise, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(btnUp, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(btnDeleteExercise, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(btnCreateHW, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(jCheckBox1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(btnEditExercise, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The 32-to-MAX gap between the delete and up buttons absorbs any extra height. This keeps
        // add/edit/delete at the top and the move and print controls lower down.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(8, 8, 8)
                                .addComponent(lblDescription, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(lblStudentData, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                                .addGap(34, 34, 34)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel1)
                                        .addComponent(txtProfessor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(btnAddExercise)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(btnEditExercise)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(btnDeleteExercise)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 32, Short.MAX_VALUE)
                                                .addComponent(btnUp)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(btnDown)
                                                .addGap(45, 45, 45)
                                                .addComponent(btnCreateHW)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(jCheckBox1))
                                        .addComponent(jScrollPane1))
                                .addContainerGap())
        );

        pack();
    }

    /**
     * All four prompts are shown one after another even if an earlier one is cancelled. A cancel
     * returns null, and that is checked only once all four have been answered. Chapter, set and
     * exercise must be non-blank; the incise may be empty but not cancelled.
     */
    private void btnAddExerciseActionPerformed(ActionEvent evt) {
        String chapter = JOptionPane.showInputDialog(this, "Ingrese el capítulo:", "Datos del ejercicio", JOptionPane.QUESTION_MESSAGE);
        String set = JOptionPane.showInputDialog(this, "Ingrese el conjunto de ejercicios:", "Datos del ejercicio", JOptionPane.QUESTION_MESSAGE);
        String exercise = JOptionPane.showInputDialog(this, "Ingrese el numero de ejercicio:", "Datos del ejercicio", JOptionPane.QUESTION_MESSAGE);
        String incise = JOptionPane.showInputDialog(this, "Ingrese el inciso (si no tuviese, dejar vacio):", "Datos del ejercicio", JOptionPane.QUESTION_MESSAGE);
        if (chapter != null && set != null && exercise != null && incise != null) {
            if (!chapter.isBlank() && !set.isBlank() && !exercise.isBlank()) {

                // Valores desplegables
                String[] options = {"Derivación numérica", "Método de Romberg", "Cuadratura de Gauss", "Método de Euler", "Runge-Kutta (cuarto orden)", "Adams, predictor-corrector", "Runge-Kutta para sistemas", "Disparo lineal", "Disparo no lineal", "Diferencias finitas lineal", "Diferencias finitas no lineal", "Ecuación elíptica (Poisson)", "Ecuación parabólica (Calor)", "Ecuación hiperbólica (Onda)"};
                // Passing an options array makes the dialog offer a list. It returns the chosen
                // string, or null if the dialog is cancelled or closed.
                String choice_selected = (String) JOptionPane.showInputDialog(this, "Elige una opción:", "Algoritmos de Aplicada 4", JOptionPane.QUESTION_MESSAGE, null, options, options[0]);

                Exercise ex = null;
                if (choice_selected != null) {
                    // Each case label must match its entry in options exactly. An entry with no
                    // matching case falls into default, leaves ex null, and so opens no window and
                    // adds no row.
                    switch (choice_selected) {
                        case "Derivación numérica" ->
                            ex = new NumericDerivatives(chapter, set, exercise, incise);
                        case "Método de Romberg" ->
                            ex = new Romberg(chapter, set, exercise, incise);
                        case "Cuadratura de Gauss" ->
                            ex = new GaussQuadrature(chapter, set, exercise, incise);
                        case "Método de Euler" ->
                            ex = new Euler(chapter, set, exercise, incise);
                        case "Runge-Kutta (cuarto orden)" ->
                            ex = new RungeKuttaOrderFour(chapter, set, exercise, incise);
                        case "Adams, predictor-corrector" ->
                            ex = new AdamsOrderFour(chapter, set, exercise, incise);
                        case "Runge-Kutta para sistemas" -> {
                            // Valores desplegables
                            Integer[] opts = {2, 3};
                            // A cancelled or closed dialog (null) shows an error. A value outside
                            // 0..4 throws NumberFormatException, which leaves this handler. Only 2
                            // and 3 create a window. Any other value in that range leaves ex null,
                            // so nothing opens and no row is added.
                            Integer n = (Integer) JOptionPane.showInputDialog(null, "Selecciona la cantidad de ecuaciones a resolver", "Elige una opción!", JOptionPane.QUESTION_MESSAGE, null, opts, opts[0]);
                            // Writes the chosen equation count to standard output; a null choice
                            // prints "null".
                            System.out.println(n);
                            if (n == null) {
                                JOptionPane.showMessageDialog(this, "Error: no eligió ningún método, intente de nuevo.", "Error", JOptionPane.ERROR_MESSAGE);
                            } else if (n >= 0 && n <= 4) {
                                switch (n) {
                                    case 2 ->
                                        ex = new RungeKutta4SystemsM2(chapter, set, exercise, incise);
                                    case 3 ->
                                        ex = new RungeKutta4SystemsM3(chapter, set, exercise, incise);
                                    default -> {
                                    }
                                }
                            } else {
                                throw new NumberFormatException();
                            }
                        }
                        case "Disparo lineal" ->
                            ex = new LinearShooting(chapter, set, exercise, incise);
                        case "Disparo no lineal" ->
                            ex = new NonLinearShooting(chapter, set, exercise, incise);
                        case "Diferencias finitas lineal" ->
                            ex = new LinearFiniteDiffs(chapter, set, exercise, incise);
                        case "Diferencias finitas no lineal" ->
                            ex = new NonLinearFiniteDiffs(chapter, set, exercise, incise);
                        case "Ecuación elíptica (Poisson)" ->
                            ex = new Poisson(chapter, set, exercise, incise);
                        case "Ecuación parabólica (Calor)" ->
                            ex = new Heat(chapter, set, exercise, incise);
                        case "Ecuación hiperbólica (Onda)" ->
                            ex = new Wave(chapter, set, exercise, incise);
                        default -> {
                        }
                    }

                    // ex is reassigned in the switch, so it is not effectively final and cannot be
                    // captured by the anonymous listener below. This final copy can.
                    final Exercise e = ex;
                    if (e != null) {
                        e.setTitle(choice_selected);
                        // Showing the window does not add the row. The row is added later by the
                        // windowClosed listener, after the user has filled in and closed the
                        // exercise.
                        e.setVisible(true);
                        // DISPOSE_ON_CLOSE is what makes windowClosed fire when the user closes
                        // the exercise. With HIDE_ON_CLOSE the listener would never run, and
                        // EXIT_ON_CLOSE would end the program.
                        e.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                        e.setLocationRelativeTo(this);
                        e.setResizable(false);
                        e.addWindowListener(new WindowAdapter() {
                            @Override
                            public void windowClosed(WindowEvent evt) {
                                // The listener stays attached, so it runs again each time an
                                // edited exercise is closed. Edit sets the editing flag first, so
                                // closing an exercise that is already in the table does not add a
                                // duplicate row.
                                if (!e.isEditing()) {
                                    DefaultTableModel model = (DefaultTableModel) exercises.getModel();

                                    // The row stores the Exercise object itself. Edit and the PDF
                                    // output read it back from column 0.
                                    model.addRow(new Exercise[]{e});

                                    e.dispose();
                                }
                            }
                        });
                    }
                } else {
                    JOptionPane.showMessageDialog(this, "Error: no eligió ningún método, intente de nuevo.", "Error", JOptionPane.ERROR_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this, "Error: no ingreso los datos correctamente, intente de nuevo.", "Error", JOptionPane.ERROR_MESSAGE);
            }
        } else {
            JOptionPane.showMessageDialog(this, "Error: no ingreso los datos correctamente, intente de nuevo.", "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * getSelectedRow returns -1 when no row is selected. No RowSorter is installed on this table,
     * so the view index equals the model index passed to removeRow.
     */
    private void btnDeleteExerciseActionPerformed(ActionEvent evt) {
        int i = this.exercises.getSelectedRow();
        final DefaultTableModel model = (DefaultTableModel) this.exercises.getModel();
        if (i == -1) {
            JOptionPane.showMessageDialog(this, "Error: No ha seleccionado ningun ejercicio.", "Error", JOptionPane.ERROR_MESSAGE);
        } else if (i >= this.exercises.getRowCount()) {
            JOptionPane.showMessageDialog(this, "Error: No se pudo eliminar el ejercicio, intente de nuevo.", "Error", JOptionPane.ERROR_MESSAGE);
        } else {
            model.removeRow(i);
        }
    }

    /**
     * The extension filter only limits which files the dialog lists. The chosen path is passed on
     * as typed, and no ".pdf" suffix is appended here.
     */
    private void btnCreateHWActionPerformed(ActionEvent evt) {
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setAcceptAllFileFilterUsed(false);
        FileNameExtensionFilter filter = new FileNameExtensionFilter("PDF files", "pdf");
        fileChooser.addChoosableFileFilter(filter);
        int choice = fileChooser.showSaveDialog(this);
        fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        // Only an approved choice gives a file: a cancelled dialog can still hold a highlighted
        // one. A null file means no file was chosen. Nothing is written in that case.
        File file = choice == JFileChooser.APPROVE_OPTION ? fileChooser.getSelectedFile() : null;
        if (file == null) {
            JOptionPane.showMessageDialog(this, "Error: No se pudo crear la tarea, intente de nuevo.", "Error", JOptionPane.ERROR_MESSAGE);
        } else {
            // The checkbox chooses between the front-page variant, which also receives the
            // professor text, and the plain variant.
            if (jCheckBox1.isSelected()) {
                try {
                    // Crea los directorios con base al path
                    file.getParentFile().mkdirs();
                    // Crea la tarea
                    new PDFUA().createHomeworkWithFrontPage(txtProfessor.getText(), exercises, file.getAbsolutePath(), descriptionHW, key, id, name);
                } catch (IOException | XMPException ex) {
                    // Only IOException and XMPException are caught, and their message is shown in
                    // a dialog. Any other exception leaves the handler.
                    JOptionPane.showMessageDialog(this, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                }
            } else {
                try {
                    // Crea los directorios con base al path
                    file.getParentFile().mkdirs();
                    // Crea la tarea sin caratula
                    new PDFUA().createHomework(exercises, file.getAbsolutePath(), descriptionHW, key, id, name);
                } catch (IOException | XMPException ex) {
                    JOptionPane.showMessageDialog(this, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                }
            }

        }
    }

    private void btnUpActionPerformed(ActionEvent evt) {
        // The model is fetched on the first up/down press and reused afterwards. The only setModel
        // calls are in the constructors, so this is the same model the other buttons
        // read.
        if (!modelCached) {
            this.model = (DefaultTableModel) this.exercises.getModel();
            modelCached = true;
        }
        // Row 0 cannot move up, and -1 (no selection) also fails index > 0. For a selection at row
        // 2, moveRow(2, 2, 1) swaps it with row 1.
        index = exercises.getSelectedRow();
        if (index > 0) {
            this.model.moveRow(index, index, index - 1);
            // Moving the selection along with the row lets repeated presses keep moving the same
            // exercise.
            this.exercises.setRowSelectionInterval(index - 1, index - 1);
        }
    }

    private void btnDownActionPerformed(ActionEvent evt) {
        if (!modelCached) {
            this.model = (DefaultTableModel) this.exercises.getModel();
            modelCached = true;
        }
        index = exercises.getSelectedRow();
        // Sin fila seleccionada (-1) no se mueve nada
        if (index >= 0 && index < this.model.getRowCount() - 1) {
            this.model.moveRow(index, index, index + 1);
            this.exercises.setRowSelectionInterval(index + 1, index + 1);
        }
    }

    /**
     * Reopens the same Exercise window stored in the row instead of creating a new one. Any edits
     * therefore change the object the table and the PDF already hold.
     */
    private void btnEditExerciseActionPerformed(ActionEvent evt) {
        int i = this.exercises.getSelectedRow();
        final DefaultTableModel model = (DefaultTableModel) this.exercises.getModel();
        if (i == -1) {
            JOptionPane.showMessageDialog(this, "Error: No ha seleccionado ningun ejercicio.", "Error", JOptionPane.ERROR_MESSAGE);
        } else if (i >= this.exercises.getRowCount()) {
            JOptionPane.showMessageDialog(this, "Error: No se pudo editar el ejercicio, intente de nuevo.", "Error", JOptionPane.ERROR_MESSAGE);
        } else {
            Exercise ex = (Exercise) model.getValueAt(i, 0);
            // The flag must be set before the window is shown. When it is later closed, the
            // windowClosed listener then skips adding a row.
            ex.setIsEditing(true);
            ex.setVisible(true);
        }
    }

    /**
     * Uses the Nimbus look-and-feel if it is installed; otherwise the default stays. Any failure
     * while switching is logged at SEVERE level, and startup continues.
     */
    public static void main(String args[]) {
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(HomeworkMA4.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(HomeworkMA4.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(HomeworkMA4.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(HomeworkMA4.class
                    .getName()).log(Level.SEVERE, null, ex);
        }
        // The window is built on the event dispatch thread through the no-argument constructor, so
        // the student fields and header labels start empty.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new HomeworkMA4().setVisible(true);
            }
        });
    }
    /**
     * These widget fields are assigned only in initComponents. Both constructors call it before
     * touching any of them.
     */
    private JButton btnAddExercise;
    private JButton btnCreateHW;
    private JButton btnDeleteExercise;
    private JButton btnDown;
    private JButton btnEditExercise;
    private JButton btnUp;
    private JCheckBox jCheckBox1;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JLabel lblDescription;
    private JLabel lblStudentData;
    private JTextField txtProfessor;
}
