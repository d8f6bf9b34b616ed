/*
 * Runs four setters on a request in a fixed order: payload statistics on the request's business
 * object (only when one is present), then user information, the destination restriction and client
 * session tracking. A vehicle request given at construction is passed on to the payload setter as
 * fallback data.
 */
package com.ixtatia.ib.domain.ascc.redocumentation.metainformation;

import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ib.dasinterface.usecases.ascc.common.VehicleRequest;

import java.util.Optional;

public class MetaInformationSetter implements IMetaInformationSetter{

    private final Optional<VehicleRequest> optVehicleRequest;

	public MetaInformationSetter(){
		this.optVehicleRequest = Optional.empty();
	}
	public MetaInformationSetter(VehicleRequest vehicle){
		// ofNullable makes a null vehicle behave like the no-argument constructor.
		this.optVehicleRequest = Optional.ofNullable(vehicle);
	}

	@Override
	public void process(ServiceRequest<? extends IServiceFunction> request) {
		IServiceFunction serviceRequestBO = request.getServiceRequestBO();
		if (serviceRequestBO != null) {
			if(optVehicleRequest.isPresent()){
				// A fresh setter is built on every call, so its constructor reloads vehicle data
				// each time process runs.
				new PayloadStatisticInformationSetter(optVehicleRequest.get()).process(request.getServiceRequestBO());
			}else{
				new PayloadStatisticInformationSetter().process(request.getServiceRequestBO());
			}
		}
		
		new UserInformationSetter().process(request);

		new DestinationSetter().process(request);

		new ClientSessionTrackingSetter().process(request);
	}
	
	
}
