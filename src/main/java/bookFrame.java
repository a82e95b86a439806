/*
 * Shows a borderless window that asks for a puzzle count, a user name and whether to include
 * solutions, then builds that many puzzles with SudoCalc and saves them through FileHandler. The
 * OK handler drives the flow: it parses the count, calls createSudokusForBook to fill the two
 * lists, hides the window, opens a save dialog and hands both lists, the chosen path and the name
 * to the PDF save method. Each widget is created once by its lazy getter, and getJContentPane
 * calls those getters, so the constructor must run initialize before the handler touches the
 * progress bar or the text fields.
 */
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

public class bookFrame extends JFrame {
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JButton jButtonOK = null;
	private JLabel jLabelOne = null;
	private JLabel jLabelTwo = null;
	private JLabel jLabelThree = null;
	private JLabel label = null;
	private JCheckBox jIncludeSolutionsCheckBox = null;
	private JTextField jNumSudokusTextField = null;
	private JProgressBar jProgressBar = null;

	private JTextField jNameTextField = null;
	
	/**
	 * createSudokusForBook fills these lists and the save call reads them. Each run replaces both
	 * with new lists, so a second book never holds entries from the previous one. solutionsList
	 * stays empty when solutions are not requested.
	 */
	private ArrayList sudokusList = null;
	private ArrayList solutionsList = null;

	public bookFrame() {
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setSize(595, 500);
		this.setContentPane(getJContentPane());
		this.setTitle("book-creator");
		// Centres the window over the main Sudoku table. Because the window is undecorated it has
		// no title bar, so the cancel button is its only close control.
		this.setLocationRelativeTo(Sudoku.getSudokuTable());
		this.setResizable(false);
		this.setUndecorated(true);
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			
			jLabelOne = new JLabel();
			jLabelOne.setBounds(10, 10, 575, 58);
			jLabelOne.setFont(new Font("Comic Sans MS", Font.BOLD, 20));
			jLabelOne.setText("Create your individual Sudoku-book!");
			jContentPane = new JPanel();
			jContentPane.setBorder(new LineBorder(Color.black, 1, false));
			jContentPane.setBackground(new Color(255, 255, 255));
			// With a null layout, every component is placed by its own setBounds call, so moving
			// or resizing one means editing its coordinates.
			jContentPane.setLayout(null);
			jContentPane.setVisible(true);
			jContentPane.add(jLabelOne);
			jLabelTwo = new JLabel();
			jLabelTwo.setBounds(10, 78, 279, 45);
			jLabelTwo
					.setFont(new Font("Comic Sans MS", Font.BOLD, 16));
			jLabelTwo.setText("Number of Sudokus to be created:");
			jContentPane.add(jLabelTwo);
			jContentPane.add(getJNumSudokusTextField());
			jLabelThree = new JLabel();
			jLabelThree.setBounds(10, 219, 279, 40);
			jLabelThree.setFont(new Font("Comic Sans MS", Font.BOLD, 16));
			jLabelThree.setText("Enter your Name:");
			jContentPane.add(jLabelThree);
			jContentPane.add(getJNameTextField());
			jContentPane.add(getJButtonOK());
			jContentPane.add(getJProgressBar());
			jContentPane.add(getJIncludeSolutionsCheckBox());
			
			JButton cancelButton = new JButton();
			cancelButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Only hides the window; lists from an earlier run are kept until the next
					// createSudokusForBook replaces them.
					setVisible(false);
				}
			});
			cancelButton.setBorder(new LineBorder(Color.black, 1, false));
			cancelButton.setBackground(new Color(255, 255, 255));
			cancelButton.setText("cancel");
			cancelButton.setBounds(522, 10, 63, 13);
			jContentPane.add(cancelButton);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jButtonOK
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonOK() {
		if (jButtonOK == null) {
			jButtonOK = new JButton();
			jButtonOK.setBorder(new LineBorder(Color.black, 1, false));
			jButtonOK.setBackground(new Color(255, 255, 255));
			jButtonOK.setBounds(10, 392, 575, 42);
			jButtonOK.setText("Create my book");
			jButtonOK.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {		
					try {				
						// A non-numeric count ends up in the catch, and the count field is replaced
						// with the error text.
						Integer numSudokus = new Integer(jNumSudokusTextField.getText());
						String username = jNameTextField.getText();
						createSudokusForBook(numSudokus, jIncludeSolutionsCheckBox.isSelected());
						// The window is hidden only after generation, so it stays visible with its
						// progress bar while the puzzles are built.
						setVisible(false);
						FileHandler fileHandle = new FileHandler(Sudoku.getFrames()[1], "Save Sudoku Book", FileDialog.SAVE);
						fileHandle.setVisible(true);
						String path = fileHandle.getDirectory();
						String filename = fileHandle.getFile();
						// When the dialog returns no file name, nothing is saved, although the
						// generated lists remain.
						if (filename != null)
							fileHandle.saveSudokusAsPDFBook(sudokusList, solutionsList, path, filename, username);
					} catch (NumberFormatException e){						
						jNumSudokusTextField.setText("Please enter a valid number");
					}
				}
			});
		}
		return jButtonOK;
	}
	
	public void createSudokusForBook(int numSudokus, boolean includeSolution){	
		SudoCalc sc = new SudoCalc();
		this.solutionsList = new ArrayList();
		this.sudokusList = new ArrayList();
		// SET PROGRESS BAR
		this.jProgressBar.setMaximum(numSudokus);
		this.jProgressBar.setVisible(true);
		this.jProgressBar.setValue(0);
		// This runs inside the button's event handler, so a repaint request would only be handled
		// after the loop ends and the bar would jump straight to full; painting directly through
		// getGraphics shows each step as it happens.
		this.jProgressBar.paint(this.jProgressBar.getGraphics());
		for (int i=0; i < numSudokus; i++){
			sc.createSudoku(sudokusList);	
			this.jProgressBar.setValue(i+1);
			this.jProgressBar.paint(this.jProgressBar.getGraphics());
		}
		if(includeSolution){
			for (int k=0; k<numSudokus; k++){
				// Each solution starts as a copy of puzzle k, made with the GameModel copy
				// constructor. This relies on sudokusList holding at least numSudokus GameModel
				// entries after the first loop.
				this.solutionsList.add(new GameModel((GameModel)sudokusList.get(k)));
			}
			for (int k=0; k<numSudokus; k++){
				// Calls setLogicSolution repeatedly until it returns false; the loop body is
				// empty, so all the work happens inside that call.
				while(sc.setLogicSolution((GameModel)solutionsList.get(k))){}
			}	
		}
	}
	
	
	/**
	 * This method initializes jIncludeSolutionsCheckBox
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJIncludeSolutionsCheckBox() {
		if (jIncludeSolutionsCheckBox == null) {
			jIncludeSolutionsCheckBox = new JCheckBox();
			jIncludeSolutionsCheckBox.setBackground(Color.white);
			jIncludeSolutionsCheckBox.setBounds(10, 317, 236, 52);
			jIncludeSolutionsCheckBox.setFont(new Font(
					"Comic Sans MS", Font.BOLD, 16));
			jIncludeSolutionsCheckBox.setText("include solutions?");
		}
		return jIncludeSolutionsCheckBox;
	}

	/**
	 * This method initializes jNumSudokusTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJNumSudokusTextField() {
		if (jNumSudokusTextField == null) {
			jNumSudokusTextField = new JTextField();
			jNumSudokusTextField.setFont(new Font("Arial", Font.PLAIN, 18));
			jNumSudokusTextField.setBounds(420, 82, 76, 41);
			// The count defaults to 8 puzzles, and the OK handler reads this text anew on each
			// click.
			jNumSudokusTextField.setText("8");
		}
		return jNumSudokusTextField;
	}

	/**
	 * This method initializes jProgressBar	
	 * 	
	 * @return javax.swing.JProgressBar	
	 */
	private JProgressBar getJProgressBar() {
		if (jProgressBar == null) {
			jProgressBar = new JProgressBar();
			jProgressBar.setBounds(10, 462, 575, 28);
			jProgressBar.setVisible(false);
		}
		return jProgressBar;
	}

	/**
	 * This method initializes jNameTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJNameTextField() {
		if (jNameTextField == null) {
			jNameTextField = new JTextField();
			jNameTextField.setFont(new Font("Arial", Font.PLAIN, 18));
			jNameTextField.setBounds(295, 219, 201, 40);
			jNameTextField.setText("Musterhannes");
		}
		return jNameTextField;
	}



}
