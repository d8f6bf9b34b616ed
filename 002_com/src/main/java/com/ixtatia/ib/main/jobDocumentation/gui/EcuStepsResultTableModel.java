package com.ixtatia.ib.main.jobDocumentation.gui;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocuEcuActionStep;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;

import javax.swing.table.AbstractTableModel;

/**
 * A {@link javax.swing.table.TableModel table model} that contains the results of a list of electronic control units.<br/>
 */
class EcuStepsResultTableModel extends AbstractTableModel {

    /** Number of columns in the table. It will be initialized when constructing the object. */
    private int columnCount = 1;
    /** Index of the ecu name column which is always 0 */
    private static final int sgNameColIndex = 0;
    /** Index of the column with the hint button */
    private final int hintColIndex;
    /** Index of the column which contains the programming result */
    private final int progColIndex;
    /** Index of the column which contains the coding result */
    private final int scnColIndex;
    /** Index of the column which contains the Fbs result */
    private final int fbsColIndex;
    /** Index of the column which contains the SecOc result */
    private final int secOcColIndex;

    /* ============================================================================================================== */
    /* PREFERRED COLUMN WIDTH: */
    /* ============================================================================================================== */

    /** Preferred ecu column width */
    static final int DIOGENES_NAME_PREF_COLUMN_WIDTH = 150;
    /** Preferred hint column width */
    static final int HINT_PREF_COLUMN_WIDTH = 40;
    /** Preferred programming column width */
    static final int PROGRAMMING_RESULT_PREF_COLUMN_WIDTH = 130;
    /** Preferred scn column width */
    static final int SCN_RESULT_PREF_COLUMN_WIDTH = 130;
    /** Preferred FBS4 column width */
    static final int FBS4_RESULT_PREF_COLUMN_WIDTH = 130;
    /** Preferred SecOc column width */
    static final int SEC_OC_RESULT_PREF_COLUMN_WIDTH = 360;

    /** The list of entries to be displayed */
    private final List<EcuStepResultTableEntry> ecuStepResultEntries;
    /** The list of all column names. The list index corresponds to the column index */
    private final List<String> columnNames;

    /**
     * Creates a new model for the results of a list of electronic control units.
     * @param ecuStepResultEntries A list of the results of every electronic control units.
     *        This is used for setting the actual values of the table entry.
     */
    public EcuStepsResultTableModel(final List<EcuStepResultTableEntry> ecuStepResultEntries) {
        // The list is stored as given, not copied. Row count and cell values follow it, but the
        // set of columns is fixed here at construction.
        this.ecuStepResultEntries = ecuStepResultEntries;
        ITextBlockMapper textblockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class)
                .getTextBlockMapper();
        // columnCount restarts at 1 for the name column. Each optional column takes the next index
        // via columnCount++, so indices stay contiguous and equal positions in columnNames.
        columnNames = Lists.newLinkedList();
        columnCount = 1;
        columnNames.add(sgNameColIndex, textblockMapper.getText(JobDocuTBIDs.HEADER_SG_NAME));

        // The hint column appears only if at least one entry has a non-empty hint list. An empty
        // entry list gives no hint column; getEcuHints() must not return null.
        if (resultListContainsEcuHints(ecuStepResultEntries)) {
            hintColIndex = columnCount++;
            columnNames.add(hintColIndex, textblockMapper.getText(JobDocuTBIDs.HEADER_HINT));
        } else {
            // -1 marks an absent column. Example: no hints but FBS results gives name 0, prog 1,
            // scn 2, fbs 3, secOc -1, and a column count of 4.
            hintColIndex = -1;
        }

        progColIndex = columnCount++;
        columnNames.add(progColIndex, textblockMapper.getText(JobDocuTBIDs.HEADER_PROG));
        scnColIndex = columnCount++;
        columnNames.add(scnColIndex, textblockMapper.getText(JobDocuTBIDs.HEADER_SCN));

        // allMatch is true on an empty stream, so with no entries neither the FBS nor the SecOc
        // column is added.
        if (isColumnSupported(JobDocuEcuActionStep.EcuActionStep.FBS4)) {
            fbsColIndex = columnCount++;
            columnNames.add(fbsColIndex, textblockMapper.getText(JobDocuTBIDs.HEADER_FBS));
        } else {
            fbsColIndex = -1;
        }

        if (isColumnSupported(JobDocuEcuActionStep.EcuActionStep.SEC_OC)) {
            secOcColIndex = columnCount++;
            columnNames.add(secOcColIndex, textblockMapper.getText(JobDocuTBIDs.HEADER_SEC_OC));
        } else {
            secOcColIndex = -1;
        }
    }

    private boolean resultListContainsEcuHints(List<EcuStepResultTableEntry> ecuStepResultEntries) {
        return ecuStepResultEntries.stream().anyMatch(e -> !e.getEcuHints().isEmpty());
    }

    /**
     * Tells whether a column for the given step is shown. FBS4 and IMMOBILIZER both check the FBS4
     * result, and SecOc its own result. Either is shown unless every entry is UNKNOWN. PROGRAMMING
     * and SCN are always shown; every other step never is.
     */
    private boolean isColumnSupported(JobDocuEcuActionStep.EcuActionStep action) {
        boolean isColumnSupported;
        switch (action) {

            case FBS4:
            case IMMOBILIZER:
                isColumnSupported = !ecuStepResultEntries.stream()
                        .allMatch(e -> e.getFbs4Result() == JobDocuEcuActionStep.EcuActionStepResult.UNKNOWN);
                break;
            case SEC_OC:
                isColumnSupported = !ecuStepResultEntries.stream()
                        .allMatch(e -> e.getSecOcResult() == JobDocuEcuActionStep.EcuActionStepResult.UNKNOWN);
                break;
            case PROGRAMMING:
            case SCN:
                isColumnSupported = true;
                break;
            default:
                isColumnSupported = false;
                break;
        }
        return isColumnSupported;
    }

    /** {@inheritDoc} */
    @Override
    public int getRowCount() {
        return ecuStepResultEntries.size();
    }

    /** {@inheritDoc} */
    @Override
    public int getColumnCount() {
        return columnCount;
    }

    /** {@inheritDoc} */
    @Override
    public String getColumnName(final int columnIndex) {
        return columnNames.get(columnIndex);
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        // A row index outside the entry list fails here with the list's own exception.
        final EcuStepResultTableEntry ecuStepResult = ecuStepResultEntries.get(rowIndex);
        final Object retVal;
        // Absent columns hold -1, which is never a valid column index, so their branches cannot
        // match. Any index outside 0..columnCount-1 reaches the exception.
        if (columnIndex == sgNameColIndex) {
            retVal = ecuStepResult.getEcuNameLong();
        } else if (columnIndex == progColIndex) {
            retVal = ecuStepResult.getProgrammingResult();
        } else if (columnIndex == scnColIndex) {
            retVal = ecuStepResult.getCodingResult();
        } else if (columnIndex == fbsColIndex) {
            retVal = ecuStepResult.getFbs4Result();
        } else if (columnIndex == secOcColIndex) {
            retVal = ecuStepResult.getSecOcResult();
        } else if (columnIndex == hintColIndex) {
            // A new entry object is built on every call.
            retVal = new HintsCodeTableEntry(ecuStepResult.getEcuHints());
        } else {
            throw new IllegalStateException(
                    "Column " + columnIndex + " does not exist!");
        }
        return retVal;
    }

    /**
     * Returns the index of the SG_Designation column in the model.
     * @return The index of the SG_Designation column in the model.
     */
    public int getSgNameColIndex() {
        return sgNameColIndex;
    }

    /**
     * Returns the index of the Prog column in the model.
     * @return The index of the Prog column in the model.
     */
    public int getProgColIndex() {
        return progColIndex;
    }

    /**
     * Returns the index of the Scn column in the model.
     * @return The index of the Scn column in the model.
     */
    public int getScnColIndex() {
        return scnColIndex;
    }

    /**
     * Returns the index of the Hint column in the model
     * @return The index of the Hint column in the model, or Optional.empty() if there
     * are no hints available
     */
    public Optional<Integer> getHintColIndex() {
        // The internal -1 marker is never returned; callers get an empty Optional instead.
        return hintColIndex != -1 ? Optional.of(hintColIndex) : Optional.empty();
    }

    /**
     * Returns the index of the Fbs column in the model
     * @return The index of the Fbs column in the model, or Optional.empty() if there
     * are no Fbs results
     */
    public Optional<Integer> getFbsColIndex() {
        return fbsColIndex != -1 ? Optional.of(fbsColIndex) : Optional.empty();
    }

    public Optional<Integer> getSecOcColIndex() {
        return secOcColIndex != -1 ? Optional.of(secOcColIndex) : Optional.empty();
    }
}
