package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

/**
 * Response for usecase '10-TIDKIDS'.
 * 
 */
public final class Fbs4Usecase08Response extends Response implements BackendResponseData.IFbs4Usecase08Response {

	private final String enDisKids;

	/**
	 * Creates a new instance with the given {@code enDisKids}.
	 * 
	 * @param enDisKids service necessity of KIDS and description.
	 */
	public Fbs4Usecase08Response(String enDisKids) {
		// A separate type from Fbs4Usecase04Response despite the same field and getter name, so
		// the two cannot stand in for each other.
		this.enDisKids = enDisKids;
	}

	/**
	 * Service necessity of KIDS and description.
	 * 
	 * @return the Service necessity of KIDS and description.
	 */
	@Override
	public String getEnDisKids() {
		return enDisKids;
	}

	@Override
	public String toString() {
		return new StringBuilder("Fbs4Usecase08Response [enDisKids=").append(enDisKids).append("]").toString();
	}

}
