/*
 * Connects the pre-flashware-copy module to its services. The enabled ECU list comes from the
 * common service client, while tree calls, task results and the VP process result go through the
 * VP service client. The enabled list is fetched again on each call.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.preflashwarecopy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerContext;
import com.ixtatia.ib.common.controller.StandardErrorControllerContextBuilder;
import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpResultContainer;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class ExecuteCbPreFlashwareCopyModuleContext {

	private final IVpServiceClient vpServiceClient;
    private final ICommonServiceClient commonServiceClient;

	ExecuteCbPreFlashwareCopyModuleContext(IVpServiceClient vpServiceClient, ICommonServiceClient commonServiceClient) {
		this.vpServiceClient = vpServiceClient;
		this.commonServiceClient = commonServiceClient;
	}

	boolean areNoEnabledEcusGiven() {
		return getEnabledScopeEcus().isEmpty();
	}

	/**
	 * The list is fetched here again rather than taken from the earlier emptiness check, so the
	 * tree gets whatever the common client returns at this moment.
	 */
	ControlTreeResultsForEcus callControlTreeForEnabledEcus(IsLocalCallbacks treeId) throws ControlFlowException {
		List<IEcuBl> enabledEcus = getEnabledScopeEcus();
		return vpServiceClient.callControlTreeForEcus(enabledEcus, treeId);
	}

	/**
	 * Writes into the VP service client's result container. Whatever process result was stored
	 * there before is replaced by this one.
	 */
	public void setVpResult(VpResultContainer.VpProcessResult vpProcessResult) {
		vpServiceClient.getVpResultContainer().setVpResult(vpProcessResult);
	}

	void addResult(VpTask vpTask, ModuleResult moduleResult) {
		vpServiceClient.addTaskResult(vpTask, moduleResult);
	}

	IbError buildIbErrorWithDefinition(IIbErrorDefinition ibErrorDefinition) {
		return IbErrorBuilder.withDefinition(ibErrorDefinition).build();
	}

	/**
	 * Package-visible, and used both for the emptiness check and for the tree call.
	 */
	List<IEcuBl> getEnabledScopeEcus() {
		return commonServiceClient.getEnabledIbScopeEcus();
	}

	StandardErrorControllerContext createStandardErrorControllerContext() {
		return new StandardErrorControllerContextBuilder(commonServiceClient).build();
	}
}
