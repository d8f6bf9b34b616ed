/*
 * Lists the ways a backend request can be invoked, each with a description fixed at construction.
 */
package com.ixtatia.ib.infrastructure.backend.definition;

/**
 * How a backend request is invoked. The description is appended to the log table title of the
 * request; EMPTY has none and leaves the title as it is.
 */
public enum BackendInvocationType {
    EMPTY(""),
    ONLINE("Online"),
    FALLBACK("Fallback"),
    EXF_FILE_SUPPORT("EXF file support");

    private final String description;

    private BackendInvocationType(final String description) {
        this.description = description;
    }

    /**
     * Never null, since every constant passes a string literal.
     */
    public String getDescription() {
        return description;
    }
}
