/*
 * Decides whether an ECU is CVN relevant by weighing two per-ECU override lists and falling back
 * when neither applies. isCvnRelevant reads the ECU name, the variant and the modify-to-true and
 * modify-to-false configs from the shared context. It scores each list by the length of the
 * variant pattern that matches, and the longer pattern wins. Only when neither list matches does
 * it turn to an SA code check through IbCvn, for names in the XdCvnConfig use-code list, or else
 * to the backup flag held by the context.
 */
package com.ixtatia.ib.scn.datacontainer;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.CvnEcuModificationConfig;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.SACodeleiste;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.Optional;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class IbCvnRelevance {

	private static final IBProtocol logger = IBProtocol.getLogger(IbCvnRelevance.class);
	
	/**
	 * Only data source for the decision; every value is fetched through it again on each
	 * isCvnRelevant call.
	 */
	private final IbCvnRelevanceContext context;
	
	public IbCvnRelevance(IbCvnRelevanceContext context) {
		this.context = context;
	}

	public boolean isCvnRelevant() throws ControlFlowException {
	      CvnMandatoryFilterResultLogger cvnMandatoryFilterResultLogger = new CvnMandatoryFilterResultAquaLogger(context.getAquaLogger()); 
	      String diogenesName = context.getDiogenesName();
	      String diogenesVariant = context.getEcuVariantFromProvider();
	      Collection<CvnEcuModificationConfig> cvnMandatoryModifyToTrueConfigs = context.getCvnMandatoryModifyToTrue_Ecu();
	      Collection<CvnEcuModificationConfig> cvnMandatoryModifyToFalseConfigs = context.getCvnMandatoryModifyToFalse_Ecu();
	      logger.info(String.format("CVN Relevance Data: diogenesName=%s, diogenesVariant=%s, CvnMandatoryModifyToFalse_Ecu from initialstartup.properties=%s, CvnMandatoryModifyToTrueEcu from initialstartup.properties=%s", 
		      diogenesName, diogenesVariant, cvnMandatoryModifyToFalseConfigs, cvnMandatoryModifyToTrueConfigs));
		//check if diogenesName is configured in CvnMandatoryModifyToFalse_Ecus or CvnMandatoryModifyToTrue_Ecus to e.g. change cvnRelevant from FDOK_DaCore to false
		int trueMatchLength = -1;
		// -1 means "no match"; any real match gives a pattern length of zero or more, so the later
		// checks against -1 tell matched from unmatched.
		int falseMatchLength = -1;
		
		// Both lists are scored before deciding, so an ECU can match both; the result then depends
		// on which pattern is longer, not on evaluation order.
		trueMatchLength = evaluateCvnMandatoryModifyToTrueMatches(diogenesName, diogenesVariant,
				cvnMandatoryModifyToTrueConfigs, trueMatchLength);

		falseMatchLength = evaluateCvnMandatoryModifyToFalseMatches(diogenesName, diogenesVariant,
				cvnMandatoryModifyToFalseConfigs, falseMatchLength);
		
		//neither config matched: use the IB code check if configured, otherwise the FDOK Da Core value
		if(trueMatchLength <= -1 && falseMatchLength <= -1) {
			// Case-insensitive name lookup; each getXdCvnConfig call creates a new config object.
			if(ibCvnConfiguredForDiogenesName(context.getXdCvnConfig(),context.getDiogenesName())){
				SACodeleiste saCodeleiste= context.getSACodeleiste();
				// Without codes the check cannot run, so the missing codes are recorded on the
				// filter result logger and the backup flag is returned.
				if(saCodeleiste.getCodeleiste().isEmpty()) {
					logger.info("Codes from VeDoc are null or empty. No IB code check for CVN relevance.");
					cvnMandatoryFilterResultLogger.logMissingSaCode();
					return context.getBackupResponseForCvnRelevance();
				}
				else{
				return new IbCvn(cvnMandatoryFilterResultLogger).computeIbCvn(context.getXdCvnConfig(),context.getBackupResponseForCvnRelevance(),saCodeleiste);
				}
			}
			else {
			    return context.getBackupResponseForCvnRelevance();
			}
		}  else {				 
			// Reached when at least one list produced a length of zero or more.
			return getMostSpecificMatch(cvnMandatoryFilterResultLogger, trueMatchLength, falseMatchLength);
		}
	}

	/**
	 * Returns the length of the modify-to-false variant pattern that fully matches the lower-cased
	 * variant, or the passed-in value (-1 from the caller) when the name or variant is not
	 * configured. Only the first config whose ECU equals the name ignoring case is examined.
	 * Because the loop overwrites, the last matching pattern in list order sets the length: for
	 * variant "ab12", patterns ["a.*", "ab12"] give 4, reversed they give 3.
	 */
	private int evaluateCvnMandatoryModifyToFalseMatches(String diogenesName, String diogenesVariant,
			Collection<CvnEcuModificationConfig> cvnMandatoryModifyToFalseConfigs, int falseMatchLength) {
		if(doesConfigContainName(cvnMandatoryModifyToFalseConfigs, diogenesName)){
				 Optional<CvnEcuModificationConfig> optionalConfig = cvnMandatoryModifyToFalseConfigs.
					 stream()
					 .filter(conf->conf.getLowerCaseEcu().equalsIgnoreCase(diogenesName))
					 .findFirst();
				 if(optionalConfig.isPresent()) {
					 CvnEcuModificationConfig config = optionalConfig.get();
					 if(variantIsConfigured(diogenesVariant, config)) {
						 logger.info(String.format("CVN relevance is prepared to be set to false (we decide after checking modifyToFalse && modifyToTrue match lenghts). DiogenesName '%s' and DiogenesVariant '%s' are matching the CvnMandatoryModifyToFalse_Ecu config in initialstartup.properties '%s'", diogenesName, diogenesVariant, config));	
						 for (String variantConfig : config.getLowerCaseVariants()) {
							// Pattern.matches needs the whole variant to match, so pattern "ab"
							// does not match "ab12".
							if(Pattern.matches(variantConfig, diogenesVariant.toLowerCase())){
							    falseMatchLength = variantConfig.length();
							}
						}
						 return falseMatchLength;
					 }
				 }
		}else {
		logger.info(String.format("DiogenesName '%s' is not configured in CvnMandatoryModifyToFalse_Ecu.", diogenesName));
		}
		return falseMatchLength;
	}

	/**
	 * Same rules as the modify-to-false evaluation: first config with the ECU name only, last
	 * matching pattern sets the length, -1 kept when nothing matches.
	 */
	private int evaluateCvnMandatoryModifyToTrueMatches(String diogenesName, String diogenesVariant,
			Collection<CvnEcuModificationConfig> cvnMandatoryModifyToTrueConfigs, int trueMatchLength) {
		if(doesConfigContainName(cvnMandatoryModifyToTrueConfigs, diogenesName)) {
				 Optional<CvnEcuModificationConfig> optionalConfig = cvnMandatoryModifyToTrueConfigs.
					 stream()
					 .filter(conf->conf.getLowerCaseEcu().equalsIgnoreCase(diogenesName))
					 .findFirst();
				 if(optionalConfig.isPresent()) {
					 CvnEcuModificationConfig config = optionalConfig.get();
					 if(variantIsConfigured(diogenesVariant, config)) {
					 logger.info(String.format("CVN relevance is prepared to be set to true (we decide after checking modifyToFalse && modifyToTrue match lenghts). DiogenesName '%s' and DiogenesVariant '%s' are matching the CvnMandatoryModifyToTrue_Ecu config in initialstartup.properties '%s'", diogenesName, diogenesVariant, config));
					 for (String variantConfig : config.getLowerCaseVariants()) {
						 if(Pattern.matches(variantConfig, diogenesVariant.toLowerCase())){
							 trueMatchLength = variantConfig.length();
						 }
					 }
					 return trueMatchLength;
					 }
				 }
		}else {
		logger.info(String.format("DiogenesName '%s' is not configured in CvnMandatoryModifyToTrue_Ecu.", diogenesName));
		}
		return trueMatchLength;
	}

	/**
	 * Treats pattern string length as specificity and lets the longer one decide. Example: true
	 * list matched "ab.*" (4), false list matched "ab1.*" (5), result false; true 3 against false
	 * -1 gives true.
	 */
	private boolean getMostSpecificMatch(CvnMandatoryFilterResultLogger cvnMandatoryFilterResultLogger, int trueMatchLength,
			int falseMatchLength) {
			 if(trueMatchLength > falseMatchLength) {
				  logger.info(String.format("We are returning cvnRelevant == true because falseMatchLength (%d) < trueMatchLength(%d).", falseMatchLength, trueMatchLength));
				  cvnMandatoryFilterResultLogger.logCvnMandatoryModifyToTrue_ECU();
				  return true;
			 }else if(falseMatchLength > trueMatchLength) {
			  logger.info(String.format("We are returning cvnRelevant == false because trueMatchLength (%d) < falseMatchLength(%d).", trueMatchLength , falseMatchLength));
			  cvnMandatoryFilterResultLogger.logCvnMandatoryModifyToFalse_ECU();
				 return false;
			 }else { //equally specific matches default to true
				  logger.warn(String.format("We are returning cvnRelevant == true because falseMatchLength (%d)"
				  		+ " was equal to trueMatchLength (%d). Check your configuration. It matches both: cvnMandatoryModifyToFalse & "
				  		+ "cvnMandatoryModifyToTrue with equally specific regular expressions or strings.", falseMatchLength, trueMatchLength));
				  cvnMandatoryFilterResultLogger.logCvnMandatoryModifyToTrue_ECU();
				  return true;
			 }
	}
	
	/**
	 * Upper-cases both the list and the name so membership ignores case; a null name throws on
	 * toUpperCase.
	 */
	private boolean ibCvnConfiguredForDiogenesName(XdCvnConfig xdCvnConfig, String diogenesName) {
		Collection<String> cvnMandatoryUseCode_Ecu = xdCvnConfig.getCvnMandatoryUseCode_Ecu();
		Collection<String> upperCaseCvnMandatoryUseCode_Ecu= cvnMandatoryUseCode_Ecu.stream().map(String::toUpperCase).collect(Collectors.toList());
		return upperCaseCvnMandatoryUseCode_Ecu.contains(diogenesName.toUpperCase());
	}

	private boolean variantIsConfigured(String diogenesVariant, CvnEcuModificationConfig config) {
		// True when any configured variant regex fully matches the lower-cased variant; a null
		// variant throws here once the name is configured.
		return config.getLowerCaseVariants().stream().anyMatch(lowerCaseVariant -> diogenesVariant.toLowerCase().matches(lowerCaseVariant));
	}
	
	/**
	 * equalsIgnoreCase lets the stored lower-case ECU match the name in any case; a null name
	 * yields false.
	 */
	private boolean doesConfigContainName(Collection<CvnEcuModificationConfig> cvnEcuModificationConfigs, String diogenesName){
		return cvnEcuModificationConfigs.
			 stream()
			 .anyMatch(conf->conf.getLowerCaseEcu().equalsIgnoreCase(diogenesName));
	}
}
