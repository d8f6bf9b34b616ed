/*
 * Maps an FBS4 outcome onto the generic result: UNDEFINED becomes DEFAULT, PASS becomes SUCCESS,
 * and every other value, null included, becomes FAIL.
 */
package com.ixtatia.ib.common.results;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.FBS4ResultType;

public class Fbs4Result extends IbResult {

	public Fbs4Result(final FBS4ResultType result) {
		super(result == FBS4ResultType.UNDEFINED ? IbResultType.DEFAULT
				: result == FBS4ResultType.PASS ? IbResultType.SUCCESS : IbResultType.FAIL);
	}

}
