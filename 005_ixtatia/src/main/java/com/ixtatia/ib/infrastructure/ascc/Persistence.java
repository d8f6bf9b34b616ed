package com.ixtatia.ib.infrastructure.ascc;

import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerException;
import com.ixtatia.ib.infrastructure.ascc.service.IbServiceJobManager;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.Set;

/**
 * Access to the ASCC persistence; maintenance entries are keyed by VIN plus a maintenance ID.
 */
public interface Persistence {

    /**
     * Gets the IDs of all the maintenances for a given vehicle from ASCC persistence service.
     */
    Set<String> getMaintenanceMessageIds(String vin) throws AsccLayerException;

    /**
     * Removes the specified maintenance information from the persistence, if it exists.
     */
    void removeMaintenanceMessage(String vin, String maintenanceId) throws AsccLayerException;


    /**
     * Stores one maintenance entry for the VIN under the given service ID.
     */
    void saveMaintenanceData(BackendResponseData.IMaintenanceResponse.IMaintenanceInformation maintenanceInformation, String vin, String serviceId)
            throws AsccLayerException;


    /**
     * Not declared to throw AsccLayerException, unlike the other methods.
     */
    IbServiceJobManager getServiceJobManager();
}
