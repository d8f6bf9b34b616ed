/*
 * Finds the diogenes name of the master ECU through an EcuManager. It tries the current master
 * first and the initial master second, and returns an empty Optional only when both give nothing.
 * The strategy factory uses it to decide whether a session has enough data for logging.
 */
package com.ixtatia.ib.india.aqualogger;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

import java.util.Optional;

class MasterDiogenesNameResolver {
    
    private static final IBProtocol logger = IBProtocol.getLogger(MasterDiogenesNameResolver.class);

    private final EcuManager ecuManager;

    MasterDiogenesNameResolver(EcuManager ecuManager) {
        this.ecuManager = ecuManager;
    }

    /**
     * We try to find the diogenesName of the current master ecu and fall back to
     * the initial master ecu.
     *
     * @return empty Optional if we find no masterDiogenesName at all.
     */
    Optional<String> resolve() {

        String diogenesNameMasterEcu = resolveCurrentMasterEcu();

        // The fallback runs both when no current master exists and when one exists but has no
        // name.
        if (diogenesNameMasterEcu == null) {
            logger.debug("found No masterDiogenesName null - now search initial master/entry ecu");
            diogenesNameMasterEcu = resolveInitialDiogenesName();
        }

        return Optional.ofNullable(diogenesNameMasterEcu);
    }

    private String resolveCurrentMasterEcu() {

        String diogenesNameMasterEcu = null;
        try {

            // getMasterEcu may throw MissingMasterEcuException; that case is logged at info level
            // and treated as having no name.
            IEcuBl masterEcu = ecuManager.getMasterEcu();
            diogenesNameMasterEcu = resolveDiogenesNameFor(masterEcu);

        } catch (MissingMasterEcuException e) {

            // There may be no master ecuBl yet ==> continue without exception here.
            logger.info(e.getMessage(), e);
        }

        return diogenesNameMasterEcu;
    }

    private String resolveInitialDiogenesName() {

        IEcuBl initialMasterEcu = ecuManager.getInitialMasterEcu();

        // A null initial master ends the search with null, without asking the manager for a name.
        if (initialMasterEcu != null) {
            String diogenesNameMasterEcu = resolveDiogenesNameFor(initialMasterEcu);

            if (diogenesNameMasterEcu == null) {
                logger.debug("found No alternative initial masterDiogenesName=null");
            }

            return diogenesNameMasterEcu;
        }

        return null;
    }

    /**
     * The one place a name is read, shared by both lookups.
     */
    private String resolveDiogenesNameFor(IEcuBl ecu) {
        String diogenesName = ecuManager.getDiogenesName(ecu);
        return diogenesName;
    }
}
