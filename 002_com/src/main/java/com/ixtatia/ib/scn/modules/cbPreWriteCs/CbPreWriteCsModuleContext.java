/*
 * Binds one ECU to the common and SCN service clients and gives CbPreWriteCsModule what it needs:
 * running the callback tree, reading the Diogenes name, setting the SCN result and recording the
 * task result. Each call looks up the per-ECU client again from the stored ECU. The tree
 * identifier comes from CbPreWriteCsContext.
 */
package com.ixtatia.ib.scn.modules.cbPreWriteCs;

import com.ixtatia.ib.common.ModuleResult;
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

public class CbPreWriteCsModuleContext {
	private final IEcuBl ecu;

	private final ICommonServiceClient commonServiceClient;
	private final IScnServiceClient scnServiceClient;

	private final CbPreWriteCsContext cbPreWriteCsContext;

	/**
	 * The constructor is package-private, so instances come from CbPreWriteCsModuleContextBuilder
	 * or other code in this package.
	 */
	CbPreWriteCsModuleContext(IEcuBl ecu, ICommonServiceClient commonServiceClient, IScnServiceClient scnServiceClient, CbPreWriteCsContext cbPreWriteCsContext) {
		this.ecu = ecu;

		this.commonServiceClient = commonServiceClient;
		this.scnServiceClient = scnServiceClient;

		this.cbPreWriteCsContext = cbPreWriteCsContext;
	}

	public ITreeIdent getTREEIDENT() {
		return cbPreWriteCsContext.getTREEIDENT();
	}

	public String getDiogenesName() {
		return getCommonEcuServiceClient().getDiogenesName();
	}

	void setAndCheckOverwriteCurrentScnResult() {
		// The failure outcome passed for this ECU is always CB_PRE_CS_WRITE; the SCN ECU service
		// client decides how it combines with any current result.
		getScnEcuServiceClient().setAndCheckOverwriteCurrentScnResult(ScnResultEcu.CB_PRE_CS_WRITE);
	}

	ControlTreeResult callControlTree() throws ControlFlowException {
		// Uses the tree named by IsLocalCallbacks.CB_SCN_PRE_CODESTRINGWRITE; a
		// ControlFlowException from the client reaches the module unchanged.
		return getCommonEcuServiceClient().callControlTree(getTREEIDENT());
	}

	private ICommonEcuServiceClient getCommonEcuServiceClient() {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}

	private IScnEcuServiceClient getScnEcuServiceClient() {
		return scnServiceClient.getScnEcuServiceClientFor(ecu);
	}

	void addTaskResult(ScnTask task, ModuleResult moduleResult) {
		getScnEcuServiceClient().addTaskResult(task, moduleResult);
	}
}
