/*
 * Checked exception carrying an IbError alongside its message, raised when author-provided
 * flashkeys for one ECU fail validation.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.postVpCallback;

import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbError;

class AuthorFlashwareFilterException extends IbCoreException {
	private static final long serialVersionUID = 1L;

	AuthorFlashwareFilterException(String exceptionMessage, IbError error) {
		super(exceptionMessage, error);
	}
}
