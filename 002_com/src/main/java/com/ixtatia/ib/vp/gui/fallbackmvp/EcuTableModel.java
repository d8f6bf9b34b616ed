/*
 * Exposes a list of ECU entries as a Swing table model, where the column count comes from the
 * supplied name array and each column index maps to one entry getter.
 */
package com.ixtatia.ib.vp.gui.fallbackmvp;

import com.ixtatia.ib.common.primitives.NullSafeClone;

import java.util.List;

import javax.swing.table.AbstractTableModel;

public class EcuTableModel extends AbstractTableModel {

	/**
	 * Column indices read by getValueAt; they must line up with the order of the supplied column
	 * names.
	 */
	static final int ECU = 0;
	static final int PARTNUMBER = 1;
	static final int CRC = 2;
	static final int MB_PARTNUMBER = 3;

	/**
	 * Preferred column widths, paired by name with the column indices above.
	 */
	static final int ECU_PREF_COLUMN_WIDTH = 200;
	static final int PARTNUMBER_PREF_COLUMN_WIDTH = 150;
	static final int CRC_PREF_COLUMN_WIDTH = 150;
	static final int MB_PARTNUMBER_PREF_COLUMN_WIDTH = 350;

	private final List<EcuTableModelEntry> ecus;
	private final String[] columnNames;

	/**
	 * The entry list is kept by reference, so rows follow later changes to it, while the names
	 * array is copied through NullSafeClone.
	 */
	public EcuTableModel(final String[] columnNames,
			final List<EcuTableModelEntry> ecus) {

		this.ecus = ecus;
		this.columnNames = NullSafeClone.clone(columnNames);
	}

	@Override
	public int getRowCount() {
		return ecus.size();
	}

	@Override
	public int getColumnCount() {
		return columnNames.length;
	}

	@Override
	public String getColumnName(final int column) {
		return columnNames[column];
	}

	@Override
	public Object getValueAt(final int rowIndex, final int columnIndex) {
		Object retVal;

		final EcuTableModelEntry ecu = ecus.get(rowIndex);
		// Example: getValueAt(2, CRC) returns the checksum of the third entry; a column index past
		// MB_PARTNUMBER, such as when more than four names were given, throws
		// IllegalStateException.
		switch (columnIndex) {
		case ECU:
			retVal = ecu.getDiogenesName();
			break;
		case PARTNUMBER:
			retVal = ecu.getHardwareSnr();
			break;
		case CRC:
			retVal = ecu.getChecksum();
			break;
		case MB_PARTNUMBER:
			retVal = ecu.getSoftwareSachnummern();
			break;
		default:
			throw new IllegalStateException("Column " + columnIndex
					+ " does not exist!");
		}

		return retVal;
	}
}
