/* Replacement for the maker's diagnosis platform library (served by no registry): hands out the network part of the platform. */
package com.ixtatia.diagnosisplatform;

public final class NetworkAPI {

	private NetworkAPI() {
	}

	public static INetwork getNetwork() {
		return new Network();
	}
}
