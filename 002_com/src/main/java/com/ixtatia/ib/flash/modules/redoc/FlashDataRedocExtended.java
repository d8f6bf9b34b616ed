/*
 * Decides, per ECU, whether flash data part numbers are redocumented, then hands the actual work
 * to the base class's doRedocIfPossible. It takes every input from the redoc context: presence
 * state, whether programming ran for the ECU, whether part number redoc is wanted, and whether the
 * ECU is the master.
 */
package com.ixtatia.ib.flash.modules.redoc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocEcuRequestBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Extends FlashDataRedoc with additional conditions for partnumber
 * redocumentation.
 *
 */
public class FlashDataRedocExtended extends FlashDataRedoc {

    private static final IBProtocol logger = IBProtocol.getLogger(FlashDataRedocExtended.class);
    private final FlashDataRedocContext context;

    public FlashDataRedocExtended(FlashDataRedocContext context) {
        super(context);
        this.context = context;
    }

    @Override
    public void process(final IEcuBl ecu, final RedocEcuRequestBuilder redocEcuRequestBuilder) throws ControlFlowException, EcuBlServiceException {

        boolean isSwPartnumerRedocRequired;

        final String useDiogenesNameForRedoc = context.getDiogenesNameForRedoc(ecu);
        final boolean isPresenceStateNormal = context.isPresenceStateNormal(ecu);
        final boolean wasProgrammingProcessed = context.wasProgrammingProcessedFor(ecu);
        // Takes the programming flag computed just above, so these two lookups must stay in this
        // order.
        final boolean shallDoPartnumberRedoc = context.shallDoPartnumberRedoc(ecu, wasProgrammingProcessed);
        final boolean isMasterEcu = context.isMasterEcu(ecu);
        final boolean masterNeedsRedocumentation = isMasterEcu && !wasProgrammingProcessed;

        // For example, a master ECU with programmed false and shallDoPartnumberRedoc false still
        // gives true.
        isSwPartnumerRedocRequired = shallDoPartnumberRedoc || masterNeedsRedocumentation;

        // An enabled ECU that needs no redoc matches neither branch and is skipped without
        // logging.
        if (isPresenceStateNormal && isSwPartnumerRedocRequired) {
            doRedocIfPossible(ecu, redocEcuRequestBuilder);
        } else if (!isPresenceStateNormal) {
            logger.warn(String.format("Ecu %s is disabled. No FlashData will be redocumented.", useDiogenesNameForRedoc));
        }
    }
}
