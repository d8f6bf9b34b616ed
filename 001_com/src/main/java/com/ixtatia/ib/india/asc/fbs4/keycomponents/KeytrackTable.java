/*
 * Extends BrowserTableInDia and overrides header creation, so the table gets a plain JTableHeader
 * over its own column model in place of whatever header the base class would build.
 */
package com.ixtatia.ib.india.asc.fbs4.keycomponents;

import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserTableInDia;

import javax.swing.table.JTableHeader;

/**
 * Key tracker table using a plain Swing table header.
 */
public class KeytrackTable extends BrowserTableInDia
{
  private static final long serialVersionUID = 1L;

  public KeytrackTable()
  {
    super();
  }

  @Override
  protected JTableHeader createDefaultTableHeader()
  {
    return new JTableHeader(this.columnModel);
  }
}
