/*
 * Finds the diogenes name of the master ECU and falls back to the initial master ECU. resolve
 * first asks the ECU manager for the current master ECU. A missing master is logged at info level
 * and treated as no name. Only when that gives null is the initial master tried. Both lookups go
 * through the business layer service from the global registry. An empty Optional means neither ECU
 * gave a name.
 */
package com.ixtatia.ib.infrastructure.aqualogger;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.BusinessLayerService;

public class MasterDiogenesNameResovler {

    private static final IBProtocol logger      = IBProtocol.getLogger(MasterDiogenesNameResovler.class);

    private final EcuManager        ecuManager;

    public MasterDiogenesNameResovler(EcuManager ecuManager) {
        this.ecuManager = ecuManager;
    }

    public Optional<String> resolve() throws ControlFlowException {
        String diogenesNameMasterEcu = resolveCurrentMasterEcu();
        // Null here covers two cases: no master ECU exists, or the master's ECU-BL service
        // returned no name.
        if (diogenesNameMasterEcu == null) {
            logger.debug("found No masterDiogenesName null - now search initial master/entry ecu");
            diogenesNameMasterEcu = resolveInitialDiogenesName();
        }
        return Optional.ofNullable(diogenesNameMasterEcu);
    }

    private String resolveCurrentMasterEcu() throws ControlFlowException {
        String diogenesNameMasterEcu = null;
        try {
            IEcuBl masterEcu = ecuManager.getMasterEcu();
            diogenesNameMasterEcu = resolveDiogenesNameFor(masterEcu);
        } catch (MissingMasterEcuException e) {
            logger.info(e.getMessage(), e);
        }
        return diogenesNameMasterEcu;
    }

    private String resolveInitialDiogenesName() throws ControlFlowException {
        IEcuBl initialMasterEcu = ecuManager.getInitialMasterEcu();
        // With no initial master ECU there is nothing to look up, so null is returned and resolve
        // yields Optional.empty().
        if (initialMasterEcu != null) {
            String diogenesNameMasterEcu = resolveDiogenesNameFor(initialMasterEcu);
            if (diogenesNameMasterEcu == null) {
                logger.debug("found No alternative initial masterDiogensName=null");
            }
            return diogenesNameMasterEcu;
        } else {
            return null;
        }
    }

    private String resolveDiogenesNameFor(IEcuBl masterEcu) throws ControlFlowException {
        // The business layer service is fetched from the registry on every call, whichever ECU is
        // passed.
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class).getEcuBlService(masterEcu).getDiogenesName();
    }
}
