package com.ixtatia.ib.infrastructure.finlog.model;

/**
 * Represents the data about the used logging for a {@link IFinLogData} instance
 * as an {@link IFinLogSection}.
 *
 */
public interface IFinLogLoggingInfoSection extends IFinLogSection {


    /**
     * Name of the LoggingInfo section, which holds the entry keys below.
     */
    public final static String SECTION_KEY = "LoggingInfo";

    /*
     * FINLOG Key for the ADDON attribute.
     */
    public final static String KEY_LOGGINGINFO_ADDON = "ADDON";

    /*
     * FINLOG Key for the SessionID attribute.
     */
    public final static String KEY_LOGGINGINFO_SESSIONID = "SessionID";

    /*
     * FINLOG Key for the BusinessType attribute.
     */
    public final static String KEY_LOGGINGINFO_BUSINESSTYPE = "BusinessType";

    /*
     * FINLOG Key for the BusinessPath attribute.
     */
    public final static String KEY_LOGGINGINFO_BUSINESSPATH = "BusinessPath";

    /*
     * FINLOG Key for the DeviceID attribute.
     */
    public final static String KEY_LOGGINGINFO_DEVICEID = "DeviceID";

    /*
     * FINLOG Key for the DevicePlatform attribute.
     */
    public final static String KEY_LOGGINGINFO_DEVICEPLATFORM = "DevicePlatform";


    /*
     * FINLOG Key for the DeviceComputername attribute.
     */
    public final static String KEY_LOGGINGINFO_DEVICECOMPUTERNAME = "DeviceComputername";

    /*
     * FINLOG Key for the Application attribute.
     */
    public final static String KEY_LOGGINGINFO_APPLICATION = "Application";

    /**
     * Only BusinessPath and BusinessType have getters. The other values can be read back only
     * through getByGenericKey.
     */
    void setAddon(String addon);

    void setSessionId(String addon);

    void setBusinessType(String addon);

    void setBusinessPath(final String businessPath);

    String getBusinessPath();

    String getBusinessType();

    void setDeviceId(String addon);

    void setDevicePlatform(String addon);

    void setDeviceComputerName(String addon);

    void setApplication(String addon);


}
