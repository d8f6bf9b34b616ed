/*
 * Maps a catalogue type string to a constant by exact, case-sensitive match, with UNKNOWN for
 * anything else.
 */
package com.ixtatia.ib.vp.xus.service;

public enum CatalogueType {
	BOND, REGIO_DIBA, UNKNOWN;

	public static CatalogueType from(String catalogueType) {
		switch (catalogueType) {
		case "Bond":
			return BOND;
		case "RegioDiba":
			return REGIO_DIBA;
		default:
			return UNKNOWN;
		}
	}
}
