/*
 * Passes the enablement rule only when the wrapped data reports both vin and baumuster valid at
 * the moment execute is called; otherwise it returns FAILED.
 */
package com.ixtatia.ib.main.indiapreparation;

import com.ixtatia.ib.ui.components.enablement.IRuleChecker;

public class PreparationVehicleDataChecker implements IRuleChecker {

	private final PreparationVehicleData data;

	public PreparationVehicleDataChecker(PreparationVehicleData data) {
		this.data = data;
	}

	@Override
	public CheckResult execute() {
		CheckResult result = CheckResult.PASSED;

		if (!(data.isVinValid() && data.isBaumusterValid())) {
			result = CheckResult.FAILED;
		}

		return result;
	}
}
