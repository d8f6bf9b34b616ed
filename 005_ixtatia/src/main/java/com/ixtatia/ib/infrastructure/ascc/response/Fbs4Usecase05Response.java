package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

/**
 * Response for usecase 'DoBnr'.
 * 
 */
public final class Fbs4Usecase05Response extends Response implements BackendResponseData.IFbs4Usecase05Response {

	private final String fin;

	private final String resultGardataDec;

	/**
	 * Creates a new instance with the given {@code fin} and {@code resultGardataDec}.
	 * 
	 * @param fin fin.
	 * @param resultGardataDec XML string contains all parameter / parameter values for ECU-SW-Part
	 */
	public Fbs4Usecase05Response(String fin, String resultGardataDec) {
		this.fin = fin;
		// Both values are stored as given without checks, so a null fin or resultGardataDec is
		// returned as null.
		this.resultGardataDec = resultGardataDec;
	}

	/**
	 * FIN.
	 * 
	 * @return the FIN.
	 */
	@Override
	public String getFin() {
		return fin;
	}

	/**
	 * XML string contains all parameter / parameter values for ECU-SW-Part.
	 * 
	 * @return the XML string contains all parameter / parameter values for ECU-SW-Part.
	 */
	@Override
	public String getResultGardataDec() {
		return resultGardataDec;
	}

	@Override
	public String toString() {
		// Prints the whole XML string, so the log line for this response grows with the number of
		// parameters it contains.
		return new StringBuilder("Fbs4Usecase05Response [fin=").append(fin)
			.append(", resultGardataDec=")
			.append(resultGardataDec)
			.append("]")
			.toString();
	}

}
