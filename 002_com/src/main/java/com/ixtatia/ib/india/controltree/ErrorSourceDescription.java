/*
 * Immutable description of where an error arose: a process, an error function and an error source,
 * each with an id and a name or URL. Only code in this package can create one.
 * ErrorAuthorCallbackData passes the process name and the tactic state's id and name, with 0 as
 * both the process id and the error source id.
 */
package com.ixtatia.ib.india.controltree;

/**
 * Container for reporting the source of an error that occurred in a state.
 */
public class ErrorSourceDescription {

    private final int processId;
    private final String processName;
    /**
     * Filled with the tactic state id by ErrorAuthorCallbackData, while errorFunctionName gets the
     * state name.
     */
    private final int errorFunctionId;
    private final String errorFunctionName;
    private final int errorSourceId;
    private final String errorSourceUrl;

    /**
     * Package visible constructor.
     */
    ErrorSourceDescription(int processId, String processName, int errorFunctionId, String errorFunctionName,
            int errorSourceId, String errorSourceUrl) {
        super();
        this.processId = processId;
        this.processName = processName;
        this.errorFunctionId = errorFunctionId;
        this.errorFunctionName = errorFunctionName;
        this.errorSourceId = errorSourceId;
        this.errorSourceUrl = errorSourceUrl;
    }

    public int getProcessId() {
        return processId;
    }

    public String getProcessName() {
        return processName;
    }

    public int getErrorFunctionId() {
        return errorFunctionId;
    }

    public String getErrorFunctionName() {
        return errorFunctionName;
    }

    public int getErrorSourceId() {
        return errorSourceId;
    }

    public String getErrorSourceUrl() {
        return errorSourceUrl;
    }

}
