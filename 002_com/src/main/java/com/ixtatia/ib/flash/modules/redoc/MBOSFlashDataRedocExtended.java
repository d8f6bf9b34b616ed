/*
 * Applies the same redoc decision as the non-MBOS variant, using the MBOS redoc context inherited
 * from the superclass, and hands qualifying ECUs to validateAndAddToRedoc. An ECU is added only if
 * its presence state is normal and either part number redoc is wanted or it is a master ECU that
 * was not programmed. A disabled ECU only produces a warning.
 */
package com.ixtatia.ib.flash.modules.redoc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocEcuRequestBuilder;
import com.ixtatia.ib.main.modules.redoc.MBOSEcuRedocContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * This class is the extended version of the MBOSFlashDataRedoc class 
 */
public class MBOSFlashDataRedocExtended extends MBOSFlashDataRedoc {
	

    private static final IBProtocol logger = IBProtocol.getLogger(MBOSFlashDataRedocExtended.class);

	public MBOSFlashDataRedocExtended(MBOSEcuRedocContext mbosRedocContext) {
		super(mbosRedocContext);
	}

	@Override
    public void process(final IEcuBl ecu, final RedocEcuRequestBuilder redocEcuRequestBuilder) throws ControlFlowException, EcuBlServiceException {

        final String useDiogenesNameForRedoc = mbosEcuRedocContext.getDiogenesNameForRedoc(ecu);
        final boolean isPresenceStateNormal = mbosEcuRedocContext.isPresenceStateNormal(ecu);
        final boolean wasProgrammingProcessed = mbosEcuRedocContext.wasProgrammingProcessedFor(ecu);
        // Depends on the programming flag computed on the line above, so that lookup must come
        // first.
        final boolean shallDoPartnumberRedoc = mbosEcuRedocContext.shallDoPartnumberRedoc(ecu, wasProgrammingProcessed);
        final boolean isMasterEcu = mbosEcuRedocContext.isMasterEcu(ecu);
        final boolean masterNeedsRedocumentation = isMasterEcu && !wasProgrammingProcessed;

        // For example, master true, programmed false and shallDoPartnumberRedoc false give true.
        boolean isSwPartnumerRedocRequired = shallDoPartnumberRedoc || masterNeedsRedocumentation;

        // An enabled ECU that needs no redoc falls through both branches with no log entry.
        if (isPresenceStateNormal && isSwPartnumerRedocRequired) {
        	validateAndAddToRedoc(ecu, redocEcuRequestBuilder);
        } else if (!isPresenceStateNormal) {
            logger.warn(String.format("Ecu %s is disabled. No FlashData will be redocumented.", useDiogenesNameForRedoc));
        }
	}

}
