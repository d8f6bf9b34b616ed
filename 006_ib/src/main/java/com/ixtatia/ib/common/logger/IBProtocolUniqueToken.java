/*
 * Hands out tokens cl1, cl2 and so on from one shared counter, which is incremented before each
 * token is built.
 */
package com.ixtatia.ib.common.logger;

final class IBProtocolUniqueToken {
	private static final IBProtocolUniqueToken instance = new IBProtocolUniqueToken();
	private int counter;

	private IBProtocolUniqueToken() {
		// empty on purpose
	}

	static IBProtocolUniqueToken getInstance() {
		return instance;
	}

	String getUniqueToken() {
		counter++;
		return "cl" + counter;
	}

}
