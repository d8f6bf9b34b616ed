package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

/**
 * Constants for the copy module
 *
 */
public final class DDT {

	/**
	 * The private constructor means only the static name constants are used.
	 */
	private DDT() {
	}

	public static final String fw_legacy = "fw_legacy";

	public static final String fw_mbos = "fw_mbos";
}
