/*
 * Builds the flash redocumentation record for one ECU, validates it through the redocumentation
 * provider and adds it when it is valid. The record holds the redoc diogenes name, the hardware
 * part number from the ECU's last valid context, and the valid software part numbers from that
 * context's flashware list. process runs this only when the ECU's presence state is Normal and the
 * checkers approve part-number redoc, given whether the update calculation recommends programming.
 * Invalid results are aqualogged once per ECU and use case, using a marker kept in the ECU's
 * common data, so later process steps skip repeat logging. Name lookups go through the shared
 * redoc util and its per-ECU cache.
 */
package com.ixtatia.ib.main.modules.redoc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.IUpdateCalculationEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateCalculationServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker.IEcuCheckers;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.RedocUseCase;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.domain.ascc.redocumentation.RedocumentationProvider;
import com.ixtatia.ib.domain.ascc.redocumentation.RedocumentationRequestKey;
import com.ixtatia.ib.domain.ascc.redocumentation.RedocumentationValidationDataContainer;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.FlashData;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.RedocEcuSoftware;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.SoftwareData;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class FlashDataRedoc implements RedocDataProcessor {
	private static final IBProtocol logger = IBProtocol
			.getLogger(FlashDataRedoc.class);

	private final RedocumentationProvider redocumentationProvider;

	private final IUpdateCalculationServiceClient updateCalculationServiceClient;

	private final IEcuCheckers ecuCheckers;

	/**
	 * Fixed use case, reported by getUseCase and also used as the key for the success and invalid
	 * markers in the ECU's data.
	 */
	private final RedocUseCase flashRedocUseCase = RedocUseCase.FLASH;

	private final IEcuRedocUtil ecuRedocUtil;

	public FlashDataRedoc(final RedocumentationProvider redocumentationProvider, final IUpdateCalculationServiceClient updateCalculationServiceClient,
			final IEcuCheckers ecuCheckers, final IEcuRedocUtil ecuRedocUtil) {
		this.redocumentationProvider = redocumentationProvider;
		this.updateCalculationServiceClient = updateCalculationServiceClient;
		this.ecuCheckers = ecuCheckers;
		this.ecuRedocUtil = ecuRedocUtil;
	}

	@Override
	public void process(final IEcu ecu) throws ControlFlowException {
		// All four values are computed before branching, so the update-calculation client and the
		// name lookup run even for a disabled ECU; a valid name found here is cached for
		// buildFlashData.
		final boolean isPresenceStateNormalFor = ecuRedocUtil.isPresenceStateNormalFor(ecu);
		final boolean isProgrammingRecommended = getUpdateCalculationEcuServiceClient(ecu).isProgrammingRecommended();
		final boolean shallDoPartnumberRedoc = ecuCheckers.shallDoPartnumberRedoc(ecu, isProgrammingRecommended);
		final String useDiogenesNameForRedoc = getDiogenesNameForRedoc(ecu);
		
		// Three outcomes: Normal and approved builds and validates; not Normal only warns; Normal
		// but not approved does nothing and logs nothing.
		if (isPresenceStateNormalFor && shallDoPartnumberRedoc) {
			Optional<FlashData> flashData = buildFlashData(ecu);
			if (flashData.isPresent()) {
				validateAndAddToRedoc(ecu, flashData.get());
			} else {
				logger.warn(String.format("No FlashData available for ecu %s. No FlashData will be redocumented.", useDiogenesNameForRedoc));
			}
		} else if (!isPresenceStateNormalFor) {
			logger.warn(String.format("Ecu %s is disabled. No FlashData will be redocumented.", useDiogenesNameForRedoc));
		}
	}
	

	@Override
	public RedocUseCase getUseCase() {
		return flashRedocUseCase;
	}

	private void validateAndAddToRedoc(IEcu ecu, FlashData flashData)
			throws ControlFlowException {
		try {
			// validate
			final RedocumentationValidationDataContainer validatedFlashData = redocumentationProvider
					.validate(flashData);
			// Fetched before the validity check because both branches read or write a marker in
			// it.
			final IEcuDataCommon ecuDataCommon = getEcuDataCommon(ecu);

			// check result
			if (validatedFlashData.isValid()) {
				// everything is fine: data can be added to redoc
				logger.debug("FlashRedoc has valid data which are now added to redocumentation data.");
				redocumentationProvider.addRequestData(flashData);
				// add info to avoid an abnormality logging again at another process step
				ecuDataCommon.addSucceededRedocDataEntryForFor(flashRedocUseCase);
				logger.info(String
						.format("FlashRedoc has valid data which was added to redocumentation data. for Ecu %s - %s",
								flashData.getDiogenesName(),
								flashRedocUseCase.name()));
			} else {
				// The status is logged on every invalid result, even when the abnormality below is
				// suppressed.
				validatedFlashData.logStatus();
				// diogenename/request key invalid
				if (ecuDataCommon
						.existsInvalidRedocDataEntryFor(flashRedocUseCase)) {
					// invalid data already logged : nothing to do
					logger.info(String
							.format("skipped logAbnormality for Ecu %s - %s "
									+ " invalid data was still logged before.",
									flashData.getDiogenesName(),
									flashRedocUseCase.name()));
				} else {
					// do abnormality logging
					logger.warn(String
							.format("skipped redocumentation for Ecu %s - %s "
									+ " invalid diogenesName.",
									ecu.getLastKnownDiogenesName(),
									flashRedocUseCase.name()));
					// Reached only the first time this use case is invalid for the ECU; the marker
					// added next suppresses later repeats.
					logAbnormalityFor(flashData, validatedFlashData);

					// add invalid data info to avoid logging again at another process step
					ecuDataCommon.addInvalidRedocDataEntryFor(flashRedocUseCase);
				}
			}
		} catch (final IbAsccException e) {
			// A validation exception skips this ECU without propagating; nothing is added and no
			// marker is recorded, so a later process step validates again.
			final String diogenesName = ecu.getDiogenesName();
			logger.error(new StringBuilder(
					"Redocumentation of FlashData skipped because of an exception from validation flashData of ecu=")
					.append(diogenesName).toString(), e);
		}
	}

	private void logAbnormalityFor(final FlashData flashData, final RedocumentationValidationDataContainer validatedFlashData) {
		// Only an invalid DIOGENESNAME key produces an aqualog entry and an error; invalid values
		// in other request keys leave no abnormality here.
		if (validatedFlashData
				.containsInvalidRedocDefinedRequestKey(RedocumentationRequestKey.DIOGENESNAME)) {
			final String diogenesName = flashData.getDiogenesName();
			validatedFlashData.doAqualogAbnormality4RequestKey(RedocumentationRequestKey.DIOGENESNAME,
					AquaDiagFunction.ASC, AquaProcessStep.DOCUMENT_VEHICLEDATA, "",
					new StringBuilder("DiogenesName=")
							.append(diogenesName)
							.toString());
			logger.error(new StringBuilder("Skipping redocumentation because of an invalid diogenesname: ")
					.append(diogenesName).toString());
		}
	}

	/**
	 * Build the flashdata
	 * 
	 * @param ecu
	 * @return the flashdata, or empty if no ecu context is available
	 * @throws ControlFlowException
	 */
	private Optional<FlashData> buildFlashData(final IEcu ecu)
			throws ControlFlowException {

		try {
			// getContext throws EcuContextException when no context exists, which becomes an empty
			// Optional and the warning in process.
			final EcuContext lastValidContext = ecu.getContext();
			// Looked up again instead of being passed in from process; when process found a valid
			// name, this call returns the cached value.
			final String diogenesNameForRedoc = getDiogenesNameForRedoc(ecu);
			logger.info(String.format("Using ecu context status: %s.", lastValidContext.getStatus()));
			
			final String hardwarePartnumber = lastValidContext.getMbSnr();
			// May be null when no valid software part number is found; FlashData is still built
			// with that null.
			final List<RedocEcuSoftware> softwares = getSoftwareList(lastValidContext);

			return Optional.of(new FlashData(diogenesNameForRedoc,
							hardwarePartnumber, softwares));
		} catch (EcuContextException e) {
			logger.error("No context for getting hardwarePartnumber and softwares available!", e);
			return Optional.empty();
		}
	}

	/**
	 * Return the read Softwares as a list
	 * 
	 * @param ecuContext
	 * @return the softwares, or null if none were found
	 */
	private static List<RedocEcuSoftware> getSoftwareList(
			final EcuContext ecuContext) {
		// Example: a list holding one null entry, one valid part number with a ZGS and one invalid
		// part number yields one SoftwareData, an error for the null entry and a debug line for
		// the excluded one.
		final List<RedocEcuSoftware> softwares = new ArrayList<>();

		final EcuContextFlashwareList flashWareList = ecuContext.getFwSnrList();
		if (flashWareList != null) {
			for (final IEcuContextFlashware flashware : flashWareList) {
				if (flashware != null && flashware.getPartnumber() != null) {
					addPartnumber(softwares, flashware.getPartnumber());
				} else {
					logger.error("No flashware or partnumber given!");
				}
			}
		} else {
			logger.error("Flashwarelist is empty!");
		}

		// A missing flashware list and a list without usable entries both end here and give null.
		if (!softwares.isEmpty()) {
			logger.debug("Software list not empty, returning it.");
			return softwares;
		} else {
			logger.error("Software list empty, returning null.");
			return null;
		}
	}

	private static void addPartnumber(final List<RedocEcuSoftware> softwares,
			final SoftwarePartnumber partnumber) {
		// Invalid part numbers are skipped; a valid one is split into its main part and optional
		// ZGS, and a missing ZGS is stored as null.
		if (partnumber.isValid()) {
			final String mainPartnumber = partnumber.getMainPart();
			final Optional<String> zgs = partnumber.getZgs();

			final RedocEcuSoftware redocEcuSoftware = new SoftwareData(
					mainPartnumber, zgs.orElse(null));
			logger.debug(new StringBuilder(
					"Adding Software to redocumentation list. Software: ")
					.append(redocEcuSoftware).toString());
			softwares.add(redocEcuSoftware);
		} else {
			logger.debug(
					new StringBuilder(
							"Excluded software partnumber from redocumentation: ")
							.append(partnumber).toString());
		}
	}

	private String getDiogenesNameForRedoc(final IEcu ecu)
			throws ControlFlowException {
		return ecuRedocUtil.getDiogenesNameForRedocFor(ecu);
	}
	
	private IUpdateCalculationEcuServiceClient getUpdateCalculationEcuServiceClient(IEcuBl ecu) {
		return updateCalculationServiceClient.getUpdateCalculationEcuServiceClient(ecu);
	}
	
	private IEcuDataCommon getEcuDataCommon(IEcu ecu) {
		IEcuDataCommon ecuData = ecu.getEcuDataHandler().getEcuDataHandlerCommon().getEcuDataCommon();
		return ecuData;
	}
}
