/*
 * Supplies the facts that CodingNecessityCalculator checks for one ECU by forwarding each query to
 * a service client. The common and update-software-calculation ECU clients are resolved once in
 * the constructor. The SCN ECU client is looked up again on every SCN-related call. Whether
 * flashing will be planned is a fixed value supplied by the caller. Apart from that flag, each
 * getter asks a client at call time, so the answers follow the clients' current state rather than
 * a snapshot.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class CodingNecessityCalculatorContextImpl implements ICodingNecessityCalculatorContext {

	private final IEcuBl ecu;
	private final ICommonEcuServiceClient commonEcuServiceClient;
	private final IUpdateSwCalculationEcuServiceClient updateSwCalculationEcuServiceClient;
	private final boolean shallFlashenBePlanned;
	private final IScnServiceClient scnServiceClient;

	public CodingNecessityCalculatorContextImpl(final IEcuBl ecu, final ICommonServiceClient commonServiceClient, final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient,
			final IScnServiceClient scnServiceClient, final boolean shallFlashenBePlanned) {
		this.ecu = ecu;
		this.scnServiceClient = scnServiceClient;
		// The ECU-specific clients are fetched once here, so they stay bound to this ecu for the
		// whole life of the object.
		commonEcuServiceClient = commonServiceClient.getCommonEcuServiceClientFor(ecu);
		updateSwCalculationEcuServiceClient = updateSwCalculationServiceClient.getUpdateSwCalculationEcuServiceClient(ecu);

		this.shallFlashenBePlanned = shallFlashenBePlanned;
	}

	@Override
	public boolean isBootloader() throws ControlFlowException {
		return commonEcuServiceClient.isBootloader();
	}

	@Override
	public boolean isShallFlashenBePlanned() {
		return shallFlashenBePlanned;
	}

	@Override
	public IbBusinessCase getUsecase() {
		// Read through the ECU's common data on every call, not stored in a field.
		return commonEcuServiceClient.getEcuDataCommon().getIbBusinessCase();
	}

	@Override
	public boolean isSaveCodingTried() throws ControlFlowException {
		return getScnEcuServiceClient().isSaveCodingTried();
	}

	@Override
	public boolean isEcuUsesSCN() throws ControlFlowException {
		return getScnEcuServiceClient().isEcuScnCodeable();
	}

	@Override
	public boolean isManualCodingRequiredMIS() throws ControlFlowException {
		return getScnEcuServiceClient().isManualCodingMISRequired();
	}

	@Override
	public boolean isAnyManualCodingRequired() throws ControlFlowException {
		return getScnEcuServiceClient().isAnyManualCodingRequired();
	}

	@Override
	public boolean isForceCodingAfterProgramming() throws ControlFlowException {
		return getScnEcuServiceClient().isForceCodingAfterProgramming();
	}

	@Override
	public boolean isMustBeCodedDueToCodingDependency() {
		// The master and coding-dependency flags come from the ECU's common data. The
		// dependent-ECU force flag and the merge flag further down come from its India data
		// instead.
		return commonEcuServiceClient.getEcuDataCommon().isMustBeCodedDueToCodingDependency();
	}

	@Override
	public boolean isMasterEcu() {
		return commonEcuServiceClient.getEcuDataCommon().isMasterEcu();
	}

	@Override
	public boolean isForceCodingForDependentEcu() throws ControlFlowException {
		return commonEcuServiceClient.getIbIndiaData().isForceCodingForDependentEcu();
	}

	@Override
	public boolean isMergeCodingRequired() throws ControlFlowException {
		return commonEcuServiceClient.getIbIndiaData().isMergeCodingRequired();
	}

	@Override
	public boolean isProgrammingRecommended() {
		return updateSwCalculationEcuServiceClient.isProgrammingRecommended();
	}

	@Override
	public boolean hasFlashwareCalculationError() throws ControlFlowException {
		return updateSwCalculationEcuServiceClient.hasFlashwareCalculationError();
	}

	@Override
	public boolean hasAdditionalCodingDemandDetected() {
		return getScnEcuServiceClient().hasAdditionalCodingDemandDetected();
	}

	/**
	 * Resolved on every call instead of being kept like the other two clients, so every SCN query
	 * goes through scnServiceClient for this ecu.
	 */
	private IScnEcuServiceClient getScnEcuServiceClient() {
		return scnServiceClient.getScnEcuServiceClientFor(ecu);
	}

	@Override
	public String toString() {
		// Lists the ECU, the flashing flag and the software-calculation client. The SCN and common
		// clients are left out of the output.
		return "CodingNecessityCalculatorAdapterImpl [ecu=" + ecu + ", shallFlashenBePlanned=" + shallFlashenBePlanned + ", vpManager=" + updateSwCalculationEcuServiceClient + "]";
	}

}
