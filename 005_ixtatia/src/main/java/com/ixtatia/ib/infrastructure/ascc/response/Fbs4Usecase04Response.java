package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

/**
 * Response for usecase '10-EnDisKIDS'.
 * 
 */
public final class Fbs4Usecase04Response extends Response implements BackendResponseData.IFbs4Usecase04Response {

	private final String enDisKids;

	/**
	 * Creates a new instance with the given {@code enDisKids}.
	 * 
	 * @param enDisKids service necessity or information.
	 */
	public Fbs4Usecase04Response(String enDisKids) {
		// Stored as given without checks. Shares its field and getter name with
		// Fbs4Usecase08Response, but it implements a different interface.
		this.enDisKids = enDisKids;
	}

	/**
	 * Service necessity or information.
	 * 
	 * @return the Service necessity or information.
	 */
	@Override
	public String getEnDisKids() {
		return enDisKids;
	}

	@Override
	public String toString() {
		return new StringBuilder("Fbs4Usecase04Response [enDisKids=").append(enDisKids).append("]").toString();
	}

}
