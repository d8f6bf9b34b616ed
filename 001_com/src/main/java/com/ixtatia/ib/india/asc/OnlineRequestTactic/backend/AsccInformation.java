/*
 * Holds the general backend details attached to a response: identifiers, timing, version, response
 * state and an optional job ID. AbstractResponseHandlingExecutor fills it after the use case
 * mapping and sets only the values the backend supplied. For anything missing, readers therefore
 * see the initial values declared here.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendCommons;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendResponseData;

import java.util.Optional;

import javax.xml.datatype.XMLGregorianCalendar;

public final class AsccInformation implements BackendResponseData.BackendInformation {
    // fields
    private BackendCommons.ResponseState responseState;
    private String asccVersion;
    /**
     * The ID strings start as empty strings and duration starts as 0, so their getters return
     * non-null defaults when nothing was copied. Version, execution date, response state and job
     * ID start as null.
     */
    private String serviceId = "";
    private XMLGregorianCalendar executionDate;
    private long duration = 0;
    private String sessionId = "";
    private String requestId = "";
    private String nullableJobId;

    /**
     * {@inheritDoc}
     */
    @Override
    public String getAsccVersion() {
        return this.asccVersion;
    }

    public void setAsccVersion(String val) {
        this.asccVersion = val;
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
     * Replaces any existing state with a new wrapper around a fresh backend ResponseState, so
     * earlier state and message values are dropped.
     */
    @Override
    public void createResponseState() {
        this.responseState = new ResponseStateWrapper();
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

    public void setSessionId(String val) {
        this.sessionId = val;
    }

    @Override
    public String getSessionId() {
        return this.sessionId;
    }

    public void setRequestId(String val) {
        this.requestId = val;
    }

    @Override
    public String getRequestId() {
        return this.requestId;
    }

    /**
     * Empty when no job ID was set, or when setJobId was given null.
     */
    public Optional<String> getJobId() {
        return Optional.ofNullable(nullableJobId);
    }

    public void setJobId(String jobId) {
        nullableJobId = jobId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {

        // The job ID is not part of this text. The other seven fields appear in a fixed order, and
        // null values print as null.
        StringBuilder builder = new StringBuilder();
        builder.append("IbAsccInformation [asccVersion=");
        builder.append(this.asccVersion);
        builder.append(", responseState=");
        builder.append(this.responseState);
        builder.append(", serviceId=");
        builder.append(this.serviceId);
        builder.append(", executionDate=");
        builder.append(this.executionDate);
        builder.append(", duration=");
        builder.append(this.duration);
        builder.append(", sessionId=");
        builder.append(this.sessionId);
        builder.append(", requestId=");
        builder.append(this.requestId);
        builder.append("]");

        return builder.toString();
    }
}
