/*
 * Creation step: asks the shared context to build the ECU, stores it back in the context for later
 * steps, then reads the ECU's long name from its India data, caches it and sets it as the
 * presentation name.
 */
package com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.EcuFactoryException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.ecu.AbstractEcuCreationTask;
import com.ixtatia.ib.common.util.ecu.EcuCreationOrderContext;
import com.ixtatia.ib.common.util.ecu.creator.EcuInitTask;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class EcuCreationTask extends AbstractEcuCreationTask {
    private static final IBProtocol logger = IBProtocol.getLogger(EcuCreationTask.class);
    
    public EcuCreationTask(EcuInitTask task, EcuCreationOrderContext context) {
        super(task, context);
    }

    @Override
    public ModuleResultType apply() throws ControlFlowException, EcuFactoryException {
        logger.debug("Creating ECU instance.");
        final IEcuBl ecu = getContext().createEcu();
        // Storing the ECU in the context lets later steps such as
        // EcuCreationTaskAddEcuCebasRelevantInitStatusFor fetch it through getEcu; if createEcu
        // throws, nothing is stored and no result is returned.
        getContext().setEcu(ecu);
        cacheEcuNames(ecu);
        return ModuleResultType.PASSED;
    }
    
    /**
     * The same long name read from the India data feeds both the context's name cache and its
     * presentation name.
     */
    private void cacheEcuNames(final IEcuBl ecu) throws ControlFlowException {
        final IbIndiaData indiaData = getContext().getIndiaData(ecu);
        final String ecuNameLong = indiaData.getEcuNameLong();
        logger.debug("Read and cache ECU name: '" + ecuNameLong + "'");
        getContext().cacheEcuNames(ecuNameLong);
        getContext().setEcuInitPresentationName(ecuNameLong);
    }
}
