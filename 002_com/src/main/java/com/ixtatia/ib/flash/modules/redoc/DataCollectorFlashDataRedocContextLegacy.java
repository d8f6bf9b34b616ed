/*
 * Data-collector context variant whose redoc decision is exactly the base rule: an initial startup
 * with no programming recommended, and no further precondition.
 */
package com.ixtatia.ib.flash.modules.redoc;

import com.ixtatia.ib.common.redoc.IEcuRedocContext;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class DataCollectorFlashDataRedocContextLegacy extends DataCollectorFlashDataRedocContext{

	public DataCollectorFlashDataRedocContextLegacy(ICommonServiceClient commonServiceClient,
			IEcuRedocContext ecuRedocContext,boolean shallDoAquaLog,IUpdateSwCalculationServiceClient<?> updateSwCalcServiceClient) {
		super(commonServiceClient, ecuRedocContext,shallDoAquaLog,updateSwCalcServiceClient);
	}

	@Override
	boolean shallDoRedocFor(IEcuBl ecu) throws ControlFlowException {
		// Unlike the Mbos variant, it does not first check whether an ECU response is available.
		return calcShallDoRedocFor(ecu);
	}

}
