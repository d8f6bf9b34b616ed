/*
 * Copies the PDU simulation flag from the registered PropertyAccess service into the data model,
 * and records no init result for this step.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.services.PropertyAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.DataModel;
import com.ixtatia.ib.common.util.Preconditions;

/**
 * Set pdu simulation mode of the dataModel from {@link PropertyAccess#isPduSim()}.
 */
final class InitPduSimModeTask extends SessionInitTask {

    private final DataModel dataModel;

    InitPduSimModeTask(DataModel dataModel) {
        super("Initialize PDU Simulation Mode");
        this.dataModel = dataModel;
    }

    @Override
    protected void checkPreconditions() {
        Preconditions.checkNotNull(dataModel, new IllegalArgumentException("IbSession data model must not be null"));
    }

    @Override
    protected void run() {
        // The service is looked up from the global registry on each run rather than injected, so
        // the registry must hold a PropertyAccess by the time this task runs.
        final PropertyAccess pr = ServiceRegistry.INSTANCE.getService(PropertyAccess.class);
        final boolean isPduSimulation = pr.isPduSim();
        dataModel.setPduSimulationMode(isPduSimulation);
    }

}
