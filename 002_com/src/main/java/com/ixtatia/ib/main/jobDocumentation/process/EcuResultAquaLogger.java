package com.ixtatia.ib.main.jobDocumentation.process;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.results.Fbs4Result;
import com.ixtatia.ib.common.results.FlashResult;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.common.results.ImmobilizerResult;
import com.ixtatia.ib.common.results.ScnResult;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;

/**
 * Logger collecting the four possible ECU run results and writing the respective Aqua logs.
 */
public class EcuResultAquaLogger {

    private static final IBProtocol logger = IBProtocol.getLogger(EcuResultAquaLogger.class);

    private final String diogenesName;

    /**
     * diogenesName identifies the ECU in every debug message and Aqua entry this logger writes.
     */
    public EcuResultAquaLogger(final String diogenesName) {
        this.diogenesName = diogenesName;
    }

    /**
     * Write the Aqua logs for the four tasks related to an ECU's results. Results of the default
     * type are not written.
     *
     * @param resScn SCN coding result message
     * @param resProg programming result message
     * @param resFBS4 FBS4 coding result message
     * @param resImmobilizer Immobilizer coding result message
     */
    public void logEcuResultsToAqua(final ScnResult resScn, final FlashResult resProg,
        final Fbs4Result resFBS4, final ImmobilizerResult resImmobilizer) {
        // Entries are written in this fixed order, which differs from the parameter order. Every
        // result must be non-null, because getType is called on it.
        doAquaLoggingIfNecessary(AquaItems.FLASH, resProg);
        doAquaLoggingIfNecessary(AquaItems.SCN, resScn);
        doAquaLoggingIfNecessary(AquaItems.FBS4, resFBS4);
        doAquaLoggingIfNecessary(AquaItems.IMMOBILIZER, resImmobilizer);
    }

    private void doAquaLoggingIfNecessary(final AquaItem item, final IbResult ibResult) {
        final IbResultType type = ibResult.getType();
        // DEFAULT means the task was not run for this ECU, so no Aqua entry is written for it.
        if (IbResultType.DEFAULT == type) {
            logger.debug("No " + item + " result set for ECU " + diogenesName
                + ", so AQUA-Logging is skipped.");
            return;
        }
        // Only SUCCESS is reported as "successful". Every other non-default type is reported as
        // "unsuccessful".
        ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger()
            .log(AquaDiagFunction.END_BUSINESSCASE, AquaProcessStep.PROTOCOL, diogenesName, item,
                type == IbResultType.SUCCESS ? "successful" : "unsuccessful");
    }
}
