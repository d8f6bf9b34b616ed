package com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy;

public class Constants {

	/* Subdirectory Name in FBV for the DTL */
	public static final String FBV_DTL_FOLDER_NAME = "DTL";

	/**
	 * Private constructor; the class only holds constants.
	 */
	private Constants() {
	}

}
