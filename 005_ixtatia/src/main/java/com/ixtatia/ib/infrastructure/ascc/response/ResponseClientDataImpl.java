/*
 * Mutable holder of per-response metadata: state, service version, service id, execution date,
 * duration, and session, request and job ids, each with a plain getter and setter. The version is
 * stored in serviceVersion but exposed through getAsccVersion and setAsccVersion. Response creates
 * one instance per response object and exposes it through getReponseClientData so values can be
 * set.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendCommons;
import com.ixtatia.ib.infrastructure.backend.ResponseClientData;

import javax.xml.datatype.XMLGregorianCalendar;

public final class ResponseClientDataImpl implements ResponseClientData {
    private BackendCommons.ResponseState responseState;
    private String serviceVersion;
    /**
     * serviceId, sessionId and requestId start as empty strings and duration starts at 0.
     * responseState, serviceVersion, executionDate and jobId stay null until their setters are
     * called.
     */
    private String serviceId = "";
    private XMLGregorianCalendar executionDate;
    private long duration = 0;
    private String sessionId = "";
    private String requestId = "";
    private String jobId;

    /** 
     * {@inheritDoc} 
     */
    @Override
    public String getAsccVersion() {
        return this.serviceVersion;
    }

    public void setAsccVersion(String val) {
        this.serviceVersion = val;
    }

    /** 
     * {@inheritDoc} 
     */
    @Override
    public BackendCommons.ResponseState getResponseState() {
        return this.responseState;
    }

    public void setResponseState(BackendCommons.ResponseState val) {
        this.responseState = val;
    }

    /** 
     * {@inheritDoc} 
     */
    @Override
    public String getServiceId() {
        return this.serviceId;
    }

    public void setServiceId(String val) {
        this.serviceId = val;
    }

    /** 
     * {@inheritDoc} 
     */
    @Override
    public XMLGregorianCalendar getExecutionDate() {
        return this.executionDate;
    }

    public void setExecutionDate(XMLGregorianCalendar val) {
        this.executionDate = val;
    }

    /** 
     * {@inheritDoc} 
     */
    @Override
    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long val) {
        this.duration = val;
    }

    /** 
     * {@inheritDoc} 
     */
    @Override
    public String getSessionId() {
        return this.sessionId;
    }

    public void setSessionId(String val) {
        this.sessionId = val;
    }

    /** 
     * {@inheritDoc} 
     */
    @Override
    public String getRequestId() {
        return this.requestId;
    }

    public void setRequestId(String val) {
        this.requestId = val;
    }

    public String getJobId() {
        return this.jobId;
    }

    public void setJobId(String val) {
        this.jobId = val;
    }

    @Override
    public String toString() {
        // The text starts with IbAsccInformation and lists state, service id, execution date,
        // duration, session id and request id; it includes neither the version nor the job id.
        return "IbAsccInformation [responseState=" + responseState + ", serviceId=" + serviceId + ", executionDate="
                + executionDate + ", duration=" + duration + ", sessionId=" + sessionId + ", requestId=" + requestId
                + "]";
    }

}
