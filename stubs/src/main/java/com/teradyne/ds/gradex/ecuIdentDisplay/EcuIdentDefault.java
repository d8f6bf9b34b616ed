/* Stand-in for the diagnosis host runtime (not available here): the identification of an ECU with software ids per partition (boot, code, data). */
package com.teradyne.ds.gradex.ecuIdentDisplay;

public class EcuIdentDefault extends EcuIdent {

	private static final long serialVersionUID = 1L;

	private boolean bootSoftwareId;
	private boolean codeSoftwareId;
	private boolean dataSoftwareId;

	public boolean getBootSoftwareId() {
		return bootSoftwareId;
	}

	public boolean getCodeSoftwareId() {
		return codeSoftwareId;
	}

	public boolean getDataSoftwareId() {
		return dataSoftwareId;
	}
}
