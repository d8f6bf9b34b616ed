/*
 * Adds the context's ECU to the properties map under its creation purpose, but only when a
 * creation purpose is present; either way the step reports PASSED.
 */
package com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks;

import com.ixtatia.ib.common.manager.CreationPurpose;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.ecu.AbstractEcuCreationTask;
import com.ixtatia.ib.common.util.ecu.EcuCreationOrderContext;
import com.ixtatia.ib.common.util.ecu.creator.EcuInitTask;

import java.util.Optional;

public class EcuCreationTaskAddEcuToPropertiesMap extends AbstractEcuCreationTask {
    
    public EcuCreationTaskAddEcuToPropertiesMap(EcuInitTask task, EcuCreationOrderContext context){
        super(task, context);
    }

    @Override
    public ModuleResultType apply() {
        final Optional<CreationPurpose> creationPurpose = getContext().getCreationPurpose();
        // With no creation purpose nothing is added, and the missing entry is not reported.
        if (creationPurpose.isPresent()) {
            getContext().addEcuToPropertiesMap(creationPurpose.get());
        }
        return ModuleResultType.PASSED;
    }

}
