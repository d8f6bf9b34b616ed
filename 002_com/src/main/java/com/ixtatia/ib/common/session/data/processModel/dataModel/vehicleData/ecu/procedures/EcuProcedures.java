/*
 * Runs control trees for one fixed ECU. The plain call delegates to the global India access taken
 * from the service registry, while the logging variant builds a sync executor for the tree,
 * decorates it with Aqua logging support made from the registry's Aqua logger and the caller's
 * context, and runs it for this single ECU. Both methods resolve their services on each call.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.procedures;

import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.IndiaAccessGlobal;
import com.ixtatia.ib.india.controltree.logging.ControlTreeAquaLoggingSupport;
import com.ixtatia.ib.india.controltree.sync.ControlTreeExecuterSync;
import com.ixtatia.ib.india.controltree.sync.ControlTreeExecuterWithLoggingSync;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class EcuProcedures implements IEcuProcedures {

    private final IEcu ecu;

    public EcuProcedures(IEcu ecu) {
        this.ecu = ecu;
    }

    @Override
    public ControlTreeResult callControlTreeSync(ITreeIdent localControlTreeFunction) throws ControlFlowException {
        // The global access is resolved at execution time, so the registry must hold it before any
        // tree is called.
        return getGlobalIndiaAccess().callControlTree(ecu, localControlTreeFunction);
    }

    @Override
    public ControlTreeResult callControlTreeWithLoggingSync(ITreeIdent localControlTreeFunction,
        ControlTreeAquaLoggingSupport.AquaLoggingContext aquaLoggingContext) throws ControlFlowException {
        // Obtained fresh per call and handed only to the logging support created below.
        AquaLoggerInterface aquaLogger = ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger();

        // The plain sync executor is decorated by the logging executor; the caller's logging
        // context passes through unchanged to the logging support.
        ControlTreeExecuterWithLoggingSync callControlTreeExecuter = new ControlTreeExecuterWithLoggingSync(
            new ControlTreeExecuterSync(localControlTreeFunction),
            new ControlTreeAquaLoggingSupport(aquaLogger, aquaLoggingContext));
        return callControlTreeExecuter.excecuteControlTreeForSingleEcu(ecu);
    }

    private IndiaAccessGlobal getGlobalIndiaAccess() {
        return ServiceRegistry.INSTANCE.getService(IndiaAccessGlobal.class);
    }

}
