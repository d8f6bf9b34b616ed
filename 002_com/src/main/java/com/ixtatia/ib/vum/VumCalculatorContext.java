/*
 * Holds what the VUM result calculation needs: the action step and logging title passed in by the
 * caller, plus two service clients it creates itself, through which ECU names and the list of
 * failed ECUs are fetched.
 */
package com.ixtatia.ib.vum;

import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.types.IIbActionStep;
import com.ixtatia.ib.vum.serviceclient.VumServiceClient;

import java.util.List;

class VumCalculatorContext {
	private final CommonServiceClient commonServiceClient;
	private final VumServiceClient vumServiceClient;
	private final IIbActionStep ibActionStep;
	private final String loggingTitle;
	
	VumCalculatorContext(IIbActionStep ibActionStep, String loggingTitle) {
		this.ibActionStep = ibActionStep;
		this.loggingTitle = loggingTitle;
		// Both clients are created here rather than passed in, one pair for each context instance.
		commonServiceClient = new CommonServiceClient();
		vumServiceClient = new VumServiceClient();
	}

	/**
	 * Looks up the ECU-specific client from the common client on every call and then asks it for
	 * the name, with no caching in between.
	 */
	public String getDiogenesName(IEcuBl ecu) {
		return getCommonEcuServiceClient(ecu).getDiogenesName();
	}

	public List<IEcuBl> getFailedVumEcus() {
		return vumServiceClient.getFailedVumEcus();
	}

	private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}
	
	public IIbActionStep getIbActionStep() {
		return ibActionStep;
	}
	
	public String getLoggingTitle() {
		return loggingTitle;
	}
}
