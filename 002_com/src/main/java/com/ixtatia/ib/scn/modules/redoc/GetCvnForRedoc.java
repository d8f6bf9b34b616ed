/*
 * Decides for one ECU whether a CVN must be documented and, if so, triggers a control tree, waits
 * a configured delay and reads the CVN, writing the results through the context. processEcu drives
 * the flow. processResult lets the read go ahead only when the tree's result type is a default
 * success. readCvn fetches the CVN with its status, and outcomes go to the ECU data model and the
 * Aqua logger. All ECU-specific lookups and state sit in the GetCvnForRedocContext passed in.
 */
package com.ixtatia.ib.scn.modules.redoc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.model.Tuple;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.ecucomm.ReadCvnStatus;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * Controls the process to get the CVN for a single ECU. <br>
 * In more detail:
 * <ul>
 *   <li> Check if a CVN Redoc is needed </li>
 *   <li> If CVN Redoc is Needed do it </li>
 *   <li> Do Aqua-Logging </li>
 * </ul>
 *
 */
public class GetCvnForRedoc {
    private static final IBProtocol logger = IBProtocol.getLogger(GetCvnForRedoc.class);

    /**
     * Supplies every ECU lookup, service call and data-model write used here; its ECU field is
     * final, so one instance serves a single ECU.
     */
    private final GetCvnForRedocContext context;

    public GetCvnForRedoc(GetCvnForRedocContext context) {
        this.context = context;
    }

    /**
     * Returns true when a CVN was read or when the ECU is not CVN-relevant. Returns false when the
     * pre-read tree fails or no CVN comes back; ControlFlowException from the context or tree call
     * propagates.
     */
    public boolean processEcu() throws ControlFlowException {
        String diogenesName = context.getDiogenesName();
        logger.info("Processing ECU: " + diogenesName);

        boolean isEcuCvnRelevant = context.isEcuCvnRelevant();
        // Relevance is stored before branching, so the data model holds it even when the later
        // read fails.
        context.storeCvnRelevanceForEcuToDataModel(isEcuCvnRelevant);

        boolean success;
        if (isEcuCvnRelevant) {
            logger.debug("Call CVN Redocumentation.");
            // The tree call is synchronous, so the delay and CVN read below run only after it has
            // returned.
            ControlTreeResult ctResult = context.callControlTreeSync(IsLocalCallbacks.CB_SCN_PRE_CVN_READ);
            Tuple<Boolean, ReadCvnStatus> processResult = processResult(ctResult);
            success = processResult.get_1();
            ReadCvnStatus readCvnStatus = processResult.get_2();
            // The status is written whether or not the read succeeded, for example CVN_NOK after a
            // failed tree; the not-relevant branch writes no status.
            context.setReadCvnStatus(readCvnStatus);
        } else {
            logger.debug("CVN Redocumentation is not needed.");
            AquaLoggerInterface aquaLogger = context.getAquaLogger();
            // Logs NOTRELEVANT as the Aqua result and reports success without touching the ECU or
            // any read status.
            aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.SCN_DOCUMENT_CVN,
                    diogenesName, AquaItems.POST_CODING_READECUDATA_READCVN, "Result.NOTRELEVANT");
            success = true;
        }

        return success;
    }

    /**
     * Maps the tree outcome to a (success, status) pair: a default-success result leads to delay
     * and read, anything else to (false, CVN_NOK).
     */
    private Tuple<Boolean, ReadCvnStatus> processResult(ControlTreeResult ctResult) throws ControlFlowException {
        boolean handlePassed = ctResult.getResultType().isPerDefaultSuccess();

        Tuple<Boolean, ReadCvnStatus> retVal;
        if (handlePassed) {
            doDelayBetweenCvnTriggerAndCvnRead();
            retVal = readCvn();
        } else {
            // A throwable from the tree is only logged, never rethrown, so a failed tree yields a
            // result pair rather than an exception.
            Throwable t = ctResult.getThrowable();
            if (t != null) {
                logger.warn("Exception which occured during tree execution occured, will be ignored.", t);
            }
            logger.warn("Ignoring failed TreeError= " + ctResult.getTreeId() + ", failed result=" + ctResult.getResultType());
            retVal = new Tuple<>(Boolean.FALSE, ReadCvnStatus.CVN_NOK);
        }
        return retVal;
    }

    private Tuple<Boolean, ReadCvnStatus> readCvn() throws ControlFlowException {
        Tuple<Optional<String>, ReadCvnStatus> readInfo = context.readInfoFromAquaLoggingCvnReaderScn();
        Optional<String> optionalCvn = readInfo.get_1();
        ReadCvnStatus readCvnStatus = readInfo.get_2();

        String diogenesName = context.getDiogenesName();
        // The status is Aqua-logged before the CVN is checked, so it is recorded even when no CVN
        // is present.
        logReadCvnResult(readCvnStatus, diogenesName);

        Tuple<Boolean, ReadCvnStatus> retVal;
        // Success depends only on whether a CVN string came back, not on the status value; the
        // status passes through unchanged on both paths.
        if (optionalCvn.isPresent()) {
            String cvn = optionalCvn.get();
            logger.info("CVN could be read: " + cvn);

            AquaLoggerInterface aquaLogger = context.getAquaLogger();
            aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.SCN_DOCUMENT_CVN,
                    diogenesName, AquaItems.POST_CODING_READECUDATA_READCVN_CVN, "CVN-Number=" + cvn);

            // The CVN reaches the ECU coding data container only on this path.
            context.setEcuCvn(cvn);
            retVal = new Tuple<>(Boolean.TRUE, readCvnStatus);
        } else {
            logger.info("Optional CVN was not present.");
            retVal = new Tuple<>(Boolean.FALSE, readCvnStatus);
        }
        return retVal;
    }

    private void logReadCvnResult(ReadCvnStatus readCvnStatus, String diogenesName) {
        String aquaMsgValue = readCvnStatus.getAquaLogMsgValue();

        AquaLoggerInterface aquaLogger = context.getAquaLogger();
        aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.SCN_DOCUMENT_CVN,
                diogenesName, AquaItems.POST_CODING_READECUDATA_READCVN, aquaMsgValue);
    }

    private void doDelayBetweenCvnTriggerAndCvnRead() throws ControlFlowException {
        long delayTime = context.getDelayBetweenCvnTriggerAndCvnRead();
        logger.debug("Starting delay for: " + delayTime + " ms");
        // Zero or a negative value skips the wait; the log message treats the value as
        // milliseconds.
        if (delayTime > 0) {
            ThreadUtil.doDelay(delayTime);
        }
    }
}
