/* Stand-in for the Xentry integration frame (not available here): a FIN could not be decoded. */
package com.dcx.indiaes.iframe.vehiclecontext.fin.exception;

public class FinDecodingException extends Exception {

	private static final long serialVersionUID = 1L;

	public FinDecodingException(String message) {
		super(message);
	}
}
