/*
 * Checked error thrown when author-supplied flashkeys fail format or fitting-list validation,
 * carrying a message and the matching IbError.
 */
package com.ixtatia.ib.vp.modules.postVpCallback;

import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbError;

class AuthorFlashwareFilterException extends IbCoreException {
    private static final long serialVersionUID = 1L;

    AuthorFlashwareFilterException(String exceptionMessage, IbError error) {
        super(exceptionMessage, error);
    }
    
}
