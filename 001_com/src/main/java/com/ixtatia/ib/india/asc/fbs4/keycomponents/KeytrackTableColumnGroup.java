/*
 * Header groups form a tree whose members are table columns or other groups. getColumnGroups walks
 * the tree depth first and returns the chain of groups from this one down to the group that holds
 * the column directly.
 */
package com.ixtatia.ib.india.asc.fbs4.keycomponents;

import java.util.Vector;

import javax.swing.table.TableColumn;

/**
 * A group of header columns of the key tracker table, drawn as one header cell spanning its
 * members. Members are table columns or nested groups.
 */
public class KeytrackTableColumnGroup
{
  private final Vector<Object> members = new Vector<Object>();

  /**
   * Collects into g the path from this group down to the innermost group holding col.
   *
   * @return g with this group and the nested groups on the path added, outermost first, or null if
   *         col is not in this group
   */
  public Vector<KeytrackTableColumnGroup> getColumnGroups(TableColumn col, Vector<KeytrackTableColumnGroup> g)
  {
    // This group is added to the caller's vector even when null is returned.
    g.addElement(this);
    if (members.contains(col))
    {
      return g;
    }
    for (Object member : members)
    {
      if (member instanceof KeytrackTableColumnGroup)
      {
        // Each nested group gets a copy of the path, so a branch that does not hold the column
        // leaves no entries behind. For example, if A holds B and B holds the column, the result
        // is [A, B]. The first matching branch in member order wins.
        Vector<KeytrackTableColumnGroup> groups = ((KeytrackTableColumnGroup) member)
            .getColumnGroups(col, new Vector<KeytrackTableColumnGroup>(g));
        if (groups != null)
        {
          return groups;
        }
      }
    }
    return null;
  }
}
