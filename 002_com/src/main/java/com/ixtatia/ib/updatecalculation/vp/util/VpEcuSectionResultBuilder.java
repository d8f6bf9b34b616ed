/*
 * Turns one ECU's FIN.log section into a VpEcuSectionResult: a flash data container holding
 * fitting and new flashware, plus a calculation result code and several flags. The context
 * supplies the section once at construction, along with ECU properties and service lookups. build
 * is the entry point; it delegates to doBuild, which picks a result from programming relevance,
 * suppressed errors and the presence of fitting and new flashware, then lets downgrade and
 * TR-invalid checks overwrite it. Multi-valued fields are pipe-separated strings whose positions
 * line up: priorities and sizes follow the fitting list, flashways follow the new list.
 */
package com.ixtatia.ib.updatecalculation.vp.util;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.IbProtocolTitle;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.flashware.MissingFlashWareException;
import com.ixtatia.ib.flash.datacontainer.flashware.UpdateSwCalculationFlashware;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEcuSection;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpEcuSectionResult;
import com.ixtatia.ib.updatecalculation.vp.types.FlashRateModulesValue;
import com.ixtatia.ib.updatecalculation.vp.util.copy.resultcodes.VpStatusResult;
import com.google.common.base.Strings;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Holds no mutable state of its own, so build can be called again on the same instance; each call
 * creates a fresh result and container.
 */
class VpEcuSectionResultBuilder {
    private final static IBProtocol logger = IBProtocol.getLogger(VpEcuSectionResultBuilder.class);
    private final static String LOGGING_TITLE = IbProtocolTitle.VPONLINE+"_FINLOG";
    /**
     * Read once in the constructor, so every method here sees the same section object rather than
     * looking it up again.
     */
    private final IFinLogEcuSection finLogEcuSection;
    private final VpEcuSectionResultContext context;

    VpEcuSectionResultBuilder(VpEcuSectionResultContext context) {
        this.context = context;
        this.finLogEcuSection = context.getFinLogEcuSection();
    }

    /**
     * Writes the section's raw FIN.log fields as a two-column table under the VP online FIN.log
     * title, suffixed with the rate-modules value; it does not change any state.
     */
    void logEcuSection() {
        String sectionKey = finLogEcuSection.getSectionKey();

        List<String[]> tableContent = new ArrayList<>();
        tableContent.add(new String[] { "Init for EcuSectionId:", sectionKey+" ["+finLogEcuSection.getDiogenesName()+"]" });
        tableContent.add(new String[] { " - VpRatesModuleMethod:", finLogEcuSection.getVPRateModulesValue() });
        tableContent.add(new String[] { " - New Flashware:", getNewFw() });
        tableContent.add(new String[] { " - FlashWay:", finLogEcuSection.getNewFlashSwFlashweg() });
        tableContent.add(new String[] { " - Fitting Flashware:", getStrFitFw() });
        tableContent.add(new String[] { " - Fitting Priorities:", finLogEcuSection.getPrios() });
        tableContent.add(new String[] { " - Fitting FwSize      :", finLogEcuSection.getFlashWareSizes() });
        tableContent.add(new String[] { " - Paths      :",finLogEcuSection.getFlashWarePaths()   });
        tableContent.add(new String[] { " - FlashWay:",finLogEcuSection.getNewFlashSwFlashweg()   });
        tableContent.add(new String[] { " - Downgrade:",finLogEcuSection.getDowngrade()   });
        tableContent.add(new String[] { " - EtsHw:",finLogEcuSection.getEtsHW()   });
        tableContent.add(new String[] { " - ErrMsg:",finLogEcuSection.getErrMsg()   });
        logger.logInfoTable(getLoggingTitle()+ " ["+finLogEcuSection.getVPRateModulesValue()+"]", tableContent);
    }

    /**
     * The two flags set here are applied to whatever doBuild returns, including the early return
     * for suppressed VP errors. A VPResultException thrown by treatNewSw propagates to the caller
     * and no result is returned.
     */
    VpEcuSectionResult build(VpStatusResult vpStatusResult) throws VPResultException, ControlFlowException {
        VpEcuSectionResult vpEcuSectionResult = doBuild(vpStatusResult);
        vpEcuSectionResult.setNewFWOnAddonAvailable(false);
        // The direct-update condition depends only on the section's new-flashway string, not on
        // the result code chosen in doBuild.
        boolean newSwFlashWegDirectUpdate = FlashWegChecker.checkNewFlashSwFlashWegOnly4(finLogEcuSection.getNewFlashSwFlashweg());
        vpEcuSectionResult.setHasConditionForDirectUpdate(newSwFlashWegDirectUpdate);
        return vpEcuSectionResult;
    }

    /**
     * The result code is assigned in stages and the last write wins. For example, fitting and new
     * flashware present with a matching module count gives PROG_RECOMMENDED; a Downgrade of "yes"
     * then replaces it with DOWNGRADE; an error message containing "unfulfillable_tr" then
     * replaces that with TR_INVALID.
     */
    private VpEcuSectionResult doBuild(VpStatusResult vpStatusResult) throws VPResultException, ControlFlowException {
        VpEcuSectionResult vpEcuSectionResult = new VpEcuSectionResult();

        EcuFlashDataContainer ecuFlashDataContainer = createFlashDataContainer();
        vpEcuSectionResult.setFlashDataContainer(ecuFlashDataContainer);
        // A null or empty error message is stored as null.
        vpEcuSectionResult.setErrMsg(getErrMsg().orElse(null));

        boolean isFitFwAvailable = isAvailable(getStrFitFw());
        boolean isAuthoredProgrammingRelevant = context.isAuthoredProgrammingRelevant();
        // This only logs; fitting flashware on an ECU that is not programming relevant is
        // otherwise ignored, and the later else branch sets NO_NEW_FW.
        if (isFitFwAvailable && !isAuthoredProgrammingRelevant) {
            logger.warn(getLoggingTitle(),"There was fitting SW " + getStrFitFw() + " in FINLOG, but the ECU is not programmable. This could happen in a hotline-generated .exf file (IB does not send ECU data of not-programmable ECUs to the VP)");
        }
        if (isAuthoredProgrammingRelevant) {
            // This early return skips the fitting-flashware handling and both override checks, so
            // the suppressed error can never turn into TR_INVALID or DOWNGRADE.
            if (getErrMsg().isPresent() && context.shallSuppressVpErrors()) {
                logger.warn(getLoggingTitle(),"There was an error Message" + getErrMsg().get() + " in FINLOG, but we shall interpret this message as NO_NEW_FW. This could happen, if we are in seamless mode where ecu modification shall be skipped");
                vpEcuSectionResult.setVpResult(FlashwareUpdateCalculationResult.NO_NEW_FW);
                return vpEcuSectionResult;
            }
            if (isFitFwAvailable) {
                String[] aFwFitSplit = getStringArray(getStrFitFw());
                String logMessageFit = "fitting fw found -> check if hwSnr found in ets and etn";
                logger.info(getLoggingTitle(),logMessageFit);
                // The split fitting list passed here is used only for the module-count check;
                // treatFitting re-splits the raw string to fill the container.
                treatFitting(vpStatusResult, vpEcuSectionResult, aFwFitSplit);
            } else {
                logger.warn(getLoggingTitle(),"No fitting flashware found (standard)");
                // With no fitting flashware, the hardware-not-found flag is always set, whatever
                // the EtsHw field says.
                vpEcuSectionResult.setHardwareNumberNotFoundInEtsAndEtn(true);
                FlashwareUpdateCalculationResult noFittingSwResult = buildNoFittingResult();
                logger.error("VpError vpResult=" + noFittingSwResult + " ecu=" + context.getDiogenesName());
                vpEcuSectionResult.setVpResult(noFittingSwResult);
            }
        } else {
            vpEcuSectionResult.setVpResult(FlashwareUpdateCalculationResult.NO_NEW_FW);
        }

        // Downgrade runs before the TR-invalid check so that a TR-invalid error message takes
        // precedence over a downgrade.
        setVpResultDowngradeIfRequiredTo(vpEcuSectionResult);
        setVpResultTrInvalidIfRequiredTo(vpEcuSectionResult);

        return vpEcuSectionResult;
    }

    private void setVpResultDowngradeIfRequiredTo(VpEcuSectionResult vpEcuSectionResult) {
        // The comparison ignores case, so "yes" or "Yes" also counts; a null field never triggers
        // a downgrade.
        boolean isDowngradeAvailable = finLogEcuSection.getDowngrade() != null && "YES".equals(finLogEcuSection.getDowngrade().toUpperCase());
        if (isDowngradeAvailable) {
            String logMessage = "'Downgrade' detected.";
            logger.warn(getLoggingTitle(),logMessage);
            vpEcuSectionResult.setVpResult(FlashwareUpdateCalculationResult.DOWNGRADE);
        }
    }

    private void setVpResultTrInvalidIfRequiredTo(VpEcuSectionResult vpEcuSectionResult) {
        Optional<FlashwareUpdateCalculationResult> vpResult = calculateVpResultForTrInvalid();
        if (vpResult.isPresent()) {
            vpEcuSectionResult.setVpResult(vpResult.get());
        }
    }

    /**
     * Returns empty when there is no error message or it matches neither marker; in that case the
     * caller keeps the earlier result.
     */
    private Optional<FlashwareUpdateCalculationResult> calculateVpResultForTrInvalid() {
        Optional<String> optErrMsg = getErrMsg();
        if (optErrMsg.isPresent()){
            String errMsg = optErrMsg.get();
            // Matching is by substring, so a message containing both markers yields
            // TR_INVALID_HW_NOT_DOCUMENTED because this check comes first.
            if (errMsg.contains("hw_not_found")) {
                String logMessage = "'TR valid hardware not documented' detected.";
                logger.info(getLoggingTitle(),logMessage);
                return Optional.of(FlashwareUpdateCalculationResult.TR_INVALID_HW_NOT_DOCUMENTED);
            }
            else if (errMsg.contains("unfulfillable_tr")) {
                String logMessage = "'TR valid' detected.";
                logger.info(getLoggingTitle(),logMessage);
                return Optional.of(FlashwareUpdateCalculationResult.TR_INVALID);
            }
        }
        return Optional.empty();
    }

    /**
     * Chooses among four codes from two flags. ETNE loops plus a TR/EA combination gives
     * NO_FITTING_SW_ETNE_TR_EA_COMBINATION; ETNE alone gives NO_FITTING_SW_ETNE; TR/EA alone gives
     * NO_FITTING_SW_TR_EA_COMBINATION; neither gives NO_FITTING_SW.
     */
    private FlashwareUpdateCalculationResult buildNoFittingResult() {
        FlashwareUpdateCalculationResult result = FlashwareUpdateCalculationResult.NO_FITTING_SW;
        boolean isTr_ea_combination = context.isTr_ea_combination();
        if (isTr_ea_combination) {
            result = FlashwareUpdateCalculationResult.NO_FITTING_SW_TR_EA_COMBINATION;
        }

        // When ETNE loops exist, this check overwrites the TR/EA-only choice made just above.
        if (context.hasEtneLoops()) {
            logger.warn(getLoggingTitle(),"No fitting flashware found (ETNE)");
            if (isTr_ea_combination) {
                result = FlashwareUpdateCalculationResult.NO_FITTING_SW_ETNE_TR_EA_COMBINATION;
            } else {
                result = FlashwareUpdateCalculationResult.NO_FITTING_SW_ETNE;
            }
        }
        return result;
    }

    /**
     * Builds the container before any result is decided, so every result, including NO_NEW_FW,
     * carries the rate-modules value and delta-flash mode read from FIN.log.
     */
    private EcuFlashDataContainer createFlashDataContainer()  {
        EcuFlashDataContainer flashWareContainer = context.createFlashContainer();
        String vpRateModulesValueFromFinlog = finLogEcuSection.getVPRateModulesValue();
        // A rate-modules string that FlashRateModulesValue does not recognise is stored as null
        // instead of failing.
        FlashRateModulesValue vpRateModulesValue = FlashRateModulesValue.getFlashRateModulesValue(vpRateModulesValueFromFinlog).orElse(null);
        flashWareContainer.setRateModulesValueUsedByUpdateSystem(vpRateModulesValue);

        boolean useDeltaFlashModeFromFinlog = finLogEcuSection.getVpUseDeltaFlashMode();
        flashWareContainer.setUseDeltaFlashMode(useDeltaFlashModeFromFinlog);
        return flashWareContainer;
    }

    /**
     * Registers every fitting flashware entry in list order. The position in the list selects the
     * matching priority and size entries, so a third fitting id gets the third value of each list.
     */
    private void addFittingFlashwareToContainer(EcuFlashDataContainer ecuFlashDataContainer) throws ControlFlowException {
        String[] fwFitSplit = getStringArray(finLogEcuSection.getFittingFlashSW());
        for(int index = 0;index<fwFitSplit.length;index++) {
            String fittingFlashWareIdString = fwFitSplit[index];
            SoftwarePartnumber fittingFlashWareId = new SoftwarePartnumber(fittingFlashWareIdString);
            UpdateSwCalculationFlashware vpFlashWare = context.createUpdateSwCalculationFlashware(fittingFlashWareId);
            addFlashPrio(index, vpFlashWare);
            addFlashSize(index, vpFlashWare);
            // Fitting flashware must be in the container before addNewFlashwareToContainer runs,
            // because new flashware is resolved by looking it up here.
            ecuFlashDataContainer.putFittingFlashWare(fittingFlashWareId,vpFlashWare);
        }
    }

    /**
     * Each new flashware id must already be present as fitting flashware. An id that is not found
     * is logged and skipped, so the container can hold fewer new entries than the new list names.
     */
    private void addNewFlashwareToContainer(EcuFlashDataContainer ecuFlashDataContainer, String newFw) throws ControlFlowException {
        String[] fwNewSplit = getStringArray(newFw);
        for(int index = 0;index<fwNewSplit.length;index++) {
            String newFlashWareIdString = fwNewSplit[index];
            SoftwarePartnumber newFlashWareId = new SoftwarePartnumber(newFlashWareIdString);
            try {
                // The same flashware object is placed in both the fitting and the new map, so the
                // flashway set below is also visible through the fitting entry.
                UpdateSwCalculationFlashware flashWare = ecuFlashDataContainer.getFittingFlashWareVp(newFlashWareId);
                addFlashWayData(index, flashWare);
                ecuFlashDataContainer.putNewFlashWare(newFlashWareId,flashWare);
            } catch (MissingFlashWareException e) {
                logger.error("new flashWare not found in fitting List key= " + newFlashWareId,e);
            }
        }
    }

    /**
     * The flashway is taken at the position in the new-flashware list, not in the fitting list. A
     * missing position yields an empty string, which is stored and marks the flashware as
     * erroneous.
     */
    private void addFlashWayData(int index, UpdateSwCalculationFlashware flashWare) {
        if (finLogEcuSection.getNewFlashSwFlashweg() != null) {
            String flashWay = getIndexValue(finLogEcuSection.getNewFlashSwFlashweg(), index);
            if("".equals(flashWay)) {
                logger.warn("flashWare flashWay is empty");
                flashWare.setHasError(true);
            }

            flashWare.setFlashWay(flashWay);
        } else {
            logger.warn("strFlashWay not available - NULL");
        }
    }

    /**
     * The priority is stored even when it is "-1" or empty; those values only add the error flag.
     * A null priorities field leaves both priority and error flag untouched.
     */
    private void addFlashPrio(int index, UpdateSwCalculationFlashware flashWare) {
        String prios = finLogEcuSection.getPrios();
        if (prios != null) {
            String flashPrio = getIndexValue(prios, index);
            flashWare.setPriority(flashPrio);
            if("-1".equals(flashPrio)|| "".equals(flashPrio)) {
                logger.warn("flashWare Prio is not valid prio=" + flashPrio);
                flashWare.setHasError(true);
            }
        } else {
            logger.warn("flashPrioFw not available - NULL");
        }
    }

    /**
     * An empty or missing size entry becomes size 0 with the error flag set. A non-numeric entry
     * makes Long.parseLong throw NumberFormatException, which leaves this builder.
     */
    private void addFlashSize(int index, UpdateSwCalculationFlashware flashWare) {
        if (finLogEcuSection.getFlashWareSizes() != null) {
            String flashSizes = getIndexValue(finLogEcuSection.getFlashWareSizes(), index);
            if("".equals(flashSizes)) {
                logger.warn("flashWare Size is not valid size is empty");
                flashWare.setHasError(true);
                flashWare.setSize(0L);
            } else {
                flashWare.setSize(Long.parseLong(flashSizes));
            }
        } else {
            logger.warn("flashSizeFw not available- NULL");
        }
    }

    /**
     * Returns the entry at a position in a pipe-separated string, or an empty string if the
     * position is past the end. For example, "1|2" at index 2 gives "" and logs a warning; callers
     * treat "" as an error value.
     */
    private String getIndexValue(String splitString, int index) {
        String[] stringArray = getStringArray(splitString);
        String retVal = "";
        if (index < stringArray.length) {
            retVal = stringArray[index];
        } else {
            logger.warn("No value for index=" + index + " available");
        }
        return retVal;
    }

    /**
     * Uses String.split, which drops trailing empty entries: "A|B|" gives two entries, while
     * "A||B" keeps an empty middle entry.
     */
    private String[] getStringArray(String splitString) {
        String[] separatedList = splitString.split("\\|");
        return separatedList;
    }

    /**
     * Treats both null and the empty string as absent.
     */
    private boolean isAvailable(String check) {
        return !Strings.isNullOrEmpty(check);
    }

    /**
     * Fitting flashware and the EtsHw flag are recorded before the new-flashware check, so they
     * are present even when the result ends up as NO_NEW_FW.
     */
    private void treatFitting(VpStatusResult vpStatus, VpEcuSectionResult vpEcuSectionResult, String[] aFwFitSplit) throws VPResultException, ControlFlowException {
        addFittingFlashwareToContainer(vpEcuSectionResult.getFlashDataContainer());
        addEtsHwNo2ResContainer(vpEcuSectionResult);
        boolean isNewFwAvailable = isAvailable(getNewFw());
        if (isNewFwAvailable) {
            treatNewSw(vpStatus, vpEcuSectionResult, aFwFitSplit);
        } else {
            logger.info(getLoggingTitle(),"No new flashware found!");
            vpEcuSectionResult.setVpResult(FlashwareUpdateCalculationResult.NO_NEW_FW);
        }
    }

    /**
     * The result code is set before the VP status check, but when the status reports no
     * programming data the exception discards the whole result anyway.
     */
    private void treatNewSw(VpStatusResult vpStatusResult, VpEcuSectionResult vpEcuSectionResult, String[] aFwFitSplit) throws VPResultException, ControlFlowException {
        String logMessageNewFw = "new flashware found: " + getNewFw();
        logger.info(getLoggingTitle(),logMessageNewFw);
        setResultNewFlashWareFound(vpEcuSectionResult, aFwFitSplit);
        if (vpStatusResult == VpStatusResult.ZERO_NO_DATA_FOR_PROGRAMMING_FOUND) {
            String message = "FINLOG / FSF corrupt: VP_STATUS = 0 but New Flashware given for "+ finLogEcuSection.getDiogenesName();
            logger.error(message);
            IbError ibError = context.buildIbErrorFor(IbErrorCodesFlash.VPO_FINLOG_INCONSISTENT);
            throw new VPResultException(message,ibError);
        }
        // The flashway loop below only sets the telematic flag. The per-flashware flashways were
        // already assigned by addNewFlashwareToContainer.
        addNewFlashwareToContainer(vpEcuSectionResult.getFlashDataContainer(), getNewFw());
        //check for flash WAY type 2
        boolean isFlashWayAvailable = isAvailable(finLogEcuSection.getNewFlashSwFlashweg());
        if(isFlashWayAvailable) {
            // The first entry equal to "2" sets the telematic flag and stops the scan. Entries are
            // compared exactly, so " 2" does not match.
            String[] aFlashWay = finLogEcuSection.getNewFlashSwFlashweg().split("\\|");
            for(String flashWay:aFlashWay) {
                if("2".equals(flashWay)) {
                    logger.info(getLoggingTitle(),"Flashway 2 found");
                    vpEcuSectionResult.setFlashWayTelematic(true);
                    break;
                }
            }
        }
    }

    /**
     * Compares case-insensitively against "NO". Any other value, including null, only logs and
     * never clears a flag that was set earlier.
     */
    private void addEtsHwNo2ResContainer(VpEcuSectionResult vpEcuSectionResult) {
        boolean isEtsHwNoAvailable = finLogEcuSection.getEtsHW() != null && "NO".equals(finLogEcuSection.getEtsHW().toUpperCase());
        if (isEtsHwNoAvailable) {
            logger.warn(getLoggingTitle(),"bHardwareNumberNotFoundInEtsAndEtn = true");
            vpEcuSectionResult.setHardwareNumberNotFoundInEtsAndEtn(true);
        } else {
            logger.info(getLoggingTitle(),"bHardwareNumberNotFoundInEtsAndEtn = false");
        }
    }

    /**
     * Chooses PROG_RECOMMENDED only when the module-count check passes; otherwise it chooses
     * DEVIATES.
     */
    private void setResultNewFlashWareFound(VpEcuSectionResult vpEcuSectionResult, String[] aFwFitSplit) throws ControlFlowException {
        if(checkFittingModulesNumberCorrect(aFwFitSplit)) {
            vpEcuSectionResult.setVpResult(FlashwareUpdateCalculationResult.PROG_RECOMMENDED);
        } else {
            vpEcuSectionResult.setVpResult(FlashwareUpdateCalculationResult.DEVIATES);
        }
    }

    /**
     * Compares the authored module count with the number of fitting entries from the VP. For
     * example, an authored count of 3 against "A|B" gives 3 != 2, so the check fails.
     */
    private boolean checkFittingModulesNumberCorrect(String[] aFwFitSplit) throws ControlFlowException {
        boolean resultOK = true;
        int numberOfFittingVpEcuFwModules = aFwFitSplit.length;

        int specifiedNumberOfEcuFwModules = context.getAuthoredNumberOfModules();
        // An authored count of zero or less turns the check off, so the result stays true.
        boolean doFittingModulesCheck = specifiedNumberOfEcuFwModules > 0;
        if (doFittingModulesCheck) {
            logger.info("Do number of modules check ");
            if (specifiedNumberOfEcuFwModules != numberOfFittingVpEcuFwModules) {
                String logMessageNoOfModules = "FittingModulesCheck failed ! specified number Authoring  of fitting FWs= "+specifiedNumberOfEcuFwModules
                     + " != Number of vp response fitting FWs = "+numberOfFittingVpEcuFwModules;
                logger.error(logMessageNoOfModules);
                logger.error(getLoggingTitle(),logMessageNoOfModules);
                resultOK = false;
            }
        }
        return resultOK;
    }

    private String getStrFitFw() {
        return finLogEcuSection.getFittingFlashSW();
    }

    private String getNewFw() {
        return finLogEcuSection.getNewFlashSw();
    }

    /**
     * Wraps the raw error message; null and empty both become Optional.empty, so later checks only
     * see non-empty text.
     */
    private Optional<String> getErrMsg() {
        String errMsg = finLogEcuSection.getErrMsg();
        if (isAvailable(errMsg)) {
            return Optional.of(errMsg);
        }
        return Optional.empty();
    }

    private String getLoggingTitle() {
        return LOGGING_TITLE;
    }
}
