/*
 * A Swing renderer for header cells that reuses the default label rendering, puts the
 * look-and-feel header border on it and reports a height fixed by the given size.
 */
package com.ixtatia.ib.common.precondition.ui;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table header renderer with a fixed height. The width of the given size is a minimum; the header
 * text decides the rest.
 */
class FixedTableHeaderSizeRenderer extends DefaultTableCellRenderer {

  private static final long serialVersionUID = 1L;

  private final Dimension fixedSize;

  FixedTableHeaderSizeRenderer( final Dimension fixedSize ) {
    this.fixedSize = fixedSize;
  }

  @Override
  public Component getTableCellRendererComponent( final JTable table, final Object value, final boolean isSelected,
      final boolean hasFocus, final int row, final int column ) {
    super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
    // This runs after the super call, which sets its own border, so the header border is the one
    // that stays.
    setBorder( UIManager.getBorder( "TableHeader.cellBorder" ) );
    return this;
  }

  @Override
  public Dimension getPreferredSize() {
    // Example: text needing 40 pixels with a fixed size of 60x30 gives 60x30, while text needing
    // 90 pixels gives 90x30.
    return new Dimension( Math.max( super.getPreferredSize().width, fixedSize.width ), fixedSize.height );
  }
}
