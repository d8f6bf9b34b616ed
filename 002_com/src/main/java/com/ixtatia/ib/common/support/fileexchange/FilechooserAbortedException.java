package com.ixtatia.ib.common.support.fileexchange;

/**
 * Exception indicating that the file chooser dialog has been canceled
 * 
 */
public class FilechooserAbortedException extends Exception {

	/**
	 * Fixed serial version for serialized instances of this exception.
	 */
	private static final long serialVersionUID = 1L;

}
