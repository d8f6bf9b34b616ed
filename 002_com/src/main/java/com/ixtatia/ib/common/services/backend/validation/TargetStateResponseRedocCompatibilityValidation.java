package com.ixtatia.ib.common.services.backend.validation;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.validation.impl.SoftwarePartnumberValidator;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication.TargetStateEcuApplicationFlashwareMeta;

import java.util.List;

/**
 * Validates a {@link GetTargetStateResponse target state response} with the help of the {@link SoftwarePartnumberValidator software partnumber validator} 
 * for softwarePartnumbers referenced in the ecu flash instructions.<br>
 * Only applications require validation which are new in this target state.<br>
 * 
 * Mentioned software partnumber validator checks the validity for RedocCompatibility.<br>
 * 
 * <br>
 * {@link #run()} returns <code>false</code> if any new application lacks Redoc relevant data; the reasons are logged.
 */
class TargetStateResponseRedocCompatibilityValidation {
	private static final String LOG_TITLE = TargetStateResponseRedocCompatibilityValidation.class.getSimpleName();
	private static final IBProtocol logger = IBProtocol.getLogger(TargetStateResponseRedocCompatibilityValidation.class);
	
	private final List<GetTargetStateResponse.TargetStateEcu> ecuTargetStates;
	/**
	 * Starts true and is only ever set to false, so an earlier failure persists across repeated
	 * run() calls.
	 */
	private boolean isOverallOk;
	
	
	public TargetStateResponseRedocCompatibilityValidation(final GetTargetStateResponse response) {
		// A missing ECU list counts as empty, so run() then returns true.
		this.ecuTargetStates = Collections.nullToEmpty(response.getEcuTargetStates());
		this.isOverallOk = true;
	}
	
	/*
	 * method 'run' performs validation
	 * -> in this validation all ecu flash instruction validation results are combined to an overall result
	 */
	public boolean run() {
		for (GetTargetStateResponse.TargetStateEcu ecuUpdateInstruction : ecuTargetStates) {
			// Required because valideEcuUpdateInstruction iterates the flash instructions without
			// a null check.
			if (Check.isNullOrEmpty(ecuUpdateInstruction.getFlashInstructions())) {
				continue;
			}
			valideEcuUpdateInstruction(ecuUpdateInstruction);
		}
		
		return isOverallOk;
	}
	
	/*
	 * method 'valideEcuUpdateInstruction' validates all relevant flash instructions of one ecu
	 */
	private void valideEcuUpdateInstruction(final GetTargetStateResponse.TargetStateEcu ecuUpdateInstruction) {
		
		for (TargetStateEcuApplication ecuFlashInstruction : ecuUpdateInstruction.getFlashInstructions()) {
			if (isSkipEcuFlashInstruction(ecuFlashInstruction)) {
				continue;
			}
			else {
				// The meta is present here because isSkipEcuFlashInstruction already skipped
				// instructions without it.
				final String softwarePartNumber = ecuFlashInstruction.getFlashwareMeta().get().getSoftwarePartNumber();
				validateRedocCompatibilityForSingleSwPnr(ecuUpdateInstruction.getDiogenesname(), ecuFlashInstruction, softwarePartNumber);
			}
		}
	}
	
	/*
	 * method 'isSkipEcuFlashInstruction' checks if an ecu flash instruction has no flashware meta,
	 * is already known (unchanged) by IB or has an invalid software partnumber
	 */
	private boolean isSkipEcuFlashInstruction(final TargetStateEcuApplication ecuFlashInstruction) {
		
		boolean isSkipEcuFlashInstruction = false;
		
		// This check must stay first, because the later branches call get() on the meta.
		if (ecuFlashInstruction.getFlashwareMeta().isEmpty() ) {
			// no flashware meta - just skip here!
			isSkipEcuFlashInstruction = true;
		}
		else if(false == ecuFlashInstruction.getFlashwareMeta().get().isNew() ) {
			// software partnumber is known by IB -> pass
			// !!!ATTENTION!!! DO NOT TAKE CARE ABOUT possibly updated fields like SWID
			isSkipEcuFlashInstruction = true;
		}
		else if(false == isValidSwPartnumber(ecuFlashInstruction.getFlashwareMeta().get())) {
			// An invalid software partnumber only skips the instruction. It does not set the
			// overall result to false.
			isSkipEcuFlashInstruction = true;
		}
		
		return isSkipEcuFlashInstruction;
	}
	
	/**
	 * Builds a new validator on every call.
	 */
	private boolean isValidSwPartnumber(TargetStateEcuApplicationFlashwareMeta ecuFlashMeta) {
		// this validation is done only for new software partnumbers
		final SoftwarePartnumberValidator swPnrValidator = new SoftwarePartnumberValidator();
		return swPnrValidator.validate(ecuFlashMeta.getSoftwarePartNumber());
	}
	
	/*
	 * method 'validateRedocCompatibilityForSingleSwPnr' checks the Redoc relevant fields of one flash instruction
	 * and logs all missing ones
	 */
	private void validateRedocCompatibilityForSingleSwPnr(final String diogenesname, final TargetStateEcuApplication ecuFlashInstruction, final String swPnr){
		
		// Collections is the project class imported above, not java.util.Collections.
		List<String> warnings = Collections.emptyList();
		// All four checks always run, so one log line names every missing field. Each miss also
		// fails the overall result.
		if (Check.isNullOrEmpty(ecuFlashInstruction.getSoftwareId())) {
			warnings.add("Valid software-ID missing.");
			isOverallOk = false;
		}
		if (Check.isNullOrEmpty(ecuFlashInstruction.getFlashwareApplicationId())) {
			warnings.add("Valid softwareContainer-ID missing.");
			isOverallOk = false;
		}
		if (Check.isNullOrEmpty(ecuFlashInstruction.getVersion())) {
			warnings.add("Valid softwareContainer-version missing.");
			isOverallOk = false;
		}
		if (Check.isNullOrEmpty(ecuFlashInstruction.getYwpVersion())) {
			warnings.add("Valid software-YWP-version missing.");
			isOverallOk = false;
		}
		// At most one error line per flash instruction, with reasons joined by single spaces.
		if (false == warnings.isEmpty()) {
			logger.error(LOG_TITLE, "ECU '" +diogenesname +"', software partnumber '" +swPnr +"' not compatible with Redoc! "
										+ "Reason(s): " +String.join(" ", warnings));
		}
	}
	
}
