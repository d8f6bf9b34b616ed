/*
 * Decides which certificate update tasks an ECU needs and runs them for one ECU. The context
 * supplies two inputs: a Cebas check that adds at most CebasCertReplaceTask, and an ETM task list
 * that is kept only when it is non-empty. calculateCertificateUpdateInfo turns a task list into a
 * CertificateUpdateInfo for the query methods. performCertificateUpdateFor validates the execute
 * data, opens communication with the ECU, runs each task in list order through the context and
 * folds the per-task results into one result type. Once its try block is entered, communication is
 * stopped in a finally block.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.models.StatusOfPostProductionFlagResult;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public class CertificateTool extends CertificateToolBase {

    private static final String CERTIFICATE_UPDATE_S_NOT_REQUIRED_FOR_ECU = "Certificate update(s) not required for ecu=";
    private static final IBProtocol logger = IBProtocol.getLogger(CertificateTool.class);
    /**
     * Taken from the runtime class, so a subclass would log under its own simple name.
     */
    private final String title = this.getClass().getSimpleName();

    public CertificateTool(CertificateToolContext context) {
        super(context);
    }

    /**
     * @see CertificateTool#calculateCertificateUpdateInfo(List, IEcuBl).
     *
     */
    public final List<CertUpdateTask> buildCertificateUpdateTasks(IEcuBl targetEcu) throws ControlFlowException, EcuBlServiceException {
        // The name is used only in log text.
        String diogenesName = context.getDiogenesName(targetEcu);
        List<CertUpdateTask> retCertificateUpdateTasks = Lists.newArrayList();
        // An ECU not configured for Cebas gets an empty list, and neither the Cebas check nor the
        // ETM task build is run for it.
        if (!context.isConfiguredAsCebasEcu(targetEcu)) {
            doLog(title, "Certificate update(s) not required for ecu=" + diogenesName + " - Not in Cebas Mode", true); //$NON-NLS-1$;
            return retCertificateUpdateTasks;
        }
        try {
            doLog(title, "Check if certificate(s) update is required for ecu=" + diogenesName, true); //$NON-NLS-1$
            // Both queries run before either result is used, so an EcuBlServiceException from
            // either one reaches the catch below.
            boolean isCertificateReplacementNeededForCebas = context.checkCertificateReplacementNeededForCebas(targetEcu);
            List<CertUpdateTask> certUpdateTasks = context.buildCertificateUpdateTasksForEtm(targetEcu);
            if (isCertificateReplacementNeededForCebas) {
                CertUpdateTask task = CertUpdateTask.CebasCertReplaceTask;
                doLog(title, "Cebas certificate(s) update is required" + getTaskInfo(task, diogenesName), false);
                retCertificateUpdateTasks.add(task);
            }
            // calculateCertificateUpdateInfo reports true for any non-empty list, so the ETM tasks
            // are appended exactly when that list is non-empty, after the Cebas task. Example:
            // Cebas check true and ETM list [EtmImportEcuCertficationsTask] gives
            // [CebasCertReplaceTask, EtmImportEcuCertficationsTask].
            if (calculateCertificateUpdateInfo(certUpdateTasks, targetEcu).isAnyCertificateUpdateRequired()) {
                retCertificateUpdateTasks.addAll(certUpdateTasks);
                for (CertUpdateTask task : certUpdateTasks) {
                    doLog(title, "Certificate update(s) is required" + getTaskInfo(task, diogenesName), false);
                }
            } else {
                doLog(title, CERTIFICATE_UPDATE_S_NOT_REQUIRED_FOR_ECU + diogenesName, true);
            }
            return retCertificateUpdateTasks;
        } catch (EcuBlServiceException e) {
            logger.error(title, "Determination of certificate update demand failed "
                    + " for ecu=" + diogenesName + " " + e.getMessage(), e); //$NON-NLS-1$ //$NON-NLS-2$
            // The exception is logged here and rethrown, so the caller still sees the failure.
            throw e;
        }
    }

    /**
     * @see CertificateTool#calculateCertificateUpdateInfo(List, IEcuBl).
     */
    public CertificateUpdateInfo isAnyCertificateUpdateRequiredVehicleMaster() throws ControlFlowException {
        IEcuBl vsmEcu = context.getVsmEcu();
        logger.info(title, "check [Mode=Complete Vehicle] Certificate(s) update demand for vehicle/ vsm="
                + context.getVehicleMasterDiogenesName());
        logger.logSeparationShort();
        try {
            List<CertUpdateTask> certUpdateTasks = calculateCertificateUpdateTasks(vsmEcu);
            CertificateUpdateInfo certVehicleInfo = calculateCertificateUpdateInfo(certUpdateTasks, vsmEcu);
            // Only the anyCertificateUpdateRequired flag is read, so a task list of just
            // [EtmImportEcuCertficationsTask] logs NOT required, while the returned info still has
            // its import flag set.
            if (certVehicleInfo.isAnyCertificationUpdateRequired()) {
                logger.info(title, "check Result [Mode=Complete Vehicle] Certificate(s) update is required for vehicle");
            } else {
                logger.info(title, "check Result [Mode=Complete Vehicle] Certificate(s) update is NOT required for vehicle");
            }
            return certVehicleInfo;
        } catch (EcuBlServiceException e) {
            logger.error(e.getMessage(), e);
            // On a service error the result is a fresh info for the ECU with both flags false, so
            // it reports no update required.
            return new CertificateUpdateInfo(vsmEcu);
        }

    }

    /**
     * @return true if certificate replcement or import of certificates required
     */
    public boolean isAnyCertificateUpdateRequired(IEcuBl ecu) throws ControlFlowException {
        try {
            // This list already includes the Cebas task, so [CebasCertReplaceTask] alone is size 1
            // but not the import task, which sets the any flag and returns true.
            List<CertUpdateTask> certUpdateTasks = calculateCertificateUpdateTasks(ecu);
            return calculateCertificateUpdateInfo(certUpdateTasks, ecu).isAnyCertificateUpdateRequired();
        } catch (EcuBlServiceException e) {
            logger.error(e.getMessage(), e);
            // A service failure is reported as "no update required" instead of being thrown.
            return false;
        }
    }

    /**
     * Starts certificate update/replacement for a single ECU if any required.
     *
     * @param exedata for execution of one or multiple {@link CertUpdateTask}
     * @return {@link CertificateReplacementResultType}
     * @throws ControlFlowException
     */
    public CertificateReplacementResultType performCertificateUpdateFor(CertificateUpdateExecuteData exedata) throws ControlFlowException {
        IEcuBl targetEcu = exedata.getTargetEcu();
        String diogenesName = context.getDiogenesName(targetEcu);
        // The skip return comes before the try block, so no communication is started and the
        // finally block's stop call is not reached.
        if (!validateExeData(exedata)) {
            logger.warn("Certificate replacement skipped for ECU=" + diogenesName); //$NON-NLS-1$
            return CertificateReplacementResultType.CERT_REPL_EXECUTION_SKIPPED;
        }
        try {
            // Communication must be up before any task runs, because every task talks to the
            // target ECU.
            context.startCommunication(targetEcu);
            logger.info(title, "Certificate(s) update will be executed for single ECU=" + diogenesName);
            CertificateReplacementResultType singleEcuCertReplResult = performCertUpdateTasks(exedata);
            logger.info(title, "finished Certificate(s) update for single ECU=" + diogenesName + " result = " + singleEcuCertReplResult.name());
            logger.logSeparationLong();
            return singleEcuCertReplResult;
        } catch (AsamAccessException e) {
            logger.error("Start communication failed - Certificate replacement failed for ECU=" + diogenesName, e); //$NON-NLS-1$
            // A failed start is turned into a FAILED result instead of an exception; the finally
            // block still runs.
            return CertificateReplacementResultType.CERT_REPL_EXECUTION_FAILED;
        } finally {
            // Runs after success, after the AsamAccessException path and when a
            // ControlFlowException propagates, so the context can close a session opened above.
            context.executeStopCommIfRequired(targetEcu);
        }
    }

    /**
     * Validates credentials for execution of certificate updates per ecu.
     *
     * @param exedata validation and credentials for certificate exe
     * @return true if all mandatory credentials are within exedata.
     */
    private boolean validateExeData(CertificateUpdateExecuteData exedata) {
        // The execute data needs a target ECU, at least one task and the calculation data; any
        // miss leads to a skipped run.
        if (exedata.getTargetEcu() != null && !exedata.getTasks().isEmpty() && exedata.getCertEcuCalcData() != null) {
            return true;
        }
        return false;
    }

    private CertificateReplacementResultType performCertUpdateTasks(CertificateUpdateExecuteData exedata) throws ControlFlowException {
        Map<CertUpdateTask, CertificateReplacementResultType> taskResultMap = executeTasks(exedata);
        CertificateReplacementResultType foundAnyFailed = null;
        for (Map.Entry<CertUpdateTask, CertificateReplacementResultType> entry : taskResultMap.entrySet()) {
            CertUpdateTask task = entry.getKey();
            CertificateReplacementResultType taskResult = entry.getValue();
            logger.info(title, "task=" + task.name() + " result=" + taskResult);
            // Keeps the first failed result met while iterating the map; because it is a HashMap,
            // that is not necessarily the first failed task in list order.
            if (taskResult.hasFailed() && foundAnyFailed == null) {
                foundAnyFailed = taskResult;
            }
        }
        if (foundAnyFailed != null) {
            return foundAnyFailed;
        }
        // OK is returned only when no task result reports hasFailed.
        return CertificateReplacementResultType.CERT_REPL_EXECUTION_OK;
    }

    private Map<CertUpdateTask, CertificateReplacementResultType> executeTasks(CertificateUpdateExecuteData exedata) throws ControlFlowException {
        // Results are keyed by task, so if a task appears twice in the list, only its last result
        // is kept.
        Map<CertUpdateTask, CertificateReplacementResultType> retTaskResultMap = Maps.newHashMap();
        CebasIbUseCase useCase = exedata.getUseCase();
        IEcuBl targetEcu = exedata.getTargetEcu();
        String diogenesName = context.getDiogenesName(targetEcu);
        IProgressAdapter progressAdapter = exedata.getProgressAdapter();
        CertificateReplacementResultType result = null;
        logger.info(title, "execute all planned tasks for ecu=" + diogenesName);
        // Tasks run one after another in list order; an exception from any of them stops the
        // remaining tasks.
        for (CertUpdateTask task : exedata.getTasks()) {
            logger.info(title, "try execute task=" + task.name());
            switch (task) {
                case CebasCertReplaceTask: {
                    result = context.runCertificateReplacementForCebas(targetEcu, useCase, progressAdapter);
                    break;
                }
                case EtmReplaceEcuCertficationsTask:
                // Replace and import of ETM ECU certificates use the same context call; only the
                // import task, and only on success, also reads the post-production flag.
                case EtmImportEcuCertficationsTask: {
                    result = context.runEcuCertificateUpdatesForEtm(targetEcu, useCase, progressAdapter);
                    if (result.success() && task == CertUpdateTask.EtmImportEcuCertficationsTask) {
                        runAndLogStatusOfPostProductionFlagForEtm(targetEcu, diogenesName);
                    }
                    break;
                }
                case EtmRootReplaceRootCertificateTask: {
                    result = context.runRootCertificateReplacementFor(targetEcu, useCase, progressAdapter);
                    break;
                }
                default: {
                    // Reached only for a task value not handled by the cases above.
                    throw new IllegalStateException("unkown task=" + task.name());
                }
            }
            retTaskResultMap.put(task, result);
        }
        return retTaskResultMap;
    }

    private void runAndLogStatusOfPostProductionFlagForEtm(IEcuBl targetEcu, String diogenesName) throws ControlFlowException {
        Optional<StatusOfPostProductionFlagResult> runStatusOfPostProductionFlagOpt = context.runStatusOfPostProductionFlagForEtm(targetEcu);
        // When the context returns an empty Optional, nothing is logged.
        if (runStatusOfPostProductionFlagOpt.isPresent()) {
            StatusOfPostProductionFlagResult statusOfPostProductionFlagResult = runStatusOfPostProductionFlagOpt.get();
            logger.info(title, "StatusOfPostProductionFlag service executed for ECU=" + diogenesName);
            logger.info(title, "StatusOfPostProductionFlag='" + statusOfPostProductionFlagResult.getPostProductionFlag().getId()
                    + "' , routineInfo='" + statusOfPostProductionFlagResult.getRoutineInfo().getId() + "'");
        }
    }

    /**
     * Follows the same steps as buildCertificateUpdateTasks and is used by the two query methods.
     */
    private final List<CertUpdateTask> calculateCertificateUpdateTasks(IEcuBl targetEcu) throws ControlFlowException, EcuBlServiceException {
        String diogenesName = context.getDiogenesName(targetEcu);
        List<CertUpdateTask> retCertificateUpdateTasks = Lists.newArrayList();
        if (!context.isConfiguredAsCebasEcu(targetEcu)) {
            doLog(title, "Certificate update(s) not required for ecu=" + diogenesName + " - Not in Cebas Mode", true); //$NON-NLS-1$;
            return retCertificateUpdateTasks;
        }
        try {
            doLog(title, "Check if certificate(s) update is required for ecu=" + diogenesName, true); //$NON-NLS-1$
            boolean isCertificateReplacementNeededForCebas = context.checkCertificateReplacementNeededForCebas(targetEcu);
            List<CertUpdateTask> certUpdateTasks = context.buildCertificateUpdateTasksForEtm(targetEcu);
            if (isCertificateReplacementNeededForCebas) {
                CertUpdateTask task = CertUpdateTask.CebasCertReplaceTask;
                doLog(title, "Cebas certificate(s) update is required" + getTaskInfo(task, diogenesName), false);
                retCertificateUpdateTasks.add(task);
            }
            if (calculateCertificateUpdateInfo(certUpdateTasks, targetEcu).isAnyCertificateUpdateRequired()) {
                retCertificateUpdateTasks.addAll(certUpdateTasks);
                for (CertUpdateTask task : certUpdateTasks) {
                    doLog(title, "Certificate update(s) is required" + getTaskInfo(task, diogenesName), false);
                }
            } else {
                doLog(title, CERTIFICATE_UPDATE_S_NOT_REQUIRED_FOR_ECU + diogenesName, true);
            }
            return retCertificateUpdateTasks;
        } catch (EcuBlServiceException e) {
            logger.error(title, "Determination of certificate update demand failed "
                    + " for ecu=" + diogenesName + " " + e.getMessage(), e); //$NON-NLS-1$ //$NON-NLS-2$
            throw e;
        }
    }

    private String getTaskInfo(CertUpdateTask task, String diogenesName) {
        // Example: name "X" and CebasCertReplaceTask give " for ecu=X
        // taskName=CebasCertReplaceTask".
        return " for ecu=" + diogenesName + " taskName=" + task.name();
    }

    private CertificateUpdateInfo calculateCertificateUpdateInfo(List<CertUpdateTask> certUpdateTasks, IEcuBl ecu) {
        CertificateUpdateInfo certEcuReplaceInfo = new CertificateUpdateInfo(ecu);
        // Import-only means the list holds exactly one task and that task is
        // EtmImportEcuCertficationsTask. Example: [] gives false/false,
        // [EtmImportEcuCertficationsTask] gives import true and any false, and
        // [EtmImportEcuCertficationsTask, EtmRootReplaceRootCertificateTask] gives import false
        // and any true.
        boolean isImportOnlyRequired = certUpdateTasks.size() == 1 && certUpdateTasks.get(0) == CertUpdateTask.EtmImportEcuCertficationsTask;
        certEcuReplaceInfo.setImportEcuCertificatesRequiredForEtm(isImportOnlyRequired);
        // The two flags are never both true, and isAnyCertificateUpdateRequired on the result is
        // true exactly when the list is non-empty.
        certEcuReplaceInfo.setAnyCertificationUpdateRequired(!isImportOnlyRequired && !certUpdateTasks.isEmpty());
        return certEcuReplaceInfo;
    }

}
