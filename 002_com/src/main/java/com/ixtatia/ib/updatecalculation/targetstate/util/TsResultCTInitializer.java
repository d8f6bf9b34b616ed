/*
 * Builds and stores a target-state result container for each ECU that got an update calculation
 * response, then derives that ECU's coding and programming necessities from it. All data access
 * and side effects go through the TsResultCTInitializerContext given to the constructor, and
 * initialize is the only entry point. Per ECU the container is created and saved first, then the
 * SCN necessity is set from its coding demand. ECUs that also appear in the flashware response
 * list additionally get the programming necessity, a filtered flashware list and Aqua logging.
 */
package com.ixtatia.ib.updatecalculation.targetstate.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.main.modules.necessity.INecessityModule;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.updatecalculation.targetstate.modules.datacontainer.UpdateSwCalculationResultContainerEcu;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.updatecalculation.vp.modules.EcuContextNotInitializedException;
import com.ixtatia.ib.updatecalculation.vp.util.InvalidEcuStateAquaLogger;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public class TsResultCTInitializer {

	private final static IBProtocol logger = IBProtocol.getLogger(TsResultCTInitializer.class);

	private final TsResultCTInitializerContext moduleContext;
	private final String title = TsResultCTInitializer.class.getSimpleName();

	public TsResultCTInitializer(TsResultCTInitializerContext context) {
		logger.debug("Creating TsResultContainers...");
		this.moduleContext = context;
	}

	public void initialize() throws ControlFlowException {
		logger.info(this.title, "create And Init TS (TargetState) Result Container for all ecus");

		// Only ECUs in the first list are visited, so an ECU present only in the flashware
		// response list is never processed.
		List<IEcuBl> ecusWithSwUpdateCalculationResponse = moduleContext.getEcusWithUpdateCalculationResponse();
		List<IEcuBl> ecusWithFlashwareSwUpdateCalculationResponse = moduleContext
				.getEcusWithFlashwareUpdateCalculationResponse();

		// One necessity module per initialize call, shared by every ECU of the loop.
		INecessityModule necessityModule = moduleContext.createNecessityModule();
		for (IEcuBl ecu : ecusWithSwUpdateCalculationResponse) {
			UpdateSwCalculationResultContainerEcu tsResultContainerEcu = createAndInitTsResultContainerEcu(ecu);
			// The container, and any backend SCN data, is saved before the coding demand is read,
			// so it stays stored even if a later step for this ECU throws.
			moduleContext.saveTsResultContainer(ecu, tsResultContainerEcu);

			boolean hasCodingDemand = hasCodingDemand(tsResultContainerEcu);
			necessityModule.setScnNecessityForEcuAfterUpdateSwCalculation(ecu, hasCodingDemand);

			// Membership goes through List.contains and so through the ECUs' equals.
			if (ecusWithFlashwareSwUpdateCalculationResponse.contains(ecu)) {
				necessityModule.setProgrammingNecessityForEcuAfterUpdateSwCalculation(ecu);

				try {
					// Note: only if there's new FW we must set the filtered fw list (to trigger
					// fwLinker)...
					setFilteredFlashwareList(ecu);
				} catch (EcuContextNotInitializedException e) {
					// A missing flashware-calculation context only skips the filtered list; Aqua
					// logging below still runs and the loop goes on, whereas a
					// ControlFlowException from any step leaves initialize and stops the remaining
					// ECUs.
					logger.warn("failed setFilteredFlashwareList - skipped ecu is not initialized", e);
				}

				doAquaLogging(ecu);
			}

		}
	}

	/**
	 * True only when backend SCN data exists, carries coding demand info, and that info reports a
	 * demand; either Optional being empty gives false, so an ECU without SCN data gets no coding
	 * necessity.
	 */
	private boolean hasCodingDemand(UpdateSwCalculationResultContainerEcu tsResultContainerEcu) {
		Optional<IScnData> scnData = tsResultContainerEcu.getScnDataFromBackend();
		if (scnData.isEmpty()) {
			return false;
		}

		Optional<BackendResponseData.GetMScnResponse.CodingDemandInfo> codingDemandInfo = scnData.get().getMScnData()
				.getEcuData().getCodingDemandInfo();
		if (codingDemandInfo.isEmpty()) {
			return false;
		}

		return codingDemandInfo.get().hasCodingDemand();
	}

	/**
	 * The list of the ECU's flashware-calculation context is run through a filter built for this
	 * ECU; if the context is not initialized the exception is raised before anything is stored.
	 */
	private void setFilteredFlashwareList(IEcuBl ecu)
			throws ControlFlowException, EcuContextNotInitializedException {

		// the flashwarelist of the ecu context for the flashware calculation
		EcuContext ecuContextForFlashCalculation = moduleContext.getEcuContextForFlashwareCalculation(ecu);
		EcuContextFlashwareList flashWareListToFilter = ecuContextForFlashCalculation.getFwSnrList();

		// the filtered flashwarelist
		EcuContextFlashwareList filteredFlashwareListForFlashwareLinker =
				moduleContext.getFlashwareFilter(ecu)
						.getFilteredFlashWareListForFlashwareCalculationRequest(flashWareListToFilter);

		// the filtered flashwarelist will be used by flashwareLinker
		moduleContext.setFilteredFlashwareList(ecu, filteredFlashwareListForFlashwareLinker);
	}

	/**
	 * The container comes from the context's builder, and the method only logs around it and
	 * returns it unchanged.
	 */
	private UpdateSwCalculationResultContainerEcu createAndInitTsResultContainerEcu(IEcuBl ecu)
			throws ControlFlowException {

		String diogenesName = moduleContext.getDiogenesName(ecu);

		logger.info(title, "Program current ECU = " + diogenesName);

		// creating a new result container
		UpdateSwCalculationResultContainerEcu tsResultContainerEcu =
				moduleContext.createUpdateCalulationResultContainerFor(ecu);

		String requestSystem =
				" from multiple ecu - GetTargetStateResponse and calculated via Ib [" + diogenesName + "]";
		{
			moduleContext.logAuthorProgrammingData(ecu);
		}

		FlashwareUpdateCalculationResult tsResult = tsResultContainerEcu.getFlashwareUpdateCalculationResult();
		logger.info(title, requestSystem + " RESULT: " + diogenesName + " - " + tsResult.toString());

		return tsResultContainerEcu;
	}

	/**
	 * Logs the fw-update calculation result of the ECU into Aqua. If the result is
	 * NO_NEW_FW and the ECU is in an unfinished state or has invalid UDS
	 * fingerprints, the invalid ECU state is logged instead.
	 * 
	 * @param ecu
	 *            the ECU whose data is logged into Aqua
	 * @throws ControlFlowException
	 *             if something went wrong when accessing some data during
	 *             processing
	 */
	private void doAquaLogging(IEcuBl ecu) throws ControlFlowException {
		// Read back from the ECU's target-state service client, not taken from the container built
		// in initialize.
		FlashwareUpdateCalculationResult fwUpdateCalcResult = moduleContext.getTsResult(ecu);
		// Short-circuit order: the state checks run only for NO_NEW_FW, and the fingerprint check
		// only when the ECU is not unfinished; any other result, or NO_NEW_FW on an ECU in a valid
		// state, takes the else branch.
		try {
			// log the invalid ECU state if the CalculationResult is NO_NEW_FW and the ECU
			// is unfinished or has invalid fingerprints
			if (fwUpdateCalcResult == FlashwareUpdateCalculationResult.NO_NEW_FW
					&& (moduleContext.isInUnfinishedState(ecu) || moduleContext.hasInvalidUdsFingerprints(ecu))) {
				InvalidEcuStateAquaLogger invalidEcuAquaLogger = moduleContext.getInvalidEcuStateAquaLogger(ecu);
				invalidEcuAquaLogger.logErrorsToAqua();
			} else {
				String diogenesName = moduleContext.getDiogenesName(ecu);

				// Four entries under FLASH and VP_RESP keyed by the ECU name; fitting and new
				// flashware come back as "---" when the ECU has no flash data container.
				AquaLoggerInterface aquaLogger = moduleContext.getAquaLogger();
				aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_RESP, diogenesName, AquaItems.DIOG_NAME,
						diogenesName);
				aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_RESP, diogenesName, AquaItems.FITTING,
						moduleContext.getFittingFlashware(ecu));
				aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_RESP, diogenesName, AquaItems.NEWFW,
						moduleContext.getNewFlashware(ecu));
				aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_RESP, diogenesName, AquaItems.VP_STATUS,
						fwUpdateCalcResult.getAquaLogName());
			}
		} catch (EcuContextException e) {
			// An EcuContextException raised anywhere in the try ends logging for this ECU with a
			// warning instead of failing initialize.
			logger.warn(
					"We can not determine the state of the ECU. Therefore no Aqua logging of crc invalid,"
							+ " fingerprint mismatch or bootmode.",
					e);
		}
	}

}
