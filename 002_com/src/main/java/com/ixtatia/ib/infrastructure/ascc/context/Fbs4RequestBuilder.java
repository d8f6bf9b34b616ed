package com.ixtatia.ib.infrastructure.ascc.context;

import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase02Request;
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase04Request;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

/**
 * Builds the back-end requests for FBS4 use cases. 
 */
public final class Fbs4RequestBuilder {
	
	private Fbs4RequestBuilder() {
		// helper class
	}
	
	/**
	 * Builds a fbs4 use-case 02 request.
	 * @param d request data
	 * @return request
	 */
	public static Fbs4Usecase02Request build02(final BackendRequestData.IFbs4Usecase02RequestData d) {
		// Copies the four values into the request in this order; the getters alone decide what a
		// missing value becomes.
		return new Fbs4Usecase02Request(d.getFin(), d.getSnrComp(), d.getASnrComp(), d.getAdrComp());
	}
	
	/**
	 * Builds a fbs4 use-case 04 request.
	 * @param d request data
	 * @return request
	 */
	public static Fbs4Usecase04Request build04(final BackendRequestData.IFbs4Usecase04RequestData d) {
		// The action arrives as a string and is mapped to the enum here, so an unrecognised value
		// is handled by EnDisKidsAct.fromString, not by this builder.
		return new Fbs4Usecase04Request(d.getFin(), d.getEnDisKidsMask(), Fbs4Usecase04Request.EnDisKidsAct.fromString(d.getEnDisKidsAct()));
	}
}
