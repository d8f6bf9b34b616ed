/*
 * Extends the update software calculation result module so that the target-state release ID,
 * release version and total update duration are logged before the inherited run logic executes.
 * The values come from the target-state context, which also receives them through its Aqua logging
 * methods.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.tsresult;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.updatecalculation.modules.result.ShowUpdateSwCalculationResultModule;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class ShowUpdateSwCalculationResultModuleMbos extends ShowUpdateSwCalculationResultModule {
	
	private static final IBProtocol logger = IBProtocol.getLogger(ShowUpdateSwCalculationResultModuleMbos.class);

	public ShowUpdateSwCalculationResultModuleMbos(ShowTargetStateResultModuleContext moduleContext) {
		super(moduleContext);
	}

	@Override
	public ModuleResult run() throws ControlFlowException {

		// Both logging steps run before super.run(), so their values are recorded even if the
		// inherited logic fails. A ControlFlowException from the duration step leaves run before
		// super.run() is reached.
		logCarPackageReleaseIDs();
		logTotalUpdateDurationInSeconds();

		return super.run();
	}

	private void logCarPackageReleaseIDs() {

		// The cast relies on moduleContext holding the ShowTargetStateResultModuleContext that was
		// passed to the constructor.
		ShowTargetStateResultModuleContext tsContext = (ShowTargetStateResultModuleContext) this.moduleContext;

		logger.info("Car package release ID, from vehicle info: " + tsContext.getReleaseIdFromVehicleInfo());
		// The release ID from vehicle info is only logged, while the ID and version from the
		// target state also go to the Aqua logging methods.
		String carPackageReleaseIdFromTargetState = tsContext.getReleaseIdFromTargetState();
		logger.info("Car package release ID, from target state: " + carPackageReleaseIdFromTargetState);

		String carPackageReleaseVersionFromTargetState = tsContext.getReleaseVersionFromTargetState();

		tsContext.logCarPackageReleaseIdTargetStateToAqua(carPackageReleaseIdFromTargetState);
		tsContext.logCarPackageReleaseVersionTargetStateToAqua(carPackageReleaseVersionFromTargetState);

	}

	private void logTotalUpdateDurationInSeconds() throws ControlFlowException {
		ShowTargetStateResultModuleContext tsContext = (ShowTargetStateResultModuleContext) this.moduleContext;
		String valueFromTargetState = tsContext.getTotalUpdateDurationFromTargetState();
		String valueCalculated = tsContext.getTotalUpdateDurationCalculated();
		tsContext.logTotalUpdateDurationInSeconds_TargetState(valueFromTargetState);
		tsContext.logTotalUpdateDurationInSeconds_Calculated(valueCalculated);
	}

}
