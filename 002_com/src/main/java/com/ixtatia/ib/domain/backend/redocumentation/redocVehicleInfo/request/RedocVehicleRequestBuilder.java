/*
 * Builds a RedocVehicleRequest the same way the ECU builder does: create fixes the vehicle value,
 * mbosRedocData stores the data and sets containsData, and build returns the same request object
 * each time. containsUsefulDataForRedoc stays false until mbosRedocData has been called, and turns
 * true even if that call passes null.
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request;

import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.MBOSRedocData;

public class RedocVehicleRequestBuilder {
	private final RedocVehicleRequest redocVehicleRequest;
	private boolean containsData;

	private RedocVehicleRequestBuilder(RedocVehicleRequest redocVehicleRequest) {
		this.redocVehicleRequest = redocVehicleRequest;
		this.containsData = false;
	}
	
	public static RedocVehicleRequestBuilder create(String vin) {
		return new RedocVehicleRequestBuilder(new RedocVehicleRequest(vin));
	}
	
	public RedocVehicleRequest build() {
		return this.redocVehicleRequest;
	}
	
	public RedocVehicleRequestBuilder mbosRedocData(MBOSRedocData mbosRedocData) {
		redocVehicleRequest.setMbosRedocData(mbosRedocData);
		containsData = true;
		return this;
	}
	
	public boolean containsUsefulDataForRedoc() {
		return this.containsData;
	}
    
}
