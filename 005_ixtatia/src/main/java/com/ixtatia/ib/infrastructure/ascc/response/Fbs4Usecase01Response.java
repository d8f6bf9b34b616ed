package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

/**
 * Response for usecase 'Schiene'.
 * 
 */
public final class Fbs4Usecase01Response extends Response implements BackendResponseData.IFbs4Usecase01Response {

	/**
	 * No null check is made: a null eData is stored and returned as is, and toString then prints
	 * "null".
	 */
	private final String eData;

	/**
	 * Creates a new instance with the given {@code eData}.
	 * 
	 * @param eData data response.
	 */
	public Fbs4Usecase01Response(String eData) {
		this.eData = eData;
	}

	/**
	 * Data response.
	 * 
	 * @return the data response.
	 */
	@Override
	public String getEData() {
		return eData;
	}

	@Override
	public String toString() {
		return new StringBuilder("Fbs4UseCase01Response [eData=").append(eData).append("]").toString();
	}

}
