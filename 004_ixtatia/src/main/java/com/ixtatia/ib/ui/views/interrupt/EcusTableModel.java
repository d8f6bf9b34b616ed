package com.ixtatia.ib.ui.views.interrupt;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;

import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Tablemodel which contains all ECU names of the ECUs which
 * must be removed from current schedule.
 */
final class EcusTableModel extends AbstractTableModel {
    private static final int COLUMN_COUNT = 1;
    /** index of the column holding the ECU names */
    static final int ECU_INDEX = 0;
    /** preference of column width */
    static final int ECU_PREF_COLUMN_WIDTH = 100;
    private final List<String> ecusNames;
    private final String [] columnNames;
    /**
     * Creates a new {@link EcusTableModel} instance.
     * @param ecuNames list of ecu names
     * @param textblockMapper Textblock mapper to get header text
     *
     */
    EcusTableModel(List<String> ecuNames, ITextBlockMapper textblockMapper) {
        // The list is held as given, not copied, so the row count and values always follow its
        // current contents.
        this.ecusNames = ecuNames;
        this.columnNames = new String[COLUMN_COUNT];
        // The header text is looked up once here; the mapper is not kept.
        this.columnNames[ECU_INDEX] = textblockMapper.getText(TBIDs.ECU);
    }

    @Override
    public int getRowCount() {
        return this.ecusNames.size();
    }

    @Override
    public int getColumnCount() {
        return this.columnNames.length;
    }

    @Override
    public String getColumnName(int column) {
        return this.columnNames[column];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Only column 0 exists, so any other index fails loudly instead of showing a wrong value.
        if(columnIndex != ECU_INDEX) {
            throw new IllegalStateException("Column " + columnIndex + " does not exist!");
        }
        return this.ecusNames.get(rowIndex);
    }

}
