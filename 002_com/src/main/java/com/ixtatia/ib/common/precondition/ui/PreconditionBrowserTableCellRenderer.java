/*
 * Renders table cells as word-wrapped text and grows each row to fit its tallest cell. For every
 * cell it colors by row parity, sets the text, sizes itself to the column width minus the border
 * insets, measures its preferred height and stores that in a rows-by-columns cache. The row height
 * becomes the largest cached height in that row, raised to at least minColumnHeight and the
 * platform row height. The last column gets a plain left-padding border; the other columns get a
 * separator border when vertical lines are shown.
 */
package com.ixtatia.ib.common.precondition.ui;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

/**
 * This customized <code>JTextArea</code> may be used to replace <code>JLabel</code>s in a table to
 * display multiple lines of text. Moreover, it adjusts the row height according to the longest
 * column value in row. In most cases, subclasses have to define at least the desired column colors,
 * if overrriding the default implementation.
 * 
 */
class PreconditionBrowserTableCellRenderer extends JTextArea implements TableCellRenderer {

  private static final long serialVersionUID = -3014170615807459526L;
  /**
   * Cached preferred height per [row][column]; a cell not yet rendered counts as 0 toward its
   * row's maximum.
   */
  private int[][] preferredHeights;
  /**
   * -1 makes the first render allocate the cache.
   */
  private int columnCount = -1;

  private static final Border internalCellBorder = ServiceRegistry.INSTANCE
      .getService(GuiComponentService.class)
      .getComponentFactory()
      .createBrowserCellBorder(SwingDeliveryUI.getVerticalSeparatorColor(), 5, 1);

  private static final Border internalSelectedCellBorder = ServiceRegistry.INSTANCE
      .getService(GuiComponentService.class)
      .getComponentFactory()
      .createBrowserCellBorder(SwingDeliveryUI.getSelectedTextForeground(), 5, 1);

  private static final Border emptyBorder = BorderFactory.createEmptyBorder(0, 5, 0, 0);

  private final int minColumnHeight;

  PreconditionBrowserTableCellRenderer(final int minColumnHeight) {
    this.minColumnHeight = minColumnHeight;
    setLineWrap(true);
    setWrapStyleWord(true);
    setFont(SwingDeliveryUI.getStandardFont());
  }

  @Override
  public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
      final boolean hasFocus, final int row, final int column) {

    // (re)create the height cache when the table dimensions changed
    if (preferredHeights == null || columnCount <= column) {
      // The cache is rebuilt, and all stored heights are lost, when the column index reaches the
      // recorded count or the table's row count differs from the cache length.
      preferredHeights = new int[table.getRowCount()][table.getColumnCount()];
      columnCount = table.getColumnCount();
    } else {
      if (preferredHeights.length != table.getRowCount()) {
        preferredHeights = new int[table.getRowCount()][table.getColumnCount()];
        columnCount = table.getColumnCount();
      }
    }

    setCellColor(this, isSelected, row);
    setText(getText(value));
    // If the cache does not cover this row or column, the height calculation is skipped but the
    // cell is still rendered.
    try {
      /*
       * the textarea's setSize method does not respect the border insets, so they are
       * subtracted here.
       */
      final Insets borderInsets = internalCellBorder.getBorderInsets(PreconditionBrowserTableCellRenderer.this);
      // Gives the text area the visible text width. For example, left and right insets of 6 and 1
      // turn a 300-pixel column into 293.
      setSize((table.getColumnModel().getColumn(column).getWidth() - borderInsets.left - borderInsets.right), 0);
      // Setting the root view's width makes the wrapped text lay out again, so getPreferredSize
      // then reports the height for that width.
      getUI().getRootView(this).setSize(getWidth(), 0.0F);
      calculateRowHeight(table, row, column);
    } catch (final ArrayIndexOutOfBoundsException aioe) {
      // no resize occurs
    }

    // The last column uses the empty border even when selected.
    if (column == columnCount - 1) {
      setBorder(emptyBorder);
    } else {
      setCellBorder(this, table, isSelected);
    }
    setAlignmentX(LEFT_ALIGNMENT);
    return this;
  }

  /**
   * Worked example: cached heights 20, 48 and 32 give 48, which is above a minimum of 32 and a
   * platform height of 24, so the row becomes 48. If every cell is 16, the minimum of 32 applies
   * instead.
   */
  private void calculateRowHeight(final JTable table, final int row, final int column) {
    final int preferredHeightOfCell = getPreferredSize().height;

    preferredHeights[row][column] = preferredHeightOfCell;
    final int rowHeight = table.getRowHeight(row);
    int maxHeightInRow = getMaxHeightInRow(row);
    if (maxHeightInRow < minColumnHeight) {
      maxHeightInRow = minColumnHeight;
    }
    int height = SwingDeliveryUI.getRowHeight();

    if (rowHeight != maxHeightInRow) {
      if (maxHeightInRow > height) {
        height = maxHeightInRow;
      }
      // Changes the height only when it differs, so rendering an already-sized row again does not
      // trigger another resize.
      if (rowHeight != height) {
        table.setRowHeight(row, height);
        // Re-lays out the table after its row height changed.
        table.validate();
      }
    }
  }

  private String getText(final Object value) {
    return value == null ? "" : value.toString();
  }

  /**
   * Uses the same parity rule as the panel coloring: row 0 gets getOddRowBackground.
   */
  private static void setCellColor(final JComponent comp, final boolean isSelected, final int row) {
    if (isSelected) {
      comp.setForeground(SwingDeliveryUI.getSelectedTextForeground());
      comp.setBackground(SwingDeliveryUI.getSelectedTextBackgroundColor());
    } else {
      comp.setForeground(SwingDeliveryUI.getDefaultTextForeground());
      if ((row % 2) == 0) {
        comp.setBackground(SwingDeliveryUI.getOddRowBackground());
      } else {
        comp.setBackground(SwingDeliveryUI.getEvenRowBackground());
      }
    }
  }

  private static void setCellBorder(final JComponent comp, final JTable table, final boolean isSelected) {
    if (table.getShowVerticalLines()) {
      if (isSelected) {
        comp.setBorder(internalSelectedCellBorder);
      } else {
        comp.setBorder(internalCellBorder);
      }
    } else {
      // With vertical lines hidden, every cell uses the plain padding border, selected or not.
      comp.setBorder(emptyBorder);
    }
  }

  private int getMaxHeightInRow(final int row) {
    int max = 0;
    // Scans only the columnCount entries recorded when the cache was allocated.
    for (int i = 0; i < columnCount; i++) {
      if (preferredHeights[row][i] > max) {
        max = preferredHeights[row][i];
      }
    }
    return max;
  }
}
