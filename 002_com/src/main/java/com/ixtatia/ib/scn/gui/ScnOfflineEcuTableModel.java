/*
 * Table model with three columns, or four when group SCN is on. Column headers come from text
 * blocks and are written into the base class's columnNames array, whose size is set by the super
 * constructor. Rows are read directly from the given entry list.
 */
package com.ixtatia.ib.scn.gui;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.google.common.base.Joiner;
import com.teradyne.ds.Res;

import java.util.List;
import java.util.Locale;

/**
 * Model for the table of MScn-dialog field containing a line for each ecu which has to be flashed. For every ecu the Diogenes name, the Scn
 * partnumber and the corresponding crc field is filled
 */
class ScnOfflineEcuTableModel extends ScnOfflineEcuTableModelBase {

    private static final int COLUMN_COUNT_WITHOUT_GROUP_SCN = 3;
    private static final int COLUMN_COUNT_WITH_GROUP_SCN = 4;
    private static final int SCN_PARTNUMBER = 1;
    private static final int CRC = 2;
    private static final int SW_PARTNUMBER = 3;

    static final int ECU_PREF_COLUMN_WIDTH = 200;
    static final int SCN_PARTNUMBER_PREF_COLUMN_WIDTH = 150;
    static final int CRC_PREF_COLUMN_WIDTH = 150;
    static final int SW_PARTNUMBER_PREF_COLUMN_WIDTH = 350;

    private final List<ScnOfflineEcuTableEntry> ecuEntries;

    public ScnOfflineEcuTableModel(ITextBlockMapper textblockMapper, List<ScnOfflineEcuTableEntry> ecuEntries, boolean isGroupScn) {
        // The column count fixes the header array size; with group SCN off, index 3 is never given
        // a header.
        super(isGroupScn ? COLUMN_COUNT_WITH_GROUP_SCN : COLUMN_COUNT_WITHOUT_GROUP_SCN);
        this.ecuEntries = ecuEntries;

        columnNames[0] = textblockMapper.getText(TBIDs.SCN_OFFLINE_ECU);
        columnNames[SCN_PARTNUMBER] = textblockMapper.getText(TBIDs.SCN_OFFLINE_SCN_NR_COLUMN);
        // The CRC header text block is filled with the parameter "(1)".
        columnNames[CRC] = textblockMapper.getText(TBIDs.SCN_OFFLINE_CRC_COLUMN, new String[] {"(1)"});
        if (isGroupScn) {
            // The group SCN header has two lines: the software part number label, a newline, and
            // the group SCN label.
            columnNames[SW_PARTNUMBER] = textblockMapper.getText(TBIDs.SCN_OFFLINE_SW_SNR_COLUMN) + "\n" + getGroupScnString();
        }
    }

    /**
     * The German label is used only when the data locale equals Locale.GERMANY (de_DE); any other
     * locale, including German without a country, gets the English label.
     */
    private String getGroupScnString() {
        return Res.getDataLocale().equals(Locale.GERMANY) ? "Gruppen-SCN" : "Group-SCN";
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
    public String getColumnName(int column) {
        return columnNames[column];
    }

    /**
     * Columns 0 to 2 come straight from the entry; column 3 joins the software part numbers with
     * ", ", so ["A", "B"] shows as "A, B". Any other column index throws IllegalStateException,
     * and a row index outside the list fails in List.get.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object retVal;

        final ScnOfflineEcuTableEntry usecase = ecuEntries.get(rowIndex);
        switch (columnIndex) {
            case 0:
                retVal = usecase.getDiogenesName();
                break;

            case SCN_PARTNUMBER:
                retVal = usecase.getScnPartnumber();
                break;

            case CRC:
                retVal = usecase.getCrc();
                break;

            case SW_PARTNUMBER:
                retVal = Joiner.on(", ").join(usecase.getSoftwarePartnumbers());
                break;

            default:
                throw new IllegalStateException("Column " + columnIndex + " does not exist!");
        }
        return retVal;
    }
}
