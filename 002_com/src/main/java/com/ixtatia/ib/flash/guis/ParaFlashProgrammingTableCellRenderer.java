/*
 * Renders paraflash table cells by styling and returning the JTextArea passed in as the cell
 * value, so no renderer component of its own is painted. A selected cell takes the selection
 * colours; other cells alternate background by row parity. The last column gets an empty border
 * with only left padding. Other columns get a separator border, a selected one when selected, if
 * the table shows vertical lines. The two separator borders are built once for the class and
 * shared.
 */
package com.ixtatia.ib.flash.guis;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

/**
 * Cell renderer for paraflash ecu table.
 *
 */
public class ParaFlashProgrammingTableCellRenderer implements TableCellRenderer {

    /**
     * This is built during class initialisation, so GuiComponentService must already be in the
     * ServiceRegistry when the class is first used.
     */
    private static final Border internalCellBorder =
            ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory().createBrowserCellBorder(
                    SwingDeliveryUI.getVerticalSeparatorColor(), 5,
                    1);
    private static final Border internalSelectedCellBorder =
            ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory()
                    .createBrowserCellBorder(SwingDeliveryUI.getSelectedTextForeground(),
                            5, 1);

    /**
     * Only a 5-unit left inset, matching the 5 passed to the separator borders.
     */
    private static final Border emptyBorder = BorderFactory.createEmptyBorder(0, 5, 0, 0);

    /**
     * -1 forces the first call to size the arrays, because preferredHeights is still null.
     */
    private int columnCount = -1;
    private int[][] preferredHeights;


    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value,
                                                   final boolean isSelected, final boolean hasFocus, final int row, final int column) {

        // The array is rebuilt on the first call, when the table's row count changes, or when a
        // column index reaches the cached count. columnCount is refreshed here and drives the
        // last-column test below.
        if (preferredHeights == null || columnCount <= column || preferredHeights.length != table.getRowCount()) {
            preferredHeights = new int[table.getRowCount()][table.getColumnCount()];
            columnCount = table.getColumnCount();
        }

        // The value must be a JTextArea, otherwise the cast throws ClassCastException.
        final JTextArea area = (JTextArea) value;
        setCellColor(area, isSelected, row);

        // With five columns, only column 4 counts as the last, so it gets no separator line on its
        // right.
        if (column == columnCount - 1) {
            area.setBorder(emptyBorder);
        } else {
            setCellBorder(area, table, isSelected);
        }
        return area;
    }

    private static void setCellColor(final JComponent comp, final boolean isSelected, final int row) {
        if (isSelected) {
            // cell is selected
            comp.setForeground(SwingDeliveryUI.getSelectedTextForeground());
            comp.setBackground(SwingDeliveryUI.getSelectedTextBackgroundColor());
        } else {
            comp.setForeground(SwingDeliveryUI.getDefaultTextForeground());
            // Rows 0, 2 and 4 take getOddRowBackground, and rows 1 and 3 take
            // getEvenRowBackground.
            if ((row % 2) == 0) {
                comp.setBackground(SwingDeliveryUI.getOddRowBackground());
            } else {
                comp.setBackground(SwingDeliveryUI.getEvenRowBackground());
            }
        }
    }

    private static void setCellBorder(final JComponent comp, final JTable table, final boolean isSelected) {

        // Without vertical lines every non-last column falls back to the plain padded border,
        // whatever the selection.
        if (table.getShowVerticalLines()) {
            if (isSelected) {
                comp.setBorder(internalSelectedCellBorder);
            } else {
                comp.setBorder(internalCellBorder);
            }
        } else {
            comp.setBorder(emptyBorder);
        }
    }
}
