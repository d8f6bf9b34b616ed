/*
 * Builds the Cebas manager from a Cebas context. It then wires one shared cebas util and one ECU
 * utility checker into two ECU utility contexts: the data session context passed to create and the
 * one held by the Cebas context. A VSM that is not configured as a Cebas ECU only triggers a
 * warning, and creation continues. The cebas util records the VSM's init status before it is
 * attached.
 */
package com.ixtatia.ib.main.sessioninit.initcebasvsmtask;

import com.ixtatia.ib.cebas.CebasManagerBuilder;
import com.ixtatia.ib.cebas.ICebas;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.ecu.EcuUtilityCebasUtil;
import com.ixtatia.ib.common.util.ecu.EcuUtilityCebasUtilContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityCebasUtilContextBuilder;
import com.ixtatia.ib.common.util.ecu.EcuUtilityChecker;
import com.ixtatia.ib.common.util.ecu.EcuUtilityCheckerContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class CebasManagerCreator {

    private static final IBProtocol logger = IBProtocol.getLogger(CebasManagerCreator.class);
    private static final String title = CebasManagerCreator.class.getSimpleName();
    private final ICebasContext cebasContext;

    public CebasManagerCreator(final ICebasContext cebasContext) {
        this.cebasContext = cebasContext;
    }

    /**
     * Both contexts receive the same util and checker instances, so state kept in them is seen
     * through either context. The checker is built from the Cebas context's utility context, not
     * from the data session one.
     */
    public ICebas create(final EcuUtilityContext ecuUtilityContextDataSession)
            throws ControlFlowException {
        final String vsmDiogenesName = cebasContext.getVsmDiogenesnameForCebasModel();

        // create Cebas object from the cebas context
        final ICebas cebasManager = new CebasManagerBuilder(cebasContext).build();

        // Not fatal: the manager is still built, wired and returned, and the caller decides what
        // an unusable VSM means.
        if (!cebasManager.checkVsmIsConfiguredAsCebasEcu()) {
            logger.warn(title, "Cebas vehicle master ecu [" + vsmDiogenesName + "] is not available/useable for Cebas functions!"
                    + "Remind: If the master ecu is equal to the vehicle master ecu/vsm is not cebas compatible / smrd SDG Cebas=No - "
                    + "First MasterEcu == Vehicle Master has to be repaired with the aim to become cebas compatible \"");
        }

        // create the cebas util object
        final EcuUtilityCebasUtil ecuUtilityCebasUtil = createEcuUtillityCebasUtil(cebasContext.getVsmEcu(),
                cebasManager);

        final EcuUtilityContext ecuUtilityContextViaCebasEnv = cebasContext.getEcuUtilityContext();

        // set cebasUtil and ecuUtilityChecker on both ecu utility contexts
        ecuUtilityContextDataSession.setCebasUtil(ecuUtilityCebasUtil);
        ecuUtilityContextViaCebasEnv.setCebasUtil(ecuUtilityCebasUtil);
        final EcuUtilityChecker ecuUtilityChecker = new EcuUtilityChecker(
                new EcuUtilityCheckerContext(ecuUtilityContextViaCebasEnv));
        ecuUtilityContextDataSession.setEcuUtilityChecker(ecuUtilityChecker);
        ecuUtilityContextViaCebasEnv.setEcuUtilityChecker(ecuUtilityChecker);

        logger.info(title, "Loaded Vehicle Master Ecu successfully!");

        return cebasManager;

    }

    /**
     * Builds the util's context from the manager and registers the VSM ECU's Cebas-relevant init
     * status before returning, so the util is never handed out without that entry.
     */
    private EcuUtilityCebasUtil createEcuUtillityCebasUtil(final IEcuBl vsmEcu, final ICebas cebasManager)
            throws ControlFlowException {
        final EcuUtilityCebasUtilContextBuilder builder = new EcuUtilityCebasUtilContextBuilder(
                cebasManager);
        final EcuUtilityCebasUtilContext context = builder.build();
        final EcuUtilityCebasUtil ecuUtilityCebasUtil = new EcuUtilityCebasUtil(context);
        ecuUtilityCebasUtil.addEcuCebasRelevantInitStatusFor(vsmEcu);
        return ecuUtilityCebasUtil;
    }

}
