import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

// renderer class which highlights the invalid cells
public class TableCellRendererImpl implements TableCellRenderer {
	private static final long serialVersionUID = 1L;
	// data structure to define the border style of each cell
	private boolean[][] borderField = new boolean[9][9];
	// colors
	public static Color colorBackground = Color.white;
	/**
	 * These colors are static, so every renderer instance and every setter below shares them.
	 */
	public static Color colorSelected = new Color(41, 146, 53);
	public static Color colorBorderNormal = new Color(0, 0, 0);
	public static Color colorBorder = new Color(0, 0, 0);
	public static Color colorBorderNotValid = new Color(235, 10, 10);
	public static Color colorBackgroundSelected = new Color(156, 208, 221);

	// set standard border for each cell (no highlighting)
	public TableCellRendererImpl() {
		for (int j = 0; j < 9; j++)
			for (int i = 0; i < 9; i++)
				borderField[j][i] = false;
	}

	// setup the renderer with the data to be shown in the cell and showing the
	// cell correctly (ordering, border=highlighting, alignment)
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		Border border = null;
		JLabel label = null;
		if (value != null)
			label = new JLabel(value.toString());
		else
			label = new JLabel("");
		label.setOpaque(true);
		if (isSelected) {
			label.setForeground(colorSelected);
			label.setBackground(colorBackgroundSelected);
		} else {
			label.setBackground(colorBackground);
		}
		label.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		label.setHorizontalAlignment(SwingConstants.CENTER);
		// An invalid cell's 3-pixel border replaces the box separator it would otherwise get.
		if (borderField[row][column]) {
			colorBorder = colorBorderNotValid;
			border = BorderFactory.createMatteBorder(3, 3, 3, 3, colorBorder);
			label.setBorder(border);
		} else {
			colorBorder = colorBorderNormal;
			// Rows 2 and 5 get a bottom line and columns 2 and 5 get a right line, which draws the
			// 3x3 box edges. Cell (2,5) gets both lines.
			if ((row == 2) || (row == 5)) {
				if (column == 2 || column == 5) {
					border = BorderFactory.createMatteBorder(0, 0, 2, 2,
							colorBorder);
					label.setBorder(border);
				} else {
					border = BorderFactory.createMatteBorder(0, 0, 2, 0,
							colorBorder);
					label.setBorder(border);
				}
			} else if ((column == 2) || (column == 5)) {
				border = BorderFactory
						.createMatteBorder(0, 0, 0, 2, colorBorder);
				label.setBorder(border);
			}
		}
		if (value != null)
			label.setFont(new Font(table.getFont().getName(), Font.BOLD, 30));
		return label;
	}

	// setter methods for different colors
	public void setColorSelected(Color c) {
		colorSelected = c;
	}

	public void setColorBackground(Color c) {
		colorBackground = c;
	}

	public void setColorBackgroundSelected(Color c) {
		colorBackgroundSelected = c;
	}

	// defines the border style for the cell
	// true = show red border
	// false = show standard border
	public void setBorderField(int row, int col, boolean value) {
		borderField[row][col] = value;
	}

}
