/*
 * Swing table model that shows one row for each MScnOfflineEcuTableEntry and three columns: ECU
 * name, hardware part number and the joined software part numbers. Column names are cloned on
 * construction, while the entry list is kept by reference, so the row count follows that list, but
 * the model itself fires no change events.
 */
package com.ixtatia.ib.scn.gui;

import com.ixtatia.ib.common.primitives.NullSafeClone;
import com.google.common.base.Joiner;

import java.util.List;

import javax.swing.table.AbstractTableModel;

class MScnOfflineEcuTableModel extends AbstractTableModel {

	/**
	 * These indices must match the order of the names passed in; the content panel also uses the
	 * width constants for the same columns.
	 */
	protected static final int ECU = 0;
	static final int HW_PARTNUMBER = 1;
	static final int SW_PARTNUMBER = 2;
	static final int ECU_PREF_COLUMN_WIDTH = 250;
	static final int HW_PARTNUMBER_PREF_COLUMN_WIDTH = 250;
	static final int SW_PARTNUMBER_PREF_COLUMN_WIDTH = 350;
	private final List<MScnOfflineEcuTableEntry> ecuEntries;
	private final String[] columnNames;

	/**
	 * A TableModel for the ECU table. The given column names are copied; the values are read from the given
	 * list of ECU entries.
	 */
	MScnOfflineEcuTableModel(final String[] columnNames, final List<MScnOfflineEcuTableEntry> usecaseList) {

		this.ecuEntries = usecaseList;
		// Cloning keeps later changes to the caller's array out of the header names.
		this.columnNames = (String[]) NullSafeClone.clone(columnNames);
	}

	@Override
	public int getRowCount() {
		return ecuEntries.size();
	}

	@Override
	public int getColumnCount() {
		return columnNames.length;
	}

	@Override
	public String getColumnName(final int column) {
		// An index outside the array throws ArrayIndexOutOfBoundsException rather than returning a
		// default name.
		return columnNames[column];
	}

	@Override
	public Object getValueAt(final int rowIndex, final int columnIndex) {
		final MScnOfflineEcuTableEntry usecase = ecuEntries.get(rowIndex);
		final Object retVal;

		switch (columnIndex) {
		case ECU:
			retVal = usecase.getDiogenesName();
			break;
		case HW_PARTNUMBER:
			retVal = usecase.getHardwarePartnumber();
			break;
		case SW_PARTNUMBER:
			// Software part numbers become one cell, for example ["A1", "B2"] shows as "A1, B2"
			// and an empty list shows as an empty string.
			retVal = Joiner.on(", ").join(usecase.getSoftwarePartnumbers());
			break;
		default:
			// Any column other than 0, 1 or 2 fails at once instead of showing an empty cell.
			throw new IllegalStateException("Column " + columnIndex + " does not exist!");
		}
		return retVal;
	}
}
