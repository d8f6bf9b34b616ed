package com.ixtatia.ib.scn.request;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.List;

/**
 * Offers utility methods to read relevant data
 * from the request data.
 */
public class GetMScnRequestDataProvider {

	private final BackendRequestData.GetMScnRequestData mscnRequest;

	/**
	 * Package-private, so only this package can create one. GetScnRequestWrapper creates one over
	 * its own request object.
	 */
	GetMScnRequestDataProvider(BackendRequestData.GetMScnRequestData mscnRequest) {
		this.mscnRequest = mscnRequest;	}

	public String getDiogenesName() {
		return mscnRequest.getEcuRequest().getDiogenesName();
	}

	public List<String> getCurrentSoftwarePartNumbers() {
		// Returned as the ecu request holds it, without the null-to-empty mapping applied to new
		// part numbers.
		return mscnRequest.getEcuRequest().getCurrentSwPartNumbers();
	}

	/**
	 * @return the new software part numbers, an empty list if there are none
	 */
	public List<String> getNewSoftwarePartNumbers() {
		return Collections.nullToEmpty(mscnRequest.getEcuRequest().getNewSwPartNumbers());
	}

	public String getHwPartNumber() {
		return mscnRequest.getEcuRequest().getHwPartNumber();
	}

}
