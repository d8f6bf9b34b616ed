package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

/**
 * Response for usecase 'FzgDiag'.
 * 
 */
public final class Fbs4Usecase09Response extends Response implements BackendResponseData.IFbs4Usecase09Response {

	private final String fzgDiag;

	/**
	 * Creates a new instance with the given {@code fzgDiag}.
	 * 
	 * @param fzgDiag vehicle diagnostic data.
	 */
	public Fbs4Usecase09Response(String fzgDiag) {
		// Stored as given without checks; a null fzgDiag is returned as null and printed as
		// "null".
		this.fzgDiag = fzgDiag;
	}

	/**
	 * Vehicle diagnostic data.
	 * 
	 * @return vehicle diagnostic data.
	 */
	@Override
	public String getFzgDiag() {
		return fzgDiag;
	}

	@Override
	public String toString() {
		// Appends the full diagnostic data, so any log that prints this response holds all of it.
		return new StringBuilder("Fbs4Usecase09Response [fzgDiag=").append(fzgDiag).append("]").toString();
	}

}
