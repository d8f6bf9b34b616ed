/*
 * Works out which ETM certificate tasks a CeBAS-configured ECU needs, runs the root and ECU
 * certificate routines through a CeBAS task manager, and turns their verification results into a
 * CertificateReplacementResultType. Task selection comes first: a root certificate mismatch, or a
 * debug.ini override, yields a root replacement followed by an ECU certificate replacement;
 * otherwise an import checker may add a single import task. The run methods build a task context
 * from the shared CeBAS context, hand the task to a freshly created task manager, and convert
 * exceptions into result codes instead of letting them escape. The post-production flag query is
 * separate and wraps its result in an Optional.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.EcuServiceContext;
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
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.UserNotLoggedInException;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.ZenzefiException;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

/**
 * All ECU data, configuration lookups, service contexts and task managers come from the single
 * context passed in; the class keeps no other mutable state.
 */
class CertificateReplacementEtmTool {

    private static final IBProtocol logger = IBProtocol.getLogger(CertificateReplacementEtmTool.class);

    /**
     * Used as the log tag in most log calls, so entries carry the simple class name.
     */
    private final String title = getClass().getSimpleName();
    private final CertificateReplacementEtmToolContext context;

    /**
     * Delay passed to ThreadUtil.doDelay before an ECU certificate routine that reports
     * RoutineInProgress is run again.
     */
    private static final int timeToWaitForRepeatition = 2000;

    CertificateReplacementEtmTool(CertificateReplacementEtmToolContext context) {
        this.context = context;
    }

    /**
     * Returns an ordered, possibly empty list, and callers are expected to run its tasks in that
     * order. An ECU that is not both CeBAS-configured and ETM-configured gets an empty list, and
     * no certificate checks are made for it. Otherwise a needed root replacement gives two tasks,
     * and without it the import task is added only when the checker asks for it.
     */
    List<CertificateModificationTask> buildCertificateModificationTasks(IEcuBl targetEcu) throws ControlFlowException, EcuBlServiceException {
        List<CertificateModificationTask> retCertificateModificationTasks = Lists.newArrayList();

        if (context.isConfiguredAsCebasEcu(targetEcu) && context.isEcuConfiguredForEtm(targetEcu)) {
            boolean isRootCertificateReplacementRequiredForEtmEcu = checkRootCertificateReplacementRequiredForEtm(targetEcu);
            if (isRootCertificateReplacementRequiredForEtmEcu) {
                // The root task comes before the ECU certificate replacement task, so the ECU
                // certificates are replaced only after the new root is in place.
                retCertificateModificationTasks.add(CertificateModificationTask.EtmRootReplaceRootCertificateTask);
                retCertificateModificationTasks.add(CertificateModificationTask.EtmReplaceEcuCertficationsTask);
            } else { // no root replacement needed: only import the etm ecu certificates if required
                boolean isImportEcuCertificatesRequiredForEtmEcu = checkImportEcuCertificatesRequiredForEtm(targetEcu);
                if (isImportEcuCertificatesRequiredForEtmEcu) {
                    retCertificateModificationTasks.add(CertificateModificationTask.EtmImportEcuCertficationsTask);
                }
            }
        }
        return retCertificateModificationTasks;
    }

    /**
     * The task manager handles the retries. A null result, an ASAM access failure, a missing login
     * and a ZenZefi error each become a result code here. IllegalStateException from the helper
     * and ControlFlowException are not caught and pass to the caller.
     */
    CertificateReplacementResultType runRootCertificateReplacementFor(IEcuBl targetEcu, CebasIbUseCase useCase, IProgressAdapter progressAdapter)
        throws ControlFlowException {

        // Read before the try block so that every catch branch can name the ECU in its log entry.
        String diogenesName = context.getDiogenesName(targetEcu);

        try {
            TrustModelReplaceRootCertificateVerificationResult result = runRootCertificateReplacementAndRetryIfRequired(targetEcu,
                                                                                                                        useCase,
                                                                                                                        progressAdapter);
            // A non-null result is mapped through the root-certificate overload, so
            // NoRightsToProceedForThisECU becomes the missing-rights code.
            if (result != null) {
                return determineCertificateReplacementResultType(result);
            } else { // result == null
                return CertificateReplacementResultType.CERT_REPL_EXECUTION_FAILED;
            }

        } catch (AsamAccessException e) {
            logger.error(title, "Root Certificate replacement failed for ECU=" + diogenesName, e);
            return CertificateReplacementResultType.CERT_REPL_EXECUTION_FAILED;
        } catch (UserNotLoggedInException e) {
            logger.error(title, "Root Certificate replacement not executed for ECU=" + diogenesName, e);
            return CertificateReplacementResultType.CERT_REPL_NOT_EXECUTED_USER_NOT_LOGGEDIN;
        } catch (ZenzefiException e) {
            logger.error(title, "Root Certificate replacement not executed for ECU=" + diogenesName, e);
            return CertificateReplacementResultType.CERT_REPL_NOT_EXECUTED_ZENZEFI_ERROR;
        }
    }

    /**
     * Runs the ECU certificate routine and inspects the routine info before it looks at the
     * verification result. As long as the routine reports RoutineInProgress, the method waits and
     * calls itself again, and each call builds and runs a new task. Any routine state other than
     * completed or in progress, and a null result, give CERT_REPL_EXECUTION_FAILED.
     */
    CertificateReplacementResultType runEcuCertificatesModificationForSingleEcu(IEcuBl targetEcu, CebasIbUseCase useCase, IProgressAdapter progressAdapter)
        throws ControlFlowException {

        String diogenesName = context.getDiogenesName(targetEcu);

        try {
            TrustModelEcuCertificatesStatusResult result = runEcuCertificatesModificationAndRetryIfRequired(targetEcu,
                                                                                                            useCase,
                                                                                                            progressAdapter);

            if (result != null) {
                // The verification result is trusted only once the routine counts as successfully
                // completed; before that it may not hold a final value.
                if (RoutineInfo.isRoutineSuccessfullyCompleted(result.getRoutineInfo())) {
                    return determineCertificateReplacementResultType(result.getVerificationResult());
                } else if (RoutineInfo.RoutineInProgress == result.getRoutineInfo()) {
                    waitForRepeatition();
                    // The recursive call has its own try block, so an exception in a later
                    // repetition is mapped by that call and its result is returned unchanged.
                    return runEcuCertificatesModificationForSingleEcu(targetEcu, useCase, progressAdapter);
                } else { // routine neither completed nor in progress
                    return CertificateReplacementResultType.CERT_REPL_EXECUTION_FAILED;
                }
            } else { // result == null
                return CertificateReplacementResultType.CERT_REPL_EXECUTION_FAILED;
            }

        } catch (AsamAccessException e) {
            logger.error(title, "Certificate replacement failed for ECU=" + diogenesName, e);
            return CertificateReplacementResultType.CERT_REPL_EXECUTION_FAILED;
        } catch (UserNotLoggedInException e) {
            logger.error(title, "Certificate replacement not executed for ECU=" + diogenesName, e);
            return CertificateReplacementResultType.CERT_REPL_NOT_EXECUTED_USER_NOT_LOGGEDIN;
        } catch (ZenzefiException e) {
            logger.error(title, "Certificate replacement not executed for ECU=" + diogenesName, e);
            return CertificateReplacementResultType.CERT_REPL_NOT_EXECUTED_ZENZEFI_ERROR;
        }
    }

    /**
     * Each call builds a new task context and task and runs them in a newly created task manager,
     * so no task state is shared between repetitions. A CebasTaskException whose cause is an
     * AsamAccessException is logged as a warning and its cause rethrown, which the caller turns
     * into CERT_REPL_EXECUTION_FAILED. Any other cause becomes an IllegalStateException, which is
     * not caught in this class.
     */
    private TrustModelEcuCertificatesStatusResult runEcuCertificatesModificationAndRetryIfRequired(IEcuBl targetEcu,
                                                                                                   CebasIbUseCase useCase,
                                                                                                   IProgressAdapter progressAdapter)
        throws AsamAccessException, ControlFlowException, UserNotLoggedInException, ZenzefiException {

        ICebasContext cebasContext = context.getCebasContext();

        EcuCertificatesModificationEtmTaskContext taskContext = new EcuCertificatesModificationEtmTaskContext(cebasContext,
                                                                                                              targetEcu,
                                                                                                              useCase,
                                                                                                              progressAdapter);

        RetriableCebasTask<TrustModelEcuCertificatesStatusResult> task = new EcuCertificatesModificationEtmTask(taskContext);
        try {
            return context.createCebasTaskManager().run(task, targetEcu, useCase);
        } catch (CebasTaskException e) {
            Throwable cause = e.getCause();
            if (cause instanceof AsamAccessException) {
                logger.warn(title, e.getMessage(), e);
                // Rethrowing the cause rather than the wrapper lets the caller's
                // AsamAccessException branch handle it.
                throw (AsamAccessException)cause;
            } else {
                throw new IllegalStateException(getIllegalStateMessageFor(task), e);
            }
        }
    }

    /**
     * Mirrors the ECU certificate helper for the root replacement task: it uses the same task
     * manager path and the same way of unwrapping exceptions, but a different task and result
     * type.
     */
    private TrustModelReplaceRootCertificateVerificationResult runRootCertificateReplacementAndRetryIfRequired(IEcuBl targetEcu,
                                                                                                               CebasIbUseCase useCase,
                                                                                                               IProgressAdapter progressAdapter)
                                                                                                                          throws AsamAccessException,
                                                                                                                          ControlFlowException,
                                                                                                                          UserNotLoggedInException,
                                                                                                                          ZenzefiException {

        RootCertificateReplacementEtmTaskContext taskContext = new RootCertificateReplacementEtmTaskContext(context.getCebasContext(),
                                                                                                            targetEcu,
                                                                                                            useCase,
                                                                                                            progressAdapter);
        RetriableCebasTask<TrustModelReplaceRootCertificateVerificationResult> task = new RootCertificateReplacementEtmTask(taskContext);

        try {
            return context.createCebasTaskManager().run(task, targetEcu, useCase);
        } catch (CebasTaskException e) {
            Throwable cause = e.getCause();
            if (cause instanceof AsamAccessException) {
                logger.warn(title, e.getMessage(), e);
                throw (AsamAccessException)cause;
            } else {
                throw new IllegalStateException(getIllegalStateMessageFor(task), e);
            }
        }
    }

    /**
     * The text ends in "exception=" with nothing after it, and the wrapped CebasTaskException is
     * attached as the cause of the IllegalStateException.
     */
    private String getIllegalStateMessageFor(RetriableCebasTask<?> task) {
        return "Application Error for task = " + task.getTaskId() + " - Missing errorHandling for exception=";
    }

    /**
     * Returns true when the root subject key identifiers differ or when debug.ini forces the
     * replacement. For example, equal identifiers with the debug.ini setting give true and a
     * warning, equal identifiers without it give false, and differing identifiers give true
     * whatever the setting.
     */
    private boolean checkRootCertificateReplacementRequiredForEtm(IEcuBl ecu) throws ControlFlowException, EcuBlServiceException {

        boolean isCertificateReplacementRequired = !compareRootSubjectKeyIdentifiersEqual(ecu);
        boolean isTargetEcuConfiguredForCertReplacement = context.isRootCertificateReplacementConfiguredForEtmViaDebugIni(ecu);

        // Warns only when debug.ini alone causes the replacement, so a replacement that the
        // identifiers did not call for can be spotted in the log.
        if (!isCertificateReplacementRequired && isTargetEcuConfiguredForCertReplacement) {
            String targetEcuDiogenesName = context.getDiogenesName(ecu);
            logger.warn("ETM Certificate replacement is needed because ecu=" + targetEcuDiogenesName + " is configured; via debug.ini");
        }

        if (!isCertificateReplacementRequired && !isTargetEcuConfiguredForCertReplacement) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns true when the ECU's root identifier matches the target identifier. A missing target
     * identifier is a hard error, because an ETM ECU must have one. A
     * TargetBackendIdProviderException counts as a match, so with debug.ini not set no root
     * replacement is scheduled.
     */
    private boolean compareRootSubjectKeyIdentifiersEqual(IEcuBl ecu) throws ControlFlowException, EcuBlServiceException {
        try {
            Optional<String> optTargetEtmRootSKIdFromZke = context.getTargetEtmRootSKId();
            if (!optTargetEtmRootSKIdFromZke.isPresent()) {
                String message = "No target root skid available! Ecu hasEtm and therfore an etm root skid is mandatory";
                logger.error(title, message);
                throw new IllegalStateException(message);
            }
            // A service context is created only after the target identifier is known to be
            // present.
            EcuServiceContext ecuServiceContext = context.createServiceContext(ecu);
            return new RootSubjectKeyIdentifierComparator(ecuServiceContext,
                                                          context.getCebasContext(),
                                                          optTargetEtmRootSKIdFromZke.get()).compare();

        } catch (TargetBackendIdProviderException e) {
            logger.warn("Skipped compareRootSubjectKeyIdentifiersEqual - invalid backend response data", e);
            // Reporting a match here means bad backend data suppresses the replacement instead of
            // forcing it.
            return true;
        }
    }

    /**
     * The decision is left to ImportEcuCertificatesChecker, which gets the ECU and this class's
     * context.
     */
    private boolean checkImportEcuCertificatesRequiredForEtm(IEcuBl ecu) throws ControlFlowException, EcuBlServiceException {
        return new ImportEcuCertificatesChecker(new ImportEcuCertificatesCheckerContext(ecu, context)).check();
    }

    /**
     * Blocks the calling thread; it is used only between repetitions of an in-progress ECU
     * certificate routine.
     */
    private void waitForRepeatition() {
        ThreadUtil.doDelay(timeToWaitForRepeatition);
    }

    /**
     * Maps the ECU certificate verification result: only CertificatesVerifiedAndReplaced counts as
     * success, every listed ECU, backend, intermediate or private-key invalidity is a verification
     * failure, and any other value is an execution failure. The result must not be null, since
     * getValue and the switch both dereference it.
     */
    private CertificateReplacementResultType determineCertificateReplacementResultType(TrustModelReplaceEcuCertificatesVerificationResult result) {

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

            // Catches values not listed above, so a new enum constant falls back to an execution
            // failure rather than to success.
            default:
                return CertificateReplacementResultType.CERT_REPL_EXECUTION_FAILED;
        }
    }

    /**
     * Maps the root replacement verification result. Root or enhanced-rights certificate
     * invalidities are verification failures, missing rights for the ECU get a code of their own,
     * and unlisted values are execution failures. The result must not be null.
     */
    private CertificateReplacementResultType determineCertificateReplacementResultType(TrustModelReplaceRootCertificateVerificationResult result) {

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

            // Kept apart from verification failures so that callers can report a rights problem
            // rather than a certificate defect.
            case NoRightsToProceedForThisECU:
                return CertificateReplacementResultType.CERT_REPL_NOT_EXECUTED_MISSING_CEBAS_RIGHTS;

            default:
                return CertificateReplacementResultType.CERT_REPL_EXECUTION_FAILED;
        }
    }

    /**
     * Queries the post-production flag status of the ECU through a new service context. An
     * AsamAccessException is logged at info level and gives an empty Optional, so the caller sees
     * a missing status rather than an error. Other exceptions, including ControlFlowException,
     * propagate.
     */
    public Optional<StatusOfPostProductionFlagResult> runStatusOfPostProductionFlagForEtm(IEcuBl targetEcu) throws ControlFlowException {

        String diogenesName = context.getDiogenesName(targetEcu);

        // Assigned in both the success branch and the catch branch, so it is always set before the
        // return.
        Optional<StatusOfPostProductionFlagResult> statusOfPostProductionFlagResult;
        try {
            EcuServiceContext serviceContext = context.createServiceContext(targetEcu);
            StatusOfPostProductionFlagContext statusOfPostProductionFlagContext = new StatusOfPostProductionFlagContext(serviceContext);
            StatusOfPostProductionFlag statusOfPostProductionFlag = new StatusOfPostProductionFlag(statusOfPostProductionFlagContext);
            statusOfPostProductionFlagResult = Optional.of(statusOfPostProductionFlag.execute());
        } catch (AsamAccessException e) {
            logger.info("Could not execute StatusOfPostProductionFlag for ECU=" + diogenesName, e);
            statusOfPostProductionFlagResult = Optional.empty();
        }
        return statusOfPostProductionFlagResult;

    }
}
