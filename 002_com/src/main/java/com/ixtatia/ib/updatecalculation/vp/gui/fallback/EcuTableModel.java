/*
 * Exposes a list of ECU entries as a four-column Swing table model: each row is one
 * EcuTableModelEntry, and each column index selects one of its getters. Column titles come from
 * the array passed in, while the index constants below fix which getter feeds which column. The
 * caller must therefore supply titles in the order ECU, PARTNUMBER, CRC, MB_PARTNUMBER.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.fallback;

import com.ixtatia.ib.common.primitives.NullSafeClone;

import java.util.List;

import javax.swing.table.AbstractTableModel;

class EcuTableModel extends AbstractTableModel {

    /*
     * Static fields.
     */

    static final int ECU = 0;
    static final int PARTNUMBER = 1;
    static final int CRC = 2;
    static final int MB_PARTNUMBER = 3;

    /**
     * Preferred pixel widths that VpFallbackContentPanel applies per column; together they add up
     * to 850.
     */
    static final int ECU_PREF_COLUMN_WIDTH = 200;
    static final int PARTNUMBER_PREF_COLUMN_WIDTH = 150;
    static final int CRC_PREF_COLUMN_WIDTH = 150;
    static final int MB_PARTNUMBER_PREF_COLUMN_WIDTH = 350;

    /*
     * Instance fields.
     */

    private final List<EcuTableModelEntry> ecus;
    private final String[] columnNames;

    /*
     * Construction.
     */

    EcuTableModel(final String[] columnNames, final List<EcuTableModelEntry> ecus) {
        super();

        // The list is kept as given, so the row count follows later changes to it, but no table
        // event is fired here.
        this.ecus = ecus;
        this.columnNames = NullSafeClone.clone(columnNames);
    }

    /*
     * TableModel implementation.
     */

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
        final EcuTableModelEntry ecu = ecus.get(rowIndex);
        Object retVal;

        // For example, column 2 (CRC) returns the entry's checksum; any index outside 0..3 throws,
        // which happens if more than four column names were supplied.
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
                throw new IllegalStateException("Column " + columnIndex + " does not exist!");
        }

        return retVal;
    }

}
