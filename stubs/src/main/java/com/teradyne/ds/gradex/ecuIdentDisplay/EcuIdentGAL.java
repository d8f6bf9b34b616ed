/* Stand-in for the diagnosis host runtime (not available here): the identification of an ECU with part numbers per partition (boot, code, data). */
package com.teradyne.ds.gradex.ecuIdentDisplay;

public class EcuIdentGAL extends EcuIdent {

	private static final long serialVersionUID = 1L;

	private byte bootPartNumber;
	private byte codePartNumber;
	private byte dataPartNumber;

	public byte getBootPartNumberAsByte() {
		return bootPartNumber;
	}

	public byte getCodePartNumberAsByte() {
		return codePartNumber;
	}

	public byte getDataPartNumberAsByte() {
		return dataPartNumber;
	}
}
