package com.ixtatia.ib.infrastructure.backend.service;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;

import java.util.Set;

/**
 * Defines the persistence functionalities to process for example models during service execution.
 */
public interface Persistence {

    /**
     * Saves a maintenance information for later maintenance reschedule
     * operation.
     * 
     * @param maintenanceInformation the maintenance information to be stored
     * @param vinString the VIN identifying the maintenance data.
     * @param customer the customer corresponding to the VIN.
     * @throws BackendException if save is not possible.
     */
    void saveMaintenanceData(
        BackendResponseData.MaintenanceResponse.MaintenanceInformation maintenanceInformation,
        String vinString,
        String customer)throws BackendException;
    
    /**
     * Gets the list of saved message ids. Fetches the list of message
     * ids by a given VIN.
     * 
     * @param vinString the VIN whose message ids are to be fetched.
     * @return the message id list.
     * @throws BackendException if no message id is found for the given VIN.
     */
    Set<String> getMaintenanceMessageIds(String vinString) throws BackendException;
    
    /**
     * Removes a saved maintenance message. Removes the
     * data by a given VIN.
     * 
     * @param vinString the VIN for which the maintenance data is to be removed.
     * @param messageId the messageId of the maintenance data to be removed.
     * @throws BackendException if no message id is found for the given VIN.
     */
    void removeMaintenanceMessage(String vinString, String messageId) throws BackendException;
    
    /**
     * Returns the job manager.
     * 
     * @return the job manager.
     */
    IbServiceJobManager getServiceJobManager();
}
