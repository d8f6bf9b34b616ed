package com.ixtatia.ib.india.asc.fbs4.keycomponent;

import java.awt.Color;

/**
 * Contains some constants for classes in key component package
 */
final class KeytrackConst {
	/**
	 * Private constructor, because the class holds only static constants.
	 */
	private KeytrackConst() {
	}

	/** white background */
	final static Color WHITE_BACKGROUND = new Color(255, 255, 255);

	/** grey background */
	final static Color GREY_BACKGROUND = new Color(230, 230, 230);
}
