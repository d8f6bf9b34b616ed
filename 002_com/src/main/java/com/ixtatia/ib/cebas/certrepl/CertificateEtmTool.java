/*
 * Decides which ETM certificate tasks a target ECU needs and runs them, turning each outcome into
 * a CertificateReplacementResultType. buildCertificateUpdateTasks runs first: it schedules root
 * replacement plus ECU certificate replacement when the root subject key identifiers differ or
 * debug.ini forces it, and otherwise asks ImportEcuCertificatesChecker whether an import is
 * needed. Both run methods follow the same steps: build a task context and a retriable task, make
 * a non-fatal after-sales enhanced rights precall, run the task through a newly created task
 * manager, and unwrap a CebasTaskException's cause into a checked exception. The public-facing
 * methods then map those exceptions to result codes. All collaborators come from the injected
 * CertificateEtmToolContext.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.StatusOfPostProductionFlag;
import com.ixtatia.ib.asam.cebas.StatusOfPostProductionFlagContext;
import com.ixtatia.ib.asam.cebas.TargetBackendIdProviderException;
import com.ixtatia.ib.asam.cebas.models.RoutineInfo;
import com.ixtatia.ib.asam.cebas.models.StatusOfPostProductionFlagResult;
import com.ixtatia.ib.asam.cebas.models.TrustModelEcuCertificatesStatusResult;
import com.ixtatia.ib.asam.cebas.models.TrustModelReplaceEcuCertificatesVerificationResult;
import com.ixtatia.ib.asam.cebas.models.TrustModelReplaceRootCertificateVerificationResult;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.cebas.taskhandling.RetriableCebasTask;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.CebasTaskException;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.ZenzefiException;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

/**
 * Holds no mutable state: only the final context, a logger and constants, so every call works
 * purely through the context it was built with.
 */
class CertificateEtmTool {

    private static final IBProtocol logger = IBProtocol.getLogger(CertificateEtmTool.class);
    /**
     * Simple class name, passed as the first argument to most logger calls as a tag.
     */
    private final String title = this.getClass().getSimpleName();

    /**
     * Supplies the configuration lookups, ASAM service contexts, the CEBAS context and task
     * managers used by every method below.
     */
    private final CertificateEtmToolContext context;

    /**
     * Delay handed to ThreadUtil.doDelay before the ECU certificate update is run again because
     * the routine was reported as still in progress.
     */
    private static final int timeToWaitForRepeatition = 2000;

    CertificateEtmTool(CertificateEtmToolContext context) {
        this.context = context;
    }

    /**
     * Returns an empty list when the ECU is not configured as CEBAS or not configured for ETM.
     * Otherwise it returns either [EtmRootReplaceRootCertificateTask,
     * EtmReplaceEcuCertficationsTask], or [EtmImportEcuCertficationsTask], or an empty list; the
     * root and import tasks never appear together.
     */
    List<CertUpdateTask> buildCertificateUpdateTasks(IEcuBl targetEcu)
            throws ControlFlowException, EcuBlServiceException {
        List<CertUpdateTask> retCertificateUpdateTasks = Lists.newArrayList();
        if (context.isConfiguredAsCebasEcu(targetEcu)) {
            if (context.isEcuConfiguredForEtm(targetEcu)) {
                // Root replacement is checked first because its result decides whether the import
                // checker is consulted at all, which saves that check when a full replacement is
                // already scheduled.
                boolean isRootCertificateReplacementRequiredForEtmEcu = checkRootCertificateReplacementRequiredForEtm(targetEcu);
                if (isRootCertificateReplacementRequiredForEtmEcu) {
                    // Order matters: the root certificate task is added before the ECU certificate
                    // replacement task, so callers that walk the list run them in that order.
                    retCertificateUpdateTasks.add(CertUpdateTask.EtmRootReplaceRootCertificateTask);
                    retCertificateUpdateTasks.add(CertUpdateTask.EtmReplaceEcuCertficationsTask);
                }
                else {
                    boolean isImportEcuCertificatesRequiredForEtmEcu = checkImportEcuCertificatesRequiredForEtm(targetEcu);
                    if (isImportEcuCertificatesRequiredForEtmEcu) {
                        retCertificateUpdateTasks.add(CertUpdateTask.EtmImportEcuCertficationsTask);
                    }
                }
            }
        }

        return retCertificateUpdateTasks;
    }

    /**
     * A null task result maps to CERT_REPL_EXECUTION_FAILED. ASAM and Zenzefi failures are logged
     * and returned as result codes rather than thrown. ControlFlowException and an
     * IllegalStateException from the retry helper still propagate to the caller.
     */
    CertificateReplacementResultType runRootCertificateReplacementFor(IEcuBl targetEcu, CebasIbUseCase useCase,
            IProgressAdapter progressAdapter) throws ControlFlowException {
        String diogenesName = context.getDiogenesName(targetEcu);
        try {
            TrustModelReplaceRootCertificateVerificationResult result = runRootCertificateReplacementAndRetryIfRequired(
                    targetEcu, useCase, progressAdapter);
            if (result != null) {
                return determineCertificateReplacementResultType(result);
            }
            return CertificateReplacementResultType.CERT_REPL_EXECUTION_FAILED;
        }
        catch (AsamAccessException e) {
            logger.error(title, "Root Certificate replacement failed for ECU=" + diogenesName, e);
            return CertificateReplacementResultType.CERT_REPL_EXECUTION_FAILED;
        }
        catch (ZenzefiException e) {
            logger.error(title, "Root Certificate replacement not executed for ECU=" + diogenesName, e);
            return CertificateReplacementResultType.CERT_REPL_NOT_EXECUTED_ZENZEFI_ERROR;
        }
    }

    /**
     * The ECU counterpart of runRootCertificateReplacementFor. It also handles IbBackendException,
     * returning CERT_REPL_NOT_EXECUTED_BACKEND_ERROR, and looks at the routine info before the
     * verification result.
     */
    CertificateReplacementResultType runEcuCertificateUpdatesForSingleEcu(IEcuBl targetEcu, CebasIbUseCase useCase,
            IProgressAdapter progressAdapter) throws ControlFlowException {
        String diogenesName = context.getDiogenesName(targetEcu);
        try {
            TrustModelEcuCertificatesStatusResult result = runEcuCertificatesUpdateAndRetryIfRequired(
                    targetEcu, useCase, progressAdapter);
            if (result != null) {
                // The verification result is only looked at once the routine has completed
                // successfully; earlier it does not yet describe the final state.
                if (RoutineInfo.isRoutineSuccessfullyCompleted(result.getRoutineInfo())) {
                    return determineCertificateReplacementResultType(result.getVerificationResult());
                }

                // routine still running on the ECU: wait and run the whole update again
                if (RoutineInfo.RoutineInProgress == result.getRoutineInfo()) {
                    // Each repeat is a recursive call that builds a fresh task and repeats the
                    // rights precall. There is no counter, so it keeps repeating for as long as
                    // the ECU keeps reporting RoutineInProgress.
                    waitForRepeatition();
                    return runEcuCertificateUpdatesForSingleEcu(targetEcu, useCase, progressAdapter);
                }

                // Any routine info that is neither successful completion nor in progress counts as
                // an execution failure.
                return CertificateReplacementResultType.CERT_REPL_EXECUTION_FAILED;
            }
            return CertificateReplacementResultType.CERT_REPL_EXECUTION_FAILED;
        }
        catch (AsamAccessException e) {
            logger.error(title, "Certificate replacement failed for ECU=" + diogenesName, e);
            return CertificateReplacementResultType.CERT_REPL_EXECUTION_FAILED;
        }
        catch (IbBackendException e) {
            logger.error(title, "Certificate replacement failed due to backend error for ECU=" + diogenesName, e);
            return CertificateReplacementResultType.CERT_REPL_NOT_EXECUTED_BACKEND_ERROR;
        }
        catch (ZenzefiException e) {
            logger.error(title, "Certificate replacement not executed for ECU=" + diogenesName, e);
            return CertificateReplacementResultType.CERT_REPL_NOT_EXECUTED_ZENZEFI_ERROR;
        }
    }

    /**
     * Creates a new task context and task on every call, so no task state is shared between the
     * recursive repeats of the caller.
     */
    private TrustModelEcuCertificatesStatusResult runEcuCertificatesUpdateAndRetryIfRequired(IEcuBl targetEcu,
            CebasIbUseCase useCase, IProgressAdapter progressAdapter)
            throws AsamAccessException, ControlFlowException, ZenzefiException, IbBackendException {
        ICebasContext cebasContext = context.getCebasContext();
        EcuCertificatesUpdateEtmTaskContext taskContext = new EcuCertificatesUpdateEtmTaskContext(cebasContext,
                targetEcu, useCase, progressAdapter);
        RetriableCebasTask<TrustModelEcuCertificatesStatusResult> task = new EcuCertificatesUpdateEtmTask(taskContext);
        // The precall happens before the task runs. A failed rights check is only logged, so the
        // task is still attempted.
        tryCheckAfterSalesEnhancedRights(targetEcu);
        try {
            // A new task manager is created for each run; retries of the RetriableCebasTask happen
            // inside it, not here.
            return context.createCebasTaskManager().run(task, targetEcu, useCase);
        }
        catch (CebasTaskException e) {
            Throwable cause = e.getCause();
            // Only ASAM and backend causes are rethrown as their own types, so the caller can map
            // them to distinct result codes.
            if (cause instanceof AsamAccessException) {
                logger.warn(title, e.getMessage(), e);
                throw (AsamAccessException) cause;
            }
            if (cause instanceof IbBackendException) {
                logger.warn(title, e.getMessage(), e);
                throw (IbBackendException) cause;
            }
            // Any other cause ends up as an IllegalStateException, which
            // runEcuCertificateUpdatesForSingleEcu does not catch, so it reaches that method's
            // caller.
            throw new IllegalStateException(getIllegalStateMessageFor(task), e);
        }
    }

    /**
     * Swallows AsamAccessException with a warning; ControlFlowException is not caught and aborts
     * the calling run method.
     */
    private void tryCheckAfterSalesEnhancedRights(IEcuBl targetEcu) throws ControlFlowException {
        try {
            logger.debug("checkAfterSalesEnhancedRights precall");
            context.checkAfterSalesEnhancedRights(targetEcu);
        }
        catch (AsamAccessException e) {
            logger.warn("checkAfterSalesEnhancedRights precall: ", e);
        }
    }

    /**
     * Mirrors the ECU certificate helper, but only an ASAM cause is unwrapped. A backend cause
     * therefore surfaces as IllegalStateException here.
     */
    private TrustModelReplaceRootCertificateVerificationResult runRootCertificateReplacementAndRetryIfRequired(
            IEcuBl targetEcu,
            CebasIbUseCase useCase, IProgressAdapter progressAdapter)
            throws AsamAccessException, ControlFlowException, ZenzefiException {
        RootCertificateReplacementEtmTaskContext taskContext = new RootCertificateReplacementEtmTaskContext(
                context.getCebasContext(),
                targetEcu, useCase, progressAdapter);
        RetriableCebasTask<TrustModelReplaceRootCertificateVerificationResult> task = new RootCertificateReplacementEtmTask(
                taskContext);
        tryCheckAfterSalesEnhancedRights(targetEcu);
        try {
            return context.createCebasTaskManager().run(task, targetEcu, useCase);
        }
        catch (CebasTaskException e) {
            Throwable cause = e.getCause();
            if (cause instanceof AsamAccessException) {
                logger.warn(title, e.getMessage(), e);
                throw (AsamAccessException) cause;
            }
            throw new IllegalStateException(getIllegalStateMessageFor(task), e);
        }
    }

    /**
     * Builds the message text from the task id; callers attach the CebasTaskException itself as
     * the cause of the IllegalStateException.
     */
    private String getIllegalStateMessageFor(RetriableCebasTask<?> task) {
        return "Application Error for task = " + task.getTaskId()
                + " - Missing errorHandling for exception=";
    }

    /**
     * Replacement is required when the root SKIds differ or when debug.ini forces it. For example,
     * equal SKIds and no debug.ini entry give false; equal SKIds with the entry give true and log
     * a warning; differing SKIds give true either way.
     */
    private boolean checkRootCertificateReplacementRequiredForEtm(IEcuBl ecu)
            throws ControlFlowException, EcuBlServiceException {
        boolean isCertificateReplacementRequired = !compareRootSubjectKeyIdentifiersEqual(ecu);
        boolean isTargetEcuConfiguredForCertReplacement = context
                .isRootCertificateReplacementConfiguredForEtmViaDebugIni(ecu);
        // The warning is only logged when debug.ini alone forces the replacement, so forced runs
        // can be told apart in the log.
        if (!isCertificateReplacementRequired && isTargetEcuConfiguredForCertReplacement) {
            String targetEcuDiogenesName = context.getDiogenesName(ecu);
            logger.warn("ETM Certificate replacement is needed because ecu=" + targetEcuDiogenesName
                    + " is configured; via debug.ini");
        }
        // Together with the final return, this yields the logical OR of the two flags.
        if (!isCertificateReplacementRequired && !isTargetEcuConfiguredForCertReplacement) {
            return false;
        }
        return true;
    }

    /**
     * Returns true when the ECU's root SKId matches the target ETM root SKId from the context. A
     * missing target SKId is treated as a configuration error and thrown as IllegalStateException.
     */
    private boolean compareRootSubjectKeyIdentifiersEqual(IEcuBl ecu)
            throws ControlFlowException, EcuBlServiceException {
        try {
            Optional<String> optTargetEtmRootSKIdFromZke = context.getTargetEtmRootSKId();
            if (!optTargetEtmRootSKIdFromZke.isPresent()) {
                String message = "No target root skid available! Ecu hasEtm and therfore an etm root skid is mandatory";
                logger.error(title, message);
                throw new IllegalStateException(message);
            }
            // Each comparison gets its own ASAM service context for this ECU.
            IAsamService ecuServiceContext = context.createServiceContext(ecu);
            return new RootSubjectKeyIdentifierComparator(ecuServiceContext, context.getCebasContext(),
                    optTargetEtmRootSKIdFromZke.get()).compare();
        }
        catch (TargetBackendIdProviderException e) {
            // treated as equal, so no root replacement is scheduled
            logger.warn("Skipped compareRootSubjectKeyIdentifiersEqual - invalid backend response data", e);
            // Returning true here means a backend id failure never schedules a root replacement.
            return true;
        }
    }

    /**
     * The decision comes entirely from ImportEcuCertificatesChecker, which is given the ECU
     * together with this tool's context.
     */
    private boolean checkImportEcuCertificatesRequiredForEtm(IEcuBl ecu)
            throws ControlFlowException, EcuBlServiceException {
        return new ImportEcuCertificatesChecker(new ImportEcuCertificatesCheckerContext(ecu, context)).check();
    }

    /**
     * Blocks the calling thread, and thereby the recursive retry, for timeToWaitForRepeatition.
     */
    private void waitForRepeatition() {
        ThreadUtil.doDelay(timeToWaitForRepeatition);
    }

    /**
     * CertificatesVerifiedAndReplaced maps to OK. Each listed invalid ECU, backend or intermediate
     * certificate case, or an invalid ECU private key, maps to VERIFICATION_FAILED. Every other
     * value, including ones added to the enum later, maps to EXECUTION_FAILED.
     */
    private CertificateReplacementResultType determineCertificateReplacementResultType(
            TrustModelReplaceEcuCertificatesVerificationResult result) {
        logger.info(title, "TrustModelReplaceEcuCertificatesVerificationResult = " + result.getValue());
        switch (result) {
            case CertificatesVerifiedAndReplaced:
                return CertificateReplacementResultType.CERT_REPL_EXECUTION_OK;
            case EcuCertificateInvalidTimePeriod:
            case EcuCertificateInvalidSignature:
            case EcuCertificateInvalidChainOfTrust:
            case EcuCertificateInvalidType:
            case EcuCertificateInvalidFormat:
            case EcuCertificateInvalidContent:
            case EcuCertificateInvalidScope:
            case PrivateKeyEcuInvalid:
            case BackendCertificateInvalidTimePeriod:
            case BackendCertificateInvalidSignature:
            case BackendCertificateInvalidChainOfTrust:
            case BackendCertificateInvalidType:
            case BackendCertificateInvalidFormat:
            case BackendCertificateInvalidContent:
            case BackendCertificateInvalidScope:
            case IntermediateCertificateInvalidTimePeriod:
            case IntermediateCertificateInvalidSignature:
            case IntermediateCertificateInvalidChainOfTrust:
            case IntermediateCertificateInvalidType:
            case IntermediateCertificateInvalidFormat:
            case IntermediateCertificateInvalidContent:
            case IntermediateCertificateInvalidScope:
                return CertificateReplacementResultType.CERT_REPL_VERIFICATION_FAILED;
            default:
                return CertificateReplacementResultType.CERT_REPL_EXECUTION_FAILED;
        }
    }

    /**
     * Root counterpart of the mapping above. Invalid root or enhanced rights certificates map to
     * VERIFICATION_FAILED, and NoRightsToProceedForThisECU gets its own missing-CEBAS-rights code.
     */
    private CertificateReplacementResultType determineCertificateReplacementResultType(
            TrustModelReplaceRootCertificateVerificationResult result) {
        logger.info(title, "TrustModelReplaceEcuCertificatesVerificationResult = " + result.getValue());
        switch (result) {
            case RootCertificateVerifiedAndReplaced:
                return CertificateReplacementResultType.CERT_REPL_EXECUTION_OK;
            case RootCertificateInvalidTimePeriod:
            case RootCertificateInvalidSignature:
            case RootCertificateInvalidChainOfTrust:
            case RootCertificateInvalidType:
            case RootCertificateInvalidFormat:
            case RootCertificateInvalidContent:
            case RootCertificateInvalidScope:
            case EnhancedRightsCertificateInvalidTimePeriod:
            case EnhancedRightsCertificateInvalidSignature:
            case EnhancedRightsCertificateInvalidChainOfTrust:
            case EnhancedRightsCertificateInvalidType:
            case EnhancedRightsCertificateInvalidFormat:
            case EnhancedRightsCertificateInvalidContent:
            case EnhancedRightsCertificateInvalidScope:
                return CertificateReplacementResultType.CERT_REPL_VERIFICATION_FAILED;
            case NoRightsToProceedForThisECU:
                return CertificateReplacementResultType.CERT_REPL_NOT_EXECUTED_MISSING_CEBAS_RIGHTS;
            default:
                return CertificateReplacementResultType.CERT_REPL_EXECUTION_FAILED;
        }
    }

    /**
     * Reads the post-production flag status straight from the ECU, without the task manager or the
     * rights precall. An ASAM failure is logged at info level and returned as an empty Optional,
     * so callers must treat empty as "status unknown".
     */
    @SuppressWarnings("Duplicates")
    public Optional<StatusOfPostProductionFlagResult> runStatusOfPostProductionFlagForEtm(IEcuBl targetEcu)
            throws ControlFlowException {
        String diogenesName = context.getDiogenesName(targetEcu);
        Optional<StatusOfPostProductionFlagResult> statusOfPostProductionFlagResult;
        try {
            IAsamService serviceContext = context.createServiceContext(targetEcu);
            StatusOfPostProductionFlagContext statusOfPostProductionFlagContext = new StatusOfPostProductionFlagContext(serviceContext);
            StatusOfPostProductionFlag statusOfPostProductionFlag = new StatusOfPostProductionFlag(statusOfPostProductionFlagContext);
            // Optional.of rejects null, so execute is expected to always return a result here.
            statusOfPostProductionFlagResult = Optional.of(statusOfPostProductionFlag.execute());
        }
        catch (AsamAccessException e) {
            logger.info("Could not execute StatusOfPostProductionFlag for ECU=" + diogenesName, e);
            statusOfPostProductionFlagResult = Optional.empty();
        }
        return statusOfPostProductionFlagResult;
    }

}
