/*
 * Renders the hint-code cell as a vertical stack of warning-icon labels, one per code, and grows
 * the table row to fit that stack. The row height is changed outside the rendering call, and only
 * when the measured height differs from the last height recorded for that row. Values that are not
 * a HintsCodeTableEntry, or that carry no codes, render as an empty label.
 */
package com.ixtatia.ib.main.jobDocumentation.gui;

import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;
import com.google.common.collect.Maps;

import java.awt.Component;
import java.util.List;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class EcuResultHintBrowserTableCellRenderer implements TableCellRenderer {

    private final ComponentFactory componentFactory;

    /**
     * Last height scheduled for each view row index; it starts empty, so the first render of each
     * row schedules a height update.
     */
    private final Map<Integer, Integer> lastTableRowHight = Maps.newHashMap();

    public EcuResultHintBrowserTableCellRenderer(final ComponentFactory componentFactory) {
        this.componentFactory = componentFactory;

    }


    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
            final boolean hasFocus, final int row, final int column) {

        if (value instanceof HintsCodeTableEntry) {
            final List<String> ecuHintCode = ((HintsCodeTableEntry) value).getHintsCodes();
            if (!ecuHintCode.isEmpty()) {
                final JPanel hintCodePanel = new JPanel();
                hintCodePanel.setLayout(new BoxLayout(hintCodePanel, BoxLayout.Y_AXIS));
                hintCodePanel.setName("JobDocumentationViewGlobalResultTableCellHint");
                hintCodePanel.setOpaque(false);

                for (final String hintCode : ecuHintCode) {
                    final JLabel label = this.componentFactory.createLabel(IbIcons.getWarning());
                    label.setText(hintCode);
                    hintCodePanel.add(label);
                }

                // The height comes from the stacked labels' preferred size; for example, three
                // labels each 20 pixels tall give 60.
                int newHeight = hintCodePanel.getPreferredSize().height;

                // adjust the row height only when it changed, to avoid endless repaints
                if (newHeight > 0) {
                    // get(row) returns a boxed Integer, and comparing it with the int newHeight
                    // unboxes it, so the heights are compared by value.
                    if (lastTableRowHight.get(row) == null || lastTableRowHight.get(row) != newHeight) {
                        lastTableRowHight.put(row, newHeight);

                        // The change is handed to invokeLaterTolerant instead of being applied
                        // during rendering, and it alters only this row's height.
                        IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> {
                            table.setRowHeight(row, newHeight);
                            hintCodePanel.revalidate();
                            hintCodePanel.repaint();
                        });
                    }
                }

                return hintCodePanel;
            }
        }

        final JLabel label = this.componentFactory.createLabel("");
        return label;

    }

}
