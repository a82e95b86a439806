/*
 * Minimal cell editor; getCellEditorValue always reports null as its value.
 */
import javax.swing.AbstractCellEditor;

public class TableCellEditorImpl extends AbstractCellEditor {
	public Object getCellEditorValue() {
		return null;
	}
}
