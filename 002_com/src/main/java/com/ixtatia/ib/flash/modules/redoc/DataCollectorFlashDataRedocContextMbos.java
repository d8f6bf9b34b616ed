/*
 * Data-collector context variant that adds a precondition to the base redoc rule. The ECU, looked
 * up by its diogenes name, must have an available response in the client obtained by casting the
 * stored update-calculation client. Without one the answer is false and the base rule is not
 * evaluated.
 */
package com.ixtatia.ib.flash.modules.redoc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.redoc.IEcuRedocContext;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;

public class DataCollectorFlashDataRedocContextMbos extends DataCollectorFlashDataRedocContext{
	/**
	 * Hides the inherited static logger, so this class's messages are logged under its own name.
	 */
	static final IBProtocol logger = IBProtocol.getLogger(DataCollectorFlashDataRedocContextMbos.class);

	
	public DataCollectorFlashDataRedocContextMbos(ICommonServiceClient commonServiceClient,IEcuRedocContext ecuRedocContext,boolean shallDoAquaLog,final IUpdateSwCalculationServiceClient<?> updateSwCalcServiceClient) {
		super(commonServiceClient, ecuRedocContext,shallDoAquaLog,updateSwCalcServiceClient);
	}


	

	@Override
	boolean shallDoRedocFor(IEcuBl ecu) {
		String diogenesName = getCommonEcuServiceClientFor(ecu).getDiogenesName();
		boolean ecuResponseAvailable = getTsServiceClient().isEcuResponseAvailableFor(diogenesName);
		logger.debug("ecuResponseAvailable = "+ecuResponseAvailable+" for ecu = "+diogenesName);
		if (!ecuResponseAvailable) {
			return false;
		} 

		return calcShallDoRedocFor(ecu);
	}
	
	private ITsServiceClient getTsServiceClient() {
		// Throws ClassCastException unless the client passed to the constructor implements
		// ITsServiceClient.
		return (ITsServiceClient) getUpdateSwCalculationServiceClient();
	}
}
