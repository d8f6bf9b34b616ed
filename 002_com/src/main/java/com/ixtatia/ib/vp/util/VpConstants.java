package com.ixtatia.ib.vp.util;

/**
 * Class containing constants for VP values. The names can be used for generic
 * usage in get methods of data containers etc.
 */
public final class VpConstants {

    /**
     * Hide constructor for this utility class.
     */
    private VpConstants() {
    }

    // Names of values which are possible to take from
    // FinLogDataProvider.getData
    public static final String SYSTEMINFORMATION = "SystemInformation";
    public static final String LOGDATA = "LogData";

    // Names of values which are possible to take from
    // VpResultContainer.getConfiguration
    public static final String VPVERSION = "VP_Version";
    /** @Deprecated use FIN_Internal */
    @Deprecated
    public static final String DIEBKZ = "DIEBKZ";
    public static final String SACODE = "SACode";
    public static final String TTZ = "TTZ";
    /**
     * Key to use in place of the deprecated DIEBKZ.
     */
    public static final String FININTERNAL = "FIN_Internal";

    // Names of values which are possible to take from
    // VpResultContainer.getData
    public static final String VPDURATION = "";
    /**
     * Keys for VpResultContainer.getData; callers look up data by these exact strings.
     */
    public static final String HEADER = "HEADER";
    public static final String ETN = "ETN";
    public static final String ATTRIB = "ATTRIB";
    public static final String ECU = "ECU";
}
