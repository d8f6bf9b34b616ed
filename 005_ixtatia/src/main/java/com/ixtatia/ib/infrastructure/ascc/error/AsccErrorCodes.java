package com.ixtatia.ib.infrastructure.ascc.error;

import com.ixtatia.ib.common.error.IIbErrorDefinition;

/**
 * The IbAscc layer exceptions' error definitions.
 */
public enum AsccErrorCodes implements IIbErrorDefinition {

    /** Unknown exception. */
    IB_ASCC_0000("IB.ASCC", "IB.ASCC_0000"),

    /** Cannot map received return code on defined error code. */
    IB_ASCC_0001("IB.ASCC", "IB.ASCC_0001"),

    /** Unhandled exception received directly from ASCC. */
    IB_ASCC_0002("IB.ASCC", "IB.ASCC_0002"); 

    private final String code;

    private final String source;

    private final String businessCase;

    /**
     * @param source
     *            The error's source.
     * @param code
     *            The error's code in source.
     */
    AsccErrorCodes(final String source, final String code) {
        // Every constant uses this two-argument form, so the business case is always "default".
        this(source, code, "default");
    }

    /**
     * @param source
     *            The error's source.
     * @param code
     *            The error's code in source.
     * @param businessCase
     *            The business case's identifier.
     */
    AsccErrorCodes(final String source, final String code, final String businessCase) {
        this.code = code;
        this.source = source;
        this.businessCase = businessCase;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public String getBusinessCase() {
        return businessCase;
    }

    @Override
    public String toString() {
        // Returns only the code, e.g. "IB.ASCC_0001" for IB_ASCC_0001. It is not the enum name and
        // does not carry the source.
        return code;
    }

}
