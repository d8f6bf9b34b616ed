/*
 * Holds one ECU plus the VP, common and flash service clients, and exposes the narrow operations
 * the VP preparation module needs. These cover naming the ECU, recording task and VP results,
 * creating the preparator and error controller contexts, running the pre-VP programming control
 * tree, and turning module errors into IbError values.
 */
package com.ixtatia.ib.vp.modules.preparation;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerContext;
import com.ixtatia.ib.common.controller.StandardErrorControllerContextBuilder;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.ixtatia.ib.vp.datacontainer.VpResultContainer;
import com.ixtatia.ib.vp.results.ModuleError;
import com.ixtatia.ib.vp.serviceclient.IVpServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class LocalPreVpModuleContext {

	private final IEcuBl ecuBl;
	private final IVpServiceClient vpServiceClient;
	private final ICommonServiceClient commonServiceClient;
	private final IFlashServiceClient flashServiceClient;

	LocalPreVpModuleContext(IEcuBl ecuBl, IVpServiceClient vpServiceClient, IFlashServiceClient flashServiceClient, ICommonServiceClient commonServiceClient) {
		this.ecuBl = ecuBl;
		this.vpServiceClient = vpServiceClient;
		this.flashServiceClient = flashServiceClient;
		this.commonServiceClient = commonServiceClient;
	}


	public String getDiogenesName() {
		// The name comes from the per-ECU client that the common client hands out for this
		// context's ECU.
		return commonServiceClient.getCommonEcuServiceClientFor(ecuBl).getDiogenesName();
	}

	void addResult(VpTask task, ModuleResult moduleResult) {
		vpServiceClient.addTaskResult(task, moduleResult);
	}

	public void setVpResult(VpResultContainer.VpProcessResult vpProcessResult) {
		vpServiceClient.getVpResultContainer().setVpResult(vpProcessResult);
	}

	/**
	 * A new preparator context is built on every call from the same three clients; the ECU itself
	 * is not passed in.
	 */
	VpPreparatorContext createVpPreperatorContext() {
		return new VpPreparatorContext(commonServiceClient, vpServiceClient, flashServiceClient);
	}

	/**
	 * Runs the pre-VP programming callback tree over the whole given ECU list in one call through
	 * the global access object.
	 */
	ControlTreeResultsForEcus callControlTreeCbProgrammingPreVp(List<IEcuBl> prepVpEcuList) throws ControlFlowException {
		return commonServiceClient.getIndiaAccessGlobal().callControlTreeForEcuBlList(prepVpEcuList, getTreeIdCbProgrammingPreVp());
	}

	ITreeIdent getTreeIdCbProgrammingPreVp() {
		return IsLocalCallbacks.CB_PROGRAMMING_PRE_VP;
	}

	/**
	 * Only the module error's code is used; the resulting IbError carries the definition for that
	 * code and nothing else from the module error.
	 */
	IbError buildIbError(final ModuleError moduleError) {
		return IbErrorBuilder
				.withDefinition(moduleError.getErrorCode())
				.build();
	}

	StandardErrorControllerContext createStandardErrorControllerContext() {
		return new StandardErrorControllerContextBuilder(commonServiceClient).build();
	}
}
