package com.ixtatia.ib.common.precondition.module;

import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.manager.task.IIbTaskDefinition;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.precondition.PreconditionCheckResult;
import com.ixtatia.ib.common.precondition.PreconditionGroup;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.ITaskResultManagingServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsEntry;
import com.ixtatia.ib.india.IndiaAccessSession;
import com.ixtatia.ib.ui.components.ComponentFactory;

import java.util.List;

/**
 * Wrapper for moduleContext and taskResultManagingServiceClient for CheckPreconditionModuleWithRetry
 *
 */
public class CheckPreconditionModuleWithRetryModuleContext<T extends IIbTaskDefinition, S extends ITaskResultManagingServiceClient<T>> {

	private final IEcuBl ecu;
	private final ICommonServiceClient commonServiceClient;
	private final PreconditionResultAquaLogger resultAquaLogger;
	private final PreconditionGroup preconditionGroup;
	private final S taskResultManagingServiceClient;
	private final T task;
	private final PreconResultLogDefinitions logDefinitions;

	/**
	 * Context is for Task consuming a subtask delivering a list of precondition checks
	 * @param preconditionGroup a strict {@link PreconditionGroup} where the preconditionChecks are merged up and which is processed by the retry Module
	 * @param ecu the ECU the retry shall on work on
	 * @param commonServiceClient the commonServiceClient for component usage
	 * @param taskResultManagingServiceClient the TaskResultManagingServiceClient for result handling
	 * @param resultAquaLogger the logger for the precondition result
	 * @param logDefinitions definition how to log to aqualogger, eventlog and errorStatistics
	 * @param task task from which the preconditions are gathered
	 */
	public CheckPreconditionModuleWithRetryModuleContext(PreconditionGroup preconditionGroup, IEcuBl ecu,
			ICommonServiceClient commonServiceClient, S taskResultManagingServiceClient,
			PreconditionResultAquaLogger resultAquaLogger, PreconResultLogDefinitions logDefinitions, T task) {
		// No argument is checked for null; a null client or logger fails only when a getter that
		// uses it is first called.
		this.preconditionGroup = preconditionGroup;
		this.ecu = ecu;
		this.commonServiceClient = commonServiceClient;
		this.taskResultManagingServiceClient = taskResultManagingServiceClient;
		this.resultAquaLogger = resultAquaLogger;
		this.logDefinitions = logDefinitions;
		this.task = task;
	}

	public PreconditionGroup getPreconditionGroup() {
		return preconditionGroup;
	}

	/**
	 * Resolved on each call for the stored ecu, unlike PreconditionResultAquaLoggerContext, which
	 * follows the state machine's current ECU.
	 */
	public String getDiogenesName() {
		return getCommonEcuServiceClient().getDiogenesName();
	}

	/**
	 * @return the currently used ecuBl
	 */
	public IEcuBl getWorkingEcuBl() {
		// Always the ECU passed at construction; it does not follow ECU changes made elsewhere.
		return ecu;
	}

	public IbSession getIbSession() {
		return commonServiceClient.getIbSession();
	}

	public IViewManager getViewManager() {
		return commonServiceClient.getViewManager();
	}

	@Deprecated
	public IndiaAccessSession getIndiaAdapter() {
		return commonServiceClient.getIndiaAccessSession();
	}

	/**
	 * Looked up fresh on each call for the stored ecu and may throw EcuBlServiceException.
	 */
	public IAsamAccess getAsamAccessForEcu() throws EcuBlServiceException {
		return getCommonEcuServiceClient().getAsamAccess();
	}

	public PreconResultLogDefinitions getResultLogDefinition() {
		return logDefinitions;
	}

	/**
	 * Nothing is cached; each call asks commonServiceClient for the client of the stored ecu.
	 */
	private ICommonEcuServiceClient getCommonEcuServiceClient() {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}

	/**
	 * Records the result against the stored task; CheckPreconditionModuleWithRetry calls it once,
	 * after its retry loop ends.
	 */
	void addTaskResult(TaskResult taskResult) {
		// NOTE: Packagescope! Only for flushing the Result to the ModuleContext.
		taskResultManagingServiceClient.addTaskResult(task, taskResult);
	}

	public ComponentFactory getComponentFactory() {
		return commonServiceClient.getComponentFactory();
	}

	public ITextBlockMapper getTextBlockMapper() {
		return commonServiceClient.getTextBlockMapper();
	}

	public PreconditionResultAquaLogger getPreconditionResultAquaLogger() {
		return resultAquaLogger;
	}

	/**
	 * Delegates to the logger passed in, whose context picks the ECU on its own and can differ
	 * from the ecu held here.
	 */
	public void logAquaErrorStatistics(final ErrorStatisticsEntry errorStatisticsEntry) {
		getPreconditionResultAquaLogger().logAquaErrorStatistics(errorStatisticsEntry);
	}

	/**
	 * A null list throws in the logger; an empty list logs nothing.
	 */
	public void logResultsAsAbnormailties(final List<PreconditionCheckResult> results) {
		getPreconditionResultAquaLogger().logResultsAsAbnormailties(results);
	}
}
