/*
 * Passes the context's ECU to addEcuCebasRelevantInitStatusFor of the Cebas utility when the
 * context supplies one; otherwise the step does nothing.
 */
package com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.ecu.AbstractEcuCreationTask;
import com.ixtatia.ib.common.util.ecu.EcuCreationOrderContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityCebasUtil;
import com.ixtatia.ib.common.util.ecu.creator.EcuInitTask;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class EcuCreationTaskAddEcuCebasRelevantInitStatusFor extends AbstractEcuCreationTask {
    
    public EcuCreationTaskAddEcuCebasRelevantInitStatusFor(EcuInitTask task, EcuCreationOrderContext context) {
        super(task, context);
    }

    @Override
    public ModuleResultType apply() throws ControlFlowException {
        final Optional<EcuUtilityCebasUtil> optCebasUtil = getContext().getCebasUtil();
        if (optCebasUtil.isPresent()) {
            // The ECU is read from the context, so it is whatever an earlier setEcu stored there.
            final IEcuBl ecu = getContext().getEcu();
            optCebasUtil.get().addEcuCebasRelevantInitStatusFor(ecu);
        }
        // PASSED is returned on both branches, so a missing Cebas utility is not reported as a
        // failure by this step.
        return ModuleResultType.PASSED;
    }

}
