/*
 * Derives one IbBusinessCase for an ECU and stores it in that ECU's IB INDIA data through the
 * business-layer service. The master ECU takes the process-wide business case, while every other
 * ECU gets one from the work planned in its EcuBusinessCase.
 */
package com.ixtatia.ib.common.services.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.EcuBusinessCase;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Logics to map India required use-cases to IB use cases
 *
 */
public class IbBusinessCaseToIndiaUtil {

	private static final IBProtocol logger = IBProtocol.getLogger(IbBusinessCaseToIndiaUtil.class);

	private final IEcuBl ecu;
	private final BusinessLayerService businessLayerService;

	public IbBusinessCaseToIndiaUtil(final IEcuBl ecu, final BusinessLayerService businessLayerService) {
		this.ecu = ecu;
		this.businessLayerService = businessLayerService;
	}

	public void writeToIndia() throws ControlFlowException {
		final IbBusinessCase usecase = calculateIbBusinessCase();
		logger.info("Set use case " + usecase + " to data model and INDIA");
		businessLayerService.getIbIndiaData(ecu).setIbBusinessCase(usecase);
	}

	private IbBusinessCase calculateIbBusinessCase() {
		IbBusinessCase usecase = IbBusinessCase.UNDEFINED;

		if (businessLayerService.getEcuBlService(ecu).isMasterEcu()) {
			usecase = businessLayerService.getProcessModel().getProcessBusinessCase();
		} else {
			final EcuBusinessCase ecuBusinessCase = businessLayerService.getEcuDataCommon(ecu).getEcuBusinessCase();
			// The checks run in this order, so the first match wins: an ECU planned only for
			// programming and coding becomes PROGRAMMING even if it was also added to the vehicle,
			// and one matching none stays UNDEFINED.
			if (ecuBusinessCase.isOnlyProgrammingAndCodingPlanned()) {
				usecase = IbBusinessCase.PROGRAMMING;
			} else if (ecuBusinessCase.isOnlyCodingPlanned()) {
				usecase = IbBusinessCase.SCN;
			} else if (ecuBusinessCase.wasAddedToVehicle()) {
				usecase = IbBusinessCase.EXCHANGE;
			}
		}
		return usecase;
	}
}
