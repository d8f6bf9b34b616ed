/*
 * Compares, for one ECU, the SecOC IB demand found by the internal IB checks with the one found by
 * the external ping. It writes Aqua entries through the shared SecOcDemandContext only when the
 * two disagree. The context supplies the internal verdict, the reason list and the Aqua sink, and
 * this class keeps no state besides it.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;

import java.util.List;

class SecOcDemandComparatorAndAquaLogger {
    private static final IBProtocol logger = IBProtocol.getLogger(SecOcDemandComparatorAndAquaLogger.class);
    private static final String IbTrue_PingFalse = "IbTrue_PingFalse";
    private static final String IbFalse_PingTrue = "IbFalse_PingTrue";

    private final SecOcDemandContext context;

    public SecOcDemandComparatorAndAquaLogger(SecOcDemandContext context) {
        this.context = context;
    }

    public void compareAndLogToAquaIfRequired(CebasIbUseCase useCase, SecOcIbDemand secOcIbDemandForEcu) {
        // This value is only written to the log. The comparison below uses the per-ECU ping flag
        // stored in the demand.
        boolean hasExternalPingDetectedAnySecOcEcus = context.hasExternalPingDetectedSecOcEcusFor(useCase);
        logger.info("Run hasExternalPingDetectedAnySecOcEcus" + hasExternalPingDetectedAnySecOcEcus + " for useCase" + useCase);

        boolean isSecOcDetectedByIb = context.checkIsSecOcIbRequiredBecauseOfInternalIbChecksForEcu(secOcIbDemandForEcu);
        boolean isSecOcIbDetectedByPing = secOcIbDemandForEcu.isSecOcIbDetectedViaExternalPingForEcu();

        if (isSecOcDetectedByIb == isSecOcIbDetectedByPing) {
            logger.info("Run -OK- has no abnormalities");
        } else {
            // IB true and ping false writes one determination entry plus one reason entry per
            // reason, so two reasons give three Aqua entries. An empty reason list gives only the
            // determination entry and an error log line.
            if (isSecOcDetectedByIb) {
                logger.warn("Run detected abnormality - ping did not find physical ecu SecOcIB check (TickCount,Hashes,DataIDKeyChecksum");
                doAquaLogging(secOcIbDemandForEcu.getDiogenesName(), AquaItems.CEBAS_SECOCIB_DETERMINATION, IbTrue_PingFalse);
                List<String> secOCReasons = context.getSecOCReason(secOcIbDemandForEcu);
                for (String secOCReason : secOCReasons) {
                    doAquaLogging(secOcIbDemandForEcu.getDiogenesName(), AquaItems.CEBAS_SECOCIB_DETERMINATION_REASON, secOCReason);
                }
                if (secOCReasons.isEmpty()) {
                    logger.error("did not find any SecOCIbReason");
                }
            } else {
                logger.warn("Run detected abnormality - ib did not find physical ecu SecOcIB check (TickCount,Hashes,DataIDKeyChecksum");
                doAquaLogging(secOcIbDemandForEcu.getDiogenesName(), AquaItems.CEBAS_SECOCIB_DETERMINATION, IbFalse_PingTrue);
            }
        }
    }

    private void doAquaLogging(String diogenesName, AquaItems item, String value) {
        context.log(diogenesName, item, value);
    }
}
