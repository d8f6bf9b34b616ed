/*
 * Decides whether vehicle communication is usable by combining an ignition check and a battery
 * voltage check into PASSED or FAIL. run first reads the authoring flag that can disable the
 * ignition check. Unless that flag is set, it checks ignition through the control tree via
 * CommCheckHelper, then it checks battery voltage. A ControlFlowException from either check leaves
 * run without a result.
 */
package com.ixtatia.ib.main.modules.commcheck;

import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.IndiaAccessGlobal;
import com.ixtatia.ib.india.car.IIbIndiaAuthoringDataAccess;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Module checks communication. Checks if ignition is on (unless disabled)
 * via the control tree and checks battery voltage
 */

public class CommCheckModule implements IModule<CommCheckModuleResult> {

	private static final IBProtocol logger = IBProtocol.getLogger(CommCheckModule.class);

	private final IIbCentralToolAccess centralToolAccess;
	private final IndiaAccessGlobal indiaAccessGlobal;
	private final IAsamAccess asamAccess;
	private final IIbIndiaAuthoringDataAccess authoringAccess;

	public CommCheckModule(
			IAsamAccess asamAccess,
				   IIbCentralToolAccess centralToolAccess,
				   IndiaAccessGlobal indiaAccessGlobal,
				   IIbIndiaAuthoringDataAccess authoringAccess) {
		this.centralToolAccess = centralToolAccess;
		this.indiaAccessGlobal = indiaAccessGlobal;
		this.asamAccess = asamAccess;
		this.authoringAccess = authoringAccess;
	}


	/**
	 * Returns false when the parameter cannot be read, so a DataAccessException keeps the ignition
	 * check enabled rather than skipping it.
	 */
	private boolean isDisableIgnitionCheck() throws ControlFlowException {
		boolean r = false;
		try {
			r = authoringAccess.isDisableIgnitionCheck();
		} catch (DataAccessException e) {
			logger.info("Could not get Parameter 'disableIgnitionCheck'", e);
		}
		return r;
	}

	@Override
	public CommCheckModuleResult run() throws ControlFlowException {

		// Starts true so that, when the ignition check is disabled, only the battery voltage
		// decides the result.
		boolean hasIgnition = true;

		boolean disableIgnitionCheck = isDisableIgnitionCheck();

		if (!disableIgnitionCheck) {
			hasIgnition = CommCheckHelper.checkIgnitionOn(centralToolAccess, indiaAccessGlobal);
		}
		// Runs whatever the ignition outcome was, so a failed ignition check still triggers a
		// voltage reading.
		boolean hasVoltage = CommCheckHelper.checkBatteryVoltage(asamAccess);

		return calculateCommCheckResult(hasIgnition, hasVoltage);
	}

	/**
	 * Pure function to calculate module result.
	 * 
	 * @param ignitionCheck ok.
	 * @param batteryVoltageCheck ok.
	 * @return module result.
	 */
	private static CommCheckModuleResult calculateCommCheckResult(boolean ignitionCheck, boolean batteryVoltageCheck) {
		CommCheckModuleResult r = CommCheckModuleResult.FAIL;

		// Only both checks true give PASSED; for example, ignition true with voltage false gives
		// FAIL.
		if (ignitionCheck && batteryVoltageCheck) {
			r = CommCheckModuleResult.PASSED;
		} else {
			r = CommCheckModuleResult.FAIL;
		}

		return r;
	}
}
