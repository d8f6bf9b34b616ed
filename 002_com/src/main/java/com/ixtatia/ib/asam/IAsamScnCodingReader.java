package com.ixtatia.ib.asam;

import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Performs the reading of scn-coding from ECU.
 * 
 */
public interface IAsamScnCodingReader {
    
    /**
     * Loads all varcode-domains from ECU through ODX/ASAM.
     */
    AsamVarcodeDomainsModel loadVarCodeDomainsFromEcu()
            throws AsamAccessException, ControlFlowException, EcuBlServiceException;
    
}
