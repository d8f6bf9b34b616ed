package com.ixtatia.ib.india.asc.OnlineRequestTactic.util;

import java.util.List;

/**
 * Looked up through ServiceRegistry by StatisticInformationBuilder. HardwareIdUtil reads an empty
 * getLicenseHardwareId() as "not available".
 */
public interface DiagnosisPlatformApi {

    List<String> getAddOns();

    /**
     * @return DVD/Xentry-Diagnosis version string
     */
    String getDvdVersion();

    /**
     * Returns the current system ID
     *
     * @return The current system ID
     */
    String getSystemId();

    String getHardwareId();

    String getLicenseHardwareId();
}
