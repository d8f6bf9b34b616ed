/*
 * Immutable holder for one ECU public key string, set once at construction.
 */
package com.ixtatia.ib.cebas.secoc;

public class SecOcEtmRedocData {

	private final String tmEcuPublicKey;

	public SecOcEtmRedocData(String tmEcuPublicKey) {
		this.tmEcuPublicKey = tmEcuPublicKey;
	}

	public String getTmEcuPublicKey() {
		return tmEcuPublicKey;
	}

}
