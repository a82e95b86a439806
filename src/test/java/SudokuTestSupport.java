import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.MatteBorder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/** Starts the program once through Sudoku.main and gives the tests its parts. */
public class SudokuTestSupport {

	/** A puzzle that logic alone solves, X for an empty cell, and its only solution. */
	static final String[] PUZZLE = { "6XX823XX9", "X12XXXXX6", "XXXX7XXXX", "X8X5XXXXX", "XXXX1752X",
			"37X26XXXX", "X9X18X742", "XX74XXX85", "X46XXXXXX" };
	static final String[] SOLUTION = { "654823179", "712945836", "938671254", "281594367", "469317528",
			"375268491", "593186742", "127439685", "846752913" };

	private static Sudoku frame = null;
	static boolean emptyAtStart;

	/** No test may hang on a dialog that nobody answers. */
	@Rule
	public Timeout timeout = Timeout.seconds(600);

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** The program's grid, emptied before each test. */
	TableModelImpl tm;

	@Before
	public void start() {
		frame();
		tm = model();
		tm.clearModel();
	}

	/** The Sudoku frame, started as a user starts it: splash first, then the frame. */
	static synchronized Sudoku frame() {
		if (frame == null) {
			Sudoku.main(new String[0]);
			frame = (Sudoku) Frame.getFrames()[1];
			emptyAtStart = rows(model()).equals(rows(new TableModelImpl()));
		}
		return frame;
	}

	static TableModelImpl model() {
		return (TableModelImpl) Sudoku.getSudokuTable().getModel();
	}

	/** Fills the model row by row from digits, X for an empty cell. */
	static void fill(TableModelImpl tm, String[] rows) {
		for (int j = 0; j < 9; j++)
			for (int i = 0; i < 9; i++) {
				char c = rows[j].charAt(i);
				tm.setValueAt(c == 'X' ? null : Integer.valueOf(c - '0'), j, i);
			}
	}

	/** The model row by row, X for an empty cell. */
	static List<String> rows(javax.swing.table.TableModel tm) {
		List<String> rows = new ArrayList<String>();
		for (int j = 0; j < 9; j++) {
			StringBuilder row = new StringBuilder();
			for (int i = 0; i < 9; i++)
				row.append(tm.getValueAt(j, i) == null ? "X" : tm.getValueAt(j, i).toString());
			rows.add(row.toString());
		}
		return rows;
	}

	/** The menu item or button of the frame with this text. */
	static AbstractButton button(String text) {
		for (JMenuItem item : all(frame().getJMenuBar(), JMenuItem.class))
			if (item.getText().equals(text))
				return item;
		return button(frame().getContentPane(), text);
	}

	/** The button below the container with this text. */
	static JButton button(Container c, String text) {
		for (JButton b : all(c, JButton.class))
			if (text.equals(b.getText()))
				return b;
		throw new AssertionError("no " + text);
	}

	/** Every component of the type below the container, menus' items included. */
	static <T> List<T> all(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		Component[] children = c instanceof javax.swing.JMenu ? ((javax.swing.JMenu) c).getMenuComponents()
				: c.getComponents();
		for (Component child : children) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				found.addAll(all((Container) child, type));
		}
		return found;
	}

	/** The showing window of this type, or null. */
	static <T extends Window> T showing(Class<T> type) {
		for (Window w : Window.getWindows())
			if (type.isInstance(w) && w.isShowing())
				return type.cast(w);
		return null;
	}

	/**
	 * Runs the action on the event thread, as a click does, while another thread answers each modal
	 * dialog it opens: a message is read and confirmed, a colour chooser takes the colour and is
	 * confirmed. The answer is queued to the event thread, so it runs only once the dialog's modal
	 * loop pumps events. Returns the messages.
	 */
	static List<String> answering(final Color color, Runnable action) {
		final List<String> messages = java.util.Collections.synchronizedList(new ArrayList<String>());
		final java.util.concurrent.atomic.AtomicBoolean done = new java.util.concurrent.atomic.AtomicBoolean();
		Thread answerer = new Thread() {
			public void run() {
				List<Window> answered = new ArrayList<Window>();
				while (!done.get()) {
					for (final Window w : Window.getWindows()) {
						if (!w.isShowing() || answered.contains(w))
							continue;
						final List<JOptionPane> panes = all(w, JOptionPane.class);
						final List<JColorChooser> choosers = all(w, JColorChooser.class);
						if (!panes.isEmpty()) {
							messages.add(String.valueOf(panes.get(0).getMessage()));
						}
						else if (choosers.isEmpty())
							continue;
						answered.add(w);
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								if (!panes.isEmpty())
									panes.get(0).setValue(JOptionPane.OK_OPTION);
								else {
									choosers.get(0).setColor(color);
									for (JButton b : all(w, JButton.class))
										if (b.getText().equals(UIManager.getString("ColorChooser.okText")))
											b.doClick();
								}
							}
						});
					}
					try {
						Thread.sleep(50);
					}
					catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		answerer.setDaemon(true);
		answerer.start();
		try {
			SwingUtilities.invokeAndWait(action);
		}
		catch (Exception e) {
			throw new AssertionError(e);
		}
		finally {
			done.set(true);
		}
		return messages;
	}

	/** The cell as the renderer draws it. */
	static JLabel rendered(int row, int col, boolean highlighted) {
		JTable table = Sudoku.getSudokuTable();
		return (JLabel) table.getCellRenderer(row, col).getTableCellRendererComponent(table,
				table.getValueAt(row, col), highlighted, false, row, col);
	}

	static boolean redBorder(int row, int col) {
		javax.swing.border.Border border = rendered(row, col, false).getBorder();
		return border instanceof MatteBorder
				&& ((MatteBorder) border).getMatteColor().equals(TableCellRendererImpl.colorBorderNotValid);
	}

	/** Clicks the menu item or button with this text. */
	static Runnable click(final String text) {
		return new Runnable() {
			public void run() {
				button(text).doClick();
			}
		};
	}

	/** Whether the rules of SudoCalc.setLogicSolution alone fill the grid, on a copy. */
	static boolean logicSolves(GameModel gm) {
		GameModel copy = new GameModel(gm);
		while (new SudoCalc().setLogicSolution(copy)) {
		}
		return copy.isSolved();
	}

	/** A list that bookFrame keeps for the book. */
	static ArrayList<?> list(bookFrame book, String name) throws Exception {
		java.lang.reflect.Field field = bookFrame.class.getDeclaredField(name);
		field.setAccessible(true);
		return (ArrayList<?>) field.get(book);
	}

	/** The page's content stream as text. */
	static String page(com.lowagie.text.pdf.PdfReader reader, int page) throws Exception {
		return new String(reader.getPageContent(page), "ISO-8859-1");
	}
}
