package com.ixtatia.ib.asam;

import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Narrow view that only creates service executers by short name and exposes the Diogenes name.
 */
public interface IAsamService {
    
    /**
     * Creates an executer for the service with the given short name.
     * 
     * @param serviceShortName
     * @throws ControlFlowException
     *
     */
    IAsamAccessDiagCommPrimitiveExecuter createDiagCommPrimitiveExecuterByServiceId(String serviceShortName)
            throws ControlFlowException;
    
    String getDiogenesName();
    
}
