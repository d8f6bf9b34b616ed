/* Stand-in for the Xentry integration frame's ini-file library (not available here): a failure to read or write an ini file. */
package com.dcx.inifile.exception;

public class IniFileException extends Exception {

	private static final long serialVersionUID = 1L;

	public IniFileException(String message, Throwable cause) {
		super(message, cause);
	}
}
