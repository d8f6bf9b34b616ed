package com.ixtatia.ib.infrastructure.ascc;

/**
 * @see Redocumentation#getRedocVehicleInfoRequest(String, String, ServiceJobExtractionMode)
 */
public enum ServiceJobExtractionMode {
    /**
     * Keeps the job in ASCC if it has been found.
     */
    KeepWhenFound,

    /**
     * The job will be deleted in ASCC if it has been found.
     */
    DeleteWhenFound
}
