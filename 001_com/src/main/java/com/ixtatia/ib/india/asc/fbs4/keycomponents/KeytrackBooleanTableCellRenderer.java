/*
 * One check box is reused for every Boolean cell in the table. Each call sets its tick and
 * background from the cell's value and row before returning it. The selection and focus flags are
 * ignored, so selected rows keep the striped background.
 */
package com.ixtatia.ib.india.asc.fbs4.keycomponents;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Renders the Boolean cells of the key tracker table (the selection column) as a centred check
 * box, with the same alternating row background as KeytrackTableCellRenderer.
 */
public class KeytrackBooleanTableCellRenderer extends JCheckBox implements TableCellRenderer
{
  private static final long serialVersionUID = 1L;

  public KeytrackBooleanTableCellRenderer()
  {
    setHorizontalAlignment(SwingConstants.CENTER);
    // Without opacity the check box would not paint the background colour set for each row.
    setOpaque(true);
  }

  @Override
  public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
                                                 final boolean hasFocus, final int row, final int column)
  {
    // A null value shows an unticked box.
    setSelected(Boolean.TRUE.equals(value));
    // The row index is the view row, so even rows are grey and odd rows white in the order shown,
    // e.g. rows 0 and 2 grey and row 1 white.
    setBackground(row % 2 == 0 ? KeytrackConst.GREY_BACKGROUND : KeytrackConst.WHITE_BACKGROUND);
    // The same instance is returned for every cell, so tick and background must be set on every
    // call.
    return this;
  }
}
