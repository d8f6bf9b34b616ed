/*
 * Immutable record of one log call's arguments. CachingAquaLogger creates one for each entry it
 * queues and reads the fields back when the queue is replayed into a real logger. No field is
 * checked, so any of them may be null; the diogenes name is null for calls made without one.
 */
package com.ixtatia.ib.india.aqualogger;

import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.infrastructure.aqualogger.IAquaDiagFunction;
import com.ixtatia.ib.infrastructure.aqualogger.IAquaProcessStep;

public class LoggingData {

    private final IAquaDiagFunction diagFunction;
    private final IAquaProcessStep processStep;
    private final String diogenesName;
    private final AquaItem item;
    private final String value;

    LoggingData(IAquaDiagFunction diagFunction, IAquaProcessStep processStep, String diogenesName, AquaItem item, String value) {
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

    /**
     * Lists every field by name for debugging output, with null fields printed as "null".
     */
    @Override
    public String toString() {
        return "LoggingData [diagFunction=" + diagFunction + ", processStep=" + processStep + ", diogenesName=" + diogenesName + ", item=" + item + ", value=" + value + "]";
    }

}
