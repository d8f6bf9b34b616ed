/*
 * Implements the CVN-mandatory filter result callbacks by writing one Aqua log entry per call.
 * Every method passes the same diagnostic function, process step and item: SCN, RESPONSE_DATA and
 * CVN_MANDATORY_MODIFICATION. Only the text value differs, so log readers tell the outcomes apart
 * by that string alone.
 */
package com.ixtatia.ib.scn.datacontainer;

import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;

class CvnMandatoryFilterResultAquaLogger implements CvnMandatoryFilterResultLogger {

    /**
     * Injected through the constructor and used for every entry; the class holds no other state.
     */
    private final AquaLoggerInterface aquaLogger;

    CvnMandatoryFilterResultAquaLogger(AquaLoggerInterface aquaLogger) {
        this.aquaLogger = aquaLogger;
    }

    @Override
    public void logMissingSaCode() {
        aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.RESPONSE_DATA, AquaItems.CVN_MANDATORY_MODIFICATION, "NoModification_MissingSaCode");
    }

    @Override
    public void logExcludeCode() {
        // Changing any of these text values changes what log consumers see for that outcome, so
        // they must stay distinct from one another.
        aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.RESPONSE_DATA, AquaItems.CVN_MANDATORY_MODIFICATION, "Modification_ExcludeCode");

    }

    @Override
    public void logIncludeCode() {
        aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.RESPONSE_DATA, AquaItems.CVN_MANDATORY_MODIFICATION, "NoModification_IncludeCode");
    }

    @Override
    public void logNoCodeMatch() {
        aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.RESPONSE_DATA, AquaItems.CVN_MANDATORY_MODIFICATION, "Modification_NoCodeMatch");

    }

    @Override
    public void logCvnMandatoryModifyToFalse_ECU() {
        // The two ECU methods use the same three constants as the filter outcomes and differ only
        // in naming the direction of the change.
        aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.RESPONSE_DATA, AquaItems.CVN_MANDATORY_MODIFICATION, "Modification_EcuConfigurationModifyToFalse");
    }

    @Override
    public void logCvnMandatoryModifyToTrue_ECU() {
        aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.RESPONSE_DATA, AquaItems.CVN_MANDATORY_MODIFICATION, "Modification_EcuConfigurationModifyToTrue");

    }

}
