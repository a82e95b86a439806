/*
 * Tracks the Sudoku table cell under the mouse pointer and, on each move, rebuilds the table's
 * cell selection around that cell's row and column, keeping the hovered row and column for the
 * getters.
 */
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JTable;

//macht die Reihe und Spalte hervorgehoben

public class MouseMotionListenerImpl implements MouseMotionListener{
	private int row,col; 
	
	public void mouseDragged(MouseEvent e) {
	}

	public void mouseMoved(MouseEvent e) {
		this.row = 0;
		this.col = 0;
		JTable sudokuTable = Sudoku.getSudokuTable();
		
		Point p = new Point(e.getX(),e.getY()); 
		// rowAtPoint and columnAtPoint give -1 when the pointer is outside the table's rows or
		// columns.
		this.row = sudokuTable.rowAtPoint(p);
		this.col = sudokuTable.columnAtPoint(p);
		sudokuTable.setCellSelectionEnabled(true);

		// With toggle and extend both false, this call first clears any earlier selection.
		sudokuTable.changeSelection(0,col,false,false);
		for(int i = 0; i < 9; i++){
			sudokuTable.changeSelection(i,col,false,true);
			sudokuTable.changeSelection(i,col,false,true);
			sudokuTable.changeSelection(row,i,false,true);
			sudokuTable.changeSelection(row,i,false,true);
		}
	}

	public int getCurrentRow() {
		return row;
	}
	
	public int getCurrentCol(){
		return col;
	}
}
