/*
 * Runs the pre target state request callback control tree for every enabled in-scope ECU, records
 * a PASSED or FAILED task result for each ECU, and derives one module result. run calls doRun and
 * then stores that result under the pre SW update instruction request task. On a default success
 * every ECU in the requested list is marked PASSED. Otherwise the per-ECU results map is walked,
 * each ECU is marked by its own result type, and the module result is FAILED only when every
 * callback failed.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.swupdateinst;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.TargetStateTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class ExecutePreSwInstructionCbModule
		implements
		IModule<ModuleResult> {

	private static final IsLocalCallbacks TREE_ID =
				IsLocalCallbacks.CB_PRE_TARGET_STATE_REQUEST;

	private static final IBProtocol logger = IBProtocol.getLogger(
			ExecutePreSwInstructionCbModule.class);

	private final ExecutePreSwInstructionCbModuleContext
	moduleContext;

	public ExecutePreSwInstructionCbModule(
			final ExecutePreSwInstructionCbModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public ModuleResult run()
			throws ControlFlowException {
		logger.info("invoke CB: " + TREE_ID.getTreeIdent()
					+ " for each IB in scope ECU");
		final ModuleResult moduleResult = doRun();
		moduleContext.addResult(
					TargetStateTask.TS_PRE_SW_UPDATE_INSTRUCTION_REQUEST_CB,
					moduleResult);
		return moduleResult;
	}

	private ModuleResult doRun() throws ControlFlowException {
		final List<IEcuBl> ecuList =
				moduleContext.getAllEnabledInScopeEcus();
		logger.info("invoke CB for ecu: " + ecuList.toString());
		final ControlTreeResultsForEcus ctResultForEcus =
				moduleContext.callControlTree(ecuList, TREE_ID);
		if (ctResultForEcus.isPerDefaultSuccess()) {
			logger.info("all pre target state request CB passed. "
						+ "Set module result to PASSED");
			// Iterates the requested list rather than the results map, so every requested ECU gets
			// a PASSED task result.
			ecuList.forEach(ecu -> moduleContext.addTaskResult(ecu,
					TargetStateTask.TS_PRE_SW_UPDATE_INSTRUCTION_REQUEST_CB_ECU,
					new ModuleResult(ModuleResultType.PASSED)));

			return new ModuleResult(ModuleResultType.PASSED);
		} else {
			logger.info("one or more pre target state request CB failed. "
						+ "calculate module result from failed CBs");
			// On this path only ECUs present in the result map receive a per-ECU task result.
			final Set<Map.Entry<IEcuBl, ControlTreeResult>> entrySet =
					ctResultForEcus.getResultMapBl()
					.entrySet();
			return calculateModuleResultFromControlTreeResults(entrySet);
		}
	}

	/**
	 * Marks each ECU FAILED when its result type is a default error and PASSED otherwise, counting
	 * the failures as it goes.
	 */
	private ModuleResult calculateModuleResultFromControlTreeResults(
			final Set<Map.Entry<IEcuBl, ControlTreeResult>> entrySet) {
		int failedCBCount = 0;
		for (final Map.Entry<IEcuBl, ControlTreeResult> entry : entrySet) {
			final IEcuBl ecuBl = entry.getKey();
			final ControlTreeResult ctResult = entry.getValue();
			if (ctResult.getResultType().isPerDefaultAnError()) {
				failedCBCount++;
				logger.error("Callback " + TREE_ID.getTreeIdent()
							+ " failed for ecu = "
							+ moduleContext.getDiogenesName(ecuBl));
				moduleContext.addTaskResult(ecuBl,
						TargetStateTask.TS_PRE_SW_UPDATE_INSTRUCTION_REQUEST_CB_ECU,
						new ModuleResult(ModuleResultType.FAILED));
			} else {
				moduleContext.addTaskResult(ecuBl,
						TargetStateTask.TS_PRE_SW_UPDATE_INSTRUCTION_REQUEST_CB_ECU,
						new ModuleResult(ModuleResultType.PASSED));
			}
		}
		// Example: three entries with one error give a PASSED module result while that one ECU is
		// FAILED; three errors out of three give FAILED. An empty set gives 0 == 0 and therefore
		// FAILED.
		if (entrySet.size() == failedCBCount) {
			return new ModuleResult(ModuleResultType.FAILED);
		} else {
			return new ModuleResult(ModuleResultType.PASSED);
		}
	}
}
