/*
 * Adapts the XML-bound backend ResponseState to the BackendCommons.ResponseState interface by
 * delegating every getter and setter to one wrapped object. Setters change the wrapped object
 * itself, so anyone else holding that object sees the change. getResponseState hands back that
 * same instance rather than a copy.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend;

import com.ixtatia.ascc.xmlBind.common.ResponseState;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendCommons;

public class ResponseStateWrapper implements BackendCommons.ResponseState {

    private final com.ixtatia.ascc.xmlBind.common.ResponseState objectToWrap;

    /**
     * The argument is not checked; a null here makes every delegating method, toString included,
     * throw NullPointerException.
     */
    public ResponseStateWrapper(com.ixtatia.ascc.xmlBind.common.ResponseState objectToWrap) {
        this.objectToWrap = objectToWrap;
    }

    /**
     * Wraps a newly created backend ResponseState; AsccInformation.createResponseState uses this
     * constructor.
     */
    public ResponseStateWrapper() {
        this(new com.ixtatia.ascc.xmlBind.common.ResponseState());
    }

    public com.ixtatia.ascc.xmlBind.common.ResponseState getResponseState() {
        return this.objectToWrap;
    }

    /**
     * @return the msg
     */
    @Override
    public String getMsg() {
        return objectToWrap.getMsg();
    }

    /**
     * @param val
     *            the msg to set
     */
    public void setMsg(String val) {
        objectToWrap.setMsg(val);
    }

    /**
     * @return the msgCode
     */
    @Override
    public String getMsgCode() {
        return objectToWrap.getMsgCode();
    }

    /**
     * @param val
     *            the msgCode to set
     */
    public void setMsgCode(String val) {
        objectToWrap.setMsgCode(val);
    }

    /**
     * @return the msgSource
     */
    @Override
    public String getMsgSource() {
        return objectToWrap.getMsgSource();
    }

    /**
     * @param val
     *            the msgSource to set
     */
    public void setMsgSource(String val) {
        objectToWrap.setMsgSource(val);
    }

    /**
     * @return the state
     */
    @Override
    public int getState() {
        // Returns the wrapped object's state value as is, with no mapping applied.
        return objectToWrap.getState();
    }

    /**
     * @param val
     *            the state to set
     */
    public void setState(int val) {
        objectToWrap.setState(val);
    }

    @Override
    public String toString() {
        // Builds its text through the getters, so it shows the wrapped object's current values at
        // the time of the call.
        StringBuilder str = new StringBuilder();
        str.append("ResponseState [state=")
           .append(this.getState())
           .append(", msg=")
           .append(this.getMsg())
           .append(", msgCode=")
           .append(this.getMsgCode())
           .append(", msgSource=")
           .append(this.getMsgSource())
           .append("]");
        return str.toString();
    }
}
