/*
 * Presents a list of ECU entries as a table with one row per entry and five fixed columns. Column
 * headers are looked up once, in the constructor, from the text-block mapper in the
 * ServiceRegistry. getValueAt returns the entry's ECU name string for the first column. For the
 * other columns it returns the entry's JTextArea components themselves rather than their text. Row
 * count reads the list's current size on every call, so it follows the list passed in.
 */
package com.ixtatia.ib.flash.guis;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;

import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Table model for ECUs flash states
 *
 */
public class ParaFlashEcusTableModel extends AbstractTableModel {

    /**
     * Sizes columnNames, and getColumnCount reads that array, so the table always reports five
     * columns.
     */
    private static final int COLUMN_COUNT = 5;

    /**
     * These indexes fix both the header positions and the switch in getValueAt; the two must stay
     * in step.
     */
    static final int ECU_INDEX = 0;
    static final int PROGRAMMING_INDEX = 1;
    static final int PARTNUMBER_INDEX = 2;
    static final int STATE_OF_SW_INDEX = 3;
    static final int OVERALL_PROGRESS_INDEX = 4;

    /**
     * Preferred widths in column index order; together they add up to 840.
     */
    static final int ECU_PREF_COLUMN_WIDTH = 245;
    static final int PROGRAMMING_PREF_COLUMN_WIDTH = 175;
    static final int PARTNUMBER_PREF_COLUMN_WIDTH = 140;
    static final int STATE_OF_SW_PREF_COLUMN_WIDTH = 110;
    static final int OVERALL_PROGRESS_PREF_COLUMN_WIDTH = 170;

    /**
     * Processed entries for all ECUs
     */
    private final List<ParaFlashEcusTableEntry> ecusEntries;

    private final String[] columnNames;

    /**
     * Constructor
     *
     * @param ecusEntries contains dynamic entries of flash processed ecus
     */
    public ParaFlashEcusTableModel(List<ParaFlashEcusTableEntry> ecusEntries) {
        // The list is kept by reference, so rows added to or removed from it by its owner change
        // getRowCount and getValueAt.
        this.ecusEntries = ecusEntries;
        // The mapper is fetched once, so the header texts stay fixed for the life of this model.
        final ITextBlockMapper textblockMapper =
                ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
        // Create the column names
        columnNames = new String[COLUMN_COUNT];
        columnNames[ECU_INDEX] = textblockMapper.getText(TBIDs.PARAFLASH_ECU);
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
    public String getColumnName(final int column) {
        // An index outside 0 to 4 fails with the array's index exception rather than returning a
        // name.
        return columnNames[column];
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        // A row outside the list fails here through List.get before the column is checked.
        final ParaFlashEcusTableEntry ecuEntry = ecusEntries.get(rowIndex);
        final Object retVal;
        switch (columnIndex) {
            case ECU_INDEX: retVal = ecuEntry.getEcuName(); break;
            case PROGRAMMING_INDEX: retVal = ecuEntry.getSwStep(); break;
            case PARTNUMBER_INDEX: retVal = ecuEntry.getSwPartnumber(); break;
            case STATE_OF_SW_INDEX: retVal = ecuEntry.getSingleEcuSwProgress(); break;
            case OVERALL_PROGRESS_INDEX: retVal = ecuEntry.getAllOverEcuSwProgress(); break;
            // Any other column, for example 5, throws with the message "Column 5 does not exist!".
            default: throw new IllegalStateException("Column " + columnIndex + " does not exist!");
        }

        return retVal;
    }
}
