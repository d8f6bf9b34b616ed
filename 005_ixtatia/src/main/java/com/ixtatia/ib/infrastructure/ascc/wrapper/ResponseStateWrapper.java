/*
 * Exposes a generated response-state object through the backend commons interface. State, message,
 * message code and message source are read from it, and only state and message can be set.
 * getResponseState returns the wrapped object itself, which is how ServiceWrapper stores a state
 * in a service.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.common.ResponseState;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;

public class ResponseStateWrapper implements BackendCommons.ResponseState {
    private final ResponseState objectToWrap;

    public ResponseStateWrapper(ResponseState objectToWrap) {
        this.objectToWrap = objectToWrap;
    }

    /**
     * Starts from a new empty state object. Callers can fill it through setState and setMsg before
     * handing the wrapper to ServiceWrapper.setServiceState.
     */
    public ResponseStateWrapper() {
        this(new ResponseState());
    }
    ResponseState getResponseState() {
        return objectToWrap;
    }

    @Override
    public String getMsg() {
        return objectToWrap.getMsg();
    }

    public void setMsg(String val) {
        objectToWrap.setMsg(val);
    }

    @Override
    public String getMsgCode() {
        return objectToWrap.getMsgCode();
    }

    @Override
    public String getMsgSource() {
        return objectToWrap.getMsgSource();
    }

    @Override
    public int getState() {
        return objectToWrap.getState();
    }

    public void setState(int val) {
        objectToWrap.setState(val);
    }
    
    @Override
    public String toString() {
    	return "ResponseState [state=" + getState() + ", msg=" + getMsg() + ", msgCode=" + getMsgCode() + ", msgSource="
    			+ getMsgSource() + "]";
    }
}
