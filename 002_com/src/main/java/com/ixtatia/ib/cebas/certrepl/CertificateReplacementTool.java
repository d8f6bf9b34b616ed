/*
 * Works out which certificate modification tasks an ECU needs and runs them through the shared
 * context, one ECU at a time or for a list of ECUs created by name. A task list starts with the
 * Cebas replacement task when the Cebas check asks for it, followed by the ETM tasks from the
 * context when the replace info built from them reports a modification. The tasks run in list
 * order, each dispatched to the matching context call, and their results are reduced to the first
 * failure found or to OK. ECU communication is started before execution and stopped in a finally
 * block, and the batch run hides its progress presenter when it ends.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.models.StatusOfPostProductionFlagResult;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.cebas.tools.IEcuCreator;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.CreationPurpose;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.ecu.creator.EcuCreatorResult;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public class CertificateReplacementTool extends CertificateReplacementToolBase {

	private static final IBProtocol logger = IBProtocol.getLogger(CertificateReplacementTool.class);

	/**
	 * Taken from the runtime class, so a subclass logs under its own simple name; used as the log
	 * title in every call below.
	 */
	private final String title = getClass().getSimpleName();

	public CertificateReplacementTool(CertificateReplacementToolContext context) {
		super(context);
	}

	/**
	 * Builds the cebas and etm certificate modification tasks required for the given ecu.
	 */
	@Override
	public final List<CertificateModificationTask> buildCertificateModificationTasks(IEcuBl targetEcu)
			throws ControlFlowException, EcuBlServiceException {
		// Resolved before the Cebas-mode check so that every log line, including the early-out
		// one, names the ECU.
		String diogenesName = context.getDiogenesName(targetEcu);
		List<CertificateModificationTask> retCertificateModificationTasks = Lists.newArrayList();
		if (!context.isConfiguredAsCebasEcu(targetEcu)) {
			doLog(title, "Certificate update(s) not required for ecu=" + diogenesName + " - Not in Cebas Mode",
					true);
			//empty task list for early out by calling method
			return retCertificateModificationTasks;
		}
		try {
			doLog(title, "Check if certificate(s) update is required for ecu=" + diogenesName, true);
			// Both checks run before any decision, so a service failure in either one reaches the
			// catch below and is rethrown after logging.
			boolean isCertificateReplacementNeededForCebas = context.checkCertificateReplacementNeededForCebas(targetEcu);
			List<CertificateModificationTask> certModificationTasks = context
					.buildCertificateModificationTasksForEtm(targetEcu);
			// The Cebas task is added before any ETM task, and execution follows list order, so it
			// always runs first.
			if (isCertificateReplacementNeededForCebas) {
				/*
				 * TODO let's start with cebas task for executing or etm tasks
				 * => maybe then runCertificateReplacementForCebas is not required any more?
				 */
				CertificateModificationTask task = CertificateModificationTask.CebasCertReplaceTask;
				doLog(title, "Cebas certificate(s) update is required" + getTaskInfo(task, diogenesName),
						false);
				retCertificateModificationTasks.add(task);
			}
			// Only the ETM list is judged here. A Cebas task already added stays in the result
			// even when this branch is skipped, so the return below can still be non-empty.
			if (calculateCertificateReplaceInfo(certModificationTasks, targetEcu)
					.isAnyCertificateModificationRequired()) {
				retCertificateModificationTasks.addAll(certModificationTasks);
				for (CertificateModificationTask task : certModificationTasks) {
					doLog(title, "Certificate update(s) is required" + getTaskInfo(task, diogenesName),
							false);
				}
				return retCertificateModificationTasks;
			}
			doLog(title, "Certificate update(s) not required for ecu=" + diogenesName, true);
			return retCertificateModificationTasks;
		} catch (EcuBlServiceException e) {
			logger.error(title,
					"Determination of certificate update demand failed" + " " + " for ecu=" + diogenesName + " "
							+ e.getMessage(),
					e);
			throw e;
		}
	}

	/**
	 * Will create EcuCreator and run certificateReplacement for each given ecu in the order of certReplList:
	 * if certificate replacement is not required, then certificate replacement will be skipped for this ecu
	 */
	@Override
	public List<CertificateReplacementSingleEcuResult> runCertificateReplacementForEcusIfRequired(
			List<String> certReplList, IProgressAdapter progressAdapter, CebasIbUseCase useCase,
			boolean usePubCommErrorCheck) throws ControlFlowException {
		// One result is added per ECU name in certReplList order, either by the helper or by the
		// catch below. The loop stops early only when a ControlFlowException escapes.
		List<CertificateReplacementSingleEcuResult> certReplResultList = Lists.newArrayList();
		// Counts only ECUs whose creation threw EcuUtilityException. A creation that merely
		// reports not OK is recorded by the helper and does not raise this count.
		int failIndex = 0;
		int ecuIndex = 0;
		logger.info(title, "Begin Certificate update for ecus");
		String vsmDiogenesName = context.getVehicleMasterDiogenesName();
		IProgressPresenter progressPresenter = progressAdapter.getProgressPresenter();
		try {
			String header = "Execution Certificate update IB for ecus";
			progressPresenter.setText(header);
			// Progress is 1-based over the list size. With three names the max is 3, and the bar
			// moves to 1, 2 and 3 as each ECU starts.
			int maxValue = certReplList.size();
			progressPresenter.setMax(maxValue);
			for (String certReplDiogenesName : certReplList) {
				ecuIndex++;
				progressPresenter.setProgress(ecuIndex);
				try {
					createEcuAndRunCertificateReplacementForEcuIfRequired(progressAdapter, useCase,
							usePubCommErrorCheck, certReplResultList, header, certReplDiogenesName);
				} catch (EcuUtilityException e) {
					// ECU is not created, so it is not possible to calculate if certificate modification is required for target ECU
					String progressBarFailedText = header + " failed for ecu=" + certReplDiogenesName;
					progressPresenter.setText(progressBarFailedText);
					failIndex++;
					String failedMessage = progressBarFailedText + "(index=" + ecuIndex + " / failIndex=" + failIndex + ") vsm="
							+ vsmDiogenesName;
					logger.warn(failedMessage);
					// The failure type is derived from the exception itself, so each creation
					// error is reported with its own reason.
					CertificateReplacementResultType failedReason = getFailedReason(e);
					CertificateReplacementSingleEcuResult certReplSingleEcuFailedResult = new CertificateReplacementSingleEcuResult(
							certReplDiogenesName, failedReason);
					certReplResultList.add(certReplSingleEcuFailedResult);
				}
			}
			return certReplResultList;
		} finally {
			// Runs on return and on a propagated exception, so the presenter is hidden even after
			// an aborted batch.
			progressPresenter.hide();
		}
	}

	/**
	 * Adds exactly one result to certReplResultList when it returns normally. If creation throws
	 * EcuUtilityException nothing is added, and the caller records the failure instead.
	 */
	public final void createEcuAndRunCertificateReplacementForEcuIfRequired(IProgressAdapter progressAdapter,
			CebasIbUseCase useCase, boolean usePubCommErrorCheck,
			List<CertificateReplacementSingleEcuResult> certReplResultList, String header, String certReplDiogenesName)
					throws EcuUtilityException, ControlFlowException {
		IProgressPresenter progressPresenter = progressAdapter.getProgressPresenter();
		String message = header + " try ecu=" + certReplDiogenesName;
		progressPresenter.setText(message);
		logger.info(message);
		// The flag passed by the caller selects the creator variant, so the pub-comm error check
		// setting applies to ECU creation.
		IEcuCreator ecuCreator = context.getEcuCreator(usePubCommErrorCheck);
		//TODO add a new creationPurpose
		EcuCreatorResult ecuCreatorResult = ecuCreator.createEcuByDiogenesName(certReplDiogenesName,
				CreationPurpose.LOADING_FOR_CEBAS_FCT_CERT_REPLACEMENT);
		// Reset after creation so the presenter leaves indeterminate mode before the per-ECU
		// update reports its own progress.
		progressPresenter.setIndeterminate(false);
		if (ecuCreatorResult.isOK()) {
			// Read only after isOK() returned true, so the ECU is expected to be present at this
			// point.
			IEcuBl certReplEcu = (IEcuBl) ecuCreatorResult.getEcu().get();
			CertificateReplacementResultType ecuCertReplSingleResult = runCertificateReplacementForSingleEcuIfRequired(
					certReplEcu, useCase, progressAdapter);
			CertificateReplacementSingleEcuResult certReplSingleEcuResult = new CertificateReplacementSingleEcuResult(
					certReplDiogenesName, ecuCertReplSingleResult);
			certReplResultList.add(certReplSingleEcuResult);
		} else {
			CertificateReplacementResultType failedReason = CertificateReplacementResultType.CERT_REPL_ECU_CREATION_FAILED;
			CertificateReplacementSingleEcuResult certReplSingleEcuFailedResult = new CertificateReplacementSingleEcuResult(
					certReplDiogenesName, failedReason);
			certReplResultList.add(certReplSingleEcuFailedResult);
		}
	}

	/**
	 * @return singleEcuCertReplResult
	 * @deprecated use new method {@link #isAnyCertificateModificationRequired(IEcuBl)} to earlier out in business logic of calling clients
	 * {@link #performCertificateUpdateFor(CertificateUpdateExecuteData)} will check now if any certificate update is required for this ECU
	 */
	@Deprecated
	@Override
	public CertificateReplacementResultType runCertificateReplacementForSingleEcuIfRequired(IEcuBl targetEcu,
			CebasIbUseCase useCase, IProgressAdapter progressAdapter) throws ControlFlowException {
		String diogenesName = context.getDiogenesName(targetEcu);
		logger.info(title, "Certificate(s) update demand will be checked for single ecu=" + diogenesName);
		CertificateReplacementResultType singleEcuCertReplResult = checkAndRunCertificateModificationDemandForSingleEcu(
				targetEcu, useCase, progressAdapter);
		// The result is logged by name, so a null result from the check would fail at this point.
		logger.info(title, "Certificate(s) update for ECU=" + diogenesName + " result = " + singleEcuCertReplResult.name());
		logger.logSeparationLong();
		return singleEcuCertReplResult;
	}

	@Override
	public CertificateReplaceInfo isAnyCertificateModificationRequiredVehicleMaster() throws ControlFlowException {
		IEcuBl vsmEcu = context.getVsmEcu();
		logger.info(title, "check [Mode=Complete Vehicle] Certificate(s) update demand for vehicle/ vsm=" + context
				.getVehicleMasterDiogenesName());
		logger.logSeparationShort();
		try {
			// Uses the full list, Cebas task included. A Cebas task plus an ETM import therefore
			// counts as more than import-only.
			List<CertificateModificationTask> certModificationTasks = calculateCertificateModificationTasks(vsmEcu);
			CertificateReplaceInfo certVehicleInfo = calculateCertificateReplaceInfo(certModificationTasks, vsmEcu);
			// This log looks at the replacement flag only, so an import-only vehicle is logged as
			// NOT required even though it still needs an import.
			if (certVehicleInfo.isAnyCertificationReplacementRequired()) {
				logger.info(title, "check Result [Mode=Complete Vehicle] Certificate(s) update is required for vehicle");
			} else {
				logger.info(title,
						"check Result [Mode=Complete Vehicle] Certificate(s) update is NOT required for vehicle");
			}
			return certVehicleInfo;
		} catch (EcuBlServiceException e) {
			logger.error(e.getMessage(), e);
			// On a service failure a fresh info for the VSM is returned, with neither flag set by
			// this class.
			return new CertificateReplaceInfo(vsmEcu);
		}
	}

	/**
	 * check, which certificates needs to be updated for certain {@link IEcuBl}.
	 * @return true if any certificate needs to be updated, false otherwise.
	 */
	@Override
	public boolean isAnyCertificateModificationRequired(IEcuBl ecu) throws ControlFlowException {
		try {
			List<CertificateModificationTask> certModificationTasks = calculateCertificateModificationTasks(ecu);
			// Example: [EtmImportEcuCertficationsTask] alone gives import-only.
			// [CebasCertReplaceTask] gives a replacement. [] leaves both flags false. The final
			// answer comes from CertificateReplaceInfo.
			return calculateCertificateReplaceInfo(certModificationTasks, ecu)
					.isAnyCertificateModificationRequired();
		} catch (EcuBlServiceException e) {
			logger.error(e.getMessage(), e);
			// A service failure is logged and reported as no modification needed, so callers skip
			// the ECU rather than handle an exception.
			return false;
		}
	}

	@Override
	public boolean isVehicleMaster(IEcuBl targetEcu) {
		return context.isVehicleMaster(targetEcu);
	}

	public CertificateReplacementResultType performCertificateUpdateFor(CertificateUpdateExecuteData exedata)
			throws ControlFlowException {
		IEcuBl targetEcu = exedata.getTargetEcu();
		String diogenesName = context.getDiogenesName(targetEcu);
		// Validation runs before communication starts, so a skipped update never opens or closes
		// ECU communication.
		if (!validateExeData(exedata)) {
			logger.warn("Certificate replacement skipped for ECU=" + diogenesName);
			return CertificateReplacementResultType.CERT_REPL_EXECUTION_SKIPPED;
		}

		try {
			// Started inside the try, so the finally block also runs when starting communication
			// throws.
			context.startCommunication(targetEcu);

			logger.info(title, "Certificate(s) update will be executed for single ECU=" + diogenesName);

			CertificateReplacementResultType singleEcuCertReplResult = performCertUpdateTasks(exedata);
			logger.info(title, "finished Certificate(s) update for single ECU=" + diogenesName
					+ " result = " + singleEcuCertReplResult.name());
			logger.logSeparationLong();
			return singleEcuCertReplResult;
		} catch (AsamAccessException e) {
			logger.error("Certificate replacement failed for ECU=" + diogenesName, e);
			// ASAM access errors turn into a failed result instead of propagating.
			// ControlFlowException still propagates.
			return CertificateReplacementResultType.CERT_REPL_EXECUTION_FAILED;
		} finally {
			// Runs after success, failure and skip-free exceptions alike, so communication opened
			// above is released on every path that passed validation.
			context.executeStopCommIfRequired(targetEcu);
		}
	}

	/**
	 * TODO add more validations
	 */
	private boolean validateExeData(CertificateUpdateExecuteData exedata) {
		// empty tasks = certupdate is not required/not in cebas mode/ecu replacement-...
		if (exedata.getTargetEcu() != null && !exedata.getTasks().isEmpty() && exedata.getCertEcuCalcData() != null) {
			return true;
		}
		return false;
	}

	/**
	 * execute all CertificateModificationTask; returns the first failed task result found,
	 * otherwise CERT_REPL_EXECUTION_OK
	 */
	private CertificateReplacementResultType performCertUpdateTasks(CertificateUpdateExecuteData exedata)
			throws ControlFlowException {
		// The map is a HashMap keyed by task, so iteration below does not follow execution order.
		// If a task were listed twice, only its last result would remain.
		Map<CertificateModificationTask, CertificateReplacementResultType> taskResultMap = executeTasks(exedata);
		// Stays null while no failure has been seen, so the first failed entry met during
		// iteration wins and later failures only get logged.
		CertificateReplacementResultType foundAnyFailed = null;
		for (Map.Entry<CertificateModificationTask, CertificateReplacementResultType> entry : taskResultMap.entrySet()) {
			CertificateModificationTask task = entry.getKey();
			CertificateReplacementResultType taskResult = entry.getValue();
			logger.info(title, "task=" + task.name() + " result=" + taskResult);
			if (taskResult.hasFailed() && foundAnyFailed == null) {
				//first failed task 
				//TODO add the failed task to the result?
				foundAnyFailed = taskResult;
			}
		}
		if (foundAnyFailed != null) {
			return foundAnyFailed;
		}
		// Also returned for an empty map, because no entry could set a failure.
		return CertificateReplacementResultType.CERT_REPL_EXECUTION_OK;
	}

	/**
	 * execute all tasks in the order of {@link CertificateUpdateExecuteData#getTasks()}
	 * @return map with task and task result
	 * @throws ControlFlowException
	 */
	private Map<CertificateModificationTask, CertificateReplacementResultType> executeTasks(
			CertificateUpdateExecuteData exedata) throws ControlFlowException {
		//use map with key=task and value=taskResult for later checks
		Map<CertificateModificationTask, CertificateReplacementResultType> retTaskResultMap = Maps.newHashMap();
		CebasIbUseCase useCase = exedata.getUseCase();
		IEcuBl targetEcu = exedata.getTargetEcu();
		String diogenesName = context.getDiogenesName(targetEcu);
		IProgressAdapter progressAdapter = exedata.getProgressAdapter();
		// Overwritten by every case that reaches put below. The default case throws first, so a
		// null result is never stored.
		CertificateReplacementResultType result = null;
		logger.info(title, "execute all planned tasks for ecu=" + diogenesName);
		for (CertificateModificationTask task : exedata.getTasks()) {
			logger.info(title, "try execute task=" + task.name());
			switch (task) {
			case CebasCertReplaceTask:
				result = context.runCertificateReplacementForCebas(targetEcu, useCase, progressAdapter);
				break;
			case EtmRootReplaceRootCertificateTask:
				result = context.runRootCertificateReplacementFor(targetEcu, useCase, progressAdapter);
				break;
			case EtmReplaceEcuCertficationsTask:
			case EtmImportEcuCertficationsTask:
				// Replace and import share one context call. Only the task value decides whether
				// the flag status check follows.
				result = context.runEcuCertificatesModificationForEtm(targetEcu, useCase, progressAdapter);
				if (result.success()
						//run "Post Production Flag Status" when any created certs have been imported, only for imports
						&& task == CertificateModificationTask.EtmImportEcuCertficationsTask) {
					// Runs only after a successful import. Its outcome is logged and does not
					// change the stored task result.
					runAndLogStatusOfPostProductionFlagForEtm(targetEcu, diogenesName);
				}
				break;
			default:
				// Thrown for any task constant not handled above. It is unchecked, so it escapes
				// the ASAM catch of the callers, but their finally blocks still stop
				// communication.
				throw new IllegalStateException("unkown task=" + task.name());
			}
			retTaskResultMap.put(task, result);
		}
		return retTaskResultMap;
	}

	/**
	 * check certificate demand and run certificate modification if required
	 */
	private CertificateReplacementResultType checkAndRunCertificateModificationDemandForSingleEcu(IEcuBl targetEcu,
			CebasIbUseCase useCase, IProgressAdapter progressAdapter) throws ControlFlowException {
		String diogenesName = context.getDiogenesName(targetEcu);
		try {
			// Communication is opened before the demand check because the check itself may query
			// the ECU. The finally block closes it on every return below.
			context.startCommunication(targetEcu);
			List<CertificateModificationTask> certModificationTasks;
			try {
				certModificationTasks = calculateCertificateModificationTasks(targetEcu);
			} catch (EcuBlServiceException e) {
				// Returns FAILED without logging again, since
				// calculateCertificateModificationTasks has already logged the error before
				// rethrowing.
				return CertificateReplacementResultType.CERT_REPL_EXECUTION_FAILED;
			}
			// Judged on the full list with any Cebas task included, so a Cebas-only list counts as
			// a required replacement.
			CertificateReplaceInfo calculateCertReplDemandFor = calculateCertificateReplaceInfo(certModificationTasks,
					targetEcu);
			if (calculateCertReplDemandFor.isAnyCertificateModificationRequired()) {
				CertificateReplacementResultType executeCertModificationTasks = executeCertModificationTasks(targetEcu,
						useCase, progressAdapter, certModificationTasks);
				return executeCertModificationTasks;
			} else {
				//certificate replacement is not required for this ECU
				IProgressPresenter progressPresenter = progressAdapter.getProgressPresenter();
				// Only this not-required branch writes to the presenter here. Execution paths
				// report progress through the context calls.
				progressPresenter.setText("Certificate(s) update skipped/not required for ecu=" + diogenesName);
				logger.info(title,
						"Certificate(s) update skipped for ECU=" + diogenesName + " because it is  not required");
				return CertificateReplacementResultType.CERT_REPL_NOT_EXECUTED_IS_NOT_REQUIRED;
			}
		} catch (AsamAccessException e) {
			logger.error("Certificate replacement failed for ECU=" + diogenesName, e);
			return CertificateReplacementResultType.CERT_REPL_EXECUTION_FAILED;
		} finally {
			context.executeStopCommIfRequired(targetEcu);
		}
	}

	/**
	 * execute all tasks; returns the first failed task result found, otherwise CERT_REPL_EXECUTION_OK
	 */
	private CertificateReplacementResultType executeCertModificationTasks(IEcuBl targetEcu, CebasIbUseCase useCase,
			IProgressAdapter progressAdapter, List<CertificateModificationTask> certModificationTasks)
					throws ControlFlowException {
		// Same reduction as performCertUpdateTasks, but the tasks come from a plain list instead
		// of execute data.
		Map<CertificateModificationTask, CertificateReplacementResultType> taskResultMap = executeTasks(targetEcu,
				useCase, progressAdapter, certModificationTasks);
		CertificateReplacementResultType foundAnyFailed = null;
		for (Map.Entry<CertificateModificationTask, CertificateReplacementResultType> entry : taskResultMap.entrySet()) {
			CertificateModificationTask task = entry.getKey();
			CertificateReplacementResultType taskResult = entry.getValue();
			logger.info(title, "task=" + task.name() + " result=" + taskResult);
			// Only the first failure met in HashMap iteration is kept. Others appear in the log
			// line above only.
			if (taskResult.hasFailed() && foundAnyFailed == null) {
				foundAnyFailed = taskResult;
			}
		}
		if (foundAnyFailed != null) {
			return foundAnyFailed;
		}
		return CertificateReplacementResultType.CERT_REPL_EXECUTION_OK;
	}

	/**
	 * execute all tasks in the order of certModificationTasks
	 * @return map with task and task result
	 * @throws ControlFlowException
	 */
	private Map<CertificateModificationTask, CertificateReplacementResultType> executeTasks(IEcuBl targetEcu,
			CebasIbUseCase useCase, IProgressAdapter progressAdapter,
			List<CertificateModificationTask> certModificationTasks) throws ControlFlowException {
		//use map with key=task and value=taskResult for later checks
		Map<CertificateModificationTask, CertificateReplacementResultType> retTaskResultMap = Maps.newHashMap();
		// Overwritten by each handled task before put. An empty list leaves the map empty, and the
		// caller then reports OK.
		CertificateReplacementResultType result = null;
		String diogenesName = context.getDiogenesName(targetEcu);
		logger.info(title, "execute all planned tasks for ecu=" + diogenesName);
		for (CertificateModificationTask task : certModificationTasks) {
			logger.info(title, "try execute task=" + task.name());
			switch (task) {
			case CebasCertReplaceTask:
				result = context.runCertificateReplacementForCebas(targetEcu, useCase, progressAdapter);
				break;
			case EtmRootReplaceRootCertificateTask:
				result = context.runRootCertificateReplacementFor(targetEcu, useCase, progressAdapter);
				break;
			case EtmReplaceEcuCertficationsTask:
			case EtmImportEcuCertficationsTask:
				// Success of this call gates the post production flag check for import tasks only,
				// as in the execute-data variant.
				result = context.runEcuCertificatesModificationForEtm(targetEcu, useCase, progressAdapter);
				if (result.success()
						//run "Post Production Flag Status" when any created certs have been imported, only for imports
						&& task == CertificateModificationTask.EtmImportEcuCertficationsTask) {
					runAndLogStatusOfPostProductionFlagForEtm(targetEcu, diogenesName);
				}
				break;
			default:
				// Unchecked, so it passes the ASAM catch of
				// checkAndRunCertificateModificationDemandForSingleEcu. The finally block there
				// still stops communication.
				throw new IllegalStateException("unkown task=" + task.name());
			}
			retTaskResultMap.put(task, result);
		}
		return retTaskResultMap;
	}

	private void runAndLogStatusOfPostProductionFlagForEtm(IEcuBl targetEcu, String diogenesName)
			throws ControlFlowException {
		// The context may return no result, so the Optional is checked before logging the flag and
		// routine info.
		Optional<StatusOfPostProductionFlagResult> runStatusOfPostProductionFlagOpt = context
				.runStatusOfPostProductionFlagForEtm(targetEcu);
		// When the context returns an empty Optional, nothing is logged and execution continues
		// normally.
		if (runStatusOfPostProductionFlagOpt.isPresent()) {
			StatusOfPostProductionFlagResult statusOfPostProductionFlagResult = runStatusOfPostProductionFlagOpt.get();
			logger.info(title, "StatusOfPostProductionFlag service executed for ECU=" + diogenesName);
			// Both ids are read without null checks, so the result is expected to carry a flag and
			// routine info whenever it is present.
			logger.info(title, "StatusOfPostProductionFlag='"
					+ statusOfPostProductionFlagResult.getPostProductionFlag().getId()
					+ "' , routineInfo='" + statusOfPostProductionFlagResult.getRoutineInfo().getId() + "'");
		}
	}

	/**
	 * Same steps as buildCertificateModificationTasks, but private and final, for use by the check
	 * and execution paths in this class.
	 */
	private final List<CertificateModificationTask> calculateCertificateModificationTasks(IEcuBl targetEcu)
			throws ControlFlowException, EcuBlServiceException {
		String diogenesName = context.getDiogenesName(targetEcu);
		List<CertificateModificationTask> retCertificateModificationTasks = Lists.newArrayList();
		// An empty list here makes every caller treat the ECU as needing nothing.
		// calculateCertificateReplaceInfo then leaves both flags false.
		if (!context.isConfiguredAsCebasEcu(targetEcu)) {
			doLog(title, "Certificate update(s) not required for ecu=" + diogenesName + " - Not in Cebas Mode",
					true);
			//empty task list for early out by calling method
			return retCertificateModificationTasks;
		}
		try {
			doLog(title, "Check if certificate(s) update is required for ecu=" + diogenesName, true);
			boolean isCertificateReplacementNeededForCebas = context.checkCertificateReplacementNeededForCebas(targetEcu);
			List<CertificateModificationTask> certModificationTasks = context
					.buildCertificateModificationTasksForEtm(targetEcu);
			if (isCertificateReplacementNeededForCebas) {
				/*
				 * TODO let's start with cebas task for executing or etm tasks
				 * => maybe then runCertificateReplacementForCebas is not required any more?
				 */
				CertificateModificationTask task = CertificateModificationTask.CebasCertReplaceTask;
				doLog(title, "Cebas certificate(s) update is required" + getTaskInfo(task, diogenesName),
						false);
				retCertificateModificationTasks.add(task);
			}
			// Only the ETM list decides whether its tasks are appended. The Cebas task, if added,
			// is kept either way.
			if (calculateCertificateReplaceInfo(certModificationTasks, targetEcu)
					.isAnyCertificateModificationRequired()) {
				retCertificateModificationTasks.addAll(certModificationTasks);
				for (CertificateModificationTask task : certModificationTasks) {
					doLog(title, "Certificate update(s) is required" + getTaskInfo(task, diogenesName),
							false);
				}
				return retCertificateModificationTasks;
			}
			doLog(title, "Certificate update(s) not required for ecu=" + diogenesName, true);
			return retCertificateModificationTasks;
		} catch (EcuBlServiceException e) {
			logger.error(title,
					"Determination of certificate update demand failed" + " " + " for ecu=" + diogenesName + " "
							+ e.getMessage(),
					e);
			// Rethrown after logging so each caller picks its own fallback: FAILED, false, or an
			// empty info.
			throw e;
		}
	}

	private String getTaskInfo(CertificateModificationTask task, String diogenesName) {
		// Starts with a space because it is appended straight after message text, for example "...
		// is required for ecu=X taskName=Y".
		return " for ecu=" + diogenesName + " taskName=" + task.name();
	}

	private CertificateReplaceInfo calculateCertificateReplaceInfo(
			List<CertificateModificationTask> certModificationTasks, IEcuBl ecu) {
		CertificateReplaceInfo certEcuReplaceInfo = new CertificateReplaceInfo(ecu);
		// True only for a list of exactly one import task. [Cebas, Import] gives false because its
		// size is 2.
		boolean isImportOnlyRequired = certModificationTasks.size() == 1
				&& certModificationTasks.get(0) == CertificateModificationTask.EtmImportEcuCertficationsTask;
		//import-only is not counted as a certification replacement
		certEcuReplaceInfo.setImportEcuCertificatesRequiredForEtm(isImportOnlyRequired);
		// Example: [EtmImportEcuCertficationsTask] gives import true and replacement false.
		// [CebasCertReplaceTask] gives import false and replacement true. [] leaves both false.
		certEcuReplaceInfo.setAnyCertificationReplacementRequired(!isImportOnlyRequired && !certModificationTasks.isEmpty());
		return certEcuReplaceInfo;
	}
}
