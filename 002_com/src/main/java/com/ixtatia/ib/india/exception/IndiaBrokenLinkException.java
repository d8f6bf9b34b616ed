package com.ixtatia.ib.india.exception;

/**
 * Exception for broken url links, carrying the broken url.
 */
public class IndiaBrokenLinkException extends IndiaException {

	private static final long serialVersionUID = 1L;
	private final String brokenLinkUrl;

	/**
	 * The url is stored as given, without checks, so the getter may return null.
	 */
	public IndiaBrokenLinkException(String strMsg, String brokenUrl) {
		super(strMsg);
		this.brokenLinkUrl = brokenUrl;
	}

	/**
	 * Same as above, keeping the exception that revealed the broken link as the cause.
	 */
	public IndiaBrokenLinkException(String strMsg, Exception cause, String brokenUrl) {
		super(strMsg, cause);
		this.brokenLinkUrl = brokenUrl;
	}

	public String getBrokenLinkUrl() {
		return brokenLinkUrl;
	}
}
