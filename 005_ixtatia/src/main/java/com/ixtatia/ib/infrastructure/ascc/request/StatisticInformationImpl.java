/*
 * Mutable bean for the nine statistic strings of a request: platform, name, patch, version, mode,
 * process, step, session ID and request ID. Every field starts as null and changes only through
 * its setter. Request creates one instance per request and hands out that same object, so setters
 * called on it change the statistics of that request.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

public class StatisticInformationImpl implements BackendRequestData.StatisticInformation {

    private String platform;

    private String name;

    private String patch;

    private String version;

    private String mode;

    private String process;

    private String step;

    private String sessionId;

    private String requestId;

    @Override
    public String getPlatform() {
        return platform;
    }

    /**
     * Setters store the value as given, with no check for null or format.
     */
    @Override
    public void setPlatform(String val) {
        platform = val;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String val) {
        name = val;
    }

    @Override
    public String getPatch() {
        return patch;
    }

    @Override
    public void setPatch(String val) {
        patch = val;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public void setVersion(String val) {
        version = val;
    }

    @Override
    public String getMode() {
        return mode;
    }

    @Override
    public void setMode(String val) {
        mode = val;
    }

    @Override
    public String getProcess() {
        return process;
    }

    @Override
    public void setProcess(String val) {
        process = val;
    }

    @Override
    public String getStep() {
        return step;
    }

    @Override
    public void setStep(String val) {
        step = val;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public void setSessionId(String val) {
        sessionId = val;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    @Override
    public void setRequestId(String val) {
        requestId = val;
    }

    @Override
    public String toString() {
        // Unset fields print as null, so the string always shows all nine keys.
        return "StatisticInformation [platform=" + platform + ", name=" + name + ", patch= " + patch + ", version=" + version + ", mode=" + mode
                + ", process=" + process + ", step=" + step + ", sessionId=" + sessionId + ", requestId=" + requestId + "]";
    }
}
