/*
 * Provides EcusForUsb with two per-ECU lookups. The flash data container comes from the
 * ECU-specific client returned by the injected calculation service client. The USB-copy flag is
 * read from the business layer's India data for that ECU.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb;

import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.india.exception.DataAccessException;

import java.util.Optional;

public class EcusForUsbContext {

	private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;

	public EcusForUsbContext(IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient) {
		this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
	}

	Optional<EcuFlashDataContainer> getFlashDataContainer(IEcuBl ecu) {
		return getupdateSwCalculationEcuServiceClient( ecu ).getFlashDataContainer();
	}

	private IUpdateSwCalculationEcuServiceClient<?> getupdateSwCalculationEcuServiceClient( IEcuBl ecu )
	{
		return updateSwCalculationServiceClient.getUpdateSwCalculationEcuServiceClient( ecu );
	}

	/**
	 * The business layer service is looked up in the registry on every call. A DataAccessException
	 * passes to the caller, and EcusForUsb turns it into false.
	 */
	boolean shouldCopyFlashwareToUsbAsync( IEcuBl ecu) throws DataAccessException
	{
		return getBlService().getIbIndiaData( ecu ).shouldCopyFlashwareToUsbAsync();
	}

	private static BusinessLayerService getBlService() {
		return ServiceRegistry.INSTANCE.getService( BusinessLayerService.class );
	}
}
