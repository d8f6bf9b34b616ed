package com.ixtatia.ib.infrastructure.backend.service;

import com.ixtatia.ib.infrastructure.backend.BackendCommons;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;

import java.util.List;

/**
 * Defines the functionality to create and start service jobs initiated by IB-UI. 
 */
public interface IbServiceJobManager {

    /**
     * Starts service jobs which are representing a service request.
     * 
     * @param listOfServiceJobIds a list of one or more service job IDs
     * @return {@link BackendResponseData.ServiceJobResponses} the received Backend response.
     * @throws BackendException if problems occur.
     */
    BackendResponseData.ServiceJobResponses startServiceJobsSync(final List<String> listOfServiceJobIds) 
        throws BackendException;
    
    
    /**
     * Starts service jobs which are representing a service request. Asynchronous version.
     * 
     * @param listOfServiceJobIds a list of one or more service job IDs
     */
    void startServiceJobsAsync(final List<String> listOfServiceJobIds);
    
    /**
     * Starts all service jobs of every stored service request. Synchronous version.
     * 
     * @return number of service jobs that where started.
     * @throws BackendException if problems occur.
     */
    int startAllServiceJobsSync() throws BackendException;
    
    
    /**
     * Starts all service jobs of every stored service request. Asynchronous version.
     */
    void startAllServiceJobsAsync();
    
    
    /**
     * Deletes all existing extended service jobs with the given service job type.
     * 
     * @param serviceJobType the service job type to be deleted
     * @param vinString the VIN of the vehicle to be affected
     * @return true if everything was ok, false if there was a problem during deletion of an existing 
     *           extended service job (with the requested type).
     */
    boolean deleteExistingExtendedServiceJobs(
        final String serviceJobType,
        final String vinString);
    
    /**
     * Creates an internal object which represents the request data. The object is persistently stored on disk and can be 
     * accessed via the returned service job ID.
     * Delegates with an empty service job type.
     * 
     * @param serviceRequestWrapper wrapper with service request data and model identification data.
     * @param vinString the VIN of the vehicle to be affected
     * @return service job ID to identify the object.
     * @throws BackendException if the creation of the service request fails.
     */
    default String createServiceJob(
        final String vinString,
        final BackendCommons.ServiceRequestWrapper serviceRequestWrapper)throws BackendException {
        // Passes an empty string, not null, as the service job type. getAllExtendedServiceJobIds
        // documents an empty type as "no type filter". Implementers only need to override the
        // three-argument method, because this default always delegates to it. The argument order
        // is VIN, type, wrapper. The two String parameters sit next to each other, so swapping
        // them still compiles and goes unnoticed.
        return createServiceJob(vinString, "", serviceRequestWrapper);
    }
    
    
    /**
     * Creates an internal object which represents the request data. The object is persistently stored on disk and can be 
     * accessed via the returned service job ID.
     * The service job type chosen here decides what type of service request is intended to create.
     * 
     * @param serviceRequestWrapper wrapper with service request data and model identification data.
     * @param vinString the VIN of the vehicle to be affected
     * @param serviceJobType a constant describing which service job type is to be created
     * @return service job ID to identify the object.
     * @throws BackendException if the creation of the service request fails.
     */
    String createServiceJob(
        final String vinString,
        final String serviceJobType,
        final BackendCommons.ServiceRequestWrapper serviceRequestWrapper)throws BackendException;
    
    
    /**
     * Returns a list of all extended service job IDs for a given VIN and for a given service job type.
     * 
     * @param serviceJobType only include service jobs of this given type (if not empty)
     * @param vinString only include service jobs of this given VIN (or if VIN is empty includes extended service jobs
     *          of all vehicles)
     * @return a list of all extended service job IDs for a given VIN and for a given service job type
     */
    List<String> getAllExtendedServiceJobIds(final String serviceJobType, final String vinString);
    
}
