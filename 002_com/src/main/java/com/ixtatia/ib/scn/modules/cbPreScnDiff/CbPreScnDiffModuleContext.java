/*
 * Binds one ECU to the common and SCN service clients and exposes the few operations
 * CbPreScnDiffModule needs. Each operation looks up the per-ECU service client again from the
 * stored ECU. The tree identifier and the error definition are delegated to CbPreScnDiffContext.
 */
package com.ixtatia.ib.scn.modules.cbPreScnDiff;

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

public class CbPreScnDiffModuleContext {
	private final IEcuBl ecu;

	private final ICommonServiceClient commonServiceClient;
	private final IScnServiceClient scnServiceClient;

	private final CbPreScnDiffContext cbPreScnDiffContext;

	public CbPreScnDiffModuleContext(IEcuBl ecu, ICommonServiceClient commonServiceClient,	IScnServiceClient scnServiceClient, CbPreScnDiffContext cbPreScnDiffContext) {
		this.ecu = ecu;

		this.commonServiceClient = commonServiceClient;
		this.scnServiceClient = scnServiceClient;

		this.cbPreScnDiffContext = cbPreScnDiffContext;
	}

	public ITreeIdent getTREEIDENT() {
		return cbPreScnDiffContext.getTREEIDENT();
	}

	/**
	 * Reads the Diogenes name through the ECU service client and hands it to CbPreScnDiffContext,
	 * which leaves it out of the error when it is null.
	 */
	public IbError getIbError() {
		return cbPreScnDiffContext.getIbError(getDiogenesName());
	}

	public String getDiogenesName() {
		return getCommonEcuServiceClient().getDiogenesName();
	}
	
	public void resetScnCheckErrorInstructionStatus() {
		getScnEcuServiceClient().resetScnCheckErrorInstructionStatus();
	}
	
	public void setCheckAfterCodingFailedResult() {
		// The failure outcome passed for this ECU is always CHECK_AFTER_CODING_FAILED; the SCN ECU
		// service client decides how it combines with the current result.
		getScnEcuServiceClient().setAndCheckOverwriteCurrentScnResult(ScnResultEcu.CHECK_AFTER_CODING_FAILED);
	}
	
	public ControlTreeResult callControlTree() throws ControlFlowException {
		// Runs the tree named by IsLocalCallbacks.CB_SCN_PRE_SCN_DIFF for this ECU; a
		// ControlFlowException from the client propagates to the module unchanged.
		return getCommonEcuServiceClient().callControlTree(getTREEIDENT());
	}

	private ICommonEcuServiceClient getCommonEcuServiceClient() {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}
	
	private IScnEcuServiceClient getScnEcuServiceClient() {
		return scnServiceClient.getScnEcuServiceClientFor(ecu);
	}
	
	/**
	 * This method is package-private, so only code in this package, such as the module, records
	 * task results through this context.
	 */
	void addTaskResult(ScnTask task, ModuleResult moduleResult) {
		getScnEcuServiceClient().addTaskResult(task, moduleResult);
	}
}
