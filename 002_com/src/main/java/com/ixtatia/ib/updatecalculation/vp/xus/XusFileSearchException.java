/*
 * Web-service exception for a failed file search that keeps the XusFile involved. The field is
 * transient, so Java serialization skips it.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

import com.ixtatia.ib.common.errorhandling.iberrorcode.XusErrorCode;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWebServiceException;

class XusFileSearchException extends XusWebServiceException {

	private final transient XusFile rdsFile;

	XusFileSearchException(final String message, final Throwable cause, final XusErrorCode guessedReason,
			final XusFile rdsFile) {
		super(message, cause, guessedReason);
		this.rdsFile = rdsFile;
	}

	public XusFile getRdsFile() {
		return rdsFile;
	}
}
