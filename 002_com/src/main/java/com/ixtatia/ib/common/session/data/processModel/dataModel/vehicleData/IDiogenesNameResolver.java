package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData;

import com.ixtatia.ib.india.exception.IndiaException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Both name getters can fail with IndiaException or ControlFlowException, so callers need to
 * handle either.
 */
public interface IDiogenesNameResolver {

    /**
     * Returns diogenes name
     */
    String getDiogenesName() throws IndiaException, ControlFlowException;

    /**
     * Returns diogenes name for Redoc
     */
    String getDiogenesNameForRedoc() throws IndiaException, ControlFlowException;

    /**
     * Triggers a diogenes sync if not already done
     */
    void syncDiogenesNamesIfNecessary( String dFaultMemInfo ) throws IndiaException, ControlFlowException;
    
    /**
    *  Resets the diogenes name if available via AsamXml
    */
    void resetAsamDiogenesName() throws ControlFlowException;
}
