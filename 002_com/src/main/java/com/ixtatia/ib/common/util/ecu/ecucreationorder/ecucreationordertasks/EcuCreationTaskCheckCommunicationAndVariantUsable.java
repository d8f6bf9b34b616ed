/*
 * Registers the ECU and resets its India ASAM Diogenes name, then resolves and caches Diogenes
 * names. Outside MBOS, or on MBOS without a requested name, the ASAM link is initialized and
 * usability checked; on MBOS with a requested name, that name is used and the link is set up only
 * for the vehicle master.
 */
package com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.ecu.AbstractEcuCreationTask;
import com.ixtatia.ib.common.util.ecu.EcuCreationOrderContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.ecu.creator.EcuInitTask;
import com.ixtatia.ib.india.ecu.diogenesname.DiogenesNameTuple;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class EcuCreationTaskCheckCommunicationAndVariantUsable extends AbstractEcuCreationTask {
    private static final IBProtocol logger = IBProtocol.getLogger(EcuCreationTaskCheckCommunicationAndVariantUsable.class);
    
    private final String logTitle = getClass().getSimpleName();

    public EcuCreationTaskCheckCommunicationAndVariantUsable(EcuInitTask task, EcuCreationOrderContext context) {
        super(task, context);
    }

    @Override
    public ModuleResultType apply() throws ControlFlowException, EcuUtilityException {
        logger.debug("Add ECU to ECU-registry.");
        // These two calls sit outside the try, so an exception from them skips the NOK log line.
        getContext().register();
        logger.debug("Reset InDia-Asam-DiogenesName to 'NOT_SET'.");
        getContext().resetIndiaAsamDiogenesName();
        logger.debug(getLogTitle(), "- Check ECU communication and variant usable");
        try {
            // on MBOS with a given DiogenesName, the given name is used and the ASAM link
            // is only initialized for the vehicle master
            final boolean isMbos = getContext().isMbos();
            final String optEcuToCreateDiogenesName = getContext().getOptEcuToCreateDiogenesName();
            // The isMbos inside the second operand is always true there, so this equals !isMbos ||
            // name == null; for example, MBOS with a requested name "X" gives false.
            final boolean shallInitAsamLink = !isMbos || (isMbos && optEcuToCreateDiogenesName == null);
            final DiogenesNameTuple diogenesNames;
            if (shallInitAsamLink) {
                // On this path the link is initialized before the names are resolved, and
                // usability is checked last.
                getContext().initAsamLink();
                diogenesNames = getContext().updateDiogenesNames();
                cacheDiogenesNames(diogenesNames);
                getContext().checkUseabiltyForEcu();
            } else {
                diogenesNames = getContext().updateDiogenesNames(optEcuToCreateDiogenesName);
                cacheDiogenesNames(diogenesNames);
                // Compares the VSM Diogenes name with this task's getDiogenesName; a null VSM name
                // means not master, so neither link initialization nor the usability check runs.
                if (isVehicleMaster()) {
                    getContext().initAsamLink();
                    getContext().checkUseabiltyForEcu();
                }
            }
            logger.debug(getLogTitle(), "Finished- Check ECU communication and variant usable OK.");
            return ModuleResultType.PASSED;
        } catch (EcuUtilityException e) {
            logger.error(getLogTitle(), "Failed- Check ECU communication and variant usable NOK.");
            throw e;
        }
    }
    
    private boolean isVehicleMaster() {
        final String vsmDiogenesName = getContext().getVsmDiogenesName();
        return vsmDiogenesName != null ? vsmDiogenesName.equals(getDiogenesName()) : false;
    }
    
    private void cacheDiogenesNames(final DiogenesNameTuple diogenesNames) {
        logger.debug("Resolved DiogenesNames for first time: " + diogenesNames);
        getContext().cacheDiogenesNames(diogenesNames);
    }
    
    /**
     * Appends the name in brackets when one is known and not blank, e.g.
     * "EcuCreationTaskCheckCommunicationAndVariantUsable [X] ".
     */
    private String getLogTitle() {
        final String diogenesNameToLog = getDiogensnameToLog();
        if ((diogenesNameToLog == null) || diogenesNameToLog.isBlank()) {
            return logTitle;
        }
        return logTitle + " [" + diogenesNameToLog + "] ";
    }


    /**
     * Prefers the context's Diogenes name, falls back to the requested one, and returns null when
     * neither is set.
     */
    private String getDiogensnameToLog() {
        final String diogenesName = getContext().getDiogenesName();
        if (diogenesName != null) {
            return diogenesName;
        }
        final String optEcuToCreateDiogenesName = getContext().getOptEcuToCreateDiogenesName();
        if (optEcuToCreateDiogenesName != null) {
            return optEcuToCreateDiogenesName;
        }
        return null;
    }
}
