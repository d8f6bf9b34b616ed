/*
 * Binds one ECU, fixed at construction, to the common and SCN service clients and to the
 * ResetCbContext. Each accessor resolves the per-ECU service client again on every call.
 * ResetModule uses this class to run the reset tree, build the error, mark the SCN result and
 * record its task result.
 */
package com.ixtatia.ib.scn.modules.reset;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.scn.datacontainer.ScnResultEcu;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class ResetModuleContext {

	private final IEcuBl ecu;
	private final ICommonServiceClient commonServiceClient;
	private final IScnServiceClient scnServiceClient;
	private final ResetCbContext resetCbContext;

	public ResetModuleContext(IEcuBl ecu,
			ICommonServiceClient commonServiceClient,
			IScnServiceClient scnServiceClient, 
			ResetCbContext resetCbContext) {
		this.ecu = ecu;
		this.commonServiceClient = commonServiceClient;
		this.scnServiceClient = scnServiceClient;
		this.resetCbContext = resetCbContext;
	}

	public ITreeIdent getTREEIDENT() {
		return resetCbContext.getTREEIDENT();
	}
	/**
	 * The name is fetched from the common per-ECU client on each call. If it is null, the error is
	 * built without it.
	 */
	public IbError getIbError(){
		return resetCbContext.getIbError(getDiogenesName());
	}
	public String getDiogenesName() {
		return getCommonEcuServiceClient().getDiogenesName();
	}
	/**
	 * Passes RESET_FAILED to the SCN per-ECU client's set-and-check-overwrite method.
	 */
	public void setAndCheckOverwriteCurrentScnResult_RESET_FAILED(){
		getScnEcuServiceClient().setAndCheckOverwriteCurrentScnResult(ScnResultEcu.RESET_FAILED);
	}

	/**
	 * The tree identifier comes from ResetCbContext, so this always runs the reset-after-SCN
	 * callback.
	 */
	public ControlTreeResult callControlTree() throws ControlFlowException  {
		return getCommonEcuServiceClient().callControlTree(getTREEIDENT());
	}

	private ICommonEcuServiceClient getCommonEcuServiceClient() {

		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}
	private IScnEcuServiceClient getScnEcuServiceClient(){
		return scnServiceClient.getScnEcuServiceClientFor(ecu);
	}
	/**
	 * Package-private, so it is reachable from ResetModule in the same package.
	 */
	void addTaskResult(ScnTask task, ModuleResult moduleResult) {
		getScnEcuServiceClient().addTaskResult(task, moduleResult);
	}
	
}
