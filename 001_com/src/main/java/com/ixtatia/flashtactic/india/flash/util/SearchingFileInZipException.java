/*
 * Checked exception raised when archive extraction fails, with a message and an optional cause.
 */
package com.ixtatia.flashtactic.india.flash.util;

public class SearchingFileInZipException extends Exception {

	public SearchingFileInZipException(String erroMessage,Throwable ex) {
		super(erroMessage, ex);
	}

	public SearchingFileInZipException(String erroMessage) {
		super(erroMessage);
	}

}
