/*
 * Resolves an ECU's flash data container by asking the overall update calculation service client
 * for that ECU's own client and reading its container.
 */
package com.ixtatia.ib.vp.copymodulerds.usb;

import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;

import java.util.Optional;

public class EcusForUsbContext {

	private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;

	public EcusForUsbContext(IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient) {
		this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
	}

	public Optional<EcuFlashDataContainer> getFlashDataContainer(final IEcuBl ecu) {
		// Callers get an Optional and must handle the empty case, as EcusForUsb does by skipping
		// the ECU or returning no flashwares.
		return getupdateSwCalculationEcuServiceClient(ecu).getFlashDataContainer();
	}

	@SuppressWarnings("rawtypes")
	private IUpdateSwCalculationEcuServiceClient getupdateSwCalculationEcuServiceClient(final IEcuBl ecu) {
		@SuppressWarnings("unchecked")
		IUpdateSwCalculationEcuServiceClient<?> updateSwCalculationEcuServiceClient = (IUpdateSwCalculationEcuServiceClient<?>) this.updateSwCalculationServiceClient
				.getUpdateSwCalculationEcuServiceClient(ecu);
		return updateSwCalculationEcuServiceClient;
	}
}
