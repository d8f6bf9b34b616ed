/*
 * Looks up an ECU's flash data container through the update-calculation service client. For each
 * call it first gets the per-ECU client and then asks that client for its container.
 */
package com.ixtatia.ib.vp.copymodulexus.usb;

import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;

import java.util.Optional;

public class EcusForUsbContext {


	private final IUpdateSwCalculationServiceClient<?>	updateSwCalculationServiceClient;

	public EcusForUsbContext(IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient) {
		this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
	}

	/**
	 * The per-ECU client is fetched again on every call, so nothing is cached here.
	 */
	public Optional<EcuFlashDataContainer> getFlashDataContainer(IEcuBl ecu) {
		return getupdateSwCalculationEcuServiceClient(ecu).getFlashDataContainer();
	}

	private IUpdateSwCalculationEcuServiceClient getupdateSwCalculationEcuServiceClient(IEcuBl ecu) {
		return updateSwCalculationServiceClient.getUpdateSwCalculationEcuServiceClient(ecu);
	}
	
}
