/*
 * Gives the post-callback module the lookups it needs: the enabled in-scope ECU list comes from
 * the common service client, and control tree calls go through the target state service client
 * held by CommonTsContext. The standard error controller context is built from the same common
 * service client, so ECU data and error handling use one client instance.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.swupdateinst;

import com.ixtatia.ib.common.controller.StandardErrorControllerContext;
import com.ixtatia.ib.common.controller.StandardErrorControllerContextBuilder;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.ixtatia.ib.updatecalculation.targetstate.modules.CommonTsContext;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class ExecutePostSwInstructionCbModuleContext
		extends
		CommonTsContext {

	private final ICommonServiceClient commonServiceClient;

	ExecutePostSwInstructionCbModuleContext(
			final ICommonServiceClient commonServiceClient,
			final ITsServiceClient tsServiceClient) {
		super(tsServiceClient);
		this.commonServiceClient = commonServiceClient;
	}

	/**
	 * Passes the list and tree id unchanged to the tsServiceClient that the super constructor set.
	 */
	ControlTreeResultsForEcus callControlTree(
			final List<IEcuBl> prepVpEcuList, final IsLocalCallbacks treeId)
					throws ControlFlowException {
		return tsServiceClient.callControlTreeForEcus(prepVpEcuList, treeId);
	}

	public List<IEcuBl> getAllEnabledInScopeEcus() {
		return commonServiceClient.getAllIbScopeEnabledEcus();
	}

	StandardErrorControllerContext createStandardErrorControllerContext() {
		return new StandardErrorControllerContextBuilder(commonServiceClient)
					.build();
	}
}
