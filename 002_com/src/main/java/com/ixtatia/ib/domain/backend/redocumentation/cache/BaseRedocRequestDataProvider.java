/*
 * Static helpers that fill a backend service request wrapper. Default statistic data and user data
 * are delegated to TransferUtilExtended, and the destination is set from a description the caller
 * gives. Subclasses call them one after another on a freshly created request.
 */
package com.ixtatia.ib.domain.backend.redocumentation.cache;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.UserData;
import com.ixtatia.ib.domain.backend.redocumentation.util.TransferUtilExtended;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;

abstract class BaseRedocRequestDataProvider {

	private static final IBProtocol logger = IBProtocol.getLogger(BaseRedocRequestDataProvider.class);

	public BaseRedocRequestDataProvider() {
	}

	static void addDefaultStatisticInformation(BackendCommons.ServiceRequestWrapper serviceRequestWrapper) {
		logger.debug("Additional information");
		TransferUtilExtended.addDefaultStatisticInformation(serviceRequestWrapper);
	}

	static void addDestination(BackendCommons.ServiceRequestWrapper serviceRequestWrapper, String description) {
		// The second argument is fixed, so every request built through this helper gets the same
		// target and only the description varies.
		serviceRequestWrapper.setDestination(description, "zbl01");
	}

	static void addUserData(BackendCommons.ServiceRequestWrapper serviceRequestWrapper, UserData userData) {
		TransferUtilExtended.addUserData(userData, serviceRequestWrapper);
	}
}
