/*
 * Holds the metadata that accompanies one backend response: response state, version, service,
 * session and request identifiers, execution date, duration and an optional job id. It is a
 * mutable bean that is filled through its setters and read through the BackendInformation getters.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.ascc.wrapper.ResponseStateWrapper;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.Optional;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * ASCC Information e.g. session ID<br/>
 * <br/>
 */

public final class AsccInformation implements BackendResponseData.BackendInformation {
    private BackendCommons.ResponseState responseState;
    private String asccVersion;
    /**
     * serviceId, sessionId and requestId start as empty strings, so their getters return "" rather
     * than null until a value is set; asccVersion, executionDate and responseState start as null.
     */
    private String serviceId         = "";
    private XMLGregorianCalendar executionDate;
    private long duration            = 0L;
    private String sessionId         = "";
    private String requestId         = "";
    /**
     * May stay null; callers see it only through getJobId, wrapped in an Optional.
     */
    private String nullableJobId;

    public AsccInformation() {
    }

    @Override
    public String getAsccVersion() {
        return asccVersion;
    }

    public void setAsccVersion( final String val ) {
        this.asccVersion = val;
    }

    @Override
    public BackendCommons.ResponseState getResponseState() {
        return responseState;
    }

    public void setResponseState( final BackendCommons.ResponseState val ) {
        this.responseState = val;
    }

    @Override
    public void createResponseState() {
        // Replaces any state set earlier with a fresh ResponseStateWrapper, so the earlier state
        // object is dropped.
        this.responseState = new ResponseStateWrapper();
    }

    @Override
    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId( final String val ) {
        this.serviceId = val;
    }

    @Override
    public XMLGregorianCalendar getExecutionDate() {
        return executionDate;
    }

    public void setExecutionDate( final XMLGregorianCalendar val ) {
        this.executionDate = val;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    public void setDuration( final long val ) {
        this.duration = val;
    }

    public void setSessionId( final String val ) {
        this.sessionId = val;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    public void setRequestId( final String val ) {
        this.requestId = val;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    public Optional<String> getJobId() {
        // The result is empty when no job id was set or when null was passed to setJobId.
        return Optional.ofNullable( this.nullableJobId );
    }

    public void setJobId( final String jobId ) {
        this.nullableJobId = jobId;
    }

    @Override
    public String toString() {
        // The job id is not part of this text.
        return "IbAsccInformation [asccVersion=" + asccVersion + ", responseState=" + responseState + ", serviceId=" + serviceId + ", executionDate=" + executionDate + ", duration=" + duration + ", sessionId=" + sessionId + ", requestId=" + requestId + "]";
    }
}
