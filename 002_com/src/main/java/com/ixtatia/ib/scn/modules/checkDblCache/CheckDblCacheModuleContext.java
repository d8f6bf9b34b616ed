/*
 * Supplies the DBL cache module with its inputs and outputs for one ECU: a fixed tree ident, the
 * ECU name, the control tree call, and writes of the SCN result and task result. The per-ECU SCN
 * and common service clients are looked up again on every call from the stored ECU and both
 * service clients. Nothing is cached except the constructor arguments.
 */
package com.ixtatia.ib.scn.modules.checkDblCache;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.scn.datacontainer.ScnResultEcu;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CheckDblCacheModuleContext {
	private static final IBProtocol logger = IBProtocol.getLogger(CheckDblCacheModuleContext.class);
	/**
	 * Static, so every instance runs the same control tree, the pre-save callback before SCN
	 * coding.
	 */
	private static final ITreeIdent treeIdent = IsLocalCallbacks.CB_CODING_PRE_SAVE_BEFORE_SCN_CODING;
	private final IEcuBl ecu;
	private final ICommonServiceClient commonServiceClient;
	private final IScnServiceClient scnServiceClient;

	/**
	 * Package-private, so instances come from the builder in this package, which supplies the
	 * current ECU.
	 */
	CheckDblCacheModuleContext(IEcuBl ecu, ICommonServiceClient commonServiceClient, IScnServiceClient scnServiceClient) {
		super();
		this.ecu = ecu;
		this.commonServiceClient = commonServiceClient;
		this.scnServiceClient = scnServiceClient;

		logger.debug(
				"Check DBL Cache before request of coding data.");
	}

	public ITreeIdent getTreeIdent() {
		return treeIdent;
	}

	/**
	 * The decision rests wholly on the result type's own isPerDefaultSuccess flag; the result is
	 * not inspected further.
	 */
	boolean isPerDefaultSuccess(final ControlTreeResult ctResult) {
		return ctResult.getResultType().isPerDefaultSuccess();
	}

	public String getDiogenesName() {
		return getCommonEcuServiceClient().getDiogenesName();
	}

	/**
	 * Each call runs the control tree again, so callers should keep the returned result instead of
	 * calling repeatedly.
	 */
	public ControlTreeResult getCtResult() throws ControlFlowException {
		return getCommonEcuServiceClient().callControlTree(this.treeIdent);
	}

	/**
	 * Hands ScnResultEcu.DBL_CACHE_ERROR to the per-ECU SCN client's
	 * setAndCheckOverwriteCurrentScnResult; the handling of any earlier result stays with that
	 * client.
	 */
	void setAndCheckOverwriteCurrentScnResult() {
		getScnEcuServiceClient().setAndCheckOverwriteCurrentScnResult(ScnResultEcu.DBL_CACHE_ERROR);
	}
	
	void addTaskResult(final ScnTask task, final ModuleResult moduleResult) {
		getScnEcuServiceClient().addTaskResult(task, moduleResult);
	}

	/**
	 * Resolved on each use from the stored ECU, so writes always go to the client for the ECU
	 * fixed at construction.
	 */
	private IScnEcuServiceClient getScnEcuServiceClient() {
		return scnServiceClient.getScnEcuServiceClientFor(ecu);
	}

	private ICommonEcuServiceClient getCommonEcuServiceClient() {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}
}
