package com.ixtatia.ib.india.ecu.diogenesname;

import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 *
 * Interface for access the diogenes name.
 *
 */
public interface IDiogenesNameResolver {

    /**
     * Provides the diogenes name.
     *
     * @return Returns the name of the diogenes name.
     * @throws DataAccessException occurs if the name of the diogenes name could not be read.
     */
    public String getDiogenesName() throws ControlFlowException, DataAccessException;

    /**
     * Name for redoc, read separately from getDiogenesName.
     */
    public String getDiogenesNameForRedoc() throws ControlFlowException, DataAccessException;

    /**
     * EcuDiogenesNameProvider calls this only with a non-null ASAM name that differs from its last
     * sync.
     */
    public void syncDiogenesNamesIfNecessary(final String asamDiogenesName)
            throws ControlFlowException, DataAccessException;

    public void resetAsamDiogenesName();
    
}
