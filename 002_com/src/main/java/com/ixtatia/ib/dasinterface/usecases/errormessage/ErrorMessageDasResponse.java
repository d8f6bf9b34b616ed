package com.ixtatia.ib.dasinterface.usecases.errormessage;

import com.ixtatia.ib.dasinterface.DasComment;
import com.ixtatia.ib.dasinterface.usecases.CommonDasResponse;

/**
 * This class encapsulates all information sent back via DAS for an
 * ErrorMessage request.
 */
public class ErrorMessageDasResponse extends CommonDasResponse {

    /**
     * Holds a WorkflowBehavior name. It is STOP_PROCESS whenever showing the error view failed,
     * and null until processed.
     */
    @DasComment("Result from IB Error view (OK, STOP_PROCESS or RETRY)")
    private String errorPresenterResult;

    public String getErrorPresenterResult() {
        return this.errorPresenterResult;
    }

    public void setErrorPresenterResult(final String errorPresenterResult) {
        this.errorPresenterResult = errorPresenterResult;
    }
}
