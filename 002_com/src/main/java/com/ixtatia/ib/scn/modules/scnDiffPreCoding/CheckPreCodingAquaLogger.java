/*
 * Reports the outcome of the pre-coding SCN check to the aqua logger for one ECU, identified by
 * its diogenesName. Each of the four callbacks sends the same diagnostic function, process step
 * and item. They differ only in the result text they log.
 */
package com.ixtatia.ib.scn.modules.scnDiffPreCoding;

import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.scn.modules.checkcoding.ICheckCodingAquaLogger;

class CheckPreCodingAquaLogger implements ICheckCodingAquaLogger {

    /**
     * Kept for the object's lifetime; all four callbacks write through this one logger.
     */
    private final AquaLoggerInterface aquaLogger;

    /**
     * Shared by every callback, so only the last argument of log tells the outcomes apart in the
     * aqua log.
     */
    private final static AquaItems ITEM = AquaItems.SCN_ACTUAL_TARGETCOMPARISON_RESULT;
    private final static AquaProcessStep PROCESS_STEP = AquaProcessStep.SCN_RESPONSE_BACKEND;
    private final static AquaDiagFunction DIAG_FUNCTION = AquaDiagFunction.SCN;

    public CheckPreCodingAquaLogger(AquaLoggerInterface aquaLogger) {
        this.aquaLogger = aquaLogger;
    }

    @Override
    public void aquaLogUsedMaskFilter(String diogenesName) {
        aquaLogger.log(DIAG_FUNCTION, PROCESS_STEP, diogenesName, ITEM, "NOK_MASK");
    }

    @Override
    public void aquaLogCsCheckOk(String diogenesName) {
        aquaLogger.log(DIAG_FUNCTION, PROCESS_STEP, diogenesName, ITEM, "OK");
    }

    @Override
    public void aquaLogCsCheckNOK(String diogenesName) {
        aquaLogger.log(DIAG_FUNCTION, PROCESS_STEP, diogenesName, ITEM, "NOK");
    }

    @Override
    public void aquaLogCsCheckNOK_Accepted(String diogenesName) {
        aquaLogger.log(DIAG_FUNCTION, PROCESS_STEP, diogenesName, ITEM, "NOK_ACCEPTED");
    }
}
