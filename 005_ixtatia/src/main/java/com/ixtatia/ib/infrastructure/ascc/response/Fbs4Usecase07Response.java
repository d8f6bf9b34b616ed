package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

/**
 * Response for usecase 'NeutComp'.
 * 
 */
public final class Fbs4Usecase07Response extends Response implements BackendResponseData.IFbs4Usecase07Response {

	private final String neutComp;

	/**
	 * Creates a new instance with the given {@code neutComp}.
	 * 
	 * @param neutComp compressed / encoded XML string contains two tables
	 */
	public Fbs4Usecase07Response(String neutComp) {
		// Stored as given without decoding; any decompression or parsing of the two tables happens
		// outside this class.
		this.neutComp = neutComp;
	}

	/**
	 * Compressed / encoded XML string contains two tables.
	 * 
	 * @return the compressed / encoded XML string contains two tables.
	 */
	@Override
	public String getNeutComp() {
		return neutComp;
	}

	@Override
	public String toString() {
		// Prints the complete encoded string, so a logged response includes the whole payload.
		return new StringBuilder("Fbs4Usecase07Response [neutComp=").append(neutComp).append("]").toString();
	}

}
