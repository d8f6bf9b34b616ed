/*
 * Holds a variable's name and log level, both fixed at creation, and its last known value. That
 * value starts as the atom's value at construction and is replaced by setValue.
 */
package com.ixtatia.ib.india.event;

import com.ixtatia.ib.common.logger.LogLevel;
import com.teradyne.ds.gradex.value.VariableAtom;

class PropertyVariableData {

    private final String diogenesName;
    private final LogLevel logLevel;
    private Object atomValue;

    PropertyVariableData(final String diogenesName, final LogLevel logLevel, final VariableAtom variableAtom) {
        this.diogenesName = diogenesName;
        this.logLevel = logLevel;
        this.atomValue = variableAtom.getValue();
    }

    public String getDiogenesName() {
        return diogenesName;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    public Object getValue() {
        return atomValue;
    }

    public void setValue(final Object val) {
        this.atomValue = val;
    }
}
