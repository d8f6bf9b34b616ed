/*
 * Per-ECU context that ties one ECU to the common service client and a fixed log title. Each
 * ECU-specific call looks up the ECU's service client again through getCommonEcuServiceClientFor.
 * The name lookup, the context read and the context store therefore all go through the client
 * resolved for this same ECU. The log title is taken from Title.MBOS once, at construction.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.pretargetstatereadecucontext;

import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.EcuContextResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextStatus;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.updatecalculation.targetstate.modules.CommonTsContext;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class PreTargetStateReadEcuContextEcuModuleContext extends CommonTsContext {

	/**
	 * The ECU this context serves; every service lookup in this class is keyed by it.
	 */
	private final IEcuBl ecu;
	private final ICommonServiceClient commonServiceClient;
	private final String logTitle;
	
	PreTargetStateReadEcuContextEcuModuleContext(IEcuBl ecu, ICommonServiceClient commonServiceClient, ITsServiceClient tsServiceClient) {
		super(tsServiceClient);
		this.ecu = ecu;
		this.commonServiceClient = commonServiceClient;
		// Fixed for the life of this context, so every log entry made with it shares one title.
		this.logTitle = Title.MBOS.getText();
	}

	public String getDiogenesName() {
		return getCommonEcuServiceClient().getDiogenesName();
	}

	/**
	 * Asks for the context with the PRE_TARGETSTATE_REQUEST status; all three declared exceptions
	 * pass straight through to the module.
	 */
	EcuContextResult readPreTargetStateEcuContext() throws ControlFlowException, EcuContextException, EcuBlServiceException {
		return getCommonEcuServiceClient().readEcuContext(EcuContextStatus.PRE_TARGETSTATE_REQUEST);
	}

	/**
	 * Stores into the ECU's common data object reached through the per-ECU client, not into this
	 * context.
	 */
	public void setEcuContextPreTargetState(EcuContext ecuContext) {
		getEcuDataCommon().setEcuContextPreTargetState(ecuContext);
	}
	
	String getLogTitle() {
		return logTitle;
	}

	private IEcuDataCommon getEcuDataCommon() {
		return getCommonEcuServiceClient().getEcuDataCommon();
	}
	
	/**
	 * Nothing is cached: each call asks the common service client again for this ECU's client.
	 */
	private ICommonEcuServiceClient getCommonEcuServiceClient() {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}

}
