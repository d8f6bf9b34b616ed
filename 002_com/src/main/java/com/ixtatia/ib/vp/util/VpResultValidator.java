/*
 * Checks per-ECU VP results against a software-combination blacklist and for missing fitting
 * software, then turns the findings into at most one IbError. validateVpResult runs both checks on
 * every ECU data entry, collecting VpIbError codes in allFoundVpIbErrors and blacklist hits in
 * preventedSwCombinations. It then logs defective blacklist lines and picks one error by the fixed
 * priority VP_IB_003, VP_IB_002, VP_IB_001, VP_IB_004. getPreventedSwCombinations has content only
 * after validateVpResult has run.
 */
package com.ixtatia.ib.vp.util;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbXmlBasedErrorCodes;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.swBlackCombinationList.SwBlackListData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.swBlackCombinationList.SwBlackListUtil;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.swBlackCombinationList.SwCombinationBlacklistProperties;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.updatecalculation.vp.util.VpResultValidatorEcuData;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Is responsible to validate single VP results.
 */
public class VpResultValidator {

	/**
	 * Internal finding codes; only their presence in allFoundVpIbErrors matters, and each one is
	 * mapped to an external error code when the result is picked.
	 */
	private static enum VpIbError {

		VP_IB_001("SW combination(s) in blacklist found; ECU(s) is(are) in normal mode; No notification"),
		VP_IB_002("SW combination(s) in blacklist found; ECU(s) is(are) in normal mode; Notification 'KDM'"),
		VP_IB_003("SW combination in blacklist found; min one ECU is in an invalid state (bootmode || fingerprint invalid ||mismatch)"),
		VP_IB_004("Fitting Flash SW is missing and diogenes name found in VpSpecialHandling properties entry empty.fittingsw.tr_ea_combination");

		private final String description;

		private VpIbError(String description) {
			this.description = description;
		}

		public String getDescription() {
			// Prefixes the constant name, e.g. "VP_IB_001:SW combination(s) in blacklist found;
			// ...".
			return this.name() + ":" + this.description;
		}

	}

	private static final IBProtocol logger = IBProtocol.getLogger(VpResultValidator.class);
	private static final String KDM = "KDM";
	private final String model;
	private final SwCombinationBlacklistProperties swCombinationBlacklistProperties;

	/**
	 * Not cleared by validateVpResult, so calling it again on the same instance appends the same
	 * matches a second time.
	 */
	private final List<SwBlackListData> preventedSwCombinations = Lists.newArrayList();// store the results here...
	private final List<VpResultValidatorEcuData> ecusData;
	/**
	 * Recreated at the start of each validateVpResult call; it may hold duplicates, which does not
	 * matter because only contains is used on it.
	 */
	private List<VpIbError> allFoundVpIbErrors;

	public VpResultValidator(String model, SwCombinationBlacklistProperties swCombinationBlacklistProperties,
			List<VpResultValidatorEcuData> ecusData) {
		this.model = model;
		this.swCombinationBlacklistProperties = swCombinationBlacklistProperties;
		this.ecusData = ecusData;
	}

	public List<SwBlackListData> getPreventedSwCombinations() {
		return preventedSwCombinations;
	}

	/**
	 * Analyses all VP results and store them in the data field preventedSwCombinations
	 *
	 * @return the maximum IB error (according to define VP_IB_00x priority)
	 */
	public Optional<IbError> validateVpResult() {

		allFoundVpIbErrors = Lists.newArrayList();
		for (VpResultValidatorEcuData ecuData : this.ecusData) {
			analyseEcuFittingSwCombinationAllowedFor(ecuData);
			analyseEmptyFittingSw(ecuData);
		}

		// Log SwBlackList Verification Errors on ERROR level
		logSwBlackListCombinationsDefectEntries();

		return calculateIbErrorUsingDefinedPrio();
	}

	private void logSwBlackListCombinationsDefectEntries() {
		// These are blacklist entries that failed parsing; each is logged as "[ignored] ... [key=K
		// value=V]" and has no effect on matching.
		Map<String, String> defectAndIgnoredEntries = this.swCombinationBlacklistProperties.getDefectAndIgnoredEntries();
		if (!defectAndIgnoredEntries.isEmpty()) {
			String fileName = this.swCombinationBlacklistProperties.getFileName();
			logger.error("found SW Combination blacklist configuration errors (see ".concat(fileName).concat(")"));
			for (Map.Entry<String, String> entry : defectAndIgnoredEntries.entrySet()) {
				String message = "[ignored] Line in SW Combination blacklist does not"
						.concat(" fit the required systax/pattern:")
						.concat(" [key=".concat(entry.getKey()).concat(" value=").concat(entry.getValue().concat("]")));
				logger.error(message);
			}
		}
	}

	private void analyseEcuFittingSwCombinationAllowedFor(VpResultValidatorEcuData ecuData) {
		FlashwareUpdateCalculationResult vpResult = ecuData.getVpResult();
		// Only ECUs whose VP result is PROG_RECOMMENDED are checked against the blacklist; a null
		// result is simply skipped.
		boolean doAnalyseFittingSwCombinationIsAllowedForEcu = FlashwareUpdateCalculationResult.PROG_RECOMMENDED.equals(vpResult);
		if (doAnalyseFittingSwCombinationIsAllowedForEcu) {
			String diogenesName = ecuData.getDiogenesName();
			String fittingSw = ecuData.getFittingFlashWare();
			Set<String> currentEcuFlashware = ecuData.getCurrentFlashwareWithZgs();
			// Matching uses the model, the ECU name, the fitting software and the ECU's current
			// flashware, which may be null.
			List<SwBlackListData> foundBlackListDataMatches = SwBlackListUtil.findMatches(
					swCombinationBlacklistProperties, this.model, diogenesName, fittingSw, currentEcuFlashware);
			if (!foundBlackListDataMatches.isEmpty()) {
				String message = "Flashing of VP SW Combination is prevented by SW Combination blacklist for the fittingSW=".concat(fittingSw)
						.concat(" [ecu=").concat(diogenesName).concat(" model=".concat(this.model).concat("]"));
				logger.error(message);// logging the error here...
				addFoundVpIbError(ecuData, foundBlackListDataMatches);
				for (SwBlackListData preventedSwCombination : foundBlackListDataMatches) {
					this.preventedSwCombinations.add(preventedSwCombination); // store the results here...
				}
			}
		}
	}

	/**
	 * Adds VP_IB_004 when the VP result is one of the two "no fitting SW" TR/EA combination
	 * results; this check is independent of the blacklist check.
	 */
	private void analyseEmptyFittingSw(VpResultValidatorEcuData ecuData) {
		FlashwareUpdateCalculationResult vpResult = ecuData.getVpResult();
		if (checkVpResult(vpResult)) {
			allFoundVpIbErrors.add(VpIbError.VP_IB_004);
		}
	}

	private boolean checkVpResult(FlashwareUpdateCalculationResult vpResult) {
		if (FlashwareUpdateCalculationResult.NO_FITTING_SW_TR_EA_COMBINATION.equals(vpResult)
				|| FlashwareUpdateCalculationResult.NO_FITTING_SW_ETNE_TR_EA_COMBINATION.equals(vpResult)) {
			return true;
		}
		return false;
	}

	/**
	 * An ECU in unfinished state adds a single VP_IB_003 regardless of the number of matches.
	 * Otherwise every match adds VP_IB_001, and a match whose info level is exactly "KDM" also
	 * adds VP_IB_002. A level such as "KDM2" only gets a warning, and "kdm" passes silently
	 * because contains is case-sensitive.
	 */
	private void addFoundVpIbError(VpResultValidatorEcuData ecuData, List<SwBlackListData> foundBlackListDataMatches) {
		if (!ecuData.isEcuIsInUnfinishedState()) {
			for (SwBlackListData blackListDataEntry : foundBlackListDataMatches) {
				Optional<String> optInfoLevel = blackListDataEntry.getInfoLevel();
				if (optInfoLevel.isPresent()) {
					String infoLevel = optInfoLevel.get();
					boolean matchesKdm = KDM.equals(infoLevel);
					if (matchesKdm) {
						allFoundVpIbErrors.add(VpIbError.VP_IB_002);
					} else if (infoLevel.contains(KDM)) {
						logger.warn("please check your kdm qualifier. The used KDM is not accepted =>" + infoLevel);
					}
				}
				allFoundVpIbErrors.add(VpIbError.VP_IB_001);
			}
		} else {
			allFoundVpIbErrors.add(VpIbError.VP_IB_003);
		}
	}

	/**
	 * Only the highest-priority code found becomes the error: with VP_IB_001 and VP_IB_004 both
	 * present, the VP_IB_001 error is returned. Only the four enum constants are ever added, so a
	 * non-empty list always matches one branch.
	 */
	private Optional<IbError> calculateIbErrorUsingDefinedPrio() {
		if (!allFoundVpIbErrors.isEmpty()) {
			IbError ibError = null;
			if (allFoundVpIbErrors.contains(VpIbError.VP_IB_003)) {
				ibError = IbErrorBuilder.withDefinition(IbXmlBasedErrorCodes.VP_IB_003).build();
				logger.warn(VpIbError.VP_IB_003.getDescription());
			} else if (allFoundVpIbErrors.contains(VpIbError.VP_IB_002)) {
				ibError = IbErrorBuilder.withDefinition(IbXmlBasedErrorCodes.VP_IB_002).build();
				logger.warn(VpIbError.VP_IB_002.getDescription());
			} else if (allFoundVpIbErrors.contains(VpIbError.VP_IB_001)) {
				ibError = IbErrorBuilder.withDefinition(IbXmlBasedErrorCodes.VP_IB_001).build();
				logger.warn(VpIbError.VP_IB_001.getDescription());
			}else if (allFoundVpIbErrors.contains(VpIbError.VP_IB_004)) {
				// VP_IB_004 maps to a flash error code rather than an XML-based VP code.
				ibError = IbErrorBuilder.withDefinition(IbErrorCodesFlash.VPO_FITTING_FLASH_SW_MISSING).build();
				logger.warn("Fitting Flash SW is missing and diogenes name found in VpSpecialHandling properties entry empty.fittingsw.tr_ea_combination");
			} else {
				throw new IllegalStateException("No valid VP validation error");
			}
			return Optional.of(ibError);
		}
		return Optional.empty();
	}

}
