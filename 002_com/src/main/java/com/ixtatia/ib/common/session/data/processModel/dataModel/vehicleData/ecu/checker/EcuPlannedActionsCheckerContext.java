/*
 * Supplies the ECU data behind EcuPlannedActionsChecker's decisions by querying per-ECU service
 * clients, and chooses which coding calculator to run. Coding planning depends on the session's
 * software update mode. Standard updates use StandardCodingNecessityCalculator with a standard
 * context, while both MBOS modes use MbosCodingNecessityCalculator with only the SCN client. The
 * additional coding demand check always builds a standard context with flashing passed as not
 * planned. FBS4, immobilizer and relearning follow one pattern: only a master ECU with IbIndiaData
 * present, during an initial startup process, can be relevant, and the matching flag in that data
 * decides.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.session.SwUpdateMode;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

class EcuPlannedActionsCheckerContext {

	private static final IBProtocol logger = IBProtocol.getLogger(EcuPlannedActionsCheckerContext.class);

	private final ICommonServiceClient commonServiceClient;
	private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;
	private final IScnServiceClient scnServiceClient;

	public EcuPlannedActionsCheckerContext(ICommonServiceClient commonServiceClient,
			IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient,
			IScnServiceClient scnServiceClient) {
		this.commonServiceClient = commonServiceClient;
		this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
		this.scnServiceClient = scnServiceClient;
	}

	boolean isProgrammingRecommended(IEcuBl ecu) {
		return getupdateSwCalculationEcuServiceClient(ecu).isProgrammingRecommended();
	}

	/**
	 * 
	 * @param ecu
	 *            ecu under test
	 * @return {@code true} if an additional coding demand check shall be planned
	 * @throws ControlFlowException
	 */
	public boolean shallCheckAdditionalCodingDemand(IEcuBl ecu) throws ControlFlowException {
		// Flashing is passed as false here, unlike shallCodingbePlanned, which passes the real
		// flashing decision; a new context and evaluation are built on each call.
		ICodingNecessityCalculatorContext context = new StandardCodingNecessityCalculatorContext(ecu,
				commonServiceClient, updateSwCalculationServiceClient, scnServiceClient,
				false);
		return new AdditionalCodingNecessityEvaluation(getDiogenesName(ecu), context)
				.shallCheckAdditionalCodingDemand();
	}

	boolean shallCodingbePlanned(IEcuBl ecu, boolean isFlashenPlanned) throws ControlFlowException {
		final SwUpdateMode swUpdateMode = commonServiceClient.getSwUpdateMode();
		// A null mode would throw NullPointerException at this switch, and any constant without a
		// case reaches the default branch.
		switch (swUpdateMode) {
		case STANDARD_UPDATE: {
			StandardCodingNecessityCalculatorContext context = new StandardCodingNecessityCalculatorContext(ecu,
					commonServiceClient, updateSwCalculationServiceClient, scnServiceClient, isFlashenPlanned);
			return new StandardCodingNecessityCalculator(getDiogenesName(ecu), context)
					.shallCodingBePlanned();
		}

		// Both MBOS modes share one calculator, and its context needs neither the common client
		// nor the software calculation client.
		case MBOS_UPDATE_VIA_STANDARD:
		case MBOS_UPDATE_VIA_VUM: {
			MbosCodingNecessityCalculatorContext contextMbos = new MbosCodingNecessityCalculatorContext(ecu,
					scnServiceClient);
			return new MbosCodingNecessityCalculator(contextMbos).shallCodingBePlanned();
		}

		default:
			// Any SwUpdateMode constant not handled above is rejected with an exception instead of
			// being treated as no coding.
			throw new IllegalStateException("unkown swUpdateMode=" + swUpdateMode.name());
		}
	}

	boolean isRelearningRelevant(IEcuBl ecu) throws ControlFlowException {
		Optional<IbIndiaData> optIndiaData;
		// Non-master ECUs and a missing IbIndiaData both give false without the process business
		// case ever being read.
		if (isMasterEcu(ecu)) {
			optIndiaData = getIbIndiaData(ecu);
			if (optIndiaData.isPresent()) {
				final IbIndiaData indiaData = optIndiaData.get();
				final boolean useRelearningCallback = indiaData.isUseRelearningCallback();
				// Both conditions must hold: for example, initial startup true with the relearning
				// callback false gives false.
				if (isInitialStartup() && useRelearningCallback) {
					return true;
				} else {
					return false;
				}
			}
		}
		return false;
	}

	boolean isFBS4Relevant(IEcuBl ecu) throws ControlFlowException {
		Optional<IbIndiaData> optIndiaData;
		if (isMasterEcu(ecu)) {
			optIndiaData = getIbIndiaData(ecu);
			if (optIndiaData.isPresent()) {
				final IbIndiaData indiaData = optIndiaData.get();
				final boolean isFBS4Relevant = indiaData.isFBS4Relevant();
				if (isInitialStartup() && isFBS4Relevant) {
					return true;
				}
				// Reached only for a master ECU whose IbIndiaData is present but not FBS4
				// relevant; the other false paths log nothing.
				logger.debug("Not identified as FBS4 relevant.");
			}
		}
		return false;
	}

	boolean isImmobilizerRelevant(IEcuBl ecu) throws ControlFlowException {
		Optional<IbIndiaData> optIndiaData;
		if (isMasterEcu(ecu)) {
			optIndiaData = getIbIndiaData(ecu);
			if (optIndiaData.isPresent()) {
				final IbIndiaData indiaData = optIndiaData.get();
				final boolean isImmobilizerRelevant = indiaData.isImmobilizerRelevant();
				if (isInitialStartup() && isImmobilizerRelevant) {
					return true;
				} else {
					return false;
				}
			}
		}
		return false;
	}

	boolean hasVpError(IEcuBl ecu) {
		// A VP error here means the flashware calculation error reported by the per-ECU software
		// calculation client.
		return getupdateSwCalculationEcuServiceClient(ecu).hasFlashwareCalculationError();
	}

	String getDiogenesName(IEcuBl ecu) {
		return getCommonEcuServiceClient(ecu).getDiogenesName();
	}

	/*
	 * Private methods
	 */

	private boolean isInitialStartup() {
		// Does not depend on the ECU; the process business case comes from the shared common
		// client.
		return commonServiceClient.getProcessBusinessCase().isInitialStartup();
	}

	private boolean isMasterEcu(IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu).isMasterEcu();
	}

	private Optional<IbIndiaData> getIbIndiaData(IEcuBl ecu) {
		// Optional.ofNullable turns a null IbIndiaData from the client into an empty Optional,
		// which the relevance checks treat as not relevant.
		return Optional.ofNullable(getCommonEcuServiceClient(ecu).getIbIndiaData());
	}

	private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}

	private IUpdateSwCalculationEcuServiceClient<?> getupdateSwCalculationEcuServiceClient(IEcuBl ecu) {
		return updateSwCalculationServiceClient.getUpdateSwCalculationEcuServiceClient(ecu);
	}
}
