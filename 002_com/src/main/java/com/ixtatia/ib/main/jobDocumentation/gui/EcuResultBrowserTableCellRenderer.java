/*
 * Renders cells of the ECU result table: step results become icon labels, and any other value
 * becomes a text label. FAILED maps to a cross, INTERRUPTED_BY_USER to an exit icon, SUCCESS to a
 * tick and UNKNOWN to a minus dash, while any other constant gets a question mark. A text cell
 * turns red when its model row holds a FAILED result in any column from index 1 onward.
 */
package com.ixtatia.ib.main.jobDocumentation.gui;

import com.ixtatia.ib.main.jobDocumentation.data.JobDocuEcuActionStep.EcuActionStepResult;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.icon.IbIcons;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class EcuResultBrowserTableCellRenderer implements TableCellRenderer {

    private static final String SEP = "_";

    private static final long serialVersionUID = -4587794412747012302L;

    private final ComponentFactory componentFactory;

    public EcuResultBrowserTableCellRenderer(final ComponentFactory componentFactory) {
        this.componentFactory = componentFactory;
    }

    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
            final boolean hasFocus, final int row, final int column) {

        // Each icon branch names its label JobDocumentationViewGlobalResultTableCell_row_column_
        // plus the result's description; row 2, column 1 holding FAILED gives
        // JobDocumentationViewGlobalResultTableCell_2_1_ followed by FAILED's description.
        if (value instanceof EcuActionStepResult) {
            final EcuActionStepResult result = (EcuActionStepResult) value;
            switch (result) {
                case FAILED: {
                    JLabel entry = this.componentFactory.createLabel(IbIcons.getCross());
                    entry.setName("JobDocumentationViewGlobalResultTableCell_" + row + SEP + column + SEP + result.getDescription());
                    return entry;
                }
                case INTERRUPTED_BY_USER: {
                    JLabel entry = this.componentFactory.createLabel(IbIcons.getExit());
                    entry.setName("JobDocumentationViewGlobalResultTableCell_" + row + SEP + column + SEP + result.getDescription());
                    return entry;
                }
                case SUCCESS: {
                    JLabel entry = this.componentFactory.createLabel(IbIcons.getTick());
                    entry.setName("JobDocumentationViewGlobalResultTableCell_" + row + SEP + column + SEP + result.getDescription());
                    return entry;
                }
                case UNKNOWN: {
                    JLabel entry = this.componentFactory.createLabel(IbIcons.getMinusDash());
                    entry.setName("JobDocumentationViewGlobalResultTableCell_" + row + SEP + column + SEP + result.getDescription());
                    return entry;
                }
                // Reached only by result constants not listed in the cases above.
                default: {
                    JLabel entry = this.componentFactory.createLabel(IbIcons.getQuestionMark());
                    entry.setName("JobDocumentationViewGlobalResultTableCell_" + row + SEP + column + SEP + result.getDescription());
                    return entry;
                }
            }

        }// else => string

        // Text cells are named with just row and column, without a description suffix.
        final JLabel entry = this.componentFactory.createLabel(value.toString());
        entry.setText(value.toString());
        entry.setName("JobDocumentationViewGlobalResultTableCell_" + row + SEP + column);

        // check all columns of the row if at least one item is failed
        int modelRow = table.convertRowIndexToModel(row);
        // Sibling cells are read from the model at the converted model row, because row is a view
        // index and a sorted view would otherwise check the wrong row.
        TableModel tableModel = table.getModel();
        // The loop starts at column 1, so model column 0 is never checked, and it stops at the
        // first FAILED it finds.
        for (int i = 1; i < tableModel.getColumnCount(); i++) {
            Object colValue = tableModel.getValueAt(modelRow, i);
            if (colValue instanceof EcuActionStepResult) {
                if (((EcuActionStepResult) colValue) == EcuActionStepResult.FAILED) {
                    // make and keep the red colored entry
                    entry.setForeground(Color.RED);
                    break;
                }
            }
        }
        return entry;
    }

}
