package com.ixtatia.ib.flash.guis;

import javax.swing.JTextArea;

/**
 * One row of the parallel flash table. It holds the text areas themselves, so changing their text
 * changes what the table shows. The entry always refers to the same components. Column order is
 * defined by the indices in ParaFlashEcusTableModel.
 */
final class ParaFlashEcusTableEntry {

    /**
     * Name of the ECU
     */
    private final String ecuName;

    /**
     * Current state or more detailed the step of the flash process for the current ECU
     */
    private final JTextArea swStep;

    /**
     * Current partnumber of software on the ecu. If the ecu is not programmed
     * it is the partnumber, which should be flashed to the ecu.
     */
    private final JTextArea swPartnumber;

    /**
     * State of installed software
     */
    private final JTextArea singleEcuSwProgress;

    /**
     * Sum of progress of parallel flashing and download
     */
    private final JTextArea allOverEcuSwProgress;

    /**
     * Constructor
     *
     * @param ecuName              name of the ECU
     * @param swStep               the current state or the step in flash process
     * @param swPartnumber         partnumber
     * @param singleEcuSwProgress  state of installed software
     * @param allOverEcuSwProgress overall progress of flash
     */
    public ParaFlashEcusTableEntry(String ecuName,
                                   JTextArea swStep,
                                   JTextArea swPartnumber,
                                   JTextArea singleEcuSwProgress,
                                   JTextArea allOverEcuSwProgress) {
        this.ecuName = ecuName;
        this.swStep = swStep;
        this.swPartnumber = swPartnumber;
        this.singleEcuSwProgress = singleEcuSwProgress;
        this.allOverEcuSwProgress = allOverEcuSwProgress;
    }

    public String getEcuName() {
        return ecuName;
    }

    public JTextArea getSwStep() {
        return swStep;
    }

    public JTextArea getSwPartnumber() {
        return swPartnumber;
    }

    public JTextArea getSingleEcuSwProgress() {
        return singleEcuSwProgress;
    }

    /**
     * Returned as the cell value for OVERALL_PROGRESS_INDEX.
     */
    public JTextArea getAllOverEcuSwProgress() { return allOverEcuSwProgress; }
}
