/*
 * Runs the MBOS additional SCN coding demand check for one ECU and reports the outcome. check asks
 * the context whether the backend reports a coding demand and marks the ECU's coding state only
 * when it does. It then writes a step-by-step protocol log and finally sends the boolean result to
 * the Aqua logger as upper-case text.
 */
package com.ixtatia.ib.main.modules.scncodingassessment;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;

class MbosScnCodingDemandChecker implements IScnCodingDemandChecker {

    private static final IBProtocol logger = IBProtocol .getLogger(MbosScnCodingDemandChecker.class);
    /**
     * The log title is the runtime class's simple name, taken once per instance.
     */
    private final String title = getClass().getSimpleName();

    private final MbosScnCodingDemandCheckContext moduleContext;

    MbosScnCodingDemandChecker(MbosScnCodingDemandCheckContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public void check(IEcuBl ecu) {
        final String diogenesName = moduleContext.getDiogenesName(ecu);

        logger.logSeparationLong();
        logger.info(title, "step(1) - checkCodingDemand for ecu="+ diogenesName);
        logger.logSeparationShort();
        // A false result here also covers the cases where the backend gave no SCN data or no
        // coding demand info.
        boolean hasAdditionalCodingDemandDetected = moduleContext.checkCodingDemand(ecu);

        if(hasAdditionalCodingDemandDetected) {
            logger.info(title, "step(2) - check found additional codingDemand for ecu="+diogenesName);
            moduleContext.setAdditionalCodingDemandDetected(ecu);
        } else {
            logger.info(title, "step(2) - check additional codingDemand==false for ecu="+diogenesName);
        }

        logger.logSeparationShort();
        logger.info(title, "Finished - additional ScnCoding demand check for ecu="+diogenesName+" result="+hasAdditionalCodingDemandDetected);
        logger.logSeparationShort();

        // Aqua logging runs for both outcomes, after the protocol log has been written.
        doAquaLoggingAdditionalCodigDemandDetected(diogenesName, hasAdditionalCodingDemandDetected);
    }

    private void doAquaLoggingAdditionalCodigDemandDetected(final String diogenesName,
            final boolean hasAdditionalCodingDemandDetected) {
        // Boolean.toString gives "true" or "false", and upper-casing turns these into "TRUE" or
        // "FALSE" for the Aqua item.
        moduleContext.getAquaLogger().log(
                AquaDiagFunction.SCN,
                AquaProcessStep.SCN_CS_CHECK,
                diogenesName,
                AquaItems.SCN_PRE_ADDITIONAL_CODING_DEMAND,
                Boolean.toString(hasAdditionalCodingDemandDetected).toUpperCase());
    }
}
