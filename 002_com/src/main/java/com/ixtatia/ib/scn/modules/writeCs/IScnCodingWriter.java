package com.ixtatia.ib.scn.modules.writeCs;

import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * Interface for classes that write SCN coding data to the ECU.
 * This can either be done in the normal or in the "secure varcoding" mode.
 */
interface IScnCodingWriter {

    /**
     * Writes the given VCDs to the ECU and returns the module result. Implementations decide
     * between standard and secure coding.
     */
    ModuleResult execute(List<AsamVarcodeDomainModel> vcdModels) throws ControlFlowException, EcuBlServiceException;
}
