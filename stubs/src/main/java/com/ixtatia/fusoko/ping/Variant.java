/* Replacement for the maker's ping library (served by no registry): the variant an ECU answered with, and whether it supports the certificate-based security (CeBAS). */
package com.ixtatia.fusoko.ping;

public class Variant {

	private final String name;

	private final boolean supportsCebas;

	public Variant(String name, boolean supportsCebas) {
		this.name = name;
		this.supportsCebas = supportsCebas;
	}

	public String getName() {
		return name;
	}

	public boolean isSupportsCebas() {
		return supportsCebas;
	}
}
