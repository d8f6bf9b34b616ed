/*
 * Sizes JTable columns to their content. adjustColumns walks the columns, measures the header
 * through its renderer and every cell through prepareRenderer, and sets the preferred width to the
 * larger of the two plus the spacing. Widths are read from the table at call time, so nothing is
 * cached between calls.
 */
package com.ixtatia.ib.ui.components.config;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Sets the preferred width of each table column to the widest of its header and its cells, plus a
 * fixed spacing.
 */
public class TableColumnAdjuster {

	private final JTable table;
	/**
	 * Extra pixels added once to each column's measured width.
	 */
	private final int spacing;

	public TableColumnAdjuster(final JTable table, final int spacing) {
		this.table = table;
		this.spacing = spacing;
	}

	/**
	 * Adjusts every column in view order; call again after the table data changed.
	 */
	public void adjustColumns() {
		for (int column = 0; column < table.getColumnCount(); column++) {
			final TableColumn tableColumn = table.getColumnModel().getColumn(column);
			// Example: header width 60, widest cell 80 (cell preferred width plus intercell
			// spacing) and spacing 10 give a preferred width of 90.
			final int width = Math.max(getHeaderWidth(tableColumn, column), getCellsWidth(column)) + spacing;
			tableColumn.setPreferredWidth(width);
		}
	}

	private int getHeaderWidth(final TableColumn tableColumn, final int column) {
		TableCellRenderer renderer = tableColumn.getHeaderRenderer();
		final JTableHeader header = table.getTableHeader();
		// A column's own header renderer takes precedence; the table header's default renderer is
		// used only when the column has none.
		if (renderer == null && header != null) {
			renderer = header.getDefaultRenderer();
		}
		// A table without header (and without header renderer) has no header width.
		if (renderer == null) {
			return 0;
		}
		// Row -1 marks the header cell, and the renderer is asked for the unselected, unfocused
		// look.
		final Component component = renderer.getTableCellRendererComponent(table, tableColumn.getHeaderValue(),
				false, false, -1, column);
		return component.getPreferredSize().width;
	}

	private int getCellsWidth(final int column) {
		int width = 0;
		// An empty table yields 0, so the header alone decides the width.
		for (int row = 0; row < table.getRowCount(); row++) {
			final Component component = table.prepareRenderer(table.getCellRenderer(row, column), row, column);
			// prepareRenderer configures the component with this cell's value, so its preferred
			// size reflects the actual content.
			width = Math.max(width, component.getPreferredSize().width + table.getIntercellSpacing().width);
		}
		return width;
	}
}
