/*
 * Holds three strings that belong together, a diogenesName, a serial ECU number and an absolute
 * file path, set once in the constructor and exposed read-only.
 */
package com.ixtatia.ib.flash.datacontainer.flashware;

public class FlashSignatureData {

	private final String diogenesName;
	private final String serialEcuNumber;
	private final String absolutepath;

	public FlashSignatureData(final String diogenesName, final String serialEcuNumber, final String absolutepath) {
		super();
		this.diogenesName = diogenesName;
		this.serialEcuNumber = serialEcuNumber;
		this.absolutepath = absolutepath;
	}

	public String getDiogenesName() {
		return diogenesName;
	}

	public String getSerialEcuNumber() {
		return serialEcuNumber;
	}

	public String getAbsoluteFilePathAndName() {
		return absolutepath;
	}


}
