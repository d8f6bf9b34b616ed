/*
 * An immutable holder for the arguments of one log call, so that the call can be queued and later
 * replayed, in the same order, against another logger.
 */
package com.ixtatia.ib.infrastructure.aqualogger;

/**
 * Contains all needed information to use the log interface methods
 * of the {@link AquaLoggerInterface}.
 */
public class LoggingData {

    private final IAquaDiagFunction diagFunction;
    private final IAquaProcessStep processStep;
    /**
     * Null when the call was recorded through the log overload that takes no diogenes name.
     */
    private final String diogenesName;
    private final AquaItem item;
    private final String value;
    
    /**
     * No argument is checked, so nulls are stored as they are given.
     */
    public LoggingData(IAquaDiagFunction diagFunction, IAquaProcessStep processStep, 
            String diogenesName, AquaItem item, String value) {
        this.diagFunction = diagFunction;
        this.processStep = processStep;
        this.diogenesName = diogenesName;
        this.item = item;
        this.value = value;
    }
    
    public IAquaDiagFunction getDiagFunction() {
        return diagFunction;
    }
    
    public IAquaProcessStep getProcessStep() {
        return processStep;
    }
    
    public String getDiogenesName() {
        return diogenesName;
    }
    
    public AquaItem getItem() {
        return item;
    }
    
    public String getValue() {
        return value;
    }
    
    @Override
    public String toString() {
        // Each field is rendered through its own toString, and a missing field is printed as
        // "null".
        return new StringBuilder("LoggingData [diagFunction=").append(diagFunction).append(", processStep=")
                .append(processStep).append(", diogenesName=").append(diogenesName).append(", item=").append(item)
                .append(", value=").append(value).append("]").toString();
    }
}
