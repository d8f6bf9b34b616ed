/*
 * Gives WriteCbSpecialScnServiceModule access to the current ECU's services without holding
 * per-ECU clients. Each call resolves the common or SCN per-ECU client for the stored ECU from the
 * matching service client and forwards to it. The tree identifier and the success check are
 * delegated to WriteCbSpecialScnServiceContext, so the callback that is called and the one that is
 * judged are always the same.
 */
package com.ixtatia.ib.scn.modules.WriteCbSpecialScnService;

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

public class WriteCbSpecialScnServiceModuleContext {
	
	private final IEcuBl ecu;
	
	private final ICommonServiceClient commonServiceClient;
	private final IScnServiceClient scnServiceClient;
	private final WriteCbSpecialScnServiceContext writeCbSpecialScnServiceContext;
	
	/**
	 * Package-private; the builder in this package passes the ECU that is current at build time,
	 * and since the field is final the context keeps that ECU for its whole life.
	 */
	WriteCbSpecialScnServiceModuleContext(final IEcuBl ecu,
			final ICommonServiceClient commonServiceClient, 
			final IScnServiceClient scnServiceClient, 
			final WriteCbSpecialScnServiceContext writeCbSpecialScnServiceContext) {
		super();
		this.ecu = ecu;
		this.commonServiceClient = commonServiceClient;
		this.scnServiceClient = scnServiceClient;
		this.writeCbSpecialScnServiceContext = writeCbSpecialScnServiceContext;
	}

	/**
	 * Returns the Tree Ident of special SCN service callback.
	 * 
	 * @return TREEIDENT
	 */
	protected ITreeIdent getTREEIDENT() {
		return writeCbSpecialScnServiceContext.getTREEIDENT();
	}
	
	boolean isPerDefaultSuccess(ControlTreeResult ctResult) {
		return writeCbSpecialScnServiceContext.isPerDefaultSuccess(ctResult);
	}
	
	public String getDiogenesName() {
		return getCommonEcuServiceClient().getDiogenesName();
	}
	
	/**
	 * Calls the control tree on the ECU's common client with the callback's tree identifier; the
	 * caller judges the returned result with isPerDefaultSuccess.
	 */
	ControlTreeResult callControlTreeSync() throws ControlFlowException {
		return getCommonEcuServiceClient().callControlTree(getTREEIDENT());
	}

	/**
	 * Set the given SCN result and check if the current result could be overwritten with the
	 * new result.
	 * @param result The new result
	 * 
	 */
	public void setAndCheckOverwriteCurrentScnResult(final ScnResultEcu result) {
		// The per-ECU SCN client decides whether the stored result is actually replaced by the new
		// one.
		getScnEcuServiceClient().setAndCheckOverwriteCurrentScnResult(result);
	}
	
	private ICommonEcuServiceClient getCommonEcuServiceClient() {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}
	
	private IScnEcuServiceClient getScnEcuServiceClient() {
		return scnServiceClient.getScnEcuServiceClientFor(ecu);
	}
	
	/**
	 * Stores the module result under the given task on the per-ECU SCN client, which is resolved
	 * afresh for the stored ECU.
	 */
	void addTaskResult(ScnTask task, ModuleResult moduleResult) {
		getScnEcuServiceClient().addTaskResult(task, moduleResult);
	}
	
}
