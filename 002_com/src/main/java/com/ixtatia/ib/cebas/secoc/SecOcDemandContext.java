/*
 * Gives the comparator a narrow view of the SecOC IB tool and the Aqua logger, and passes each
 * query unchanged to the tool.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;

import java.util.List;

class SecOcDemandContext {
    private final AbstractSecOcIbTool secOcIbTool;
    private final AquaLoggerInterface aquaLoggerInterface;

    SecOcDemandContext(AbstractSecOcIbTool secOcIbTool, AquaLoggerInterface aquaLoggerInterface) {
        this.secOcIbTool = secOcIbTool;
        this.aquaLoggerInterface = aquaLoggerInterface;
    }

    boolean hasExternalPingDetectedSecOcEcusFor(CebasIbUseCase useCase) {
        return secOcIbTool.hasExternalPingDetectedSecOcEcusFor(useCase);
    }

    /**
     * Fixes the diag function to CEBAS and the process step to SECOC, so callers choose only the
     * ECU name, the item and the value.
     */
    void log(String diogenesName, AquaItems item, String value) {
        aquaLoggerInterface.log(AquaDiagFunction.CEBAS, AquaProcessStep.SECOC, diogenesName, item, value);
    }

    boolean checkIsSecOcIbRequiredBecauseOfInternalIbChecksForEcu(SecOcIbDemand secOcIbDemandForEcu) {
        return secOcIbTool.checkIsSecOcIbRequiredBecauseOfInternalIbChecksForEcu(secOcIbDemandForEcu);
    }

    /**
     * Returns the list the tool builds, which the comparator iterates directly.
     */
    public List<String> getSecOCReason(SecOcIbDemand secOcIbDemand) {
        return secOcIbTool.getSecOCReason(secOcIbDemand);
    }
}
