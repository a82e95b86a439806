import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

// TableModelListener which calls the method to paint the incorrect cells red
public class TableModelListenerImpl implements TableModelListener{
	
	// calls method which validate the whole table-model
	public void tableChanged(TableModelEvent arg0) {
		JTable sudokuTable = Sudoku.getSudokuTable();
		// The table's model must be a TableModelImpl for this cast.
		TableModelImpl tm = (TableModelImpl) sudokuTable.getModel();
		// checks if the validation on run is activated
		if (tm.getValidateOnRun() == false) {
			
			// show all cells without red color
			for (int j = 0; j < 9; j++) {
				for (int i = 0; i < 9; i++) {
					TableCellRendererImpl tcr = (TableCellRendererImpl) sudokuTable
						.getCellRenderer(j, i);
					tcr.setBorderField(j, i, false);
				}
			}
		} else {
			tm.validateTM();
		}
	}

	public void tableDataChanged(TableModelEvent arg0) {
		// not used		
	}


}
