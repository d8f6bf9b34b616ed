/*
 * Holds shared update calculation constants; the private constructor prevents instantiation.
 */
package com.ixtatia.ib.updatecalculation.common.constants;

public class Constants {

	public static final double CODING_UPDATE_DURATION = 1.0;

	private Constants() {
		// hide default constructor
	}

}
