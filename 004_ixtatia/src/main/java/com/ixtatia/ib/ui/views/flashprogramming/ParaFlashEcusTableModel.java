/*
 * Table model for the parallel-flash ECU table, with one row per ParaFlashEcusTableEntry and five
 * columns whose indexes are fixed by the constants below. Column headers come from text blocks
 * when the model is built. getValueAt hands out the entry's ECU name for column 0 and its
 * JTextArea components for columns 1 to 4, and ParaFlashProgrammingTableCellRenderer paints those
 * text areas.
 */
package com.ixtatia.ib.ui.views.flashprogramming;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;

import java.util.List;

import javax.swing.table.AbstractTableModel;

class ParaFlashEcusTableModel extends AbstractTableModel {
    private static final int COLUMN_COUNT = 5;
    final static int ECU_INDEX = 0;
    final static int PROGRAMMING_INDEX = 1;
    final static int PARTNUMBER_INDEX = 2;
    final static int STATE_OF_SW_INDEX = 3;
    final static int OVERALL_PROGRESS_INDEX = 4;
    /**
     * Preferred widths for the five columns, one per index constant above; together they add up to
     * 840.
     */
    final static int ECU_PREF_COLUMN_WIDTH = 245;
    final static int PROGRAMMING_PREF_COLUMN_WIDTH = 175;
    final static int PARTNUMBER_PREF_COLUMN_WIDTH = 140;
    final static int STATE_OF_SW_PREF_COLUMN_WIDTH = 110;
    final static int OVERALL_PROGRESS_PREF_COLUMN_WIDTH = 170;
    private final List<ParaFlashEcusTableEntry> ecusEntries;
    private final String[] columnNames;

    ParaFlashEcusTableModel(List<ParaFlashEcusTableEntry> ecusEntries, ITextBlockMapper textblockMapper) {
        // Only the list reference is stored, so getRowCount reflects entries added to or removed
        // from that same list later.
        this.ecusEntries = ecusEntries;
        columnNames = new String[COLUMN_COUNT];
        // Each header is stored at its column constant, which keeps the header array and the
        // switch in getValueAt aligned.
        columnNames[ECU_INDEX] = textblockMapper.getText(TBIDs.ECU);
        columnNames[PROGRAMMING_INDEX] = textblockMapper.getText(TBIDs.PARAFLASH_PROGRAMMING);
        columnNames[PARTNUMBER_INDEX] = textblockMapper.getText(TBIDs.PARAFLASH_PARTNUMBER);
        columnNames[STATE_OF_SW_INDEX] = textblockMapper.getText(TBIDs.PARAFLASH_STATE_OF_SW);
        columnNames[OVERALL_PROGRESS_INDEX] = textblockMapper.getText(TBIDs.PARAFLASH_OVERALL_PROGRESS);
    }

    @Override
    public int getRowCount() {
        return ecusEntries.size();
    }

    @Override
    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public String getColumnName(int column) {
        // A column outside 0 to 4 throws ArrayIndexOutOfBoundsException from the array access.
        return columnNames[column];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // A row outside the list throws from List.get before the switch runs. Column 0 gives a
        // String and columns 1 to 4 give the entry's text area; for example, column 3 returns the
        // single-ECU progress area.
        ParaFlashEcusTableEntry ecuEntry = ecusEntries.get(rowIndex);
        Object retVal;
        switch (columnIndex) {
        case ECU_INDEX:
            retVal = ecuEntry.getEcuName();
            break;
        case PROGRAMMING_INDEX:
            retVal = ecuEntry.getSwStep();
            break;
        case PARTNUMBER_INDEX:
            retVal = ecuEntry.getSwPartnumber();
            break;
        case STATE_OF_SW_INDEX:
            retVal = ecuEntry.getSingleEcuSwProgress();
            break;
        case OVERALL_PROGRESS_INDEX:
            retVal = ecuEntry.getAllOverEcuSwProgress();
            break;
		default:
			throw new IllegalStateException("Column " + columnIndex + " does not exist!");
		}
        return retVal;
    }

}
