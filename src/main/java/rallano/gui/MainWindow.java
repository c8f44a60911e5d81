/*
 * Collects four text entries (the description, Clave, Carné and full name) and, when either button
 * is pressed, checks that none is blank and opens a new homework window built from them. Both
 * buttons follow the same path. inputCheck guards the click, the matching HomeworkMA3 or
 * HomeworkMA4 constructor receives the four strings in the same order, and show titles, places and
 * displays the frame. The window keeps no state besides its components, so each click reads the
 * fields afresh and builds a separate frame.
 */
package rallano.gui;

import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

import rallano.homework.HomeworkMA3;
import rallano.homework.HomeworkMA4;

/**
 * Ventana principal: pide los datos de la tarea y del estudiante y abre la tarea de Matemática
 * Aplicada 3 o 4 con ellos.
 */
public class MainWindow extends JFrame {

    /**
     * The components are created in initComponents, which the constructor runs first, and the
     * handlers read the four text fields directly at click time.
     */
    private JButton btnMA3;
    private JButton btnMA4;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JTextField txtDescription;
    private JTextField txtId;
    private JTextField txtKey;
    private JTextField txtName;

    public MainWindow() {
        initComponents();
    }

    /**
     * Fonts and button listeners are set before the GroupLayout is built, and pack at the end
     * opens the frame at its preferred size.
     */
    private void initComponents() {
        jLabel1 = new JLabel("Datos de la tarea");
        jLabel2 = new JLabel("Descripción de la tarea:");
        jLabel3 = new JLabel("Clave:");
        jLabel4 = new JLabel("Carné:");
        jLabel5 = new JLabel("Nombre completo:");
        txtDescription = new JTextField();
        txtKey = new JTextField();
        txtId = new JTextField();
        txtName = new JTextField();
        btnMA3 = new JButton("Matemática Aplicada 3");
        btnMA4 = new JButton("Matemática Aplicada 4");

        // The title uses 36 points and every other component 18.
        jLabel1.setFont(new Font("Consolas", Font.PLAIN, 36));
        for (JLabel label : new JLabel[]{jLabel2, jLabel3, jLabel4, jLabel5}) {
            label.setFont(new Font("Consolas", Font.PLAIN, 18));
        }
        for (JTextField field : new JTextField[]{txtDescription, txtKey, txtId, txtName}) {
            field.setFont(new Font("Consolas", Font.PLAIN, 18));
        }
        btnMA3.setFont(new Font("Consolas", Font.PLAIN, 18));
        btnMA3.addActionListener(this::btnMA3ActionPerformed);
        btnMA4.setFont(new Font("Consolas", Font.PLAIN, 18));
        btnMA4.addActionListener(this::btnMA4ActionPerformed);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // Horizontally, the caption column is right-aligned so each caption ends next to its
        // field. Using PREFERRED_SIZE as both minimum and maximum holds the fields at 320 pixels,
        // so they do not stretch with the window.
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jLabel1)
                .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                                .addComponent(jLabel2)
                                .addComponent(jLabel3)
                                .addComponent(jLabel4)
                                .addComponent(jLabel5))
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(txtDescription, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE)
                                .addComponent(txtKey, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE)
                                .addComponent(txtId, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE)
                                .addComponent(txtName, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE)))
                .addGroup(layout.createSequentialGroup()
                        .addComponent(btnMA3)
                        .addComponent(btnMA4)));
        // Vertically, each caption and its field form one baseline-aligned row, with an 18-pixel
        // gap under the title and an unrelated-size gap before the button row.
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addGap(18)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel2)
                        .addComponent(txtDescription, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel3)
                        .addComponent(txtKey, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel4)
                        .addComponent(txtId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel5)
                        .addComponent(txtName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(btnMA3)
                        .addComponent(btnMA4)));
        pack();
    }

    /**
     * Los cuatro datos deben tener texto; si falta alguno se muestra el mensaje de las tareas.
     */
    private boolean inputCheck() {
        // isBlank counts text made only of whitespace as missing, but the text passed on
        // afterwards is not trimmed, so surrounding spaces reach the homework as typed.
        if (txtDescription.getText().isBlank() || txtKey.getText().isBlank() || txtId.getText().isBlank() || txtName.getText().isBlank()) {
            JOptionPane.showMessageDialog(this, "Error: no ingreso los datos correctamente, intente de nuevo.", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    private void btnMA3ActionPerformed(ActionEvent evt) {
        if (inputCheck()) {
            // A new frame is created on every valid click, so pressing the button twice opens two
            // independent homework windows.
            show(new HomeworkMA3(txtDescription.getText(), txtKey.getText(), txtId.getText(), txtName.getText()));
        }
    }

    private void btnMA4ActionPerformed(ActionEvent evt) {
        if (inputCheck()) {
            show(new HomeworkMA4(txtDescription.getText(), txtKey.getText(), txtId.getText(), txtName.getText()));
        }
    }

    /**
     * The title repeats the description as it reads when the homework opens, and
     * setLocationRelativeTo centers the homework over this window, which stays open behind it.
     */
    private void show(JFrame homework) {
        homework.setTitle("Tarea " + txtDescription.getText());
        homework.setLocationRelativeTo(this);
        homework.setVisible(true);
    }
}
