/*
 * Holds shared string constants for service names, a version string and the "IB.ASCC" error source
 * prefix.
 */
package com.ixtatia.ib.infrastructure.backend.definition;

public final class Constants {

    public static final String IBASCC_SERVICE_NAME = "IbAscc";
    public static final String ASCC_SERVICE_NAME = "ASCC";
    public static final String ASCC_ZBL_VERSION = "1.9.9";
    public static final String IB_ASCC = "IB.ASCC";

    private Constants() { }
}
