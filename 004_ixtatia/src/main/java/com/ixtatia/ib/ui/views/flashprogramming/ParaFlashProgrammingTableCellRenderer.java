/*
 * Renders table cells by returning the JTextArea passed in as the cell value, after setting its
 * colours and border. Selected cells take the selection colours; other rows alternate two
 * background colours. The last column gets a plain left inset, and the other columns get a
 * bordered inset when the table shows vertical lines. Sizing state is rebuilt whenever the table's
 * shape changes.
 */
package com.ixtatia.ib.ui.views.flashprogramming;

import com.ixtatia.ib.ui.components.ComponentFactory;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

class ParaFlashProgrammingTableCellRenderer implements TableCellRenderer {

	private static final int CELL_INSET = 5;
	private final Border internalCellBorder;
	private final Border internalSelectedCellBorder;
	private static final Border emptyBorder = BorderFactory.createEmptyBorder(0, CELL_INSET, 0, 0);
	/**
	 * Starting at -1 makes the size check pass on the very first render.
	 */
	private int columnCount = -1;
	private int[][] preferredHeights;

	ParaFlashProgrammingTableCellRenderer(ComponentFactory componentFactory) {
		this.internalCellBorder = componentFactory.createBrowserCellBorder(SwingDeliveryUI.getVerticalSeparatorColor(),
				CELL_INSET, 1);
		this.internalSelectedCellBorder = componentFactory
				.createBrowserCellBorder(SwingDeliveryUI.getSelectedTextForeground(), CELL_INSET, 1);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// Reallocated on first use, when a column index reaches the stored count, or when the
		// table's row count changes; columnCount is refreshed with it and decides which column
		// counts as last.
		if (this.preferredHeights == null || this.columnCount <= column
				|| this.preferredHeights.length != table.getRowCount()) {
			this.preferredHeights = new int[table.getRowCount()][table.getColumnCount()];
			this.columnCount = table.getColumnCount();
		}
		// Cell values must be JTextArea components; the same component is styled and returned for
		// painting.
		JTextArea area = ((JTextArea) value);
		setCellColor(area, isSelected, row);
		// In a five-column table, column 4 is the last and gets only the left inset of 5, with no
		// separator-coloured border.
		if (column == this.columnCount - 1) {
			area.setBorder(emptyBorder);
		} else {
			setCellBorder(area, table, isSelected);
		}
		return area;
	}

	private void setCellColor(JComponent comp, boolean isSelected, int row) {
		if (isSelected) {
			comp.setForeground(SwingDeliveryUI.getSelectedTextForeground());
			comp.setBackground(SwingDeliveryUI.getSelectedTextBackgroundColor());
		} else {
			comp.setForeground(SwingDeliveryUI.getDefaultTextForeground());
			// Rows 0, 2 and 4 take the odd-row colour and rows 1 and 3 the even-row colour, so the
			// first row shown counts as odd.
			if (row % 2 == 0) {
				comp.setBackground(SwingDeliveryUI.getOddRowBackground());
			} else {
				comp.setBackground(SwingDeliveryUI.getEvenRowBackground());
			}
		}
	}

	private void setCellBorder(JComponent comp, JTable table, boolean isSelected) {
		// Without vertical grid lines every cell falls back to the plain inset border; with them,
		// the border colour follows the selection state.
		if (table.getShowVerticalLines()) {
			if (isSelected) {
				comp.setBorder(this.internalSelectedCellBorder);
			} else {
				comp.setBorder(this.internalCellBorder);
			}
		} else {
			comp.setBorder(emptyBorder);
		}
	}
}
