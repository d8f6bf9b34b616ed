package com.ixtatia.ib.common.services;

/**
 * Provides access to native system information services.
 */
public interface SystemInfoNativeAccess {

    /**
     * Returns a list of all USB drives bound to the local system.
     *
     * @return list of all USB drives bound to the local system
     */
    String getUSBDrives();

    /**
     * Returns a list of all optical drives bound to the local system.
     *
     * @return list of all optical drives bound to the local system
     */
    String getCDROMDrives();

    /**
     * Returns a list of all drives bound to the local system.
     *
     * @return list of all drives bound to the local system
     */
    String getAllDrives();
}
