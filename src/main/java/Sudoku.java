/*
 * Shows a splash image, waits 2000 ms, then builds an undecorated Swing window with a draggable
 * header image, a sudoku JTable, a menu bar and a "create new sudoku" button. The table, its
 * model, its cell renderer, its mouse-motion listener, its model listener and the menu action
 * listener each live in a static field and are created on first request, so every caller shares
 * one instance of each. All menu items and the button report to that one action listener. A popup
 * trigger on a cell rebuilds a popup of digits plus a blank entry; when the model's
 * getValidateOnRun is true, the digits are limited by isPossibleValue. Choosing an entry writes
 * that digit, or null, into the model at the cell kept in the static row and col fields.
 * getSudokuTable must run before addPopup, because the popup handlers read the static table and
 * model fields directly.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;
import java.net.URL;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.TableModelListener;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.table.TableModel;

public class Sudoku extends JFrame {

	private static final long serialVersionUID = 1L;
	/**
	 * Created once by getSudokuTable. The popup handlers in addPopup read it directly, so it has
	 * to exist before their first event.
	 */
	static JTable jSudokuTable = null;
	/**
	 * Table model shared by the table, the popup handlers and the model listener; it is created on
	 * the first call to getTableModel.
	 */
	static TableModelImpl tm = null;
	private static MouseMotionListener mouseMotionListener = null;
	private static TableCellRendererImpl tcr = null;
	private static ActionListener listener = null;
	private static TableModelListenerImpl tmListener = null;
	private static URL SplashPic = Sudoku.class.getResource("splash.jpg");
	/**
	 * Row and column of the cell under the latest popup trigger. They are set before the popup is
	 * shown and read only when an item is chosen, so a choice writes to the cell the popup was
	 * opened on, not to wherever the mouse is by then.
	 */
	static int row;
	static int col;
	/**
	 * Label of the popup's blank entry; the item listeners test the action command against it to
	 * choose between clearing the cell and storing a digit.
	 */
	static String nullString = " ";
	/** Where the drag of the top image panel was pressed, relative to that panel. */
	private Point dragStart = new Point();

	/**
	 * Runs in a fixed order: the splash is shown, the main thread sleeps 2000 ms (the same value
	 * given as the splash timeout), and only then is the frame built and made visible. If the
	 * sleep is interrupted, the trace is printed and startup continues early.
	 */
	public static void main(String[] args) {
		
		SplashBitmap SBmp = new SplashBitmap(SplashPic);
		SBmp.hideOnClick();
		SBmp.hideOnTimeout(2000);
		SBmp.showSplash();
		
		try
		{
			Thread.sleep(2000);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		try {
			Sudoku frame = new Sudoku();
			try {
				UIManager.setLookAndFeel(new MetalLookAndFeel());
			}
			catch (Exception ex) {
			}
			frame.setVisible(true);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the frame
	 */
	public Sudoku() {
		super();
		setBounds(100, 100, 600, 700);
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the 600x700 frame on the screen; on a 1920x1080 screen that gives ((1920-600)/2,
		// (1080-700)/2) = (660, 190).
		setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
		setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
		JPanel rootPanel = new JPanel();
		rootPanel.setBorder(new LineBorder(Color.black, 1, false));
		rootPanel.setLayout(new BorderLayout());
		getContentPane().add(rootPanel);
		setName("sudokuFrame");
		setTitle("Sudokumat");
		setIconImage(new ImageIcon(Sudoku.class.getResource("icon.jpg")).getImage());
		// Swing only allows this while the frame is not yet displayable, which holds here because
		// setVisible is called later in main.
		setUndecorated(true);
		{
			JPanel imagePanel = new JPanel();
			imagePanel.setBackground(new Color(203,219,219));
			imagePanel.setMinimumSize(new Dimension(0, 0));
			rootPanel.add(imagePanel, BorderLayout.NORTH);
			final GridBagLayout gridBagLayout = new GridBagLayout();
			imagePanel.setPreferredSize(new Dimension(100, 120));
			imagePanel.setLayout(gridBagLayout);
			{
				JPanel panel = new JPanel();
				panel.addMouseListener(new MouseAdapter(){
					public void mousePressed(MouseEvent e){
						// Stored on every press so that mouseDragged measures movement from the
						// point where this drag began.
						dragStart = e.getPoint();
					}
				});
				// The frame is undecorated, so dragging this panel is the only way to move the
				// window. The event position is relative to the panel, so its distance from the
				// pressed point is added to the frame's current location.
				panel.addMouseMotionListener(new MouseMotionAdapter(){
					public void mouseDragged(MouseEvent e){
						// Example: pressed at (10,5), dragged to (30,8) with the frame at
						// (200,100), so the frame moves to (220,103), keeping the grabbed point
						// under the cursor.
						setLocation(e.getX()- dragStart.x + getX(), e.getY()- dragStart.y + getY());
					}
				});
				panel.setBackground(new Color(203,219,219));
				panel.setAlignmentY(0.0f);
				panel.setName("imagePanel");
				final GridBagConstraints gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
				gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
				gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
				gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
				// Internal padding makes the header panel 50 px wider and 30 px taller than its
				// minimum size.
				gridBagConstraints.ipady = 30;
				gridBagConstraints.ipadx = 50;
				gridBagConstraints.gridy = 0;
				gridBagConstraints.gridx = 0;
				imagePanel.add(panel, gridBagConstraints);
				{
					JLabel label = new JLabel();
					label.setVerticalAlignment(SwingConstants.TOP);
					label.setBackground(new Color(255,255,255));
					panel.add(label);
					label.setName("imageLabel");
					label.setText("topLabel");
					label.setIcon(new ImageIcon(Sudoku.class.getResource("topImage.jpg")));
				}
			}
		}
		{
			JPanel textPanel = new JPanel();
			rootPanel.add(textPanel);
			GridLayout gridLayout = new GridLayout();
			gridLayout.setVgap(5);
			gridLayout.setHgap(5);
			// With the row count non-zero, GridLayout ignores the column count and divides the row
			// among the components added, so the single table fills the panel.
			gridLayout.setRows(1);
			gridLayout.setColumns(2);
			textPanel.setLayout(gridLayout);
			textPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
			textPanel.setBackground(Color.WHITE);
			// The table is built here, before addPopup below, so that the static table and model
			// fields are set when the popup handlers run.
			textPanel.add(getSudokuTable());
			final JPopupMenu popupMenu = new JPopupMenu();
			popupMenu.setBackground(new Color(255,255,255));
			// The popup starts empty; addPopup fills it again on each trigger with entries for the
			// clicked cell.
			addPopup(jSudokuTable, popupMenu);
		}
		{
			JMenuBar menuBar = new JMenuBar();
			menuBar.setBorder(new LineBorder(Color.black, 1, false));
			menuBar.setBackground(new Color(255,255,255));
			setJMenuBar(menuBar);
			{
				JMenu fileMenu = new JMenu();
				fileMenu.setBackground(new Color(255,255,255));
				fileMenu.setText("File");
				menuBar.add(fileMenu);
				{
					JMenuItem newMenuItem = new JMenuItem();
					newMenuItem.setBackground(new Color(255,255,255));
					newMenuItem.setText("New");
					fileMenu.add(newMenuItem);
					// getActionListener returns the same instance for every item and for the
					// button at the bottom, so one listener receives all menu and button events.
					newMenuItem.addActionListener(getActionListener());
				}
				fileMenu.addSeparator();
				{
					JMenuItem saveAsPdfMenuItem = new JMenuItem();
					saveAsPdfMenuItem.setBackground(new Color(255,255,255));
					saveAsPdfMenuItem.setText("Save as PDF...");
					fileMenu.add(saveAsPdfMenuItem);
					saveAsPdfMenuItem.addActionListener(getActionListener());
				}
				{
					JMenuItem creatYourOwnMenuItem = new JMenuItem();
					creatYourOwnMenuItem.setBackground(new Color(255,255,255));
					creatYourOwnMenuItem.setText("Create your own Sudoku-book...");
					fileMenu.add(creatYourOwnMenuItem);
					creatYourOwnMenuItem.addActionListener(getActionListener());
				}
				{
					JMenuItem saveAsTxtMenuItem = new JMenuItem();
					saveAsTxtMenuItem.setBackground(new Color(255,255,255));
					saveAsTxtMenuItem.setText("Save as txt...");
					fileMenu.add(saveAsTxtMenuItem);
					saveAsTxtMenuItem.addActionListener(getActionListener());
				}
				{
					JMenuItem loadFromTxtMenuItem = new JMenuItem();
					loadFromTxtMenuItem.setBackground(new Color(255,255,255));
					loadFromTxtMenuItem.setText("Load from txt...");
					fileMenu.add(loadFromTxtMenuItem);
					loadFromTxtMenuItem.addActionListener(getActionListener());
				}
				fileMenu.addSeparator();
				{
					JMenuItem endMenuItem = new JMenuItem();
					endMenuItem.setBackground(new Color(255,255,255));
					endMenuItem.setText("End");
					fileMenu.add(endMenuItem);
					endMenuItem.addActionListener(getActionListener());
				}
			}
			{
				JMenu editMenu = new JMenu();
				editMenu.setBackground(new Color(255,255,255));
				editMenu.setText("Edit");
				menuBar.add(editMenu);
				{
					JMenuItem solveMenuItem = new JMenuItem();
					solveMenuItem.setBackground(new Color(255,255,255));
					solveMenuItem.setText("solve");
					editMenu.add(solveMenuItem);
					solveMenuItem.addActionListener(getActionListener());
				}
				editMenu.addSeparator();
				{
					JMenu colorsMenu = new JMenu();
					colorsMenu.setBackground(new Color(255,255,255));
					colorsMenu.setText("colors");
					editMenu.add(colorsMenu);
					{
						JMenuItem changeBackgroundMenuItem = new JMenuItem();
						colorsMenu.add(changeBackgroundMenuItem);
						changeBackgroundMenuItem.setBackground(new Color(255,255,255));
						changeBackgroundMenuItem.setText("change background...");
						changeBackgroundMenuItem.addActionListener(getActionListener());
					}
					{
						JMenuItem changeForegroundMenuItem = new JMenuItem();
						colorsMenu.add(changeForegroundMenuItem);
						changeForegroundMenuItem.setBackground(new Color(255,255,255));
						changeForegroundMenuItem.setText("change foreground...");
						changeForegroundMenuItem.addActionListener(getActionListener());
					}
					{
						JMenuItem changeForeground2MenuItem = new JMenuItem();
						changeForeground2MenuItem.setBackground(new Color(255,255,255));
						changeForeground2MenuItem.setText("change foreground(2)...");
						colorsMenu.add(changeForeground2MenuItem);
						changeForeground2MenuItem.addActionListener(getActionListener());
					}
				}
				editMenu.addSeparator();
				{
					JMenuItem validateGridMenuItem = new JMenuItem();
					validateGridMenuItem.setBackground(new Color(255,255,255));
					validateGridMenuItem.setText("validate grid");
					editMenu.add(validateGridMenuItem);
					validateGridMenuItem.addActionListener(getActionListener());
				}
				{
					final JCheckBoxMenuItem validateOnRunMenuItem = new JCheckBoxMenuItem();
					// Starts checked; the item only forwards its events to the shared action
					// listener.
					validateOnRunMenuItem.setSelected(true);
					validateOnRunMenuItem.setBackground(new Color(255,255,255));
					validateOnRunMenuItem.setText("validate on run");
					editMenu.add(validateOnRunMenuItem);
					validateOnRunMenuItem.addActionListener(getActionListener());
				}
			}
			{
				JMenu modeMenu = new JMenu();
				modeMenu.setBackground(new Color(255,255,255));
				modeMenu.setText("Mode");
				menuBar.add(modeMenu);
				// The group keeps exactly one difficulty selected at a time; "random" is
				// preselected below.
				ButtonGroup modeGroup = new ButtonGroup();
				{
					JRadioButtonMenuItem randomMenuItem = new JRadioButtonMenuItem();
					randomMenuItem.setBackground(new Color(255,255,255));
					randomMenuItem.setText("random");
					modeMenu.add(randomMenuItem);
					randomMenuItem.addActionListener(getActionListener());
					randomMenuItem.setSelected(true);
					modeGroup.add(randomMenuItem);
				}
				{
					JRadioButtonMenuItem ultraeasyMenuItem = new JRadioButtonMenuItem();
					ultraeasyMenuItem.setBackground(new Color(255,255,255));
					ultraeasyMenuItem.setText("ultra-easy");
					modeMenu.add(ultraeasyMenuItem);
					ultraeasyMenuItem.addActionListener(getActionListener());
					modeGroup.add(ultraeasyMenuItem);
				}
				{
					JRadioButtonMenuItem easyMenuItem = new JRadioButtonMenuItem();
					easyMenuItem.setBackground(new Color(255,255,255));
					easyMenuItem.setText("easy");
					modeMenu.add(easyMenuItem);
					easyMenuItem.addActionListener(getActionListener());
					modeGroup.add(easyMenuItem);
				}
				{
					JRadioButtonMenuItem mediumMenuItem = new JRadioButtonMenuItem();
					mediumMenuItem.setBackground(new Color(255,255,255));
					mediumMenuItem.setText("medium");
					modeMenu.add(mediumMenuItem);
					mediumMenuItem.addActionListener(getActionListener());
					modeGroup.add(mediumMenuItem);
				}
				{
					JRadioButtonMenuItem hardMenuItem = new JRadioButtonMenuItem();
					hardMenuItem.setBackground(new Color(255,255,255));
					hardMenuItem.setText("hard");
					modeMenu.add(hardMenuItem);
					hardMenuItem.addActionListener(getActionListener());
					modeGroup.add(hardMenuItem);
				}
				{
					JRadioButtonMenuItem evilMenuItem = new JRadioButtonMenuItem();
					evilMenuItem.setBackground(new Color(255,255,255));
					evilMenuItem.setText("evil");
					modeMenu.add(evilMenuItem);
					evilMenuItem.addActionListener(getActionListener());
					modeGroup.add(evilMenuItem);
				}
			}
			{
				JMenu helpMenu = new JMenu();
				helpMenu.setBackground(new Color(255,255,255));
				helpMenu.setText("Help");
				menuBar.add(helpMenu);
				{
					JMenuItem aboutMenuItem = new JMenuItem();
					aboutMenuItem.setBackground(new Color(255,255,255));
					aboutMenuItem.setText("About");
					helpMenu.add(aboutMenuItem);
					aboutMenuItem.addActionListener(getActionListener());
				}
			}
		}
		{
			JButton createNewButton = new JButton();
			createNewButton.setPreferredSize(new Dimension(0, 50));
			createNewButton.setBorder(new LineBorder(Color.black, 1, false));
			createNewButton.setText("create new sudoku");
			// Added to the content pane rather than to rootPanel, so it sits below the bordered
			// root panel.
			getContentPane().add(createNewButton, BorderLayout.SOUTH);
			createNewButton.addActionListener(getActionListener());
		}
	}
	/**
	 * @return The Sudoku table of type JTable. The content of the
	 * cells is capsuled by the table model TableModelImpl
	 */
	public static JTable getSudokuTable() {
		// Built once; later calls return the same static table, which is how addPopup and other
		// callers reach it.
		if (jSudokuTable == null) {
			jSudokuTable = new JTable(getTableModel()) {
				private static final long serialVersionUID = 1L;

				// Reports every cell in the row or in the column given by the shared motion
				// listener as selected, so the renderer can highlight a whole cross. The cast
				// holds because getMouseMotionListener only ever creates a
				// MouseMotionListenerImpl.
				public boolean isCellSelected(int row, int column) {
					int zeile = ((MouseMotionListenerImpl) getMouseMotionListener())
						.getCurrentRow();
					int spalte = ((MouseMotionListenerImpl) getMouseMotionListener())
						.getCurrentCol();
					if (zeile == row) {
						return true;
					}
					else if (spalte == column) {
						return true;
					}
					return false;
				}
			};
			jSudokuTable.setPreferredSize(new Dimension(500, 495));
			jSudokuTable.setBorder(new LineBorder(Color.black, 1, false));
			// The constructor has already created columns from the model; turning this off keeps
			// later structure-change events from rebuilding them.
			jSudokuTable.setAutoCreateColumnsFromModel(false);
			jSudokuTable.setCellSelectionEnabled(true);
			jSudokuTable.setShowGrid(true);
			jSudokuTable.setFont(new Font("Arial", Font.BOLD, 28));
			jSudokuTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			jSudokuTable.setGridColor(Color.black);

			jSudokuTable.setCellSelectionEnabled(true);
			jSudokuTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			jSudokuTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
			// At 55 px per row, the 495 px preferred height fits nine rows exactly.
			jSudokuTable.setRowHeight(55);
			// Applies only to columns whose model column class is Integer; other columns keep the
			// table's default renderers.
			jSudokuTable.setDefaultRenderer(Integer.class, getDefaultTableCellRenderer());
			
			jSudokuTable.addMouseMotionListener(getMouseMotionListener());
			// The listener is attached to the same model instance held in the static model field,
			// so writes made from the popup reach it.
			jSudokuTable.getModel().addTableModelListener(getTableModelListener());
		}
		return jSudokuTable;
	}

	private static TableModel getTableModel() {
		if (tm == null) {
			tm = new TableModelImpl();
		}
		return tm;
	}

	/**
	 * The static cache also ensures the table's listener and the one queried in isCellSelected are
	 * the same object.
	 */
	private static MouseMotionListener getMouseMotionListener(){
		if (mouseMotionListener == null){
			mouseMotionListener = new MouseMotionListenerImpl();
		}
		return mouseMotionListener;
	}
	
	private static TableCellRendererImpl getDefaultTableCellRenderer(){
		if(tcr == null){
			tcr = new TableCellRendererImpl();
		}
		return tcr;
	}
	
	/**
	 * Although this method is not static, it caches into a static field, so every frame built in
	 * this JVM shares one action listener.
	 */
	private ActionListener getActionListener(){
		if(listener == null){
			listener = new ActionListenerImpl();
		}
		return listener;
	}
	
	private static TableModelListener getTableModelListener(){
		if(tmListener == null){
			tmListener = new TableModelListenerImpl();
		}
		return tmListener;
	}
	
	/**
	 * Adds a mouse listener to the Sudoku table that fills the popup
	 * menu with the values for the clicked cell and shows it
	 * 
	 * @param component The Sudoku table
	 * @param popup The popup menu
	 */
	private static void addPopup(Component component, final JPopupMenu popup) {
		component.addMouseListener(new MouseAdapter() {

			public void mousePressed(MouseEvent e) {
				// Platforms differ on whether the press or the release is the popup trigger, so
				// both handlers rebuild and show the popup.
				if (e.isPopupTrigger()) {
					row = jSudokuTable.rowAtPoint(e.getPoint());
					col = jSudokuTable.columnAtPoint(e.getPoint());
					// The entries are removed and rebuilt on each trigger, so they always match
					// the current cell and the current validate-on-run setting.
					popup.removeAll();
					// With validation off, all nine digits are offered whatever the cell's
					// neighbours hold.
					if (!tm.getValidateOnRun()){
						for (int i = 0; i < 9; i++) {
							JMenuItem item = new JMenuItem(String.valueOf(i + 1));
							popup.add(item);
							item.addActionListener(new ActionListener() {

								public void actionPerformed(ActionEvent e) {
									if (e.getActionCommand() != nullString) {
										// A digit entry's command is its label, such as "7", which
										// is parsed into an Integer and written to the remembered
										// row and column.
										tm.setValueAt(new Integer(e.getActionCommand()), row, col);
									}
									else {
										tm.setValueAt(null, row, col);
									}
								}
							});
						}
					}
					else{
						for (int i = 0; i < 9; i++) {
							Point p = new Point(e.getX(), e.getY());
							System.out.println(jSudokuTable.rowAtPoint(p));
							// The row and column here come from the same event point as row and
							// col above, so the check is made against the cell the popup is for.
							if (tm.isPossibleValue(i + 1, jSudokuTable.rowAtPoint(p), jSudokuTable.columnAtPoint(p))){
								JMenuItem item = new JMenuItem(String.valueOf(i + 1));
								popup.add(item);
								item.addActionListener(new ActionListener() {

									public void actionPerformed(ActionEvent e) {
										if (e.getActionCommand() != nullString) {
											tm.setValueAt(new Integer(e.getActionCommand()), row, col);
										}
										else {
											tm.setValueAt(null, row, col);
										}
									}
								});
							}
						}
					}
					// The blank entry is always appended last, even when no digit passes the
					// check, so a cell can always be cleared.
					JMenuItem item = new JMenuItem(nullString);
					popup.add(item);
					item.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							if (e.getActionCommand() != nullString) {
								tm.setValueAt(new Integer(e.getActionCommand()), row, col);
							}
							else {
								tm.setValueAt(null, row, col);
							}
						}
					});
					showMenu(e);
				}
			}

			public void mouseReleased(MouseEvent e) {
				if (e.isPopupTrigger()) {
					Point p = new Point(e.getX(), e.getY());
					// Same computation as in mousePressed, using the release point.
					row = jSudokuTable.rowAtPoint(p);
					col = jSudokuTable.columnAtPoint(p);
					popup.removeAll();
					if (!tm.getValidateOnRun()){
						for (int i = 0; i < 9; i++) {
							JMenuItem item = new JMenuItem(String.valueOf(i + 1));
							popup.add(item);
							item.addActionListener(new ActionListener() {

								public void actionPerformed(ActionEvent e) {
									if (e.getActionCommand() != nullString) {
										tm.setValueAt(new Integer(e.getActionCommand()), row, col);
									}
									else {
										tm.setValueAt(null, row, col);
									}
								}
							});
						}
					}
					else{
						for (int i = 0; i < 9; i++) {
							System.out.println(jSudokuTable.rowAtPoint(p));
							// Only digits the model reports as possible for this cell are added.
							if (tm.isPossibleValue(i + 1, row, col)){
								JMenuItem item = new JMenuItem(String.valueOf(i + 1));
								popup.add(item);
								item.addActionListener(new ActionListener() {

									public void actionPerformed(ActionEvent e) {
										if (e.getActionCommand() != nullString) {
											tm.setValueAt(new Integer(e.getActionCommand()), row, col);
										}
										else {
											tm.setValueAt(null, row, col);
										}
									}
								});
							}
						}
					}
					JMenuItem item = new JMenuItem(nullString);
					popup.add(item);
					item.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							if (e.getActionCommand() != nullString) {
								tm.setValueAt(new Integer(e.getActionCommand()), row, col);
							}
							else {
								tm.setValueAt(null, row, col);
							}
						}
					});
					showMenu(e);
				}
			}

			private void showMenu(MouseEvent e) {
				// Shows the popup at the event point, in the coordinates of the component that
				// received the event.
				popup.show(e.getComponent(), e.getX(), e.getY());
			}

		});
	}
}
