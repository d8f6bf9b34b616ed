/*
 * Mutable holder: processName stays null until it is set, and toString shows it in brackets for
 * logging.
 */
package com.ixtatia.ib.common.errorhandling.model;

/**
 * Data of an error raised by an author callback: the name of the process (the callback) it comes
 * from.
 */
public class CallbackErrorDefinition {

    private String processName;

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    @Override
    public String toString() {
        return "CallbackErrorDefinition [processName=" + processName + "]";
    }
}
