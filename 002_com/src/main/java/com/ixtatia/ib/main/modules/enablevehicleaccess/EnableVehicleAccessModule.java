/*
 * Decides whether to run the enable vehicle access central control tree and turns the tree's
 * result into a module result. run first asks the context whether the VSM ECU is the entry master
 * ECU, then checks for an initial startup business case, then needs either a manual startup or the
 * VSM ECU name matching the entry ECU name after change. Only when all of these hold does it call
 * the tree and hand the result to processResult. Every other path returns PASSED without calling
 * any tree.
 */
package com.ixtatia.ib.main.modules.enablevehicleaccess;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerGlobalCB;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.types.subfunctions.IsCentralFunctions;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * This module calls the enable vehicle access control tree when the VSM ECU is
 * the entry master ECU.
 */
public class EnableVehicleAccessModule implements IModule<ModuleResult> {

	private static final IBProtocol logger = IBProtocol.getLogger(EnableVehicleAccessModule.class);

	private final EnableVehicleAccessModuleContext moduleContext;

	public EnableVehicleAccessModule(final EnableVehicleAccessModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public ModuleResult run() throws ControlFlowException {

		if (moduleContext.isVsmEqualEntryMasterEcu()) {
			IbBusinessCase ibBusinessCase = moduleContext.getIbBusinessCase();
			// Do it once after initial startup
			if (ibBusinessCase.isInitialStartup()) {
				String vsmDiogenesName = moduleContext.getVsmEcuDiogenesName();
				String entryEcuDiogenesNameAfterChange = moduleContext.getEntryEcuDiogenesNameAfterChange();

				// Manual startup short-circuits the or, so the names are compared only for
				// non-manual initial startups. vsmDiogenesName is the receiver of equals, so a
				// null VSM name would throw NullPointerException.
				if (ibBusinessCase.isManualStartup() || vsmDiogenesName.equals(entryEcuDiogenesNameAfterChange)) {
					// Do it always when manual startup or when EntryEcuAfterChange equal to vsm ecu
					logger.debug("Call enableVehicleAccess tree for businessCase=" + ibBusinessCase);
					ControlTreeResult ctResult = moduleContext.callControlTree(IsCentralFunctions.ENABLE_VEHICLE_ACCESS);
					return processResult(ctResult);
				}
			}
		}
		// Reached when any of the three conditions fails, so skipping the tree counts as success.
		return new ModuleResult(ModuleResultType.PASSED);
	}

	private ModuleResult processResult(ControlTreeResult ctResult) {
		ControlTreeResultType ctResultType = ctResult.getResultType();

		ModuleResult moduleResult;
		// A result type that reports isPassed becomes PASSED. Every other type goes to
		// StandardErrorControllerGlobalCB, which works out the failed module result from the whole
		// control tree result.
		if (ctResultType.isPassed()) {
			moduleResult = new ModuleResult(ModuleResultType.PASSED);
		} else {
			moduleResult = new StandardErrorControllerGlobalCB().calculateModuleResult(ctResult);
		}

		return moduleResult;
	}
}
