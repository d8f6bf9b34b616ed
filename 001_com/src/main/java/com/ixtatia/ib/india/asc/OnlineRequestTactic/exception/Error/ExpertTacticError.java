/*
 * Wraps one OnlineRequestTacticErrorCodes entry and exposes its source, code and business case by
 * passing each getter through to that entry; the object keeps no data of its own, so a null
 * definition makes those getters throw NullPointerException.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.Error;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.onlineRequestUsecase.OnlineRequestTacticErrorCodes;

public class ExpertTacticError {

    private final OnlineRequestTacticErrorCodes errorDefinition;

    public OnlineRequestTacticErrorCodes getErrorDefinition() {
        return this.errorDefinition;
    }

    public ExpertTacticError(final OnlineRequestTacticErrorCodes errorDef) {
        this.errorDefinition = errorDef;
    }

    public String getErrorSource() {
        return this.errorDefinition.getSource();
    }

    public String getErrorCode() {
        return this.errorDefinition.getCode();
    }

    /***
     * return the parent business case id
     */
    public String getBusinessCase() {
        return this.errorDefinition.getBusinessCase();
    }

}
