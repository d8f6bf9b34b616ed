package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

/**
 * Response for usecase 'FGProgNr'.
 * 
 */
public final class Fbs4Usecase02Response extends Response implements BackendResponseData.IFbs4Usecase02Response {

	private final String compData;

	/**
	 * Creates a new instance with the given {@code compData}.
	 * 
	 * @param compData compressed data response.
	 */
	public Fbs4Usecase02Response(String compData) {
		// Stored as given without checks. The value is kept exactly as received, and nothing in
		// this class decompresses or validates it.
		this.compData = compData;
	}

	/**
	 * Compressed data response.
	 * 
	 * @return the compressed data response.
	 */
	@Override
	public String getCompData() {
		return compData;
	}

	@Override
	public String toString() {
		// Appends the whole compressed payload, so any log that prints this response carries the
		// full data string.
		return new StringBuilder("Fbs4Usecase02Response [compData=").append(compData).append("]").toString();
	}

}
