/*
 * Provides a Swing table model with one row per ECU entry and four fixed columns: ECU name,
 * programming, coding and duration. The constructor looks up each column header once through the
 * text block mapper and stores it at the slot given by the matching index constant. Cells are read
 * from the entries only when the table asks for them. The width constants are package-visible
 * preferred widths, one for each column index.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;

import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Table model for MB.OS version ECU operations result.
 */
class MbosEcuInformationTableModel extends AbstractTableModel {

    private static final int COLUMN_COUNT = 4;

    /**
     * These indices are both the slots in columnNames and the cases in getValueAt, so they must
     * stay distinct and run from 0 to COLUMN_COUNT - 1.
     */
    static final int ECU_INDEX = 0;
    static final int PROGRAMMING_INDEX = 1;
    static final int CODING_INDEX = 2;
    static final int DURATION_INDEX = 3;

    static final int ECU_PREF_COLUMN_WIDTH = 80;
    static final int PROGRAMMING_PREF_COLUMN_WIDTH = 60;
    static final int CODING_PREF_COLUMN_WIDTH = 30;
    static final int DURATION_PREF_COLUMN_WIDTH = 20;

    private final List<MbosEcuInformationTableEntry> ecusEntries;
    private final String [] columnNames;

    /**
     * The list is kept by reference, not copied, so the row count and cell values always come from
     * its current contents.
     */
    MbosEcuInformationTableModel(final List<MbosEcuInformationTableEntry> ecusEntries, final ITextBlockMapper textblockMapper) {
        this.ecusEntries = ecusEntries;
        this.columnNames = new String[COLUMN_COUNT];
        columnNames[ECU_INDEX] = textblockMapper.getText(TBIDs.ECU);
        columnNames[PROGRAMMING_INDEX] = textblockMapper.getText(TBIDs.PROGRAMMING_EFFORT);
        columnNames[CODING_INDEX] = textblockMapper.getText(TBIDs.CODING_EFFORT);
        columnNames[DURATION_INDEX] = textblockMapper.getText(TBIDs.EFFORT);
    }

    @Override
    public int getRowCount() {
        return this.ecusEntries.size();
    }

    @Override
    public int getColumnCount() {
        return this.columnNames.length;
    }

    @Override
    public String getColumnName(final int column) {
        return this.columnNames[column];
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        // A row index outside the list makes List.get throw IndexOutOfBoundsException before any
        // column is checked.
        final MbosEcuInformationTableEntry ecuEntry = this.ecusEntries.get(rowIndex);
        final Object retVal;

        switch (columnIndex) {
            case ECU_INDEX:
                retVal = ecuEntry.getEcuName();
                break;
            case PROGRAMMING_INDEX:
                retVal = ecuEntry.getProgrammingRecommended();
                break;
            case CODING_INDEX:
                retVal = ecuEntry.getCodingRecommended();
                break;
            case DURATION_INDEX:
                retVal = ecuEntry.getDuration();
                break;
            // Any column other than 0 to 3 fails here, while getColumnName with such a column
            // throws ArrayIndexOutOfBoundsException from the array.
            default:
                throw new IllegalStateException("Column " + columnIndex + " does not exist!");
        }

        return retVal;
    }
}
