package com.ixtatia.ib.india.asc.fbs4.keycomponent;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * extends the default <code>JTableHeader</code> class to display column groups
 * and allow customised header rendering
 * 
 */
class KeytrackTableGroupableHeader extends JTableHeader {
	private static final long serialVersionUID = 1L;

	/** Vector of column groups */
	private Vector<KeytrackTableColumnGroup> columnGroups;

	/**
	 * only constructor, uses the JTableHeader constructor functionality
	 * 
	 * @param model
	 *            the <code>TableColumnModel</code> of the table
	 */
	KeytrackTableGroupableHeader(TableColumnModel model) {
		super(model);
		// setReorderingAllowed ignores its argument, so reordering stays off whatever any caller
		// passes later.
		setUI(new KeytrackTableGroupableHeaderUI());
		// Setting this prevents the joined cells
		// from being mixed up or dragged around.
		setReorderingAllowed(false);
	}

	/**
	 * initialises the UI for the header
	 */
	@Override
	public void updateUI() {
		// Swing calls this on look-and-feel changes. Setting the custom UI again keeps the column
		// group rendering.
		setUI(new KeytrackTableGroupableHeaderUI());
	}

	/**
	 * disallow reordering
	 */
	@Override
	public void setReorderingAllowed(boolean b) {
		/* no-reordering */
		reorderingAllowed = false;
	}

	/**
	 * adds a new <code>KeytrackTableColumnGroup</code> to the table
	 * 
	 * @param g
	 *            column group to add
	 */
	public void addColumnGroup(KeytrackTableColumnGroup g) {
		// The group list is created lazily, so getColumnGroups must cope with null.
		if (columnGroups == null) {
			columnGroups = new Vector<>();
		}
		columnGroups.addElement(g);
	}


	/**
	 * get vector of <code>KeytrackTableColumnGroup</code> objects for a specified table
	 * column
	 * 
	 * @param col the column to retrieve the column groups for
	 * @return a vector of <code>ColumnGroup</code> objects for the specified column
	 */	
	Vector<KeytrackTableColumnGroup> getColumnGroups(TableColumn col) {
		// Returns the path found in the first top-level group that contains col, giving each
		// search a fresh vector. Returns null when no groups exist or none contains col.
		if (columnGroups == null)
			return null;
		Enumeration<KeytrackTableColumnGroup> enumeration = columnGroups
				.elements();
		Vector<KeytrackTableColumnGroup> retVal;
		while (enumeration.hasMoreElements()) {
			KeytrackTableColumnGroup cGroup = enumeration.nextElement();
			retVal = cGroup.getColumnGroups(col, new Vector<KeytrackTableColumnGroup>());
			if (retVal != null)
				return retVal;
		}
		return null;
	}

}
