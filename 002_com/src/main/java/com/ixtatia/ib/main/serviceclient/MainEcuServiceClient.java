/*
 * Answers per-ECU questions for the main module about the ECU held in the superclass field ecu.
 * Every call looks up BusinessLayerService in ServiceRegistry afresh. isPlannedForCoding and
 * isMasterTool read that ECU's common data, and isClearDtcScn reads its India data through the
 * India business-layer service.
 */
package com.ixtatia.ib.main.serviceclient;

import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.serviceclient.TaskResultManagingEcuServiceClient;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Concrete Service Client for access to methods of the module Main related to Ecus.
 */
class MainEcuServiceClient extends TaskResultManagingEcuServiceClient<MainTask> implements IMainEcuServiceClient {

	/**
	 * Package private. MainServiceClient.getMainEcuServiceClientFor is the shown creator.
	 */
	MainEcuServiceClient(final IEcuBl ecu) {
		super(ecu);
	}


	@Override
	public boolean isPlannedForCoding() {
		return getEcuDataCommon().isPlannedForCoding();
	}
	
	@Override
	public boolean isMasterTool() {
		// Answers from the master-ECU flag of this ECU's common data.
		return getEcuDataCommon().isMasterEcu();
	}

	
	@Override
	public boolean isClearDtcScn() throws ControlFlowException {
		// Only this query can throw ControlFlowException; the common-data queries declare none.
		return getIndiaBlService().getIbIndiaData(ecu).isClearDtcScn();
	}

	private IEcuDataCommon getEcuDataCommon() {
		return getBlService().getEcuDataCommon(ecu);
	}
	
	private IndiaBusinessLayerService getIndiaBlService() {
		return getBlService().getIndiaBlService();
	}


	private BusinessLayerService getBlService() {
		// The registry is queried on each call, and nothing is cached in this client.
		return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
	}

}
