package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

/**
 * Response for usecase 'FzgDok'.
 * 
 */
public final class Fbs4Usecase10Response extends Response implements BackendResponseData.IFbs4Usecase10Response {

	private final String fzgDok;

	/**
	 * Creates a new instance with the given {@code fzgDok}.
	 * 
	 * @param fzgDok text module.
	 */
	public Fbs4Usecase10Response(String fzgDok) {
		// Stored as given without checks. Null is accepted and returned unchanged by getFzgDok.
		this.fzgDok = fzgDok;
	}

	/**
	 * Text module for different ECUs and the entire work process.
	 * 
	 * @return the text module for different ECUs and the entire work process.
	 */
	@Override
	public String getFzgDok() {
		return fzgDok;
	}

	@Override
	public String toString() {
		// Appends the full text module, so a logged response includes the text of every ECU entry.
		return new StringBuilder("Fbs4Usecase10Response [fzgDok=").append(fzgDok).append("]").toString();
	}

}
