/*
 * Error provider wrapper that forwards every call to a current delegate, which starts as the
 * task's own provider. Only getIbError picks the delegate again: it checks the post-condition
 * tasks in order and switches to the error provider of the first one whose condition is false.
 * Later calls such as showViewAndWait or calculateShowErrorView then use that provider until the
 * next getIbError.
 */
package com.ixtatia.ib.cebas.taskhandling.errorhandling;

import com.ixtatia.ib.cebas.taskhandling.CebasTaskKey;
import com.ixtatia.ib.cebas.taskhandling.conditions.ICebasConditionTask;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.CebasTaskException;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.provider.ICebasTaskErrorProvider;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

class CebasTaskErrorProviderAndPostConditonTask implements ICebasTaskErrorProvider {
	private static final IBProtocol logger = IBProtocol.getLogger(CebasTaskErrorProviderAndPostConditonTask.class);
	private final ICebasTaskErrorProvider originalTaskErrorProvider;
	/**
	 * Changes only in calculateErrorProviderToUse and is read by every forwarding method.
	 */
	private ICebasTaskErrorProvider errorProviderToUse;
	private final List<ICebasConditionTask> postTasks;

	CebasTaskErrorProviderAndPostConditonTask(ICebasTaskErrorProvider originalTaskErrorProvider, List<ICebasConditionTask> tasks) {
		this.originalTaskErrorProvider = originalTaskErrorProvider;
		this.errorProviderToUse = originalTaskErrorProvider;
		this.postTasks = tasks;
	}

	@Override
	public boolean supportSilentRetry(IbError ibError) {
		return errorProviderToUse.supportSilentRetry(ibError);
	}

	@Override
	public ErrorViewAction showViewAndWait(String header, IbError ibError) throws ControlFlowException {
		return errorProviderToUse.showViewAndWait(header, ibError);
	}

	@Override
	public void handleErrorAndDoAquaLogging(CebasTaskKey task, String diogenesName, CebasTaskException e) throws ControlFlowException {
		errorProviderToUse.handleErrorAndDoAquaLogging(task, diogenesName, e);
	}

	@Override
	public IbError getIbError(CebasTaskKey task, IEcuBl ecu, Exception e) throws ControlFlowException {

		// Must run before the lookup so that e is converted by the provider matching the current
		// post-condition state.
		calculateErrorProviderToUse();
		IbError ibError = errorProviderToUse.getIbError(task, ecu, e);

		return ibError;
	}

	private void calculateErrorProviderToUse() {
		// Reset first so that a switch made by an earlier call does not last once all
		// post-conditions pass; with an empty task list the original provider is used.
		errorProviderToUse = originalTaskErrorProvider;
		// Example: with tasks [login, zenzefi] where login passes and zenzefi returns false, the
		// zenzefi task's provider is chosen; if both fail, the loop stops at login.
		for (ICebasConditionTask postTask : postTasks) {
			try {
				boolean postConditionOk = postTask.checkCondition();
				if (!postConditionOk) {
					ICebasTaskErrorProvider errorProvider = postTask.getErrorProvider();
					logger.info("switch to the failed postTask errorProvider id=" + postTask.getKey() + " provider=" + errorProvider.getClass().getSimpleName());
					errorProviderToUse = errorProvider;
					break;
				}
			} catch (CebasTaskException e) {
				logger.error(e.getMessage(), e);
			}
		}
	}

	@Override
	public boolean calculateShowErrorView(CebasTaskKey task, IEcuBl ecu, CebasIbUseCase useCase, IbError ibError) {
		return errorProviderToUse.calculateShowErrorView(task, ecu, useCase, ibError);
	}

}
