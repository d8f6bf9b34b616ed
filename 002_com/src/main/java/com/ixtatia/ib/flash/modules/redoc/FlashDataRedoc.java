/*
 * Builds the flash data record for one ECU from the ECU's context: its diogenes name, hardware
 * part number and installed software part numbers. The record is then validated and added to the
 * redoc request builder. process gates this on the ECU being present and having had programming
 * processed, while subclasses reuse doRedocIfPossible behind their own gate. Per-ECU state such as
 * success and already-reported invalid data is kept in the ecu redoc context, reached through
 * FlashDataRedocContext. Optional aqua logging records the part numbers that were added.
 */
package com.ixtatia.ib.flash.modules.redoc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.redoc.RedocDataProcessorBase;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.RedocUseCase;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.FlashData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.RedocEcuSoftwareLegacy;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.SoftwareData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocEcuRequestBuilder;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationDataValidator;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationRequestKey;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationDataContainer;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.google.common.base.Joiner;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class FlashDataRedoc extends RedocDataProcessorBase {

	private static final IBProtocol logger = IBProtocol.getLogger(FlashDataRedoc.class);
	private static final RedocUseCase REDOC_USECASE = RedocUseCase.FLASH;
	/**
	 * Delegating facade through which every lookup and the per-ECU redoc flags are reached.
	 */
	private final FlashDataRedocContext context;

	
	/**
	 * Entry for the plain flash use case; subclasses pass their own use case to the protected
	 * constructor below.
	 */
	public FlashDataRedoc(final FlashDataRedocContext context) {
		super(REDOC_USECASE);
		this.context = context;
	}

	protected FlashDataRedoc(final FlashDataRedocContext context, RedocUseCase redocUseCase) {
		super(redocUseCase);
		this.context = context;
	}
	
	@Override
	public void process(final IEcuBl ecu, final RedocEcuRequestBuilder redocEcuRequestBuilder)
			throws ControlFlowException, EcuBlServiceException {
	
		String useDiogenesNameForRedoc = context.getDiogenesNameForRedoc(ecu);
		boolean isPresenceStateNormal = context.isPresenceStateNormal(ecu);
		boolean wasProgrammingProcessed = context.wasProgrammingProcessedFor(ecu);

		// A present but unprogrammed ECU falls through silently; only a disabled ECU gets a
		// warning.
		if (isPresenceStateNormal && wasProgrammingProcessed) {
			doRedocIfPossible(ecu, redocEcuRequestBuilder);
		} else if (!isPresenceStateNormal) {
			logger.warn(String.format("Ecu %s is disabled. No FlashData will be redocumented.",useDiogenesNameForRedoc));
		} 
	}
	
	protected void doRedocIfPossible(IEcuBl ecu, RedocEcuRequestBuilder redocEcuRequestBuilder) throws ControlFlowException, EcuBlServiceException {

		// Empty only when the ECU context lookup failed; errors from the name lookup propagate
		// instead.
		Optional<FlashData> flashDataOpt = buildFlashData(ecu);

		if (flashDataOpt.isPresent()) {			
			FlashData flashData = flashDataOpt.get();
			RedocumentationDataValidator dataValidator = context.getRedocDataValidator();
			// The record is added only if the validator reports it valid; otherwise it is handed
			// to the base class as invalid data.
			RedocumentationValidationDataContainer validatedFlashData = dataValidator.validate(flashData);

			if (validatedFlashData.isValid()) {
				logger.debug("FlashRedoc has valid data which are now added to redocumentation data.");
				redocEcuRequestBuilder.flashData(flashData);
				// Marks success under the FLASH use case held in this class's constant,
				// independent of the use case given to the constructor.
				context.setRedocumentationSucceededFor(ecu, REDOC_USECASE);
				// Aqua logging happens only after the data was added and success recorded, and
				// only when the flag given to the context is set.
				if (context.isShallDoAquaLog()) {
					doAquaLogFlashData(flashData);
				}
				

				logger.info(String.format("FlashRedoc has valid data which was added to redocumentation data. for Ecu %s - %s", flashData.getDiogenesName(), REDOC_USECASE.name()));
				
				
			} else {
				super.setInvalidRedocData( validatedFlashData);

				validatedFlashData.logStatus();

				String diogenesName = flashData.getDiogenesName();
				// The abnormality is reported once per ECU and use case. The first invalid result
				// logs it and sets the flag; later ones for the same pair only log the skip.
				if (context.hasInvalidRedocDataFor(ecu, REDOC_USECASE)) {
					// Invalid data was already identified for this ecu,
					// so the abnormality logging is skipped.
					
					context.logSkipAbnormalityLoggingInvalidRedocData(diogenesName, REDOC_USECASE);
				} else {
					logAbnormalityFor(diogenesName, validatedFlashData);
					context.setIdenfifiedInvalidRedocDataFor(ecu, REDOC_USECASE);
				}

			} // if validation failed
		} else {
			// The name is looked up again here because no FlashData, and so no name, exists when
			// the context lookup failed.
			logger.warn(String.format("No FlashData available for ecu %s. No FlashData will be redocumented.",context.getDiogenesNameForRedoc(ecu)));
		}

	}
	
	
	/**
	 * Reports an aqua abnormality and an error only when the diogenes name itself is among the
	 * invalid keys. Other invalid keys produce nothing here beyond the earlier status log.
	 */
	private void logAbnormalityFor(String diogenesName,
			RedocumentationValidationDataContainer validatedFlashData) {
		if (validatedFlashData
				.containsInvalidRedocDefinedRequestKey(RedocumentationRequestKey.DIOGENESNAME)) {
			validatedFlashData.doAqualogAbnormality4RequestKey(
					RedocumentationRequestKey.DIOGENESNAME, AquaDiagFunction.ASC,
					AquaProcessStep.DOCUMENT_VEHICLEDATA, "",
					"DiogenesName=" + diogenesName);

			logger.error("Skipping redocumentation because of an invalid diogenesname: " + diogenesName);
		}

	}

	/**
	 * Provides the information which shall be redocumented in case a flash
	 * operation was performed. If the ecu context is not available an empty
	 * Optional is returned.
	 * 
	 * @param ecu
	 * @return the flash data or an empty Optional
	 * @throws ControlFlowException 
	 * @throws EcuBlServiceException 
	 */
	private Optional<FlashData> buildFlashData(final IEcuBl ecu) throws ControlFlowException, EcuBlServiceException  {
		
		// Only EcuContextException is caught; ControlFlowException and EcuBlServiceException from
		// the name lookup leave the method.
		try {
			final EcuContext lastValidContext = context.getEcuContext(ecu);
			String diogenesNameForRedoc = context.getDiogenesNameForRedoc(ecu);

			logger.info(String.format("Using ecu context status: %s.",lastValidContext.getStatus()));

			final String hardwarePartnumber = lastValidContext.getMbSnr();
			// May be null when no valid software part number was found; FlashData is still built,
			// and doAquaLogFlashData tolerates the null list.
			final List<RedocEcuSoftwareLegacy> softwares = getSoftwareList(lastValidContext);
			FlashData newObject = new FlashData(diogenesNameForRedoc, hardwarePartnumber, softwares);

			return Optional.of(newObject);

		} catch (EcuContextException ecuContextEx) {
			logger.error("No context for getting hardwarePartnumber and softwares available!", ecuContextEx);
		}
		
		return Optional.empty();
	}
	
	
	/**
	 * Provides a list of installed softwares
	 * 
	 * @param ecuContext
	 * @return list of softwares or null in case list is empty
	 */
	private static List<RedocEcuSoftwareLegacy> getSoftwareList(final EcuContext ecuContext) {
		final List<RedocEcuSoftwareLegacy> softwares = new ArrayList<>();
		
		// A null list and null entries are logged as errors and skipped rather than failing the
		// whole record.
		EcuContextFlashwareList flashWareList = ecuContext.getFwSnrList();	
		if (flashWareList != null) {
			for (IEcuContextFlashware flashware: flashWareList) {
				// Example: entries holding a null flashware, a null part number and a valid part
				// number give two error logs and one software entry.
				if (flashware != null && flashware.getPartnumber() != null) {

					addPartnumber(softwares, flashware);
				} else {
					logger.error("No flashware or partnumber given!");
				}
			}
		} else {
			logger.error("Flashwarelist is null!");
		}

		// An empty result becomes null, so callers see null both for a null flashware list and for
		// a list whose entries were all excluded.
		if (!softwares.isEmpty()) {
			logger.debug("Software list not empty, returning it.");
			return softwares;
		}
		
		logger.error("Software list empty, returning null.");
		return null;
	}

	
	private static void addPartnumber(final List<RedocEcuSoftwareLegacy> softwares, IEcuContextFlashware flashware) {

		SoftwarePartnumber partnumber = flashware.getPartnumber();
		
		
		// Part numbers that fail their own validity check are dropped with only a debug message,
		// so they never reach the validator.
		if (partnumber.isValid()) {
			String mainPartnumber = partnumber.getMainPart();
			Optional<String> zgs = partnumber.getZgs();
			
			Optional<String> swVersionYwp = flashware.getSwVersionYwp();
			// An absent ZGS or YWP software version becomes a null field in the software record.
			RedocEcuSoftwareLegacy redocEcuSoftware = new SoftwareData(mainPartnumber, zgs.orElse(null), swVersionYwp.orElse(null));
			logger.debug("Adding Software to redocumentation list. Software: "+redocEcuSoftware);
			softwares.add(redocEcuSoftware);
		} else {
			logger.debug( "Excluded software partnumber from redocumentation: "+partnumber);
			
		}
	}
	
	/**
	 * Does all required aqualog interaction for the given {@link FlashData}.
	 * 
	 * @param redocumentationVehicleData
	 *            Container of the data which will be redocumented.
	 */
	private void doAquaLogFlashData(final FlashData redocumentationVehicleData) {
		
		AquaLoggerInterface aquaLogger = context.getAquaLogger();
		
		List<RedocEcuSoftwareLegacy> softwares = redocumentationVehicleData.getSoftwares();

		// Software part numbers are logged only when the list is non-null; the hardware part
		// number below is logged in every case.
		if (softwares != null) {	
			final List<String> partNumbers = softwares
					.stream()
					.map(sw -> sw.getPartNumberAndOptionalSwVersionYwp())
					.collect(Collectors.toList());
								
			// Joins each software's part number and optional YWP version with a pipe; for example,
			// entries A and B give "A|B".
			String itemValue = Joiner.on("|").join(partNumbers);
			aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.REDOC, redocumentationVehicleData.getDiogenesName(),	AquaItems.SW_PARTNUMBER_REDOC, itemValue);
			
		}

		aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.REDOC, redocumentationVehicleData.getDiogenesName(),	AquaItems.HW_PARTNUMBER_REDOC, redocumentationVehicleData.getHardwarePartNumber());
	
	}

	
}
