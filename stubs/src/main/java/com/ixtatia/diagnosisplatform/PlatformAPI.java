/* Replacement for the maker's diagnosis platform library (served by no registry): hands out the platform part. */
package com.ixtatia.diagnosisplatform;

public final class PlatformAPI {

	private PlatformAPI() {
	}

	public static IPlatform getPlatform() {
		return new Platform();
	}
}
