/*
 * Reads one variant-coding segment from an ECU through the reader context and sorts the outcome
 * into a ReadSegmentResult type. read drives the attempt: tryReadScnCodingStringFromEcu stores the
 * read bytes on the domain model and marks the segment successful, and handleBadGateWayException
 * handles a bad-gateway failure. Depending on handleConnectionError, that handler either
 * reconnects and retries or reports a failure after a successful reconnect. The try counter comes
 * from the context, is passed into the context read, and is afterwards added to the context's
 * multiset of tried segments.
 */
package com.ixtatia.ib.asam.softing;

import com.ixtatia.ib.asam.AsamAccessBadGatewayException;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamAccessRefreshEcuException;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.asam.varcoding.ReadSegmentResult;
import com.ixtatia.ib.asam.varcoding.ReadSegmentResult.Type;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.tactic.ISubTacticContext;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.datacontainer.LoadEcuVarCodeDomainsContext;
import com.google.common.collect.Multiset;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

import org.apache.commons.lang.mutable.MutableInt;

class AsamSoftingScnCodingStringReaderAndDoipEcuReconnectHandler {
    private static final IBProtocol logger = IBProtocol.getLogger(AsamSoftingScnCodingStringReaderAndDoipEcuReconnectHandler.class);

    private final AsamSoftingScnCodingReaderContext context;
    private final ISubTacticContext subTacticContext;
    /**
     * Decides both bad-gateway handling (reconnect and retry when true, final failure when false)
     * and the success type (SUCCESS when true, SUCCESS_RECONNECT when false).
     */
    private final boolean handleConnectionError;

    AsamSoftingScnCodingStringReaderAndDoipEcuReconnectHandler(AsamSoftingScnCodingReaderContext context, ISubTacticContext subTacticContext,
        boolean handleConnectionError) {
        this.context = context;
        this.subTacticContext = subTacticContext;
        this.handleConnectionError = handleConnectionError;
    }

    ReadSegmentResult read(AsamVarcodeDomainModel modelDomain) throws ControlFlowException {
        ReadSegmentResult result = new ReadSegmentResult();
        // The counter is handed to the context read and examined again in the finally block below.
        MutableInt countTries = context.createCountTries();
        int segmentNumber = modelDomain.getSegmentNumber();
        try {
            tryReadScnCodingStringFromEcu(modelDomain, result, countTries);
        } catch (AsamAccessBadGatewayException e) {
            // This catch comes before the general AsamAccessException catch, so a bad gateway gets
            // the reconnect handling instead of a plain FAILED.
            result = handleBadGateWayException(modelDomain, result, e);
            return result;
        } catch (AsamAccessException e) {
            // Any other access error ends as FAILED with no exception attached, and is only
            // logged.
            result.setType(Type.FAILED);
            result.resetException();
            String message = getDomainText(modelDomain) + " could not read CS from ecu (segmentNumber=" + segmentNumber + ") ";
            logger.error(getLogTitle(), message, e);
            return result;
        } finally {
            // The finally block runs on success and on both failure paths, so retries are recorded
            // even when the read failed. For example, three tries on segment 5 add three
            // occurrences of 5 to the multiset, while a single try adds nothing.
            if (countTries.intValue() > 1) {
                // record how many tries were needed to read this segment
                LoadEcuVarCodeDomainsContext varCodeDomainsContext = context.getLoadEcuVarCodeDomainsContext();
                Multiset<Integer> triedSegmentsAtReading = varCodeDomainsContext.getTriedSegmentsAtReading();
                triedSegmentsAtReading.add(segmentNumber, countTries.intValue());
            }
        }
        return result;
    }

    private void tryReadScnCodingStringFromEcu(AsamVarcodeDomainModel modelDomain, ReadSegmentResult result, MutableInt countTries)
            throws AsamAccessException, ControlFlowException {

        String currentEcuDiogenesName = getCurrentEcuDiogenesName();
        String domainId = modelDomain.getDomainId();
        logger.info(getLogTitle(), "read segment " + domainId + " {ecu=" + currentEcuDiogenesName + "}");
        // If this read throws, none of the later steps run, so the model bytes and the success
        // flag stay untouched.
        byte[] readCsFromEcu = context.readScnCodingStringFromEcu(modelDomain, countTries, subTacticContext);
        Optional<IScnData> optTargetScnDataFromBackend = context.getLoadEcuVarCodeDomainsContext().getTargetScnDataFromBackend();
        logger.info(getLogTitle(), "read segment " + domainId + " successful {ecu=" + currentEcuDiogenesName + "}");
        modelDomain.setByteCodeStringReadFromEcu(readCsFromEcu);
        context.setSegmentNumberSuccessful(true);
        // The length check is made only when target SCN data from the backend is present.
        if (optTargetScnDataFromBackend.isPresent()) {
            checkAndLogCodeStringLengthErrors(modelDomain);
        }
        // The exception is reset so that a successful result carries no earlier error.
        result.setType(handleConnectionError ? Type.SUCCESS : Type.SUCCESS_RECONNECT);
        result.resetException();
    }

    private ReadSegmentResult handleBadGateWayException(AsamVarcodeDomainModel modelDomain, ReadSegmentResult result,
            AsamAccessBadGatewayException e) throws ControlFlowException {
        logger.warn(getLogTitle(),
                "failed to read segment= " + modelDomain.getSegmentNumber() + " {ecu=" + getCurrentEcuDiogenesName()
                        + "} because of an AsamAccessBadGatewayException",
                e);
        // A successful reconnect hands back the retried read's own result in place of this one. A
        // refresh failure gives FAILED_TO_RECONNECT with that exception attached.
        if (handleConnectionError) {
            try {
                context.tryReconnectEcuOnlyForFullDoip();
                logger.info(getLogTitle(), "retry read segment " + modelDomain.getDomainId());
                return context.readScnCodingStringFromEcuForDomainId(modelDomain, subTacticContext, false);
            } catch (AsamAccessRefreshEcuException e1) {
                result.setType(Type.FAILED_TO_RECONNECT);
                result.setException(e1);
                return result;
            }
        }

        // When handleConnectionError is false, the result is FAILED_AFTER_SUCCESSFUL_RECONNECT. It
        // carries a new refresh exception with the ECU_NO_RESPONSE error and the bad-gateway
        // exception as its cause.
        String message = "ECU again not reachable after first successful reconnect of ECU. Abort coding reader";
        logger.error(getLogTitle(), message, e);
        result.setType(Type.FAILED_AFTER_SUCCESSFUL_RECONNECT);
        IbError ibError = context.buildIbError(IbErrorCodesAsam.ECU_NO_RESPONSE);
        result.setException(new AsamAccessRefreshEcuException(message, ibError, e));
        return result;
    }

    private String getCurrentEcuDiogenesName() {
        return context.getLoadEcuVarCodeDomainsContext().getCurrentEcuDiogenesName();
    }

    /**
     * Only logs the outcome and never changes the result. Both strings are uppercased and stripped
     * of spaces before their lengths are compared, so "0A 1B" and "0A1B" both count 4 and nothing
     * is logged.
     */
    private void checkAndLogCodeStringLengthErrors(AsamVarcodeDomainModel domainModel) {
        String csDialog = domainModel.getStringCodeStringWriteToEcu().toUpperCase();
        String dialogText = "specified codingstring ecu: " + csDialog;
        String csEcu = domainModel.getCodeStringFromEcuAsString().toUpperCase();
        String ecuText = "post      codingstring ecu: " + csEcu;

        // compare the string lengths with spaces removed
        int csDialogLength = removeWhiteSpaces(csDialog).length();
        int csEcuLength = removeWhiteSpaces(csEcu).length();
        boolean isCsLengthValid = csDialogLength == csEcuLength;

        if (!isCsLengthValid) {
            logger.error(getLogTitle(), dialogText);
            logger.error(getLogTitle(), ecuText);
            logger.error(getLogTitle(),
                    "response length of codingstring ecu [" + csEcuLength + "] and specified dialog cs lenght [" + csDialogLength + "] differs");
        }
    }

    private String removeWhiteSpaces(String csDialog) {
        // Only the space character is removed; tabs and line breaks stay and count toward the
        // length.
        return csDialog.replace(" ", "");
    }

    private String getLogTitle() {
        return getClass().getSimpleName() + " [" + context.getDiogenesName() + "]";
    }

    private String getDomainText(AsamVarcodeDomainModel modelDomain) {
        return "VCD id=" + modelDomain.getDomainId();
    }
}
