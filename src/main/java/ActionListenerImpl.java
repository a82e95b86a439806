import java.awt.Color;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JColorChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;

/** Implements ActionListener.
 *  Overrides actionPerformed and checks for different actions.
 */
public class ActionListenerImpl implements ActionListener {
	/**
	 * Resolved next to the Sudoku class once, when this class loads; getResource gives null if the
	 * image is not found.
	 */
	private static URL aboutPic = Sudoku.class.getResource("about.jpg");
	
	JTable sudokuTable = null;
	TableModelImpl tm = null;
	
	/** actionPerformed handles the different actions of the user. */
	public void actionPerformed(ActionEvent e) {
		
		// Table and model are looked up again on every event, so each action works on the table
		// Sudoku currently returns.
		sudokuTable = Sudoku.getSudokuTable();
		tm = (TableModelImpl)sudokuTable.getModel();
		
		System.out.println(e.getActionCommand());
		if (e.getActionCommand() == "New"){	// clear the grid
			tm.clearModel();
		}
		else if (e.getActionCommand() == "solve") { // calulate the solution
			SudoCalc sudoCalc = new SudoCalc();
			sudoCalc.solve(tm);
			tm.validateTM();
	    }
	    else if (e.getActionCommand() == "create new sudoku") { // calulate a new sudoku
	    	   	    	
	    	SudoCalc sudoCalc = new SudoCalc();
	    	
	    	//Take time to generate new sudoku
	    	long start = System.currentTimeMillis();
	    	
	    	sudoCalc.createSudoku(tm);
	    	
	    	long stop = System.currentTimeMillis();
	    	// Wall-clock time of createSudoku alone; the validation below is not counted.
	    	long calcTime = stop - start;
	    	
	    	// Revalidate so the cell borders match the newly generated grid before the dialog
	    	// blocks.
	    	tm.validateTM();
	    	javax.swing.JOptionPane.showMessageDialog(sudokuTable," New Sudoku generated in " + calcTime + " ms!\nThis sudoku is solvable by logic only!", "Unique, by logic only solvable Sudoku", JOptionPane.INFORMATION_MESSAGE);
	    }
		else if (e.getActionCommand() == "End" ) { // exit Programm
			System.exit(0);
		}
	    else if (e.getActionCommand() == "Save as PDF...") { // save actual sudoku as PDF
	    	//get filename and directory
	    	FileHandler fileHandle = new FileHandler(Sudoku.getFrames()[1], "Save Sudoku as PDF", FileDialog.SAVE);
	    	fileHandle.setVisible(true);
	    	
	    	// FileDialog gives a null file when the user cancels; the directory is joined with the
	    	// name later.
	    	String filename = fileHandle.getFile();
	    	String path = fileHandle.getDirectory();
	    	
	    	if (filename != null) { // the user has chosen a filename
	    		fileHandle.saveSudokuAsPDF(tm, path, filename);
	    	}
	    }
	    else if (e.getActionCommand() == "Create your own Sudoku-book...") { // save multiple sudokus as PDF
	    	
	    	// create the new bookFrame
	    	bookFrame newBookFrame = new bookFrame();
	    	newBookFrame.setLocationRelativeTo(Sudoku.getSudokuTable());
	    	newBookFrame.setVisible(true);
	    }
	    else if (e.getActionCommand() == "change background...") { // change background color
	    	Color color = JColorChooser.showDialog(sudokuTable, "choose background color", Color.white);
	    	// j is passed as row and i as column, covering all 81 cells.
	    	for (int i = 0; i < 9; i++) { // iterate through every field and set new background-color
	    		for (int j = 0; j < 9; j++) {
	    			TableCellRendererImpl tcr = (TableCellRendererImpl)sudokuTable.getCellRenderer(j, i);
	    			tcr.setColorBackground(color);
	    		}
	    	}
	    }
	    else if (e.getActionCommand() == "change foreground...") { // change foreground color
	    	Color color = JColorChooser.showDialog(sudokuTable, "choose foreground color", new Color(156,208,221));
	    	for (int i = 0; i < 9; i++) { // iterate through every field and set new color for selected numbers
	    		for (int j = 0; j < 9; j++) {
	    			TableCellRendererImpl tcr = (TableCellRendererImpl)sudokuTable.getCellRenderer(j, i);
	    			tcr.setColorBackgroundSelected(color); 
	    		}
	    	}
	    }
	    else if (e.getActionCommand() == "change foreground(2)...") { // change foreground color
	    	Color color = JColorChooser.showDialog(sudokuTable, "choose foreground color", new Color(41,146,53));
	    	for (int i = 0; i < 9; i++) { // iterate through every field and set new color for selected numbers
	    		for (int j = 0; j < 9; j++) {
	    			TableCellRendererImpl tcr = (TableCellRendererImpl)sudokuTable.getCellRenderer(j, i);
	    			tcr.setColorSelected(color); 
	    		}
	    	}
	    }
		else if (e.getActionCommand() == "About") { // show about-dialog
			// The about image is shown as a splash that closes on click.
			SplashBitmap SBmp = new SplashBitmap(aboutPic);
			SBmp.setLocationRelativeTo(Sudoku.getSudokuTable());
			SBmp.hideOnClick();
			SBmp.showSplash();
	    }
		else if (e.getActionCommand() == "validate grid") { // check if grid is solvable
			tm.validateTM();
	    }
		else if (e.getActionCommand() == "validate on run") { // En/Dis-able "automatic validation"
			// The check box has already toggled when the event fires, so isSelected reports the
			// new state.
			if (!((JCheckBoxMenuItem)e.getSource()).isSelected()) {
				tm.validateOnRun = false;
				
				// With validation off, no later pass clears the marks, so every border is reset to
				// thin here.
				for (int j = 0; j < 9; j++) { // iterate through every field and repaint with default-border (thin)
		    		for (int i = 0; i < 9; i++) {
		    			TableCellRendererImpl tcr = (TableCellRendererImpl)sudokuTable.getCellRenderer(j, i);
		    			tcr.setBorderField(j, i, false);
		    		}
		    	}
			}
			else {
				tm.validateOnRun = true;
				// Turning validation on checks the current grid at once instead of waiting for the
				// next edit.
				tm.validateTM();
			}
	    }
		else if(e.getActionCommand() == "Save as txt..."){ // save the actual sudoku as TXT
	    	//get filename and directory
	    	FileHandler fileHandle = new FileHandler(Sudoku.getFrames()[1], "Save Sudoku as TXT", FileDialog.SAVE);
	    	fileHandle.setVisible(true);
	    	
	    	String filename = fileHandle.getFile();
	    	String path = fileHandle.getDirectory();
	    	
	    	if (filename != null) { // the user has chosen a filename
	    		fileHandle.saveSudokuAsTXT(tm, path, filename);
	    	}
	    }		
		else if(e.getActionCommand() == "Load from txt..."){ // load sudoku from *.txt
	    	//get filename and directory
	    	FileHandler fileHandle = new FileHandler(Sudoku.getFrames()[1], "Load Sudoku from TXT", FileDialog.LOAD);
	    	fileHandle.setVisible(true);
	    	
	    	String filename = fileHandle.getFile();
	    	String path = fileHandle.getDirectory();
	    	
	    	if (filename != null) { // the user has chosen a filename
	    		fileHandle.loadSudokuFromTXT(tm, path, filename);
	    	}
	    }
	}
}
