/*
 * Bundles a vehicle request and an optional service request wrapper with helpers for loading
 * vehicle data, checking whether it is valid, and reading and decoding the FIN from the wrapper.
 * Callers load data through a loader from the factory and test it with the shared helper. They can
 * then fall back to the wrapper's FIN or VIN, which can be decoded into a Fin.
 */
package com.ixtatia.ib.domain.backend.redocumentation.metainformation;

import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.VehicleDataException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VehicleDataHelper;
import com.ixtatia.ib.dasinterface.usecases.ascc.common.VehicleRequest;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.india.util.impl.access.IVehicleDataLoader;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendCommons;
import com.dcx.indiaes.iframe.vehiclecontext.fin.Fin;
import com.dcx.indiaes.iframe.vehiclecontext.fin.FinDecoderFacade;
import com.dcx.indiaes.iframe.vehiclecontext.fin.exception.FinDecodingException;

import java.util.Optional;

class PayloadVehicleDataLoaderContext {
    
    private final VehicleRequest vehicleRequest;
	private final BackendCommons.ServiceRequestWrapper serviceRequestWrapper;

	PayloadVehicleDataLoaderContext(VehicleRequest vehicleRequest, BackendCommons.ServiceRequestWrapper serviceRequestWrapper) {
        this.vehicleRequest = vehicleRequest;
		this.serviceRequestWrapper = serviceRequestWrapper;
	}

    VehicleRequest getVehicleRequest(){
        return this.vehicleRequest;
    }
    
    IVehicleData loadVehicleData() throws VehicleDataException, IndiaException{
        // A new loader is created on each call, with null passed to the factory.
        final IVehicleDataLoader vehicleDataLoader = IVehicleDataLoader.Factory.createLoader(null);
        return vehicleDataLoader.load();        
    }    
    
    boolean isInvalid(IVehicleData vehicleData) {
        return VehicleDataHelper.isInvalid(vehicleData);
    }

	public Optional<String> extractFinFromServiceRequest() {
		// A null wrapper yields an empty Optional, so callers can tell that no FIN source exists.
		if (serviceRequestWrapper != null) {
			return Optional.of(serviceRequestWrapper.getFinOrVin());
		}
		return Optional.empty();
	}

	public Fin getDecodedFin(String finValue) throws FinDecodingException {
		FinDecoderFacade finDecoderFacade = new FinDecoderFacade();
		// The same string is passed as both decode arguments, and a decoding failure propagates as
		// FinDecodingException.
		return finDecoderFacade.decode(finValue, finValue);
	}
}
