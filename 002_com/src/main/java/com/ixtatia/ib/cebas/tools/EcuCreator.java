/*
 * Adapts an IEcuCreatorAndInitializer to IEcuCreator by passing the diogenes name and creation
 * purpose straight through. Creation and initialization happen in one call, and the initializer's
 * result and exceptions reach the caller unchanged.
 */
package com.ixtatia.ib.cebas.tools;

import com.ixtatia.ib.common.manager.CreationPurpose;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.ecu.IEcuCreatorAndInitializer;
import com.ixtatia.ib.common.util.ecu.creator.EcuCreatorResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class EcuCreator implements IEcuCreator {

    private final IEcuCreatorAndInitializer ecuCreatorAndInitializer;

    public EcuCreator(IEcuCreatorAndInitializer ecuCreatorAndInitializer) {
        this.ecuCreatorAndInitializer = ecuCreatorAndInitializer;
    }

    @Override
    public EcuCreatorResult createEcuByDiogenesName(String diogenesName,
            CreationPurpose executionOfCebasFunction) throws EcuUtilityException, ControlFlowException {
        EcuCreatorResult createAndInitEcuFor = ecuCreatorAndInitializer.createAndInitEcuFor(
                diogenesName,
                executionOfCebasFunction);
        return createAndInitEcuFor;
    }

}
