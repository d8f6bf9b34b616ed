/*
 * Adds an ECU's flash data under the DATACOLLECTOR_MBOS_FLASH use case when the data-collector
 * context says a redoc is wanted. It uses the inherited validateAndAddToRedoc of the MBOS flash
 * processor rather than the doRedocIfPossible path. The MBOS redoc context goes to the superclass,
 * while presence, naming and the redoc decision come from the separate data-collector context.
 */
package com.ixtatia.ib.flash.modules.redoc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.RedocUseCase;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocEcuRequestBuilder;
import com.ixtatia.ib.main.modules.redoc.MBOSEcuRedocContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class DataCollectorMBOSFlashDataRedoc extends MBOSFlashDataRedoc {

	private static final IBProtocol logger = IBProtocol.getLogger(DataCollectorMBOSFlashDataRedoc.class);
	private static final RedocUseCase REDOC_USECASE = RedocUseCase.DATACOLLECTOR_MBOS_FLASH;
	/**
	 * Declared with the abstract context type, so either the legacy or the Mbos variant can be
	 * passed in and decides through its own shallDoRedocFor.
	 */
	private final DataCollectorFlashDataRedocContext contextMbos;

	public DataCollectorMBOSFlashDataRedoc(MBOSEcuRedocContext mbosRedocContext,
			DataCollectorFlashDataRedocContext contextMbos) {
		super(mbosRedocContext, REDOC_USECASE);
		this.contextMbos = contextMbos;
	}

	@Override
	public void process(IEcuBl ecu, RedocEcuRequestBuilder redocEcuRequestBuilder)
			throws ControlFlowException, EcuBlServiceException {
		String diogenesNameForRedoc = contextMbos.getDiogenesNameForRedoc(ecu);
		boolean isPresenceStateNormal = contextMbos.isPresenceStateNormal(ecu);
		boolean shallDoRedoc = contextMbos.shallDoRedocFor(ecu);

		// A present ECU without a wanted redoc is skipped silently; only a disabled one is logged.
		if (isPresenceStateNormal && shallDoRedoc) {
			validateAndAddToRedoc(ecu, redocEcuRequestBuilder);
		} else if (!isPresenceStateNormal) {
			logger.warn(String.format("Ecu %s is disabled. No Data Collector MBOSFlashData will be redocumented.",diogenesNameForRedoc));
		} 

	}
}
