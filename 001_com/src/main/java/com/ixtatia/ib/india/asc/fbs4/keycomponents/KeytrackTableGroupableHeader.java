/*
 * A table header that always uses KeytrackTableGroupableHeaderUI and keeps a lazily created list
 * of KeytrackTableColumnGroup objects. That list can be queried per column to find the groups the
 * column belongs to. Column reordering is switched off and cannot be switched back on.
 */
package com.ixtatia.ib.india.asc.fbs4.keycomponents;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Handle groupable headers.
 */
public class KeytrackTableGroupableHeader extends JTableHeader
{
  private static final long serialVersionUID = 1L;
  protected Vector<KeytrackTableColumnGroup> columnGroups;

  public KeytrackTableGroupableHeader(TableColumnModel columnModel)
  {
    super(columnModel);
    setUI(new KeytrackTableGroupableHeaderUI());
    setReorderingAllowed(false);
  }

  @Override
  public void updateUI()
  {
    // Reinstalls the custom UI on look-and-feel updates; without this, the default header UI would
    // replace it.
    setUI(new KeytrackTableGroupableHeaderUI());
  }

  @Override
  public void setReorderingAllowed(boolean b)
  {
    // Ignores the argument and forces false, so neither JTableHeader nor callers can re-enable
    // column dragging.
    reorderingAllowed = false;
  }

  // Adds column groups
  public void addColumnGroup(KeytrackTableColumnGroup g)
  {
    if (this.columnGroups == null)
    {
      this.columnGroups = new Vector<KeytrackTableColumnGroup>();
    }
    this.columnGroups.addElement(g);
  }

  public Vector<KeytrackTableColumnGroup> getColumnGroups(TableColumn col)
  {
    if (columnGroups == null)
    {
      return null;
    }
    Enumeration<KeytrackTableColumnGroup> enumeration = columnGroups.elements();
    Vector<KeytrackTableColumnGroup> retVal = null;
    while (enumeration.hasMoreElements())
    {
      KeytrackTableColumnGroup cGroup = enumeration.nextElement();
      // The top-level groups are tried in insertion order, each searched with a fresh vector, and
      // the first non-null result wins. The method returns null when no group contains the column.
      retVal = cGroup.getColumnGroups(col, new Vector<KeytrackTableColumnGroup>());
      if (retVal != null)
      {
        return retVal;
      }
    }
    return null;
  }
}
