package com.ixtatia.ib.vum.services;

import com.ixtatia.ib.vum.datacontainer.VumOperationalData;
import com.ixtatia.ib.vum.datacontainer.VumUpdatePackageDescription;
import com.ixtatia.ib.vum.datacontainer.VumUpdateReport;
import com.ixtatia.ib.vum.datacontainer.VumUpdateStatus;

/**
 * Access interface to deal with the VUM services
 */
public interface VumServiceAccess {

	/**
	 * Retrieve deployed operational data
	 * @return
	 * @throws VumServiceException
	 */
    public VumOperationalData getVumOperationalData() throws VumServiceException ;

    /**
     * Register an update
     * @param updatePackageDescription
     * @return
     * @throws VumServiceException 
     */
    public String registerUpdate(VumUpdatePackageDescription updatePackageDescription) throws VumServiceException;

    /**
     * Put an update into the state prepared
     * @param updateId
     * @return
     * @throws VumServiceException 
     */
    public String prepareUpdate(String updateId) throws VumServiceException;

    /**
     * Put an update into the state executed
     * @param updateId
     * @return
     * @throws VumServiceException 
     */
    public String executeUpdate(String updateId) throws VumServiceException;

    /**
     * Get update status
     * @param updateId
     * @return
     * @throws VumServiceException 
     */
    abstract public VumUpdateStatus getUpdateStatus(String updateId) throws VumServiceException;

    /**
     * Get update report 
     * @param updateId
     * @return
     * @throws VumServiceException 
     */
    public VumUpdateReport getUpdateReport(String updateId) throws VumServiceException;

    /**
     * Delete update
     * @param updateId
     * @return
     * @throws VumServiceException 
     */
    public boolean deleteUpdate(String updateId) throws VumServiceException;

    /**
     * Put an update into the state automated
     * @param updateId
     * @return
     * @throws VumServiceException 
     */
    public String automatedUpdate(String updateId) throws VumServiceException;
}
