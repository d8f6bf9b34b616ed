/*
 * Entry point for task error handling that joins two parts: the condition manager builds pre- and
 * post-condition tasks, and the provider manager maps task keys to error providers. Error lookups
 * build the post-condition tasks for a task and wrap the task's own provider with them, so a
 * failing post-condition can take over error conversion.
 */
package com.ixtatia.ib.cebas.taskhandling.errorhandling;

import com.ixtatia.ib.cebas.taskhandling.CebasTaskCheckConditionManager;
import com.ixtatia.ib.cebas.taskhandling.CebasTaskKey;
import com.ixtatia.ib.cebas.taskhandling.conditions.ICebasConditionTask;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.provider.ICebasTaskErrorProvider;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class CebasTaskErrorManager {
	private final CebasTaskCheckConditionManager cebasTaskCheckConditionManager;
	private final CebasTaskErrorProviderManager cebasErrorProviderManager;

	public CebasTaskErrorManager(CebasTaskCheckConditionManager cebasTaskCheckConditionManager, CebasTaskErrorProviderManager cebasErrorProviderManager) {
		this.cebasTaskCheckConditionManager = cebasTaskCheckConditionManager;
		this.cebasErrorProviderManager = cebasErrorProviderManager;
	}

	/**
	 * The provider manager is handed to the condition manager together with the task key, ECU and
	 * use case.
	 */
	public List<ICebasConditionTask> getAllRequiredPreConditionTasksFor(CebasTaskKey taskId, IEcuBl ecu, CebasIbUseCase useCase) {		
		return cebasTaskCheckConditionManager.getPreConditionTasks(taskId, ecu, useCase, cebasErrorProviderManager);
	}

	/**
	 * Builds the post-condition tasks again and returns a new wrapper on every call. It throws
	 * IllegalStateException for a task key that the provider manager has no case for.
	 */
	public ICebasTaskErrorProvider getTaskErrorProviderWithinPostConditionsTaskFor(CebasTaskKey taskId, IEcuBl ecu, CebasIbUseCase useCase) {
		List<ICebasConditionTask> postTasks = cebasTaskCheckConditionManager.getPostConditionTasks(taskId, ecu, useCase, cebasErrorProviderManager);
		return cebasErrorProviderManager.getTaskErrorProviderWithinPostConditionTasks(taskId, postTasks);
	}

	/**
	 * Passes null as the use case when building post-condition tasks. The post-condition checks
	 * run inside the wrapper's getIbError, which then chooses the provider that converts e.
	 */
	public IbError getIbError(CebasTaskKey taskId, IEcuBl ecu, Exception e) throws ControlFlowException {
		ICebasTaskErrorProvider errorProviderWithinPostConditions = getTaskErrorProviderWithinPostConditionsTaskFor(taskId, ecu, null);
		return errorProviderWithinPostConditions.getIbError(taskId, ecu, e);
	}
}
