package rallano.utils;

import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Tabla editable cuyas celdas, si así se pide, seleccionan todo su texto al empezar a editarse,
 * de modo que lo que se escribe reemplaza el valor.
 */
public class RXTable extends JTable {

    private boolean isSelectAllForEdit;

    public RXTable(Object[][] rowData, Object[] columnNames) {
        super(rowData, columnNames);
    }

    /**
     * Con true, la celda que empieza a editarse tiene todo su texto seleccionado.
     */
    public void setSelectAllForEdit(boolean isSelectAllForEdit) {
        this.isSelectAllForEdit = isSelectAllForEdit;
    }

    @Override
    public boolean editCellAt(int row, int column, EventObject e) {
        boolean result = super.editCellAt(row, column, e);
        if (result && isSelectAllForEdit && getEditorComponent() instanceof JTextComponent) {
            JTextComponent editor = (JTextComponent) getEditorComponent();
            // A click that starts the edit reaches the editor after this call and would move the
            // caret, so the selection is made after it; a key is typed over the selection.
            if (e instanceof MouseEvent) {
                SwingUtilities.invokeLater(editor::selectAll);
            } else {
                editor.selectAll();
            }
        }
        return result;
    }
}
