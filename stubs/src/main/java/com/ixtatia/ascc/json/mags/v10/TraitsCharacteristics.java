/* Replacement for the ASCC client library (served by no registry): JSON data class TraitsCharacteristics, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v10;

public class TraitsCharacteristics {

	private SwfEcuCharacteristics swfEcuCharacteristics;

	public SwfEcuCharacteristics getSwfEcuCharacteristics() {
		return swfEcuCharacteristics;
	}
}
