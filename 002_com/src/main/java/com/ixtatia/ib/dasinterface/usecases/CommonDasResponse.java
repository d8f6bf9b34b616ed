/*
 * Holds the fields common to DAS responses: duration, login state and an optional error. If no
 * duration is set, it defaults to the milliseconds elapsed since the object was created, computed
 * on the first read.
 */
package com.ixtatia.ib.dasinterface.usecases;

import java.util.Date;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CommonDasResponse {

    private String duration;
    /**
     * Captured at construction, so the default duration covers the time from creating the response
     * to the first getDuration call.
     */
    private final Long startTime = new java.util.Date().getTime(); 
    private int loginState;
    private ErrorDasResponse error;

    /**
     * @return the duration
     */
    public String getDuration() {
        // The computed value is stored, so later reads return the same figure; for example,
        // creation at 1000 ms and a first read at 1250 ms give "250".
        if (null == duration || duration.isEmpty()) {
            duration = String.valueOf(new java.util.Date().getTime() - startTime);
            final Logger logger = LogManager.getLogger(getClass());
            logger.debug("Set default duration time [" + duration + "] milliseconds of [" + this.getClass().getName() + "]");
        }
        return duration;
    }

    /**
     * @param duration the duration to set
     */
    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * @return the loginState
     */
    public int getLoginState() {
        return loginState;
    }

    /**
     * @param loginState the loginState to set
     */
    public void setLoginState(int loginState) {
        this.loginState = loginState;
    }

    /**
     * @return the ErrorDasResponse
     */
    public ErrorDasResponse getError() {
        return error;
    }

    /**
     * @param errorResponse the error to set
     */
    public void setError(ErrorDasResponse errorResponse) {
        this.error = errorResponse;
    }

    

}
