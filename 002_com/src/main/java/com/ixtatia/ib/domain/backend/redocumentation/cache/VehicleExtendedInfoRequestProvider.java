/*
 * Supplies the extended vehicle info request for a VIN. getOrCreateRequest first asks a shared
 * RedocumentationContext for a request it already holds, and only builds a new one through create
 * when none is found. create obtains a new request from the same context, then adds statistics,
 * the destination and user data through the base class helpers.
 */
package com.ixtatia.ib.domain.backend.redocumentation.cache;

import com.ixtatia.ib.common.session.data.UserData;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationContext;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.ServiceJobExtractionMode;

import java.util.Optional;

public final class VehicleExtendedInfoRequestProvider extends BaseRedocRequestDataProvider {

	/**
	 * This single instance serves every static call of this class, so lookups and creations all go
	 * through the same context.
	 */
	private static final RedocumentationContext context = new RedocumentationContext();

	private VehicleExtendedInfoRequestProvider() {
	}

	public static BackendRequestData.IDoRedocVehicleExtendedInfoRequestType getOrCreateRequest(String vin,
			UserData userData) {

		// The lookup uses DeleteWhenFound mode; userData is only used on the create branch, so a
		// request found here is returned without its user data being touched.
		Optional<BackendRequestData.IDoRedocVehicleExtendedInfoRequestType> optExistingRequest = context
				.getRedocVehicleExtendedInfoRequest(vin, ServiceJobExtractionMode.DeleteWhenFound);

		BackendRequestData.IDoRedocVehicleExtendedInfoRequestType wrapper;
		if (optExistingRequest.isPresent()) {
			wrapper = optExistingRequest.get();
		} else {
			wrapper = create(vin, userData);
		}
		return wrapper;
	}

	public static BackendRequestData.IDoRedocVehicleExtendedInfoRequestType create(String vin, UserData userData) {
		BackendRequestData.IDoRedocVehicleExtendedInfoRequestType serviceRequestWrapper = context
				.createRedocVehicleExtendedInfoRequest(vin);

		addDefaultStatisticInformation(serviceRequestWrapper);
		addDestination(serviceRequestWrapper, "doRedocVehicleExtendedInfo");
		addUserData(serviceRequestWrapper, userData);

		return serviceRequestWrapper;
	}
}
