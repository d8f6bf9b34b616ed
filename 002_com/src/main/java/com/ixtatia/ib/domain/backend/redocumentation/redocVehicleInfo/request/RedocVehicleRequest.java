/*
 * Carries a vehicle value fixed at construction and an optional MBOSRedocData on top of
 * ZblRequest. The data can be set only from this package, and toString lists both alongside the
 * inherited representation.
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request;

import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.MBOSRedocData;
import com.google.common.base.MoreObjects;

public class RedocVehicleRequest extends ZblRequest {
	private final String vin;

	private MBOSRedocData mbosRedocData;

	public RedocVehicleRequest(String vin) {
		this.vin = vin;
	}

	public MBOSRedocData getMbosRedocData() {
		return mbosRedocData;
	}

	void setMbosRedocData(MBOSRedocData mbosRedocData) {
		this.mbosRedocData = mbosRedocData;
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
				.add("super", super.toString())
				.add("vin", vin)
				.add("mbosRedocData", mbosRedocData)
				.toString();
	}

}
