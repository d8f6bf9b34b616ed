/* Replacement for the maker's ping library (served by no registry): an ECU that answered the ping, with its name and variant. */
package com.ixtatia.fusoko.ping;

public class FoundEcu {

	private final String ecuName;

	private final Variant variant;

	public FoundEcu(String ecuName, Variant variant) {
		this.ecuName = ecuName;
		this.variant = variant;
	}

	public String getEcuName() {
		return ecuName;
	}

	public Variant getVariant() {
		return variant;
	}

	@Override
	public String toString() {
		return "FoundEcu[" + ecuName + ", variant " + (variant == null ? null : variant.getName()) + "]";
	}
}
