/*
 * Drives each job of the Sudoku program as a user would start it: menu and button clicks, popup
 * entries, typed edits and synthetic mouse events, all against the one frame that
 * SudokuTestSupport starts and the grid it empties before every test. Dialogs raised by a job are
 * answered through answering, which returns the messages they showed. Mode and validation settings
 * belong to the shared frame, so any test that switches one switches it back in a finally block.
 * File jobs call FileHandler with the temporary folder and a name, and PdfReader reads the PDFs
 * back to check pages and content streams.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

import com.lowagie.tools.plugins.treeview.ProgressDialog;
import com.lowagie.text.pdf.PdfReader;

/** One test a job of the program, each started as a user starts it. */
public class SudokuJobsTest extends SudokuTestSupport {

	@Test
	public void startShowsTheFrameWithEmptyGrid() {
		Sudoku frame = frame();
		assertTrue(frame.isShowing());
		assertTrue(frame.isUndecorated());
		assertEquals("Sudokumat", frame.getTitle());
		List<String> menus = new ArrayList<String>();
		for (int m = 0; m < frame.getJMenuBar().getMenuCount(); m++)
			menus.add(frame.getJMenuBar().getMenu(m).getText());
		assertEquals(Arrays.asList("File", "Edit", "Mode", "Help"), menus);
		assertEquals(9, Sudoku.getSudokuTable().getRowCount());
		assertEquals(9, Sudoku.getSudokuTable().getColumnCount());
		// emptyAtStart is taken in frame() at first launch, before any clearModel, so it shows the
		// grid the program itself opens with.
		assertTrue(emptyAtStart);
		assertTrue(button("create new sudoku").isShowing());
	}

	@Test
	public void createNewSudokuGivesPuzzleThatLogicSolves() {
		final List<ProgressDialog> progress = new ArrayList<ProgressDialog>();
		AWTEventListener opened = new AWTEventListener() {
			public void eventDispatched(AWTEvent e) {
				if (e.getID() == WindowEvent.WINDOW_OPENED && e.getSource() instanceof ProgressDialog)
					progress.add((ProgressDialog) e.getSource());
			}
		};
		// Registered before the click so it sees the WINDOW_OPENED of a progress dialog raised
		// while generating, and removed at once so later tests add nothing to this list.
		Toolkit.getDefaultToolkit().addAWTEventListener(opened, AWTEvent.WINDOW_EVENT_MASK);
		List<String> messages = answering(null, click("create new sudoku"));
		Toolkit.getDefaultToolkit().removeAWTEventListener(opened);
		// (?s) lets the trailing .* run across line breaks in the message.
		assertTrue(messages.get(0), messages.get(0).matches("(?s) New Sudoku generated in \\d+ ms!.*"));
		GameModel puzzle = new GameModel(tm);
		assertTrue(puzzle.isValid());
		assertTrue(puzzle.countAllValues() < 81);
		assertTrue(logicSolves(puzzle));
		// Exactly one progress dialog opened, and it was gone again once generation ended.
		assertEquals(1, progress.size());
		assertFalse(progress.get(0).isShowing());
	}

	@Test
	public void difficultyBoundsTheNextPuzzle() {
		try {
			button("ultra-easy").doClick();
			answering(null, click("create new sudoku"));
			// Ultra-easy keeps at least 40 givens; the finally block puts the mode back to random
			// for the other tests.
			assertTrue(new GameModel(tm).countAllValues() >= 40);
		}
		finally {
			button("random").doClick();
		}
	}

	@Test
	public void solveFillsTheSolution() {
		fill(tm, PUZZLE);
		List<String> messages = answering(null, click("solve"));
		assertEquals(Arrays.asList(SOLUTION), rows(tm));
		assertTrue(messages.get(0), messages.get(0).matches("Solution found in \\d+ ms by logic only!"));
	}

	@Test
	public void validateGridMarksRepeatsAndValuesOutOfRange() {
		// Switched off first, so the edits below leave no mark until "validate grid" runs, as the
		// next assert shows.
		button("validate on run").doClick();
		try {
			tm.setValueAt(4, 0, 0);
			tm.setValueAt(4, 0, 8);
			// 10 lies outside 1 to 9, so it is marked without any repeat.
			tm.setValueAt(10, 5, 5);
			assertFalse(redBorder(0, 0));
			button("validate grid").doClick();
			assertTrue(redBorder(0, 0));
			assertTrue(redBorder(0, 8));
			assertTrue(redBorder(5, 5));
			// Changed without an event, so only "validate grid" looks at them again.
			tm.data[0][8] = null;
			tm.data[5][5] = 9;
			button("validate grid").doClick();
			// With (0,8) emptied, the 4 at (0,0) no longer repeats in row 0.
			assertFalse(redBorder(0, 0));
			assertFalse(redBorder(5, 5));
		}
		finally {
			button("validate on run").doClick();
		}
	}

	@Test
	public void validateOnRunMarksAtOnceAndLimitsThePopup() {
		tm.setValueAt(3, 1, 1);
		tm.setValueAt(3, 1, 7);
		// Validate on run is on by default here, so the second 3 in row 1 is marked at once.
		assertTrue(redBorder(1, 7));
		tm.setValueAt(5, 4, 0);
		// Column 1 holds the 3 at (1,1) and row 4 the 5 at (4,0), so 3 and 5 are left out; " " is
		// the entry that empties the cell.
		assertEquals(Arrays.asList("1", "2", "4", "6", "7", "8", "9", " "), popupAt(4, 1));
		button("validate on run").doClick();
		try {
			assertFalse(redBorder(1, 7));
			// With validation off, all nine digits are offered.
			assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", " "), popupAt(4, 1));
		}
		finally {
			button("validate on run").doClick();
		}
		// Switching it back on marks the repeat again without any new edit.
		assertTrue(redBorder(1, 7));
	}

	@Test
	public void enterValueByPopupOrTyping() {
		popupItem(2, 3, "7").doClick();
		assertEquals(7, tm.getValueAt(2, 3));
		popupItem(2, 3, " ").doClick();
		assertEquals(null, tm.getValueAt(2, 3));
		JTable table = Sudoku.getSudokuTable();
		// The 6 at (2,0) makes the 6 typed at (2,5) a repeat in row 2, so the typed value is
		// marked like any other entry.
		tm.setValueAt(6, 2, 0);
		table.editCellAt(2, 5);
		((JTextField) table.getEditorComponent()).setText("6");
		table.getCellEditor().stopCellEditing();
		assertEquals(6, tm.getValueAt(2, 5));
		assertTrue(redBorder(2, 5));
	}

	@Test
	public void colorsChangeTheCells() {
		// A filled cell, so both the background and the text colour of a rendered cell can be
		// checked.
		tm.setValueAt(1, 0, 0);
		answering(Color.orange, click("change background..."));
		answering(Color.pink, click("change foreground..."));
		answering(Color.magenta, click("change foreground(2)..."));
		assertEquals(Color.orange, rendered(0, 0, false).getBackground());
		// The "change foreground..." colour shows as the background of a highlighted cell, and the
		// "(2)" colour as its text colour.
		assertEquals(Color.pink, rendered(0, 0, true).getBackground());
		assertEquals(Color.magenta, rendered(0, 0, true).getForeground());
	}

	@Test
	public void mouseOverTheGridHighlightsRowAndColumn() {
		JTable table = Sudoku.getSudokuTable();
		Rectangle cell = table.getCellRect(4, 7, false);
		// A move 5 pixels inside cell (4,7) selects all of row 4 and column 7; (0,0) lies in
		// neither.
		table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0,
				cell.x + 5, cell.y + 5, 0, false));
		for (int i = 0; i < 9; i++) {
			assertTrue(table.isCellSelected(4, i));
			assertTrue(table.isCellSelected(i, 7));
		}
		assertFalse(table.isCellSelected(0, 0));
	}

	@Test
	public void dragOfTheTopPanelMovesTheFrameWithThePointer() {
		Sudoku frame = frame();
		Component panel = null;
		for (JPanel p : all(frame.getContentPane(), JPanel.class))
			if ("imagePanel".equals(p.getName()))
				panel = p;
		Point start = frame.getLocation();
		panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
				InputEvent.BUTTON1_DOWN_MASK, 40, 30, 1, false, MouseEvent.BUTTON1));
		// From the press at (40,30) to (45,32) the pointer moves by (5,2), so the frame is
		// expected to move by the same amount; finally puts it back.
		panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, System.currentTimeMillis(),
				InputEvent.BUTTON1_DOWN_MASK, 45, 32, 0, false));
		try {
			assertEquals(new Point(start.x + 5, start.y + 2), frame.getLocation());
		}
		finally {
			frame.setLocation(start);
		}
	}

	@Test
	public void newEmptiesTheGrid() {
		fill(tm, SOLUTION);
		button("New").doClick();
		// A fresh TableModelImpl gives the rows of an empty grid.
		assertEquals(rows(new TableModelImpl()), rows(tm));
	}

	@Test
	public void sudokuBookWithSolutions() throws Exception {
		button("Create your own Sudoku-book...").doClick();
		bookFrame book = showing(bookFrame.class);
		JTextField count = all(book.getContentPane(), JTextField.class).get(0);
		count.setText("three");
		button(book.getContentPane(), "Create my book").doClick();
		// Input that is not a number is replaced by a hint in the same field.
		assertEquals("Please enter a valid number", count.getText());

		// What "Create my book" does for 3 with solutions, up to the file dialog.
		book.createSudokusForBook(3, true);
		File pdf = new File(folder.getRoot(), "Sudoku_book.pdf");
		// createSudokusForBook filled the private lists that list reads by reflection;
		// Frame.getFrames()[1] is the Sudoku frame, as in frame().
		new FileHandler(Frame.getFrames()[1], "Save Sudoku Book", 1).saveSudokusAsPDFBook(list(book, "sudokusList"),
				list(book, "solutionsList"), folder.getRoot() + File.separator, pdf.getName(), "Tester");
		button(book.getContentPane(), "cancel").doClick();
		assertFalse(book.isVisible());

		PdfReader reader = new PdfReader(pdf.getPath());
		// Three puzzles with solutions give six pages: the puzzles on pages 2 and 3, the solutions
		// from page 4.
		assertEquals(6, reader.getNumberOfPages());
		assertTrue(page(reader, 2).contains("Sudoku 1") && page(reader, 2).contains("Sudoku 2"));
		assertTrue(page(reader, 3).contains("Sudoku 3"));
		assertTrue(page(reader, 4).contains("Solutions"));
		assertTrue(page(reader, 5).contains("Solution 2") && page(reader, 6).contains("Solution 3"));
		for (int p = 1; p <= 6; p++) {
			// Removes each BT..ET text object, non-greedy and across lines, so any Tj, Tm or ET
			// still found lies outside a text object.
			String outsideText = page(reader, p).replaceAll("(?s)\\bBT\\b.*?\\bET\\b", "");
			assertFalse(outsideText, outsideText.matches("(?s).*\\b(Tj|Tm|ET)\\b.*"));
			assertTrue(page(reader, p).contains("(Created by Tester)"));
			// PDF string literals sit in parentheses: the footer and the page number, e.g. "(-3-)"
			// on page 3.
			assertTrue(page(reader, p).contains("(-" + p + "-)"));
		}
	}

	@Test
	public void saveAsPdfWritesOnePageWithTheGrid() throws Exception {
		fill(tm, PUZZLE);
		new FileHandler(Frame.getFrames()[1], "Save Sudoku as PDF", 1).saveSudokuAsPDF(tm,
				folder.getRoot() + File.separator, "Sudoku.pdf");
		PdfReader reader = new PdfReader(new File(folder.getRoot(), "Sudoku.pdf").getPath());
		assertEquals(1, reader.getNumberOfPages());
		String content = page(reader, 1);
		assertTrue(content.contains("(Sudoku)"));
		// 8 and 6 are givens in PUZZLE's first row.
		assertTrue(content.contains("(8)") && content.contains("(6)"));
	}

	@Test
	public void saveAsTxtWritesNineLines() throws Exception {
		fill(tm, PUZZLE);
		new FileHandler(Frame.getFrames()[1], "Save Sudoku as TXT", 1).saveSudokuAsTXT(tm,
				folder.getRoot() + File.separator, "Sudoku.txt");
		List<String> lines = Files.readAllLines(new File(folder.getRoot(), "Sudoku.txt").toPath());
		assertEquals(9, lines.size());
		// Each cell is followed by a space, with X for an empty cell, so the line ends in a space.
		assertEquals("6 X X 8 2 3 X X 9 ", lines.get(0));
		assertEquals("X 4 6 X X X X X X ", lines.get(8));
	}

	@Test
	public void loadFromTxtShowsThePuzzle() throws Exception {
		StringBuilder text = new StringBuilder();
		for (String row : PUZZLE)
			text.append(row.replaceAll("(.)", "$1 ")).append(System.lineSeparator());
		Files.write(new File(folder.getRoot(), "in.txt").toPath(), text.toString().getBytes("US-ASCII"));
		// Starting from a full grid proves the load also empties the cells that are X in the file.
		fill(tm, SOLUTION);
		new FileHandler(Frame.getFrames()[1], "Load Sudoku from TXT", 0).loadSudokuFromTXT(tm,
				folder.getRoot() + File.separator, "in.txt");
		assertEquals(Arrays.asList(PUZZLE), rows(tm));
	}

	@Test
	public void aboutShowsOverTheGridUntilClicked() {
		button("About").doClick();
		SplashBitmap about = showing(SplashBitmap.class);
		JTable table = Sudoku.getSudokuTable();
		Point centre = table.getLocationOnScreen();
		centre.translate(table.getWidth() / 2, table.getHeight() / 2);
		// The about window must cover the centre of the grid on screen.
		assertTrue(about.getBounds().contains(centre));
		about.dispatchEvent(new MouseEvent(about, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 10, 10,
				1, false));
		assertFalse(about.isShowing());
	}

	/** Opens the cell's popup as a right click does and gives its entries. */
	private List<String> popupAt(int row, int col) {
		JPopupMenu popup = openPopup(row, col);
		List<String> entries = new ArrayList<String>();
		for (JMenuItem item : all(popup, JMenuItem.class))
			entries.add(item.getText());
		// Hidden after reading, so the next openPopup finds only the popup it has just shown.
		popup.setVisible(false);
		return entries;
	}

	private JMenuItem popupItem(int row, int col, String text) {
		for (JMenuItem item : all(openPopup(row, col), JMenuItem.class))
			if (item.getText().equals(text))
				return item;
		throw new AssertionError("no " + text);
	}

	private JPopupMenu openPopup(int row, int col) {
		JTable table = Sudoku.getSudokuTable();
		Rectangle cell = table.getCellRect(row, col, false);
		// BUTTON3 with popupTrigger set makes the table treat the press as a right click, 5 pixels
		// inside the cell.
		table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
				InputEvent.BUTTON3_DOWN_MASK, cell.x + 5, cell.y + 5, 1, true, MouseEvent.BUTTON3));
		// Looks in the frame's layered pane, where Swing places a lightweight popup that fits
		// inside the frame.
		for (JPopupMenu popup : all(frame().getLayeredPane(), JPopupMenu.class))
			if (popup.isShowing())
				return popup;
		throw new AssertionError("no popup");
	}
}
