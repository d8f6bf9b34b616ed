/*
 * Redocuments flash data for an ECU under the data-collector rule instead of the
 * programming-processed check. process asks the shared context whether the ECU is present and
 * whether a redoc is wanted. Only when both hold does it hand the ECU to the inherited
 * doRedocIfPossible, which builds, validates and adds the flash data.
 */
package com.ixtatia.ib.flash.modules.redoc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.RedocUseCase;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocEcuRequestBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class DataCollectorFlashDataRedoc extends FlashDataRedoc {

	private static final IBProtocol logger = IBProtocol.getLogger(DataCollectorFlashDataRedoc.class);
	private static final RedocUseCase REDOC_USECASE = RedocUseCase.FLASH;
	private final DataCollectorFlashDataRedocContext context;

	public DataCollectorFlashDataRedoc(final DataCollectorFlashDataRedocContext context) {
		super(context, REDOC_USECASE);
		this.context = context;
	}

	@Override
	public void process(final IEcuBl ecu, final RedocEcuRequestBuilder redocEcuRequestBuilder)
			throws ControlFlowException, EcuBlServiceException {
		// All three lookups run before the branch, so shallDoRedocFor queries its service clients
		// even for a disabled ECU.
		String useDiogenesNameForRedoc = context.getDiogenesNameForRedoc(ecu);
		boolean isPresenceStateNormal = context.isPresenceStateNormal(ecu);
		boolean shallDoRedoc = context.shallDoRedocFor(ecu);

		// A present ECU for which no redoc is wanted falls through both branches and gets no log
		// entry.
		if (isPresenceStateNormal && shallDoRedoc) {
			doRedocIfPossible(ecu, redocEcuRequestBuilder);
		} else if (!isPresenceStateNormal) {
			logger.warn(String.format("Ecu %s is disabled. No Data Collector FlashData will be redocumented.",useDiogenesNameForRedoc));
		} 

	}

}
