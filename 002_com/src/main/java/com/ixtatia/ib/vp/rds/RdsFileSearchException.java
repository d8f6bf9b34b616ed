/*
 * Web service exception for a failed file search that also carries the RdsFile involved. The file
 * field is transient, so it is dropped if the exception is serialized.
 */
package com.ixtatia.ib.vp.rds;

import com.ixtatia.ib.common.errorhandling.iberrorcode.XusErrorCode;
import com.ixtatia.ib.vp.rds.service.RdsWebServiceException;

class RdsFileSearchException extends RdsWebServiceException {
    private final transient RdsFile rdsFile;

    RdsFileSearchException(String message, Throwable cause, XusErrorCode guessedReason, RdsFile rdsFile) {
        super(message, cause, guessedReason);
        this.rdsFile = rdsFile;
    }

    public RdsFile getRdsFile() {
        return rdsFile;
    }
}
