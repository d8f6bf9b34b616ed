package com.ixtatia.ib.main.modules.cbafterentireprocess;

import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.EcuPresenceState;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * Context of the CbAfterEntireProcessModule. The context offers all parameters, that are necessary for a successful
 * run of the Module.
 */
public class CbAfterEntireProcessModuleContext {

	private final ICommonServiceClient commonServiceClient;
	private final IMainServiceClient mainServiceClient;

	/**
	 * One fixed tree ident shared by all instances. The control tree call and the module's log
	 * messages both use it.
	 */
	private static final IsLocalCallbacks treeIdent = IsLocalCallbacks.CB_AFTER_ENTIRE_PROCESS;

	/**
	 * Package-private, so instances come from the builder in this package.
	 */
	CbAfterEntireProcessModuleContext(ICommonServiceClient commonServiceClient, IMainServiceClient mainServiceClient) {
		this.commonServiceClient = commonServiceClient;
		this.mainServiceClient = mainServiceClient;
	}

	/**
	 * Delegates to the main service client without filtering, so disabled ECUs are included.
	 */
	public List<IEcuBl> getAllIbScopeEcusBlIncludingDisabled() {
		return this.mainServiceClient.getAllIbScopeEcusBlIncludingDisabled();
	}

	public IbBusinessCase getProcessBusinessCase() {
		return this.commonServiceClient.getProcessBusinessCase();
	}

	/**
	 * First looks up the master ECU, then reads its presence state from the common ECU data. The
	 * module relies on the declared MissingMasterEcuException to choose its missing-master path.
	 */
	public EcuPresenceState getMasterToolPresenceState()
		throws MissingMasterEcuException {
		IEcuBl masterEcu = this.commonServiceClient.getMasterEcu();
		return this.commonServiceClient.getCommonEcuServiceClientFor(masterEcu).getEcuDataCommon().getPresenceState();
	}

	/**
	 * Calls the control tree for the master ECU with the fixed CB_AFTER_ENTIRE_PROCESS ident. Both
	 * declared exceptions reach the module unchanged.
	 */
	ControlTreeResult callControlTreeSync()
		throws ControlFlowException, MissingMasterEcuException {
		return this.mainServiceClient.callControlTreeForMasterEcu(this.getTreeIdent());
	}

	public ITreeIdent getTreeIdent() {
		return treeIdent;
	}

	/**
	 * Stores the result through the main service client under the task given by the caller.
	 */
	void addTaskResult(MainTask task, TaskResult taskResult) {
		this.mainServiceClient.addTaskResult(task, taskResult);
	}

}
