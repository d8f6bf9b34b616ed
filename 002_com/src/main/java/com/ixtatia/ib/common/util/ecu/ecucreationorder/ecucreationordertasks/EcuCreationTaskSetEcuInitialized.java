/*
 * Switches the shared creation-order context to its ECU-initialized state as one step of an ECU
 * creation order, and always reports PASSED.
 */
package com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks;

import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.ecu.AbstractEcuCreationTask;
import com.ixtatia.ib.common.util.ecu.EcuCreationOrderContext;
import com.ixtatia.ib.common.util.ecu.creator.EcuInitTask;

/**
 * this class implements the task that makes the context switch its state to ecu_initialized
 */
public class EcuCreationTaskSetEcuInitialized extends AbstractEcuCreationTask {

    public EcuCreationTaskSetEcuInitialized(EcuInitTask initTask, EcuCreationOrderContext context) {
        super(initTask, context);
    }

    @Override
    public ModuleResultType apply() {
        // The change lands on the shared context, so its effect depends on where this task sits in
        // the order.
        getContext().setEcuInitialized();
        return ModuleResultType.PASSED;
    }
}
