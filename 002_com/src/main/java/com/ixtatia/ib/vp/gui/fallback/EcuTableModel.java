/*
 * Adapts a list of ECU entries to a Swing table with four fixed columns. Each row is one entry,
 * and getValueAt picks the entry by row, then one of its four string getters by the column index
 * constants. Column headers come from a clone of the caller's array, so the header count and the
 * column constants must stay in step.
 */
package com.ixtatia.ib.vp.gui.fallback;

import com.ixtatia.ib.common.primitives.NullSafeClone;

import java.util.List;

import javax.swing.table.AbstractTableModel;

class EcuTableModel extends AbstractTableModel{

    /**
     * Column indexes used both by getValueAt and by the content panel when it sets preferred
     * widths; the header array must list its names in this same order.
     */
    static final int ECU = 0;
    static final int PARTNUMBER = 1;
    static final int CRC = 2;
    static final int MB_PARTNUMBER = 3;

    /**
     * Preferred pixel widths that the content panel applies per column; together they add up to
     * 850.
     */
    static final int ECU_PREF_COLUMN_WIDTH = 200;
    static final int PARTNUMBER_PREF_COLUMN_WIDTH = 150;
    static final int CRC_PREF_COLUMN_WIDTH = 150;
    static final int MB_PARTNUMBER_PREF_COLUMN_WIDTH = 350;

	private final List<EcuTableModelEntry> ecus;
    private final String[] columnNames;

    EcuTableModel(final String[] columns, final List<EcuTableModelEntry> ecuGroup) {
        // The list is kept by reference, not copied, so the row count follows the caller's list,
        // but no table change event is fired when it changes.
        this.ecus = ecuGroup;
        this.columnNames = NullSafeClone.clone(columns);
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
    	EcuTableModelEntry ecu = ecus.get(rowIndex);
        Object retVal;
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
                // Any index outside 0 to 3 ends here; for example, with five headers
                // getColumnCount returns 5, and asking for column 4 throws.
                throw new IllegalStateException("Column " + columnIndex + " does not exist!");
        }

        return retVal;
    }
}
