/*
 * Turns a list of ECUs into FinlogEcu entries and writes them through the context. For each ECU
 * authored as programming-relevant, it filters the pre-flash flashware list with FlashwareFilter
 * and stores the filtered list and the computed flash-rate value back through the context. It then
 * fills a FinlogEcu builder with the part numbers and authoring flags and logs VP start items to
 * the aqua logger. Variants that are not programmable are skipped without an entry.
 */
package com.ixtatia.ib.vp.modules.preparation;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.vp.modules.EcuContextNotInitializedException;
import com.ixtatia.ib.vp.types.FlashRateModulesValue;
import com.ixtatia.ib.vp.util.finlog.FinlogEcu;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

class VpFinlogEcusPreparation
{

	private final static IBProtocol logger = IBProtocol.getLogger(VpFinlogEcusPreparation.class);

	private final VpFinlogEcusPreparationContext moduleContext;



	VpFinlogEcusPreparation(VpFinlogEcusPreparationContext context) {
		this.moduleContext = context;
	}


	/**
	 * Writing happens only after every ECU has been built, so one failing ECU means nothing is
	 * written.
	 */
	void processEcus(List<IEcuBl> ecusToPrepare) throws EcuContextNotInitializedException, ControlFlowException, EcuBlServiceException {
		final List<FinlogEcu> finlogEcus = buildFinlogEcusFor(ecusToPrepare);
		moduleContext.writeFinlogEcus(finlogEcus);
	}


	private List<FinlogEcu> buildFinlogEcusFor(final List<IEcuBl> ecusToBuild) throws ControlFlowException, EcuContextNotInitializedException, EcuBlServiceException {
		final List<FinlogEcu> finlogEcus = Lists.newArrayList();
		logger.info("build FinlogEcu for all ecus which shall be added to the Finlog");

		for (final IEcuBl ecu : ecusToBuild) {
			try {
				Optional<FinlogEcu> optFinlogEcu = buildFinlogEcuFor(ecu);
				if(optFinlogEcu.isPresent())
					finlogEcus.add(optFinlogEcu.get());

			} catch (EcuContextNotInitializedException | EcuBlServiceException e) {
				logger.error(String.format("Failed to build/add finlog entry for ecu=%s", moduleContext.getDiogenesName(ecu)));
				throw e;
			}
		}
		return finlogEcus;
	}

	/** build for the ecu a FinlogEcu object; empty if the variant is not programmable */
	private Optional<FinlogEcu> buildFinlogEcuFor(final IEcuBl ecu) throws ControlFlowException, EcuContextNotInitializedException, EcuBlServiceException {


		final String diogenesName = moduleContext.getDiogenesName(ecu);
		final String ecuName = moduleContext.getEcuName(ecu);

		logger.info(String.format("try build Finlog Ecu for diogenesname=%s | ecuname=%s ", diogenesName, ecuName));

		// This check comes first, so a non-programmable variant gets no filtered list and no
		// flash-rate value set on it.
		boolean isAuthoredProgrammingRelevant = moduleContext.isAuthoredProgrammingRelevant(ecu);
		if(!isAuthoredProgrammingRelevant) {
			logger.info("Not adding " + diogenesName + " to FINLOG: Variant is not programmable.");
			return Optional.empty();
		}


		final EcuContext ecuContextPreFlash = moduleContext.getEcuContextPreFlashdataRequest(ecu);
		final EcuContextFlashwareList flashWareListToFilter = ecuContextPreFlash.getFwSnrList();
		final EcuContextFlashwareList filteredFlashwareListForVpRequest = moduleContext.getFlashwareFilter(ecu).getFilteredFlashWareListForFlashwareCalculationRequest(flashWareListToFilter);

		// The filtered list is stored before the part numbers are taken, so the stored list and
		// the FinlogEcu hold the same entries.
		moduleContext.setFilteredFlashwareList(ecu, filteredFlashwareListForVpRequest);

		final List<SoftwarePartnumber> swPartnumbers = getSwPartnumbers(filteredFlashwareListForVpRequest);


		final FinlogEcu.FinlogEcuBuilder finLogBuilder = moduleContext.createFinLogBuilder(ecu, swPartnumbers);

		// The ZGS search, DG deactivation and ECU dependency flags are only switched on here,
		// never set to false, so they keep whatever value the builder starts with when the
		// parameter is off.
		final boolean useZgsForSearch = moduleContext.isUseZgsForSearch(ecu);


		logger.info("Use ZGS for search (authoring parameter 'useZgs'): " + useZgsForSearch);
		if (useZgsForSearch) {
			finLogBuilder.setUseZgsForSearch(true);
		}
		// Unlike the other flags, SG exchange is set both ways from the initial startup state.
		finLogBuilder.setSgExchange(moduleContext.isInitialStartup(ecu));


		final boolean dgDeactivation = moduleContext.isDGDeactivation(ecu);
		logger.info("DGDeactivation (authoring parameter 'DG_Deactivation'): " + dgDeactivation);
		if (dgDeactivation) {
			finLogBuilder.setDGDeactivation(true);
		}

		// The same flash-rate value goes both onto the ECU for the software update request and
		// into the FinlogEcu.
		final FlashRateModulesValue flashRateModulesMethodValue = moduleContext.calculateFlashRateModulesMethodValue(ecu);
		moduleContext.setFlashRateModulesValueUsedForSwUpdateRequest(ecu, flashRateModulesMethodValue);

		finLogBuilder.setVpRateModules(flashRateModulesMethodValue);

		logger.info("Check if ecu [diogensName=]" + diogenesName + " is Etne-Dependent ");

		if (moduleContext.isEtneDependent(ecu)) {
			finLogBuilder.setEcuDependent(true);
		}

		// Aqua logging runs last, after every builder setting has succeeded, and it reads the
		// pre-flash context again instead of reusing the one fetched above.
		doAquaLoggingVpStart(ecu, filteredFlashwareListForVpRequest);

		return Optional.of(finLogBuilder.build());
	}


	/**
	 * Keeps the order of the filtered list; an empty list gives an empty part number list.
	 */
	private List<SoftwarePartnumber> getSwPartnumbers(final EcuContextFlashwareList filteredFlashwareList) {

		final List<SoftwarePartnumber> swPartnumbers = new ArrayList<>();
		for (final IEcuContextFlashware flashWare : filteredFlashwareList) {
			swPartnumbers.add(flashWare.getPartnumber());
		}
		return swPartnumbers;
	}

	private void doAquaLoggingVpStart(final IEcuBl ecu, EcuContextFlashwareList flashwareList) throws EcuContextNotInitializedException {

		final String diogenesName = moduleContext.getDiogenesName(ecu);
		EcuContext ecuContextPreFlash = moduleContext.getEcuContextPreFlashdataRequest(ecu);

		String vin = moduleContext.getFinLoadedFromVehicle();
		String modelRange = moduleContext.getModelRange();
		// These defaults are used when no pre-flash context exists: three dashes for the software
		// part number and an empty hardware part number.
		String swPartnumber = "---";
		String hwPartnumber = "";
		if (ecuContextPreFlash != null) {
			hwPartnumber = ecuContextPreFlash.getMbSnr();
			if (flashwareList != null) {
				swPartnumber = flashwareList.getFwSnrAsStringRun();
			} else {
				logger.info("no SW partnumber found or SW partnumber was filtered for ecu " + diogenesName);
			}
		}

		AquaLoggerInterface aquaLogger = moduleContext.getAquaLogger();
		aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_START, diogenesName, AquaItems.FIN, vin);
		aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_START, diogenesName, AquaItems.MODELRANGE, modelRange);
		// The contact type is FALLBACK when the context reports fallback mode, otherwise ONLINE.
		if (moduleContext.isFallback()) {
			aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_START, diogenesName, AquaItems.VP_CONTACT_TYPE,
					"FALLBACK");
		} else {
			aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_START, diogenesName, AquaItems.VP_CONTACT_TYPE,
					"ONLINE");
		}
		aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_START, diogenesName, AquaItems.SW_PARTNUMBER, swPartnumber);
		aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_START, diogenesName, AquaItems.HW_PARTNUMBER, hwPartnumber);

	}
}
