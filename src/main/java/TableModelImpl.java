import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

// the model of the sudoku-field-table
public class TableModelImpl extends AbstractTableModel implements TableModel {
	private static final long serialVersionUID = 1L;

	boolean validateOnRun = true;

	// stores the numbers of the sudoku-entries
	// if there is no number entered the field is null which is preferred to 0
	Integer[][] data = new Integer[9][9];
	String[] headers = new String[] { "C1", "C2", "C3", "C4", "C5", "C6", "C7",
			"C8", "C9" };
	// stores wether or not the cell has valid values(1-9) and unique in
	// row,column,cell
	boolean[][] isValidField = new boolean[9][9];

	/**
	 * All cells start valid, which matches an empty grid.
	 */
	public TableModelImpl() {
		for (int j = 0; j < 9; j++)
			for (int i = 0; i < 9; i++)
				isValidField[j][i] = true;
	}

	// the amount of columns used for the field (always 9)
	public int getColumnCount() {
		return headers.length;
	}

	// the amount of rows used for the field (always 9)
	public int getRowCount() {
		return data.length;
	}

	// the names which should be shown above the columns
	public String getColumnName(int col) {
		return headers[col];
	}

	// the class of the content of the single fields
	// will be an integer
	public Class getColumnClass(int col) {
		return Integer.class;
	}

	// returns if a cell is editable or not --> all should be
	public boolean isCellEditable(int row, int col) {
		return true;
	}

	// returns the value of a field as an object
	public Object getValueAt(int row, int col) {
		return data[row][col];
	}

	// sets the value of the field to the delivered object
	public void setValueAt(Object value, int row, int col) {
		// Any value whose text is not an integer empties the cell. This includes null, whose
		// toString call throws inside the try.
		try {
			data[row][col] = new Integer(value.toString());
		} catch (Exception e) {
			data[row][col] = null;
		}
		// notify the table model listeners
		this.fireTableDataChanged();
	}

	// clears the whole table/field
	public void clearModel() {
		for (int j = 0; j < 9; j++)
			for (int i = 0; i < 9; i++)
				setValueAt(this, j, i);
	}

	// checks if the field has entries with a correct range
	// returns whether there are values outside [1-9] or not
	public boolean isValid() {
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				if (data[j][i] != null)
					if (data[j][i] > 9 || data[j][i] < 1)
						return false;
			}
		}
		return true;
	}
	
	// makes the validation of each single cell
	public void makeValidation() {
		for (int j = 0; j < 9; j++) {
			for (int i = 0; i < 9; i++) {
				// Empty cells count as valid. Filled cells must be in 1-9 and not repeated in
				// their row, column or box.
				if (data[j][i] != null) {
					if ((data[j][i] <= 9) && (data[j][i] >= 1)) {
						if (isValidInRCC(data[j][i], j, i))
							isValidField[j][i] = true;
						else
							isValidField[j][i] = false;
					} else
						isValidField[j][i] = false;
				} else {
					isValidField[j][i] = true;
				}
			}
		}
	}

	// checks that the value occurs at most once in its row, column and 3x3 box
	private boolean isValidInRCC(int value, int row, int col) {
		int rowCounter = 0;
		int colCounter = 0;
		int cellCounter = 0;
		for (int j = 0; j < 9; j++) {			
			if (data[row][j] != null)
				if (data[row][j] == value)
					rowCounter++;
			
			if (data[j][col] != null)
				if (data[j][col] == value)
					colCounter++;			
			
			// Maps j = 0..8 onto the box that holds (row, col). For row 4, col 7 the box origin is
			// (3, 6), and j = 5 gives cell (4, 8).
			if (data[j / 3 + row / 3 * 3][j % 3 + col / 3 * 3] != null)
				if (data[j / 3 + row / 3 * 3][j % 3 + col / 3 * 3] == value)
					cellCounter++;			
		}
		// The cell itself is counted once in each counter, so a count of 2 means a repeat.
		if (rowCounter < 2 && colCounter < 2 && cellCounter < 2)
			return true;
		else
			return false;
	}
	
	/**
	 * True only if the value appears nowhere in the row, column or box. The cell's own entry is
	 * included, so a filled cell returns false for its current value.
	 */
	public boolean isPossibleValue(int value, int row, int col) {			
		for (int j = 0; j < 9; j++) {			
			if (data[row][j] != null) 
				if(data[row][j] == value)
					return false;
			if(data[j][col] != null)
				if(data[j][col] == value)
					return false;
			if(data[j / 3 + row / 3 * 3][j % 3 + col / 3 * 3] != null)
				if(data[j / 3 + row / 3 * 3][j % 3 + col / 3 * 3] == value)
					return false;			
		}
		return true;
	}

	// returs whether a cell is valid or not
	public boolean isValidCell(int row, int col) {
		return isValidField[row][col];
	}

	// marks all invalid cells
	public void validateTM() {
		
		// Every renderer the table returns must be a TableCellRendererImpl, or the casts below
		// throw.
		JTable sudokuTable = Sudoku.getSudokuTable();
		makeValidation();
		
		for (int j = 0; j < 9; j++) {
			for (int i = 0; i < 9; i++) {
				if (isValidCell(j, i)) {
					TableCellRendererImpl tcr = (TableCellRendererImpl) sudokuTable
							.getCellRenderer(j, i);
					tcr.setBorderField(j, i, false);
				} else {
					TableCellRendererImpl tcr = (TableCellRendererImpl) sudokuTable
							.getCellRenderer(j, i);
					tcr.setBorderField(j, i, true);
				}
			}
		}
	}

	public boolean getValidateOnRun() {
		return validateOnRun;
	}

}
