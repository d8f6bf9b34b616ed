package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.cebas.types.CebasUsage;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * This class is responsible to calculate which EcuBl objects need a certificate replacement for different types of usecases.
 */
class CertReplacementCalculator {

	private static final IBProtocol logger = IBProtocol.getLogger(CertReplacementCalculator.class);
	private final String title = this.getClass().getSimpleName();
	private final CertReplacementCalculatorContext context;
	
	CertReplacementCalculator(CertReplacementCalculatorContext context) {
		super();
		this.context = context;
	}
	
	/**
	 * this method calculates which ecus should be replaced during certificate replacement for a given usecase and target EcuBl object
	 * @param targetEcu The target EcuBl object for which the check should be done
	 * @param useCase The use case the check is for
	 */
	CertReplCalcResult calculate(final IEcuBl targetEcu, final CebasIbUseCase useCase) throws ControlFlowException {
		
		// Read once up front; INIT and POST_FBS both branch on it, so one calculation sees a
		// single personalization state.
		final boolean personalized = context.isPersonalized();
				
		/*
		 *  the following types of UsesCases exists:
		 *  	CebasIbUseCase.INIT
		 *  	CebasIbUseCase.POST_FBS
		 *  	CebasIbUseCase.POST_FLASH
		 */
		
		logger.logSeparationLong();
		logHeader(targetEcu, useCase);
		
		final CertReplCalcResult retResult;
		
		// A null useCase fails with NullPointerException before this switch, because logHeader
		// already calls name() on it.
		switch(useCase) {
		
			case INIT:
							
				CertReplCalcResult retResultTemp = calculateCertificateReplacementEcus(targetEcu, useCase);				
				// On INIT the full calculation always runs first. Only when it demands a
				// replacement on a non-personalized vehicle is its result swapped for a role-based
				// usage with no ECUs.
				if(retResultTemp.isCertReplRequired()) {
					if(!personalized) {
						retResult = calculateResultUsecaseInitNotPersonalized(targetEcu);
					}
					else {
						retResult = retResultTemp;
					}
				}
				else {
					retResult = retResultTemp;
				}

				
				break;
			// POST_FLASH never replaces anything. It always returns an empty list with
			// CERT_REPL_NOT_REQUIRED and does no calculation.
			case POST_FLASH:
		
				logger.warn("Certificate replacement suppressed" + getUseCaseInfo(useCase));				
				retResult = new CertReplCalcResult(Lists.newArrayList());
				retResult.setCebasUsage(CebasUsage.CERT_REPL_NOT_REQUIRED);
				
				break;
				
			case POST_FBS:
				
				// POST_FBS on a non-personalized vehicle is reported as an error rather than
				// calculated.
				if(!personalized) {
					retResult = new CertReplCalcResult(Lists.newArrayList());
					retResult.setCebasUsage(CebasUsage.CERT_REPL_ERROR_VSM_NOT_PERSONALIZED);
				}
				else {
					retResult = calculateCertificateReplacementEcus(targetEcu, useCase);
				}

				break;
				
			default:
				throw new IllegalArgumentException("unknown useCase=" + useCase);
		
		}
						
		return retResult;
		
	}


	private CertReplCalcResult calculateResultUsecaseInitNotPersonalized(final IEcuBl targetEcu) {
		
		// this method is called within UseCase INIT && NOT PERSONALIZED && CERT REPLACEMENT REQUIRED 
				
		final CertReplCalcResult retResult = new CertReplCalcResult(Lists.newArrayList());
		
		final boolean isVsm = context.isEcuEqualToVsm(targetEcu);
		final boolean isEntryEcu = context.isMasterEcu(targetEcu);
		final IbBusinessCase ibBusinessCase = context.getIbBusinessCase();
		
		// The VSM checks come before the entry-ECU check, so a target that is both VSM and master
		// ECU gets a VSM usage.
		if(isVsm && ibBusinessCase.isInitialStartup()) {
			/*
			 * HINT!!!
			 * Calculation of this state is done not at the beginning, but at the end of usecase INIT.
			 * So if we reach this code, we know that we already have determined, that a certificate replacement
			 * is required for vehicle master ecu!
			 * So we known we are at the vehicle master ecu as target ecu (which is called the first time)
			 * So in this case we have to stop personalization.
			 */
			retResult.setCebasUsage(CebasUsage.CERT_REPL_SUPPRESS_NOT_PERSONALIZED_FOR_VSM);
		}			
		else if(isVsm) {
			/*
			 * Vehicle master with wrong business case => not allowed!
			 */
			retResult.setCebasUsage(CebasUsage.CERT_REPL_ERROR_VSM_NOT_PERSONALIZED_WRONG_BUSINESSCASE);
		}
		else if(isEntryEcu) {
			
			retResult.setCebasUsage(CebasUsage.CERT_REPL_ERROR_FOR_ENTRYECU_VSM_NOT_PERSONALIZED);
		}
		else {
			retResult.setCebasUsage(CebasUsage.CERT_REPL_SUPPRESS_FOR_DEPENDANTECU_VSM_NOT_PERSONALIZED);
		}
		
		return retResult;
	}


	private CertReplCalcResult calculateCertificateReplacementEcus(final IEcuBl targetEcu, final CebasIbUseCase useCase) throws ControlFlowException {
		
		logger.logSeparationLong();
		
		/*
		 *   The scope of this method is as following:
		 *   - at FIRST it is checked if specific ecus inside debug.ini should be executed
		 *     for certificate replacement/import-modification
		 *   		=> if yes, return that list of ecus (completed by the vehicle master ecu)
		 *   - otherwise it is checked if any certificate modification is required for the complete vehicle
		 *     and such a certificate modification was not already done for the concrete use case.
		 *     If it is the case, the complete list of configured certificate replacement ecus of the vehicle is returned
		 *   - otherwise check if any certificate modification should be done for the current ecu (not the vehicle master).
		 *     The result then contains no ecus, only the usage for the target ecu
		 */
		
		// necessary decisions are covered by sub-methods
		
		final CertificateReplaceInfo vehicleCertificateReplaceInfo = checkCertReplIsRequiredForCompleteVehicle(useCase, !context.wasVehicleCertReplacmentStillExecuted());	
		final boolean isCertReplRequiredForCompleteVehicle = vehicleCertificateReplaceInfo.isAnyCertificationReplacementRequired();
		
		
		final List<String> debugIniCertReplEcus = buildDebugIniEcus();
		
		
		final CertReplCalcResult retResult;
										
		// Priority order: debug.ini ECUs, then the whole vehicle, then the single target ECU. A
		// debug.ini entry overrides the vehicle-wide decision completely.
		if(!debugIniCertReplEcus.isEmpty()) {
												
			// A debug.ini run is done at most once. Later calls get an empty list so the
			// replacement process can still finish.
			if(!context.wasDebugIniCertReplacementStillExecuted()) {

				String header = "Found the following complete list of ecus for any certificate modification (replace|import) via debug.ini: ";
				
				logger.warn(title, header + debugIniCertReplEcus.toString());					
				logger.warn(title, "note: This is an specified Test Mode and we only use the informations from DEBUG.INI");
				logger.warn(title, "If any other ecu should replace its certificates => add this one to the debug.ini List");
								
				final List<String> debugIniEcusToUse = calculateDebugIniToUseList(debugIniCertReplEcus);
												
				retResult = new CertReplCalcResult(debugIniEcusToUse);
				retResult.setCebasUsage(CebasUsage.CERT_REPL_FOR_DEBUG_INI_ECUS);
			
			}				
			else {
				
				logger.warn(title, "The following ecus where still executed for certificate replacement in debug.ini: " + debugIniCertReplEcus.toString());
				logger.warn(title, "Skip multiple execution for the replacement ecus from debug.ini: " + debugIniCertReplEcus.toString());
				
				// return an empty list to be able to finish the replacement process in an valid way
				retResult = new CertReplCalcResult(Lists.newArrayList());
				retResult.setCebasUsage(CebasUsage.CERT_REPL_NOT_REQUIRED);
				
			}
			
		}
		else if(isCertReplRequiredForCompleteVehicle) {
			
			retResult = buildResultForVehicleEcus();			
			
		}
		else {
						
			// The VSM never takes the single-target path; it is covered only by the vehicle-wide
			// or debug.ini branches.
			if(!context.isEcuEqualToVsm(targetEcu) && context.isAnyCertificateModificationRequired(targetEcu)) {				
			
				retResult = new CertReplCalcResult(Lists.newArrayList());
				// The import flag is carried in both target branches, so it can be set even when
				// the usage is CERT_REPL_NOT_REQUIRED.
				if(vehicleCertificateReplaceInfo.isImportEcuCertificatesRequiredForEtm()) {
					retResult.setImportEcuCertificatesRequiredForVehicleMaster(true);
				}
				retResult.setCebasUsage(CebasUsage.CERT_REPL_FOR_TARGET_ECU);				
			}
			else {
				retResult = new CertReplCalcResult(Lists.newArrayList());
				retResult.setCebasUsage(CebasUsage.CERT_REPL_NOT_REQUIRED);	
				if(vehicleCertificateReplaceInfo.isImportEcuCertificatesRequiredForEtm()) {
					retResult.setImportEcuCertificatesRequiredForVehicleMaster(true);
				}
			}			
			
		}
		
		return retResult;
	}

	
	private List<String> buildDebugIniEcus() {
		
		// A set removes ECUs listed in more than one debug.ini key, but the order of the returned
		// list is not the order in the file. Absent or empty keys give an empty list, which makes
		// the caller fall through to the vehicle check.
		final Set<String> debugIniEcus = Sets.newHashSet();
		
		final Optional<List<String>> optDebugIniBackendCertReplCebasEcus = context.getBackendCertificateReplacementCebasEcusViaDebugIni();
		final Optional<List<String>> optDebugIniRootCertReplEtmEcus = context.getRootCertificateReplacementEtmEcusViaDebugIni();
		final Optional<List<String>> optDebugIniImportEcuCertReplEtmEcus = context.getImportMissingEcuCertificateEtmEcusViaDebugIni(); 
		
		if(optDebugIniBackendCertReplCebasEcus.isPresent()) {
			final List<String> list = optDebugIniBackendCertReplCebasEcus.get();
			logger.info(title, "Found the following CertificateReplacementCebasEcus in debug.ini=" + list.toString());
			debugIniEcus.addAll(list);
		}
		
		if(optDebugIniRootCertReplEtmEcus.isPresent()) {
			final List<String> list = optDebugIniRootCertReplEtmEcus.get();
			logger.info(title, "Found the following CertificateReplacementEtmEcus in debug.ini=" + list.toString());
			debugIniEcus.addAll(list);
		}
		
		if(optDebugIniImportEcuCertReplEtmEcus.isPresent()) {
			final List<String> list = optDebugIniImportEcuCertReplEtmEcus.get();
			logger.info(title, "Found the following ImportMissingTrustModelCertificates (Ecus) in debug.ini=" + list.toString());
			debugIniEcus.addAll(list);
		}
		
		return Lists.newArrayList(debugIniEcus);
		
	}
	
	
	private List<String> calculateDebugIniToUseList(List<String> debugIniEcus) {
		
		final String vsmDiogenesName = context.getVehicleMasterDiogenesName();
		
		final List<String> retList;
		
		// Returns the given list unchanged if it already holds the VSM name. Otherwise a new list
		// has the VSM first, e.g. [A, B] with VSM V gives [V, A, B].
		if(debugIniEcus.contains(vsmDiogenesName)) {
			retList = debugIniEcus;
		}
		else {
			List<String> debugIniEcusAndVsm = Lists.newArrayList(vsmDiogenesName);
			debugIniEcusAndVsm.addAll(debugIniEcus);
			retList = debugIniEcusAndVsm;
		}
		
		return  retList;
	}
	
	
	private CertificateReplaceInfo checkCertReplIsRequiredForCompleteVehicle(final CebasIbUseCase useCase, final boolean allowRunCertReplForVehicleIfRequired) throws ControlFlowException {
		
		final CertificateReplaceInfo certVsmInfo = context.isAnyCertificateModificationRequiredVehicleMaster();		
		final boolean isCertReplRequiredForVehicleMaster = certVsmInfo.isAnyCertificationReplacementRequired();
		final boolean wasSecCertReplacementExecutedForUseCase = context.wasCertReplExecutedFor(useCase);
		
		// Vehicle-wide replacement needs all three conditions. If the VSM needs it but it already
		// ran for this use case, the result is false.
		final boolean isCertReplRequiredForCompleteVehicle = allowRunCertReplForVehicleIfRequired && !wasSecCertReplacementExecutedForUseCase && isCertReplRequiredForVehicleMaster;
		
		final CertificateReplaceInfo vehicleCertReplInfo = context.buildVehicleCertificateReplaceInfo();
		vehicleCertReplInfo.setAnyCertificationReplacementRequired(isCertReplRequiredForCompleteVehicle);
		// Copied from the VSM info whatever the combined result, so the import demand survives
		// when the vehicle-wide replacement is suppressed.
		vehicleCertReplInfo.setImportEcuCertificatesRequiredForEtm(certVsmInfo.isImportEcuCertificatesRequiredForEtm());
		
		return vehicleCertReplInfo;

	}
	
	
	private CertReplCalcResult buildResultForVehicleEcus() throws ControlFlowException {
		List<String> vehicleCertReplEcus = context.getConfiguredCebasVehicleEcus();
		CertReplCalcResult retResult = new CertReplCalcResult(vehicleCertReplEcus);
		retResult.setCebasUsage(CebasUsage.CERT_REPL_FOR_ALL_VEHICLE_ECUS);
		return retResult;
	}
	
	
	private void logHeader(IEcuBl targetEcu, CebasIbUseCase useCase) throws ControlFlowException {
		String diogenesName = context.getDiogenesName(targetEcu);
		logger.info(title, "Certificate replacement demand calculation for vehicle/ecu =" + diogenesName + getUseCaseInfo(useCase));
		
		// Personalization is queried again here, separately from calculate, only for the debug
		// log.
		boolean personalized = context.isPersonalized();
		boolean isVsm = context.isEcuEqualToVsm(targetEcu);
		IbBusinessCase ibBusinessCase = context.getIbBusinessCase();
		
		logger.debug(title, "Personalized = " + personalized + ", isVsm = " + isVsm + ", businessCase = " + ibBusinessCase);
	}
	

	
	private String getUseCaseInfo(CebasIbUseCase useCase) {
		return " [useCase=" + useCase.name() + "]";
	}
	
	
}
