/*
 * Decides whether an ECU needs its Cebas certificates replaced and carries out the replacement,
 * always through CertificateReplacementCebasToolContext. checkIfCertificateReplacementIsNeeded
 * compares the backend subject key identifier with the ECU's and also honours a debug.ini
 * override. runCertificateReplacement opens communication, reads the target backend key id, makes
 * a best-effort after-sales rights call, and runs a retriable CertificateReplacementTask through
 * the context's task manager. It then maps the verification result to a
 * CertificateReplacementResultType. AsamAccessException, ZenzefiException and
 * TargetBackendIdProviderException become result types rather than escaping.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.ReplaceEcuCertificatesVerificationResult;
import com.ixtatia.ib.asam.cebas.TargetBackendIdProviderException;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.cebas.taskhandling.RetriableCebasTask;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.CebasTaskException;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.ZenzefiException;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * ECU calls for Certificate Replacement as the heart of Cebas Tool.
 */
class CertificateReplacementCebasTool {

    private static final IBProtocol logger = IBProtocol.getLogger(CertificateReplacementCebasTool.class);

    private final CertificateReplacementCebasToolContext context;

    CertificateReplacementCebasTool(CertificateReplacementCebasToolContext context) {
        this.context = context;
    }

    /**
     * Returns true, if certificate replacement must be triggered for the given ecu.
     * 
     * @throws ControlFlowException
     * @throws EcuBlServiceException
     */
    boolean checkIfCertificateReplacementIsNeeded(IEcuBl targetEcu) throws ControlFlowException, EcuBlServiceException {
        // A non-Cebas ECU returns false at once, without any key comparison or backend access.
        boolean isEcuConfiguredForCebas = context.isConfiguredAsCebasEcu(targetEcu);
        if (isEcuConfiguredForCebas) {
            // Equal identifiers mean there is nothing to replace. A backend id provider failure is
            // also reported as equal by the comparison helper, so it counts as not required here.
            final boolean isCertificateReplacementPhysicallyRequired = !compareBackendSubjectKeyIdentifiersEqual(targetEcu);
            final boolean isTargetEcuConfiguredForCertReplacement = context.isCertificateReplacementConfiguredForCebasViaDebugIni(targetEcu);
            if (!isCertificateReplacementPhysicallyRequired && isTargetEcuConfiguredForCertReplacement) {
                final String tragetEcuDiogenesName = context.getDiogenesName(targetEcu);
                logger.warn("Cebas Certificate replacement is physically not required but needed because ecu="
                        + tragetEcuDiogenesName + " is configured; via debug.ini");
            }
            // Returns true when replacement is physically required or forced via debug.ini, and
            // false only when both are false. Example: keys equal (required=false) and debug.ini
            // set (configured=true) gives !(true && false) = true, after the warning above.
            return !(!isCertificateReplacementPhysicallyRequired && !isTargetEcuConfiguredForCertReplacement);
        }
        return false;
    }

    /**
     * Run certificate update and returns the result type.
     * 
     * @param targetEcu
     * @param useCase
     * @param progressAdapter
     * @return the Result of the CertificateReplacementTask
     * @throws ControlFlowException
     */
    CertificateReplacementResultType runCertificateReplacement(IEcuBl targetEcu, CebasIbUseCase useCase,
            IProgressAdapter progressAdapter) throws ControlFlowException {

        final String diogenesName = context.getDiogenesName(targetEcu);
        try {
            // Communication is opened before anything else, so even a backend key id failure
            // happens after the ECU communication has been started.
            context.startCommunication(targetEcu);
            final ReplaceEcuCertificatesVerificationResult result = runCertificateReplacementAndRetryIfRequired(
                    targetEcu, useCase, progressAdapter);
            // A null verification result counts as a failed execution, not as a verification
            // failure.
            if (result != null) {
                return determineCertificateReplacementResultType(result);
            } else {
                return CertificateReplacementResultType.CERT_REPL_EXECUTION_FAILED;
            }
        } catch (AsamAccessException e) {
            logger.error("Certificate replacement failed for ECU=" + diogenesName, e);
            return CertificateReplacementResultType.CERT_REPL_EXECUTION_FAILED;
        } catch (ZenzefiException e) {
            logger.error("Certificate replacement not executed for ECU=" + diogenesName, e);
            return CertificateReplacementResultType.CERT_REPL_NOT_EXECUTED_ZENZEFI_ERROR;
        } catch (TargetBackendIdProviderException e) {
            logger.error("Certificate replacement not executed for ECU=" + diogenesName, e);
            return CertificateReplacementResultType.CERT_REPL_NOT_EXECUTED_BACKEND_ERROR;
        }
    }

    /**
     * This method creates a {@link CertificateReplacementTask} with the necessary data, handles communication errors and
     * starts again, if previous run finished with an incorrect verificationResult.
     * 
     * @param targetEcu
     * @param useCase
     * @return
     * @throws AsamAccessException
     * @throws ControlFlowException
     * @throws ZenzefiException
     * @throws TargetBackendIdProviderException
     */
    private ReplaceEcuCertificatesVerificationResult runCertificateReplacementAndRetryIfRequired(IEcuBl targetEcu,
            CebasIbUseCase useCase, IProgressAdapter progressAdapter) throws AsamAccessException, ControlFlowException,
            ZenzefiException, TargetBackendIdProviderException {

        // The key id is read before the task is created or run, so a provider failure aborts here
        // and ends as CERT_REPL_NOT_EXECUTED_BACKEND_ERROR.
        final String targetBackendSKId = context.getTargetBackendSKId();

        final ICebasContext cebasContext = context.getCebasContext();
        CertificateReplacementTaskContext taskContext = new CertificateReplacementTaskContext(cebasContext, targetEcu,
                useCase, progressAdapter, targetBackendSKId);
        final RetriableCebasTask<ReplaceEcuCertificatesVerificationResult> task = new CertificateReplacementTask(
                taskContext);

        // Runs before the task manager, and an AsamAccessException from it is only logged, so a
        // failed rights check never stops the replacement.
        tryCheckAfterSalesEnhancedRights(targetEcu);

        try {

            // The task is retriable; repeated attempts are left to the task manager, which either
            // returns a verification result or throws CebasTaskException.
            return context.createCebasTaskManager().run(task, targetEcu, useCase);
        } catch (CebasTaskException e) {
            // An AsamAccessException cause is unwrapped and rethrown, so runCertificateReplacement
            // reports CERT_REPL_EXECUTION_FAILED. Any other cause becomes an unchecked
            // IllegalStateException.
            Throwable cause = e.getCause();
            if (cause instanceof AsamAccessException) {
                logger.warn(e.getMessage(), e);
                throw (AsamAccessException) cause;
            }
            throw new IllegalStateException("Application Error - Missing errorHandling for exception=", e);
        }
    }

    /**
     * A call to this method triggers the checkAfterSalesEnhancedRights-Backend call. Access errors are only logged.
     * 
     * @param targetEcu
     * @throws ControlFlowException
     */
    private void tryCheckAfterSalesEnhancedRights(IEcuBl targetEcu) throws ControlFlowException {
        try {
            logger.debug("checkAfterSalesEnhancedRights precall");
            context.checkAfterSalesEnhancedRights(targetEcu);
        } catch (AsamAccessException e) {
            logger.warn("checkAfterSalesEnhancedRights precall: ", e);
        }
    }

    /**
     * Returns the result type.
     * 
     * @param result
     * @return
     */
    private CertificateReplacementResultType determineCertificateReplacementResultType(
            ReplaceEcuCertificatesVerificationResult result) {

        // Logged for every result, including those that fall to the default branch.
        logger.info("ReplaceEcuCertificatesVerificationResult = " + result.getValue());
        //@formatter:off
        switch (result) {
            // Only VerifiedAndReplaced counts as success.
            case VerifiedAndReplaced:
                return CertificateReplacementResultType.CERT_REPL_EXECUTION_OK;

            // Every Backend, Ecu, Root and RootOrBackend invalid value listed here, plus
            // EcuPrivateKeyInvalid, is grouped as a verification failure.
            case BackendInvalidChainOfTrust:
            case BackendInvalidContent:
            case BackendInvalidFormat:
            case BackendInvalidScope:
            case BackendInvalidSignature:
            case BackendInvalidTimePeriod:
            case BackendInvalidType:
            case EcuInvalidChainOfTrust:
            case EcuInvalidContent:
            case EcuInvalidFormat:
            case EcuInvalidScope:
            case EcuInvalidSignature:
            case EcuInvalidTimePeriod:
            case EcuInvalidType:
            case EcuPrivateKeyInvalid:
            case RootInvalidChainOfTrust:
            case RootInvalidContent:
            case RootInvalidFormat:
            case RootInvalidScope:
            case RootInvalidSignature:
            case RootInvalidTimePeriod:
            case RootInvalidType:
            case RootOrBackendInvalidChainOfTrust:
            case RootOrBackendInvalidContent:
            case RootOrBackendInvalidFormat:
            case RootOrBackendInvalidScope:
            case RootOrBackendInvalidSignature:
            case RootOrBackendInvalidTimePeriod:
            case RootOrBackendInvalidType:
                return CertificateReplacementResultType.CERT_REPL_VERIFICATION_FAILED;
            // Any value not listed above is treated as an execution failure.
            default:
                return CertificateReplacementResultType.CERT_REPL_EXECUTION_FAILED;
        }
        //@formatter:on
    }

    /**
     * Returns true if backend subjectKeyIdentifier and ecu backend fingerprint are equal, or if the target backend id
     * could not be provided.
     * 
     * @param targetEcu
     *            the targetEcu to compare with
     * @return true if backend subjectKeyIdentifier and ecu backend fingerprint are equal
     * 
     * @throws EcuBlServiceException
     *             if ecu serviceContext creation (to read the ecu backend fingerprint) fails
     * @throws ControlFlowException
     */
    private boolean compareBackendSubjectKeyIdentifiersEqual(IEcuBl targetEcu)
            throws EcuBlServiceException, ControlFlowException {
        try {
            // A service context is created for each comparison. An AsamAccessException from it or
            // from the comparison is rethrown as EcuBlServiceException, which
            // checkIfCertificateReplacementIsNeeded passes on.
            IAsamService ecuServiceContext = context.createServiceContext(targetEcu);
            final ICebasContext cebasContext = context.getCebasContext();
            return new BackendSubjectKeyIdentifierComparator(ecuServiceContext, cebasContext,
                    context.getTargetBackendSKId()).compare();
        } catch (AsamAccessException e) {
            logger.error(e.getMessage(), e);
            throw new EcuBlServiceException(e.getMessage(), e);
        } catch (TargetBackendIdProviderException e) {
            logger.warn("Skipped compareBackendSubjectKeyIdentifiersEqual - invalid backend response data", e);
            // Returning true reads as "identifiers equal", so without a backend id the replacement
            // is triggered only when debug.ini requests it.
            return true;
        }
    }
}
