/*
 * Gives the pre-callback module its service access. The enabled in-scope ECU list and the ECU
 * names come from the common service client, while control tree calls and per-ECU task results go
 * through the target state service client held by CommonTsContext. The per-ECU methods look up
 * that ECU's own service client on each call instead of keeping it.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.swupdateinst;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.TargetStateTask;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.ixtatia.ib.updatecalculation.targetstate.modules.CommonTsContext;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsEcuServiceClient;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class ExecutePreSwInstructionCbModuleContext
		extends
		CommonTsContext {

	private final ICommonServiceClient commonServiceClient;

	ExecutePreSwInstructionCbModuleContext(
			final ICommonServiceClient commonServiceClient,
			final ITsServiceClient tsServiceClient) {
		super(tsServiceClient);
		this.commonServiceClient = commonServiceClient;
	}

	/**
	 * Passes the list and tree id unchanged to the inherited tsServiceClient.
	 */
	ControlTreeResultsForEcus callControlTree(
			final List<IEcuBl> prepVpEcuList, final IsLocalCallbacks treeId)
					throws ControlFlowException {
		return tsServiceClient.callControlTreeForEcus(prepVpEcuList, treeId);
	}

	public List<IEcuBl> getAllEnabledInScopeEcus() {
		return commonServiceClient.getAllIbScopeEnabledEcus();
	}

	/**
	 * Stores the result through the target state ECU service client looked up for this ECU, so
	 * each ECU keeps its own task result separate from the module-wide result that run adds.
	 */
	void addTaskResult(final IEcuBl ecu, final TargetStateTask tsTask,
			final ModuleResult moduleResult) {
		getTsEcuServiceClient(ecu).addTaskResult(tsTask, moduleResult);
	}

	private ITsEcuServiceClient getTsEcuServiceClient(
			final IEcuBl ecu) {
		final ITsEcuServiceClient tsEcuServiceClient =
				tsServiceClient.getTsEcuServiceClientFor(ecu);
		return tsEcuServiceClient;
	}

	/**
	 * Supplies the name used in the module's failure log line, resolved through the ECU's common
	 * ECU service client.
	 */
	String getDiogenesName(final IEcuBl ecu) {
		return getCommonEcuServiceClientFor(ecu).getDiogenesName();
	}

	private ICommonEcuServiceClient getCommonEcuServiceClientFor(
			final IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}
}
