/*
 * Bundles three service clients and exposes them through package-private helpers. Para-flash
 * domains come from the flash client, and fresh step containers are built around the common
 * client. VUM relevance is answered only when the update calculation client is a TsServiceClient.
 */
package com.ixtatia.ib.main.util;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.main.datacontainer.IbActionSteps;
import com.ixtatia.ib.main.datacontainer.IbActionStepsContext;
import com.ixtatia.ib.main.types.IbProgrammingActionStep;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.TsServiceClient;
import com.google.common.collect.Multimap;

public class IbActionStepsMergerContext {
	private final ICommonServiceClient commonServiceClient;
	private final IFlashServiceClient flashServiceClient;
	private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;

	public IbActionStepsMergerContext(final ICommonServiceClient commonServiceClient,
			final IFlashServiceClient flashServiceClient,
			final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient) {
		this.commonServiceClient = commonServiceClient;
		this.flashServiceClient = flashServiceClient;
		this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
	}

	Multimap<String, String> getParaFlashDomains() {
		return flashServiceClient.getParaFlashDomains();
	}

	IbActionSteps createIbActionSteps() {
		return new IbActionSteps(new IbActionStepsContext(commonServiceClient));
	}

	boolean isVumRelevant(final IbProgrammingActionStep checkStep) {
		// Any other update calculation client type makes every step count as not VUM relevant.
		if (updateSwCalculationServiceClient instanceof TsServiceClient) {
			final TsServiceClient tsServiceClient = (TsServiceClient) updateSwCalculationServiceClient;
			// Only the step's first ECU is checked, so the step must hold at least one ECU, or
			// get(0) throws.
			final IEcuBl ecu = checkStep.getEcus().get(0);
			return tsServiceClient.getEcusToUpdateViaVum().contains(ecu);
		}
		return false;
	}
}
