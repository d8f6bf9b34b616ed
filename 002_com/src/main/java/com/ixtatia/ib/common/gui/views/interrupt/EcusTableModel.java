/*
 * Read-only, single-column Swing table model that lists ECU names, one row per list element. The
 * column heading is looked up once from the text-block mapper at construction.
 */
package com.ixtatia.ib.common.gui.views.interrupt;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;

import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Table model for the ECU table. Only the ECU Name is shown
 */
public class EcusTableModel extends AbstractTableModel
{

    private static final int COLUMN_COUNT = 1;  
    
    /**
     * Preferred width in pixels, package-visible so the code building the table can size this
     * column.
     */
    static final int ECU_PREF_COLUMN_WIDTH = 100;

    /**
     * Index of the only column; the table builder also uses it to fetch that column from the
     * column model.
     */
    static final int ECU_INDEX = 0;

   
    private final List<String> ecusNames;
    private final String[] columnNames;


    /**
     * Constructor
     * 
     * @param ecuNames
     *            names of the ECUs to show
     * @param textblockMapper
     *            mapper for the column heading text
     */
    public EcusTableModel(final List<String> ecuNames, ITextBlockMapper textblockMapper)
    {
        super();
        // The list is held by reference, so later changes to it show up in the row count and
        // values on the next query, without any change event.
        this.ecusNames = ecuNames;
        this.columnNames = new String[COLUMN_COUNT];

        
        columnNames[ECU_INDEX] = textblockMapper.getText(TBIDs.PARAFLASH_ECU);

    }


    @Override
    public int getRowCount()
    {
        return ecusNames.size();
    }


    @Override
    public int getColumnCount()
    {
        return columnNames.length;
    }


    @Override
    public String getColumnName(int column)
    {
       return columnNames[column];
    }


    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {

        // The row is read first, so a bad row index fails in List.get before the column is
        // checked.
        String ecuName = ecusNames.get(rowIndex);
        Object retVal;
        switch (columnIndex)
        {

        case ECU_INDEX:
            retVal = ecuName;
            break;


        // Any column other than 0 throws IllegalStateException instead of returning null.
        default:
            throw new IllegalStateException("Column " + columnIndex + " does not exist!");

        }

        return retVal;
    }

}
