/*
 * Mutable holder for a coding bundle id and a coding string hash, filled through setters after
 * no-argument construction. Either field may stay null, and the getters report that as an empty
 * Optional.
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models;

import java.util.Optional;

public class MBOSEcuCodingData {

	private String codingBundleId;

	private String codingStringHash;

	public void setCodingBundleId(String codingBundleId) {
		this.codingBundleId = codingBundleId;
	}

	public void setCodingStringHash(String codingStringHash) {
		this.codingStringHash = codingStringHash;
	}

	public Optional<String> getCodingBundleId() {
		return Optional.ofNullable(codingBundleId);
	}

	public Optional<String> getCodingStringHash() {
		return Optional.ofNullable(codingStringHash);
	}

	/**
	 * Prints the raw fields, so a field that was never set shows as null.
	 */
	@Override
	public String toString() {
		return "MBOSEcuCodingData [codingBundleId=" + codingBundleId + ", codingStringHash=" + codingStringHash + "]";
	}

}
