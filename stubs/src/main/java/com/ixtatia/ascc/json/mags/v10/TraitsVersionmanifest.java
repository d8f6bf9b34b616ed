/* Replacement for the ASCC client library (served by no registry): JSON data class TraitsVersionmanifest, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v10;

public class TraitsVersionmanifest {

	private SwfEcuVersionmanifest swfEcuVersionmanifest;

	public SwfEcuVersionmanifest getSwfEcuVersionmanifest() {
		return swfEcuVersionmanifest;
	}
}
