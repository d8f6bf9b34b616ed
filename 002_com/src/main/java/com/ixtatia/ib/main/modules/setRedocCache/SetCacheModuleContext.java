/*
 * Puts the service clients SetCacheModule needs behind narrow package-level calls. Process-model
 * flags and the ECU list come from the common client, and control-tree calls go through its India
 * access object. Performance info goes to the performance-logging client and task results to the
 * main client. Each method forwards straight to a client, and the context holds no state beyond
 * the three clients.
 */
package com.ixtatia.ib.main.modules.setRedocCache;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logbook.extensions.PerformanceModuleType;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IPerformanceLoggingServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.IndiaAccessGlobal;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class SetCacheModuleContext {
	private final ICommonServiceClient commonServiceClient;
	private final IMainServiceClient mainServiceClient;
	private final IPerformanceLoggingServiceClient pServiceClient;

	SetCacheModuleContext(ICommonServiceClient commonServiceClient, IMainServiceClient mainServiceClient, IPerformanceLoggingServiceClient pServiceClient) {
		this.commonServiceClient = commonServiceClient;
		this.mainServiceClient = mainServiceClient;
		this.pServiceClient = pServiceClient;
	}
	
	/**
	 * Fetches the IndiaAccessGlobal from the common client on every call and passes the ECU list
	 * and tree id on unchanged.
	 */
	ControlTreeResultsForEcus callControlTree(final List<IEcuBl> ecuList, final ITreeIdent treeId) throws ControlFlowException {
		return getIndiaAccessGlobal().callControlTree(ecuList, treeId);
	}

	public boolean isRedocumentationDisabled() {
		return commonServiceClient.getProcessModel().isRedocumentationDisabled();
	}
	
	/**
	 * The list comes straight from the common client; this class adds no filtering of its own.
	 */
	public List<IEcuBl> getEcusForRedocumentation() {
		return commonServiceClient.getProcessedEcusAndMasterEcuIfPresentAndEnabled();
	}
	
	@Override
	public String toString() {
		return "SetCacheModuleContext [commonServiceClient=" + commonServiceClient + ", pServiceClient=" + pServiceClient + "]";
	}

	private IndiaAccessGlobal getIndiaAccessGlobal() {
		return commonServiceClient.getIndiaAccessGlobal();
	}

	/**
	 * Registers performance info under PerformanceModuleType.FINAL. SetCacheModule calls this
	 * before any other step in run.
	 */
	void addPerformanceModuleInfos() {
		pServiceClient. addPerformanceModuleInfos(PerformanceModuleType.FINAL);
	}
	
	void addTaskResult(MainTask task,ModuleResult moduleResult) {
		mainServiceClient.addTaskResult(task, moduleResult);
	}

	
}
