/*
 * Module context for the flash precondition check. It extends the parallel-capable standard
 * context with the flash service client and reaches the ECU through a separate ECU service client.
 */
package com.ixtatia.ib.flash.modules.checkprecondition;

import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallel;
import com.ixtatia.ib.flash.serviceclient.IFlashEcuServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;

public class CheckPreconditionFlashModuleContext extends StandardModuleContextForParallel {

	private final IFlashEcuServiceClient flashEcuServiceClient;
	
	public CheckPreconditionFlashModuleContext(IFlashServiceClient flashServiceClient, 
												  IFlashEcuServiceClient flashEcuServiceClient) {
		super(flashServiceClient);
		this.flashEcuServiceClient = flashEcuServiceClient;
	}
	
	/**
	 * Asks the ECU service client for the ECU on every call; an EcuBlServiceException from it
	 * reaches the caller.
	 */
	public IEcu getEcu() throws EcuBlServiceException {
		return flashEcuServiceClient.getEcu();
	}

}
