/*
 * Checked exception for a failed task that can carry an error definition besides its message and
 * cause; the definition may be null, so getErrCodeDefinition hands it out as an Optional.
 */
package com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions;

import com.ixtatia.ib.common.error.IIbErrorDefinition;

import java.util.Optional;

public class CebasTaskException extends Exception {

    private final IIbErrorDefinition errCodeDefinition;

    public CebasTaskException(String exceptionMessage, Throwable cause, IIbErrorDefinition errCodeDefinition) {
        super(exceptionMessage, cause);
        this.errCodeDefinition = errCodeDefinition;
    }

    public CebasTaskException(String exceptionMessage, Throwable cause) {
        this(exceptionMessage, cause, null);
    }

    public Optional<IIbErrorDefinition> getErrCodeDefinition() {
        return Optional.ofNullable(errCodeDefinition);
    }

}
