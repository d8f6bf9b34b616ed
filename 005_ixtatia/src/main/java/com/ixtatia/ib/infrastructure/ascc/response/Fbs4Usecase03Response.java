package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

/**
 * Response for usecase '10-SrvfVal'.
 * 
 */
public final class Fbs4Usecase03Response extends Response implements BackendResponseData.IFbs4Usecase03Response {

	private final String srvfVal;

	/**
	 * Creates a new instance with the given {@code srvfVal}.
	 * 
	 * @param srvfVal request necessity.
	 */
	public Fbs4Usecase03Response(String srvfVal) {
		// A null srvfVal is accepted, returned unchanged by getSrvfVal and printed as "null" by
		// toString.
		this.srvfVal = srvfVal;
	}

	/**
	 * Request necessity.
	 * 
	 * @return the request necessity.
	 */
	@Override
	public String getSrvfVal() {
		return srvfVal;
	}

	@Override
	public String toString() {
		return new StringBuilder("Fbs4Usecase03Response [srvfVal=").append(srvfVal).append("]").toString();
	}

}
