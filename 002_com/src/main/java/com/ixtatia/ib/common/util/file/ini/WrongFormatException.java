/*
 * Checked exception that IniFileReader throws for content breaking its format rules.
 */
package com.ixtatia.ib.common.util.file.ini;

public class WrongFormatException extends Exception {
	private static final long serialVersionUID = 4556446957215818301L;

	public WrongFormatException(String strMessage) {
		super(strMessage);
	}

}
