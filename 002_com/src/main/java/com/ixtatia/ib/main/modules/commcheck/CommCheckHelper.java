package com.ixtatia.ib.main.modules.commcheck;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.subfunctions.IsCentralFunctions;
import com.ixtatia.ib.common.util.BatteryVoltageChecker;
import com.ixtatia.ib.india.IndiaAccessGlobal;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Help methods of checks for high level communication available
 * Please see helper methods
 */
final class CommCheckHelper {

	private static final IBProtocol logger = IBProtocol.getLogger(CommCheckHelper.class);
	/**
	 * Number of battery voltage attempts. With 1, a single reading decides; with 0 the loop never
	 * runs and the check reports failure.
	 */
	private static final int retries = 1;

	private CommCheckHelper() {
	}

	/**
	 * helper method for checking battery voltage
	 * 
	 * @param asamAccess global.
	 * @param batteryVoltageCheckRetries number of retries.
	 * @return true battery voltage ok.
	 * @throws ControlFlowException if a ControlFlowException occurs in an attempt.
	 */

	private static boolean checkBatteryVoltage(IAsamAccess asamAccess, int batteryVoltageCheckRetries)
			throws ControlFlowException {

		// Stays false if every attempt throws AsamAccessException or reports a bad status. The
		// loop stops at the first ok reading.
		boolean r = false;
		// At least one retry is started.
		for (int i = 1; !r && i <= batteryVoltageCheckRetries; i++) {
			try {
				logger.info("Attempt #" + i + " getting the Battery Voltage");
				float batteryVoltage = asamAccess.getBatteryVoltage(null);
				BatteryVoltageChecker bvc = new BatteryVoltageChecker();
				BatteryVoltageChecker.BatteryStatus batteryState = bvc.checkBatteryVoltage(batteryVoltage);
				r = processBatteryVoltageCheck(batteryState);
			} catch (AsamAccessException e) {
				// A failed read is only logged, and the loop goes on to the next attempt if one is
				// left.
				logger.error(e.getMessage());
			} catch (ControlFlowException e) {
				logger.error(e.getMessage(), e);
				// A control flow exception skips any remaining attempts and reaches the caller.
				throw e;
			}
		}
		return r;
	}

	static boolean checkBatteryVoltage(IAsamAccess asamAccess) throws ControlFlowException {
		return checkBatteryVoltage(asamAccess, retries);
	}

	/**
	 * Check ignition on
	 * 
	 * @param indiaAccessGlobal
	 *			- access to all global data
	 * @return true if ignition on successful
	 * @throws ControlFlowException
	 *             - if the control tree call throws it
	 */
	static boolean checkIgnitionOn(IIbCentralToolAccess centralToolAccess, IndiaAccessGlobal indiaAccessGlobal)
			throws ControlFlowException {
		boolean r = false;

		try {
			ControlTreeResult ctResult = indiaAccessGlobal
					.callControlTree(centralToolAccess, IsCentralFunctions.VERIFY_IGNITION_ON);

			r = processCheckIgnitionOnResult(ctResult);
		} catch (ControlFlowException e) {
			logger.error(e.getMessage(), e);
			throw e;
		}
		return r;
	}

	private static boolean processBatteryVoltageCheck(BatteryVoltageChecker.BatteryStatus batteryState) {

		return batteryState.isOk();
	}

	private static boolean processCheckIgnitionOnResult(ControlTreeResult ctResult) {

		ControlTreeResultType resultType = ctResult.getResultType();

		return resultType.isPassed();
	}

}
