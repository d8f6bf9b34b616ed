/*
 * Checks the per-ECU results of an update calculation against the SW combination blacklist for one
 * model, and against results that report a missing fitting SW. validateVpResult runs both analyses
 * for each ECU and collects VpIbError values in allFoundVpIbErrors. It then logs blacklist
 * configuration errors and turns the collected values into at most one IbError, in the order
 * VP_IB_003, VP_IB_002, VP_IB_001, VP_IB_004. The blacklist entries that matched are also kept in
 * preventedSwCombinations for callers.
 */
package com.ixtatia.ib.updatecalculation.vp.util;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbXmlBasedErrorCodes;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.swBlackCombinationList.SwBlackListData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.swBlackCombinationList.SwBlackListUtil;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.swBlackCombinationList.SwCombinationBlacklistProperties;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class VpResultValidator
{
    /**
     * Internal error kinds collected during validation; each is mapped to an IbError definition in
     * calculateIbErrorUsingDefinedPrio.
     */
    private enum VpIbError
    {

        // VP_IB_001 - SW combination in blacklist found; ECU is in normal
        // mode;
        // No notification
        VP_IB_001(
                "SW combination(s) in blacklist found; ECU(s) is(are) in normal mode; No notification"),

        // VP_IB_002 - SW combination in blacklist found; ECU is in normal
        // mode;
        // Notification 'KDM'
        VP_IB_002("SW combination(s) in blacklist found; ECU(s) is(are) in normal mode; Notification 'KDM'"),

        // VP_IB_003 - SW combination in blacklist found; at least one ECU
        // is in invalid state
        VP_IB_003(
                "SW combination in blacklist found; min one ECU is in an invalid state (bootmode || fingerprint invalid ||mismatch)"),

        VP_IB_004("Fitting Flash SW is missing and diogenes name found in VpSpecialHandling properties entry empty.fittingsw.tr_ea_combination");

        private final String description;

        private VpIbError(String description)
        {
            this.description = description;
        }

        /**
         * Prefixes the constant name, e.g. "VP_IB_004:Fitting Flash SW is missing ...".
         */
        public String getDescription()
        {
            return this.name() + ":" + description;
        }

    }

    private final static IBProtocol logger = IBProtocol.getLogger(VpResultValidator.class);

    private static final String KDM = "KDM";

    /**
     * Model used both to look up blacklist matches and in the log message for a prevented
     * combination.
     */
    private final String model;

    /**
     * One entry per ECU; each entry goes through both analyses.
     */
    private final List<VpResultValidatorEcuData> ecusData;

    /**
     * Grows with every blacklist match and is not cleared by validateVpResult, so repeated calls
     * append to it; the getter returns this list itself.
     */
    private final List<SwBlackListData> preventedSwCombinations = Lists.newArrayList();

    private final SwCombinationBlacklistProperties swCombinationBlacklistProperties;

    /**
     * Null until validateVpResult first runs, and replaced by a new list on each call.
     */
    private List<VpIbError> allFoundVpIbErrors;

    public VpResultValidator(String model, SwCombinationBlacklistProperties swCombinationBlacklistProperties,
            List<VpResultValidatorEcuData> ecusData)
    {
        this.model = model;
        this.swCombinationBlacklistProperties = swCombinationBlacklistProperties;
        this.ecusData = ecusData;
    }

    public List<SwBlackListData> getPreventedSwCombinations()
    {
        return preventedSwCombinations;
    }

    public Optional<IbError> validateVpResult()
    {
        this.allFoundVpIbErrors = Lists.newArrayList();

        for (VpResultValidatorEcuData ecuData : this.ecusData)
        {
            analyseEcuFittingSwCombinationAllowedFor(ecuData);
            analyseEmptyFittingSw(ecuData);
        }

        // Runs once per call, after all ECUs have been analysed.
        logSwBlackListCombinationsDefectEntries();

        return calculateIbErrorUsingDefinedPrio();
    }

    private void logSwBlackListCombinationsDefectEntries()
    {
        // Lines of the blacklist configuration that were ignored, as key and value; each one is
        // logged as an error together with the file name.
        Map<String, String> defectAndIgnoredEntries = this.swCombinationBlacklistProperties
                .getDefectAndIgnoredEntries();
        if (!defectAndIgnoredEntries.isEmpty())
        {
            String fileName = this.swCombinationBlacklistProperties.getFileName();

            logger.error("found SW Combination blacklist configuration errors (see "
                    .concat(fileName)
                    .concat(")"));

            for (Map.Entry<String, String> entry : defectAndIgnoredEntries.entrySet())
            {
                String message = "[ignored] Line in SW Combination blacklist "
                        + "does not fit the required systax/pattern:".concat(" [key=".concat(entry.getKey())
                                .concat(" value=".concat(entry.getValue()
                                        .concat("]"))));

                logger.error(message);
            }
        }

    }

    private void analyseEcuFittingSwCombinationAllowedFor(VpResultValidatorEcuData ecuData)
    {
        FlashwareUpdateCalculationResult vpResult = ecuData.getVpResult();

        // Only PROG_RECOMMENDED results are checked; the constant sits on the left, so a null
        // result gives false.
        boolean doAnalyseFittingSwCombinationIsAllowedForEcu = FlashwareUpdateCalculationResult.PROG_RECOMMENDED
                .equals(vpResult);

        if (doAnalyseFittingSwCombinationIsAllowedForEcu)
        {
            String diogenesName = ecuData.getDiogenesName();
            String fittingSw = ecuData.getFittingFlashWare();
            Set<String> currentEcuFlashware = ecuData.getCurrentFlashwareWithZgs();

            // Matches are looked up by model, ECU name, fitting SW and the ECU's current flashware
            // set, which VpResultValidatorEcuData may hold as null.
            List<SwBlackListData> foundBlackListDataMatches = SwBlackListUtil.findMatches(
                    swCombinationBlacklistProperties, model, diogenesName, fittingSw,
                    currentEcuFlashware);

            if (!foundBlackListDataMatches.isEmpty())
            {
                String message = "Flashing of VP SW Combination is prevented by"
                        + " SW Combination blacklist for the fittingSW=".concat(fittingSw)
                                .concat(" [ecu=".concat(diogenesName)
                                        .concat(" model=".concat(model)
                                                .concat("]")));
                logger.error(message);

                // Build up vp_ib_validation result from all found black list
                // entries
                addFoundVpIbError(ecuData, foundBlackListDataMatches);

                // build up blocked list of sw combinations
                for (SwBlackListData preventedSwCombination : foundBlackListDataMatches)
                {
                    preventedSwCombinations.add(preventedSwCombination);
                }
            }
        }
    }

    private void analyseEmptyFittingSw(VpResultValidatorEcuData ecuData)
    {
        FlashwareUpdateCalculationResult vpResult = ecuData.getVpResult();
        // A single result value cannot be both PROG_RECOMMENDED and one of the two
        // missing-fitting-SW values, so each ECU feeds at most one of the two analyses.
        if (checkVpResult(vpResult))
        {
            allFoundVpIbErrors.add(VpIbError.VP_IB_004);
        }
    }

    private boolean checkVpResult(FlashwareUpdateCalculationResult vpResult)
    {
        return FlashwareUpdateCalculationResult.NO_FITTING_SW_TR_EA_COMBINATION.equals(vpResult)
                || FlashwareUpdateCalculationResult.NO_FITTING_SW_ETNE_TR_EA_COMBINATION
                        .equals(vpResult);
    }

    /**
     * An ECU in an unfinished state adds one VP_IB_003, whatever the number of matches. Otherwise
     * each match adds VP_IB_001, plus VP_IB_002 when its info level is exactly "KDM". For example,
     * two matches, one of them with "KDM", give [VP_IB_002, VP_IB_001, VP_IB_001].
     */
    private void addFoundVpIbError(VpResultValidatorEcuData ecuData,
            List<SwBlackListData> foundBlackListDataMatches)
    {

        // Check if ECU is in normal state
        if (!ecuData.isEcuIsInUnfinishedState())
        {
            // decision which exception should be returned
            // If list has a kdm entry of -> VP_IB_002
            for (SwBlackListData blackListDataEntry : foundBlackListDataMatches)
            {
                Optional<String> optInfoLevel = blackListDataEntry.getInfoLevel();

                if (optInfoLevel.isPresent())
                {
                    String infoLevel = optInfoLevel.get();

                    boolean matchesKdm = KDM.equals(infoLevel);

                    if (matchesKdm)
                    {
                        allFoundVpIbErrors.add(VpIbError.VP_IB_002);
                    }
                    else
                    {
                        // The check is case-sensitive; an info level such as "KDM_X" only triggers
                        // this warning and counts as VP_IB_001.
                        if (infoLevel.contains(KDM))
                        {
                            logger.warn("please check your kdm qualifier. The used KDM is not accepted =>"
                                    + infoLevel);
                        }
                    }
                }
                // normal state
                allFoundVpIbErrors.add(VpIbError.VP_IB_001);

            }
        }
        else
        {
            allFoundVpIbErrors.add(VpIbError.VP_IB_003);
        }
    }

    private Optional<IbError> calculateIbErrorUsingDefinedPrio()
    {

        // Only the highest-ranked kind becomes the result. For example, [VP_IB_001, VP_IB_004,
        // VP_IB_002] yields VP_IB_002. VP_IB_004 maps to the flash error code
        // VPO_FITTING_FLASH_SW_MISSING instead of an XML-based code.
        if (!allFoundVpIbErrors.isEmpty())
        {

            IbError ibError = null;

            if (allFoundVpIbErrors.contains(VpIbError.VP_IB_003)) // The ranking
                                                                  // starts high
            {
                ibError = IbErrorBuilder.withDefinition(IbXmlBasedErrorCodes.VP_IB_003)
                        .build();

                logger.warn(VpIbError.VP_IB_003.getDescription());
            }
            else if (allFoundVpIbErrors.contains(VpIbError.VP_IB_002)) // to lower
                                                                       // priority
            {
                ibError = IbErrorBuilder.withDefinition(IbXmlBasedErrorCodes.VP_IB_002)
                        .build();

                logger.warn(VpIbError.VP_IB_002.getDescription());
            }
            else if (allFoundVpIbErrors.contains(VpIbError.VP_IB_001))
            {
                ibError = IbErrorBuilder.withDefinition(IbXmlBasedErrorCodes.VP_IB_001)
                        .build();

                logger.warn(VpIbError.VP_IB_001.getDescription());
            }
            else if (allFoundVpIbErrors.contains(VpIbError.VP_IB_004))
            {
                ibError = IbErrorBuilder.withDefinition(IbErrorCodesFlash.VPO_FITTING_FLASH_SW_MISSING)
                        .build();

                logger.warn("Fitting Flash SW is missing and diogenes name found in VpSpecialHandling properties entry empty.fittingsw.tr_ea_combination");
            }
            else
            {
                throw new IllegalStateException("No valid VP validation error");
            }

            return Optional.of(ibError);
        }

        // No findings give an empty result.
        return Optional.empty();
    }

}
