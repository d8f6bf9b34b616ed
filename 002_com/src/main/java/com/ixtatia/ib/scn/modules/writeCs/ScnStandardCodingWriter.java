/*
 * Writes a list of variant-coding domains (VCDs) to the ECU one at a time through the shared
 * context, and after each write runs a special-handling control tree whose result decides success.
 * VCDs that fail are collected and coded again in a new round. Once getMaxCodingRounds is reached,
 * a ScnCodeWriterException ends the run with a FAILED result. An AsamAccessException is passed to
 * the author error callback, whose action chooses abort, immediate retry, deferred retry, ignore
 * or cancel. Segment-number state on the context is set for each VCD and reset after each round.
 */
package com.ixtatia.ib.scn.modules.writeCs;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamAccessNegativeResponseException;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.abortutil.IbAbortCauseFromCallback;
import com.ixtatia.ib.common.abortutil.IbAbortException;
import com.ixtatia.ib.common.errorhandling.IbErrorHandlingAction;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.ResultDefinition;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultType;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

class ScnStandardCodingWriter extends AbstractCodingWriter {

    private static final IBProtocol logger = IBProtocol.getLogger(ScnStandardCodingWriter.class);

    /**
     * With 2 rounds, a failing first pass (tryIndex 1) starts round 2, and a failing round 2
     * (tryIndex 2 >= 2) throws instead of retrying.
     */
    private static final int MAX_SCN_CODING_ROUNDS = 2;

    /**
     * Holds the VCDs that failed in the current round. It is replaced by a new list at the start
     * of each round, not cleared, so the previous list can still be iterated as that round's
     * input.
     */
    private List<AsamVarcodeDomainModel> retryFailedVcds;

    private final WriteCsGuiContext guiAdapter;

    private final String loggingTitle;

    ScnStandardCodingWriter(ScnCodingVcdPreparatorContext context) {
        super(context);
        this.guiAdapter = context.createGuiAdapter();
        this.loggingTitle = getClass().getSimpleName() + " [" + context.getDiogenesName() + "]";
        this.retryFailedVcds = Lists.newArrayList();
    }

    @Override
    public ModuleResult execute(List<AsamVarcodeDomainModel> vcdsToCode) throws ControlFlowException, EcuBlServiceException {
        // Always starts at round 1; the finally removes the progress bar whether coding passes,
        // fails or throws.
        try {
            return startCodingProcess(vcdsToCode, 1);
        } finally {
            guiAdapter.removeProgressbar();
        }
    }

    /**
     * Recursive: each retry round is a nested call made from checkAndDoRetryScnCodingIfRequired. A
     * ScnCodeWriterException thrown in a round is caught by that round's own catch and becomes
     * FAILED. Other exceptions propagate, and each level's finally still resets the segment state.
     */
    private ModuleResult startCodingProcess(List<AsamVarcodeDomainModel> vcdsToCode, int tryIndex)
            throws ControlFlowException, EcuBlServiceException {
        try {
            this.retryFailedVcds = Lists.newArrayList();
            // The list must not be empty, because get(0) throws on an empty list. Retry rounds
            // only start with a non-empty failure list.
            this.guiAdapter.initCsProgressBarView(vcdsToCode.get(0), vcdsToCode.size());
            int vcdIndex = 0;
            this.ecuContext.setSegmentNumberProcessName("IB.SCN.WriteSegment");
            for (AsamVarcodeDomainModel vcdToCode : vcdsToCode) {
                // vcdIndex is the 1-based position within this round, and tryIndex is the round
                // number. For example, the second VCD of round 2 gets (2, 2).
                CodingDomain codingDomain = new CodingDomain(vcdToCode, ++vcdIndex, tryIndex);
                doCodingVcd(codingDomain);
            }
            return this.checkAndDoRetryScnCodingIfRequired(tryIndex);
        } catch (ScnCodeWriterException e) {
            return new ModuleResult(ModuleResultType.FAILED, e);
        } finally {
            resetSegmentNumber();
        }
    }

    private ModuleResult checkAndDoRetryScnCodingIfRequired(int tryIndex) throws
            ScnCodeWriterException, ControlFlowException, IbAbortException, EcuBlServiceException {
        ModuleResult moduleResult;
        // An empty failure list means every VCD was coded, ignored or retried successfully in this
        // round.
        if (this.retryFailedVcds.size() == 0) {
            logFinishedCodingProcess(tryIndex);
            moduleResult = new ModuleResult(ModuleResultType.PASSED);
        } else {
            int newTryIndex = handleRetry(tryIndex);
            moduleResult = this.startCodingProcess(this.retryFailedVcds, newTryIndex);
        }
        return moduleResult;
    }

    private int handleRetry(int tryIndex) throws ScnCodeWriterException {
        int newTryIndex = tryIndex + 1;
        // The check runs before any further round starts, so at most getMaxCodingRounds rounds are
        // run.
        if (tryIndex >= getMaxCodingRounds()) {
            String message = "coding was not finished successfully - listToCode is not Empty after maxTries=" + tryIndex;
            logger.error(loggingTitle, message);
            throw new ScnCodeWriterException(message, createIbError());
        } else {
            logger.logSeparationLong();
            logger.warn(loggingTitle, "repeat scn coding within all failed vcds round=" + newTryIndex + "/" + getMaxCodingRounds());
        }
        return newTryIndex;
    }

    /**
     * Codes one VCD, so the segment is marked unsuccessful before the write. It stays false if the
     * write throws or the callback result is not a success. The ECU variant is copied onto the
     * model before coding.
     */
    private void doCodingVcd(CodingDomain codingDomain) throws ControlFlowException, ScnCodeWriterException, EcuBlServiceException {

        this.logVcd(codingDomain.getVcdModel());

        int currentSegmentNumber = codingDomain.getVcdModel().getSegmentNumber();
        this.ecuContext.setSegmentNumberCurrentSegmentNumber(currentSegmentNumber);
        this.ecuContext.setSegmentNumberSuccessful(false);
        try {
            codingDomain.getVcdModel().setEcuVariant(ecuContext.getEcuVariant());
            this.ecuContext.doStandardCodingVarCodeDomain(codingDomain.getVcdModel());
            ControlTreeResult ctResult = callScnSpecialhandlingMultipleCsCb();
            String logMessage = getVcdLogMessage(codingDomain);
            logger.info(loggingTitle, logMessage);
            ControlTreeResultType resultType = ctResult.getResultType();
            // Only a default-success control-tree result marks the segment successful. Any other
            // result queues the VCD for the next round.
            if (resultType.isPerDefaultSuccess()) {
                logger.info(loggingTitle, "Special Handling callback  success ctResult=" + resultType.getId());
                this.ecuContext.setSegmentNumberSuccessful(true);
                this.guiAdapter.updateCsProgressCodingSuccess(codingDomain);
            } else {
                logger.error(loggingTitle, "Special Handling callback  failed ctResult=" + resultType.getId());
                handleVcdCodedFailed(codingDomain);
            }
        } catch (AsamAccessException e) {
            handleAsamAccessException(codingDomain, e);
        }
    }

    private String getVcdLogMessage(CodingDomain codingDomain) {
        String logMessage = "VCD was coded succesfully";
        if (codingDomain.getTryIndex() != 1) {
            logMessage = logMessage.concat("[ after tries=" + codingDomain.getTryIndex() + "]");
        }
        return logMessage;
    }

    /**
     * Updates the progress view for this VCD and queues it for the next round. The current round
     * still continues with the remaining VCDs.
     */
    private void handleVcdCodedFailed(CodingDomain failedVcdToCode) {
        this.guiAdapter.updateCsProgressCodingSuccess(failedVcdToCode);
        this.retryFailedVcds.add(failedVcdToCode.getVcdModel());
    }

    private ControlTreeResult callScnSpecialhandlingMultipleCsCb() throws ControlFlowException {
        ControlTreeResult ctResult = this.ecuContext.callScnSpecialHandlingMultipleCodingStringsControlTree();
        return ctResult;
    }

    private void logVcd(AsamVarcodeDomainModel vcdToCode) {
        logger.logSeparationLong();
        logger.info(loggingTitle, "VCD=" + vcdToCode.getDomainId());
        logger.info(loggingTitle, "Segment number=" + vcdToCode.getSegmentNumber());
    }

    private void handleAsamAccessException(CodingDomain failedVcd, AsamAccessException e)
            throws ControlFlowException, ScnCodeWriterException, EcuBlServiceException {

        // Only negative-response exceptions reach the Aqua log; other access exceptions go
        // straight to the author callback.
        logNegativeResponseExceptionToAqua(failedVcd.getVcdModel().getSegmentNumber(), e);

        IbErrorHandlingAction action = this.ecuContext.callAuthorErrorCallback(failedVcd, e);
        handleErrorAuthorCallbackResult(action, failedVcd, e);
    }

    /**
     * A null action makes the switch throw NullPointerException. USER_ABORT, CALLBACK_ABORT and
     * SYSTEM_ERROR throw IbAbortException, which startCodingProcess does not catch, so it leaves
     * the module. CANCEL throws ScnCodeWriterException, which the current round turns into a
     * FAILED result.
     */
    void handleErrorAuthorCallbackResult(IbErrorHandlingAction action, CodingDomain failedCodingDomain, AsamAccessException e)
            throws ControlFlowException, ScnCodeWriterException, EcuBlServiceException {

        AsamVarcodeDomainModel failedVcd = failedCodingDomain.getVcdModel();
        String vcdInfo = "VCD will be handled by author [action="+ action + " vcdId= " + failedVcd.getDomainId();
        String segementInfo = "Segment number=" + failedVcd.getSegmentNumber();
        switch (action) {
            case USER_ABORT:
            case CALLBACK_ABORT:
            case SYSTEM_ERROR:
                logError("SCN - VCD coding failed", vcdInfo, segementInfo);
                throw new IbAbortException(new IbAbortCauseFromCallback("CB - IB Error passed " + action));
            // DEFAULT is also recorded as an abnormality in Aqua, then treated like a deferred
            // retry.
            case DEFAULT:
                getAquaLogger().log(
                        AquaDiagFunction.SCN,
                        AquaProcessStep.ERROR_HANDLING,
                        this.ecuContext.getDiogenesName(),
                        AquaItems.ABNORMALITIES,
                        "UnsupportedReturnActionIn=" + ScnStandardCodingWriter.class.getName());

                logWarn("SCN - VCD coding failed", vcdInfo, segementInfo);
                this.handleVcdCodedFailed(failedCodingDomain);
                break;
            // RETRY_STEP codes the same VCD again at once, keeping its index and round number.
            case RETRY_STEP:
                logInfo("SCN - VCD coding failed", vcdInfo, segementInfo);
                retryVcdImmediately(failedCodingDomain);
                break;
            case RETRY_MODULE:
                logWarn("SCN - VCD coding failed", vcdInfo, segementInfo);
                this.handleVcdCodedFailed(failedCodingDomain);
                break;
            // IGNORE_ERROR updates progress without queuing, so the VCD counts as done. Its
            // segment stays marked unsuccessful.
            case IGNORE_ERROR:
                logWarn("SCN - VCD coding failed", vcdInfo, segementInfo);
                this.guiAdapter.updateCsProgressCodingSuccess(failedCodingDomain);
                break;
            case CANCEL:
                logError("SCN - VCD coding failed", vcdInfo, segementInfo);
                logger.error(loggingTitle, "Cancel SCN Coding, but continue with other processes (this is the difference to USER_ABORT");
                throw new ScnCodeWriterException(
                        "Cancel SCN Coding, but continue with other processes (this is the difference to USER_ABORT",
                        createIbError(), e);
            default:
                logWarn("SCN - VCD coding failed", vcdInfo, segementInfo);
                this.handleVcdCodedFailed(failedCodingDomain);
                break;
        }
    }

    /**
     * The retry goes through doCodingVcd in full, so another access exception asks the author
     * callback again.
     */
    private void retryVcdImmediately(CodingDomain failedVcd) throws ScnCodeWriterException, ControlFlowException, EcuBlServiceException {
        logger.info(loggingTitle, "retryVcd immediatly selected by author");
        this.guiAdapter.updateCsProgressCodingFailed(failedVcd);
        doCodingVcd(failedVcd);
    }

    private void logNegativeResponseExceptionToAqua(int segmentNumber, AsamAccessException e) {
        if (e instanceof AsamAccessNegativeResponseException) {
            AsamAccessNegativeResponseException aanre = (AsamAccessNegativeResponseException) e;
            // For segment 3, the value starts with "Coding.WriteCodestring.Segment_3", then ";"
            // and the NOK text for the negative-response description.
            String valueSegment = "Coding.WriteCodestring.Segment_" + segmentNumber;
            String valuenNegativeResponseDesc = ResultDefinition.getNokWith("NR", aanre.getNegativeResponseInfo().getDescription());
            String value = valueSegment + ";" + valuenNegativeResponseDesc;

            getAquaLogger().log(
                    AquaDiagFunction.SCN,
                    AquaProcessStep.SCN_DOWNLOAD,
                    this.ecuContext.getDiogenesName(),
                    AquaItems.SIGNIFICANT_ERROR,
                    value);
        }
    }

    /**
     * The three log helpers write the same layout (header, separator, VCD info, segment info) and
     * differ only in log level.
     */
    private void logInfo(String header, String vcdInfo, String segementInfo) {
        logger.info(loggingTitle,header);
        logger.logSeparationLong();
        logger.info(loggingTitle, vcdInfo);
        logger.info(loggingTitle, segementInfo);
    }

    private void logWarn(String header, String vcdInfo, String segementInfo) {
        logger.warn(loggingTitle,header);
        logger.logSeparationLong();
        logger.warn(loggingTitle, vcdInfo);
        logger.warn(loggingTitle, segementInfo);
    }

    private void logError(String header, String vcdInfo, String segementInfo) {
        logger.error(loggingTitle,header);
        logger.logSeparationLong();
        logger.error(loggingTitle, vcdInfo);
        logger.error(loggingTitle, segementInfo);
    }

    @Override
    int getMaxCodingRounds() {
        return MAX_SCN_CODING_ROUNDS;
    }

    /**
     * Clears the process name, sets the segment to -1 and success to false, so no segment state
     * remains after a round ends or throws.
     */
    private void resetSegmentNumber() throws ControlFlowException {
        logger.debug("Reset SegmentNumber in India");
        this.ecuContext.setSegmentNumberProcessName("");
        this.ecuContext.setSegmentNumberCurrentSegmentNumber(-1);
        this.ecuContext.setSegmentNumberSuccessful(false);
    }

}
