/*
 * Extends XusWebServiceException with an iterable of file names kept alongside the message, cause
 * and error code.
 */
package com.ixtatia.ib.updatecalculation.vp.xus.service;

import com.ixtatia.ib.common.errorhandling.iberrorcode.XusErrorCode;

public class XusStatusRequestException extends XusWebServiceException {

	/**
	 * Transient, so the file list is not serialized and reads as null after deserialization.
	 */
	private final transient Iterable<String> files;
	
	public XusStatusRequestException(String message, Throwable cause, XusErrorCode guessedReason, Iterable<String> files) {
		super(message, cause, guessedReason);
		this.files = files;
	}

	public Iterable<String> getFiles() {
		return files;
	}
}
