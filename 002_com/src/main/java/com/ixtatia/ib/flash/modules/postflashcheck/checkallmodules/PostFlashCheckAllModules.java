/*
 * Checks after flashing that the software an ECU reports matches what was downloaded to it. In
 * simulation mode checkEcu only logs. Otherwise, unless comparison is switched off, it runs a
 * forward comparison of each flashware to download against the post-flash context map. If that
 * passes, it runs a backward comparison that reports post-flash entries that were neither
 * downloaded nor present before the flash. An ECU context check always follows, and a final check
 * throws when the download list still holds unwritten flashware. Matching is by main part number,
 * or by id-and-ZGS string when the context requests ZGS search, plus software version on MBOS; all
 * data comes from the injected context.
 */
package com.ixtatia.ib.flash.modules.postflashcheck.checkallmodules;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashingStatus;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.flash.modules.FlashCheckException;
import com.ixtatia.ib.flash.util.EcuByContextChecker;
import com.ixtatia.ib.flash.util.EcuByContextCheckerContext;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

class PostFlashCheckAllModules {

    private static final IBProtocol logger = IBProtocol.getLogger(PostFlashCheckAllModules.class);

    /**
     * Single source of every input (ECU name, mode flags, flashware maps, download list,
     * aqualogger); it is never reassigned, so each getter call re-reads from it rather than from
     * cached copies.
     */
    private final PostFlashCheckAllModulesEcuContext context;

    PostFlashCheckAllModules(final PostFlashCheckAllModulesEcuContext pContext) {
        this.context = pContext;
    }

    /**
     * In simulation mode nothing is compared and no exception is thrown. Otherwise the comparison
     * flag is computed once and used twice, so the forward/backward comparison and the final
     * throwing check are always enabled or disabled together.
     */
    void checkEcu() throws ControlFlowException, FlashCheckException {

        final String diogenesName = context.getDiogenesName();
        if (context.isSimMode()) {
            logger.info("Simulation is active.");
            logger.info("Missout Comparison of flashkeys after flash-process");
            logger.info("Missout check EcuContext/Check Fingerprint checks after flash-process");
            final String progMessage;
            // The simulated-failure flag only selects the log text here; it does not make this
            // method fail.
            if (context.isSimUnSuc(diogenesName)) {
                progMessage = "We simulate programming was nok.";
            } else {
                progMessage = "We simulate programming seems to be ok.";
            }
            logger.info(progMessage + " [ecu=" + diogenesName + "]");
        } else {
            // Comparison runs only when neither the author setting nor the debug setting for this
            // ECU asks to skip it.
            final boolean shouldDoSetActualComparison = !context.isAuthoredMissOutComparisonAfterFlash()
                    && !context.isMissOutComparisonAfterFlashViaDebug(diogenesName);
            if (shouldDoSetActualComparison) {
                final boolean useZgsForComparison = context.isUseZgsForSearch();

                final boolean flashDownloadOk = doPostFlashComparison(useZgsForComparison);
                // The backward comparison runs only if every downloaded flashware matched and the
                // context could be read, since a false result covers both cases.
                if (flashDownloadOk) {
                    doPostFlashPreContextComparison(useZgsForComparison);
                }
            }

            // Runs whether or not comparison is enabled, and before checkComparisonResult, so an
            // exception from it takes precedence over a comparison failure.
            checkEcuByContext();

            if (shouldDoSetActualComparison) {
                logger.info("Comparison of flashkeys after flash-process will be done now.");
                checkComparisonResult();
            } else {
                logger.warn("Comparison of flashkeys after flash-process deactivated by author or debug.ini.");
            }
        }

    }

    /**
     * compares EcuContext and FlashWareList
     *
     * @return true if all fine
     */
    private boolean doPostFlashComparison(final boolean useZgsForComparison) {
        // Starts true and is only ever cleared, so the loop checks every flashware instead of
        // stopping at the first mismatch; each failing one is marked individually.
        boolean flashOk = true;
        final String diogenesName = "[" + context.getDiogenesName() + "] ";

        try {
            final Map<String, IEcuContextFlashware> postFlashWareMap = context.getFlashWaresMap();

            for (final IFlashWare flashWareForDownload : context.getFlashWareToDownload()) {
                final String flashWareIdForDownload = flashWareForDownload.getPartnumber().getMainPart();

                final String flashWareIdAndZgsForDownload = flashWareForDownload.getFlashWareIdAndZgs();
                final boolean singleFlashwareResult = doPostFlashComparisonSingle(useZgsForComparison, postFlashWareMap,
                        flashWareForDownload);
                if (singleFlashwareResult) {
                    logger.info(diogenesName + "Download relevant flashkey found in EcuContext: "
                            + flashWareIdForDownload + " (" + flashWareIdAndZgsForDownload + ")");
                } else {
                    logger.error(diogenesName
                            + "Download relevant flashkey NOT element of EcuContext or software versions are different.");
                    logger.error("Should be element of context: " + flashWareIdForDownload);
                    logger.error("Actual content of context: " + postFlashWareMap.keySet());
                    // This status change on the shared download list is what the later
                    // checkComparisonResult step depends on when it asks the list about unwritten
                    // flashware.
                    flashWareForDownload.setFlashingStatus(FlashingStatus.FailedOnPostFlashComparison);
                    flashOk = false;
                }
            }
        } catch (final EcuContextException e) {

            // If the context cannot be read, no flashware is marked as failed, but the false
            // result still suppresses the backward comparison.
            final String logMessage = diogenesName + "Failed to get EcuContext! No PostFlashCheck will be done.";
            logger.error(logMessage, e);
            flashOk = false;
        }
        return flashOk;
    }

    /**
     * Only logs and writes to the aqualogger; it never throws a check failure or changes flashware
     * status, so additional or unexpected ECU software is reported but does not fail the flash.
     */
    private void doPostFlashPreContextComparison(final boolean useZgsForComparison) {
        try {
            final Map<String, IEcuContextFlashware> preFlashWareMap = context
                    .getPreFlashdataRequestFlashFlashWaresMap();
            final Map<String, IEcuContextFlashware> postFlashWareMap = context.getFlashWaresMap();
            final FlashWareList flashWareToDownload = context.getFlashWareToDownload();

            // We look for post flash flashware not listet in FlashWareList
            final Map<String, IEcuContextFlashware> remainingPostFlashWareMap = postFlashWareMap.entrySet().stream()
                    .filter(e -> !matchFlashWareToDownload(useZgsForComparison, e.getValue(), flashWareToDownload))
                    .collect(Collectors.toMap(p -> p.getKey(), p -> p.getValue()));

            // Now we check if those remaining postFlashwares are found in preFlashContext
            final Map<String, IEcuContextFlashware> differentPostPreFlashWareMap = remainingPostFlashWareMap
                    .entrySet().stream().filter(e -> !matchPreFlashWare(useZgsForComparison, e, preFlashWareMap))
                    .collect(Collectors.toMap(p -> p.getKey(), p -> p.getValue()));

            // We should only logger warn or error here
            checkBackwardsComparisonResult(differentPostPreFlashWareMap);
        } catch (final EcuContextException e) {

            logger.error("Failed to get EcuContext! No PostFlashCheck will be done.", e);
        }
    }

    /**
     * @return true if flashware exists in FlashWareList
     */
    private boolean matchFlashWareToDownload(final boolean useZgsForComparison,
            final IEcuContextFlashware iEcuContextFlashware, final FlashWareList flashWareToDownload) {
        // Linear search over the download list. On a match the code falls through to break, and on
        // a mismatch continue skips the break, so the loop ends at the first hit. For example,
        // with ZGS off, a context entry with main part A matches a download entry with main part A
        // regardless of ZGS.
        boolean match = false;
        for (final IFlashWare flashWareForDownload : flashWareToDownload) {
            if (useZgsForComparison) {
                if (flashWareForDownload.getPartnumber().getMainPartAndZgs()
                        .equals(iEcuContextFlashware.getFlashWareIdAndZgs())) {
                    match = true;
                } else {
                    continue;
                }
            } else {
                if (flashWareForDownload.getPartnumber().getMainPart()
                        .equals(iEcuContextFlashware.getPartnumber().getMainPart())) {

                    match = true;
                } else {
                    continue;
                }
            }
            break;
        }
        return match;
    }

    /**
     * Compares map values only, not keys. With ZGS on, the full id-and-ZGS strings must be equal;
     * otherwise only the main part numbers. An empty pre-flash map makes every remaining entry
     * count as different.
     */
    private boolean matchPreFlashWare(final boolean useZgsForComparison,
            final Map.Entry<String, IEcuContextFlashware> e,
            final Map<String, IEcuContextFlashware> preFlashWareMap) {
        return preFlashWareMap.entrySet().stream().anyMatch(fw -> {
            if (useZgsForComparison) {
                return fw.getValue().getFlashWareIdAndZgs().equals(e.getValue().getFlashWareIdAndZgs());
            }
            return fw.getValue().getPartnumber().getMainPart()
                    .equals(e.getValue().getPartnumber().getMainPart());
        });
    }

    /**
     * Uses the download's main part number as the lookup key into the post-flash map, so an entry
     * stored under any other key is not found and the result is false without further checks.
     */
    private boolean doPostFlashComparisonSingle(final boolean useZgsForComparison,
            final Map<String, IEcuContextFlashware> flashWareMapPostFlash,
            final IFlashWare flashWareForDownload) {
        final String flashWareIdForDownload = flashWareForDownload.getPartnumber().getMainPart();
        final boolean comparisonFlashWareIdOk = flashWareMapPostFlash.containsKey(flashWareIdForDownload);
        logger.debug("comparisonFlashWareIdOk = " + comparisonFlashWareIdOk);

        final boolean comparisonResult;
        if (comparisonFlashWareIdOk) {
            final IEcuContextFlashware postFlashWare = flashWareMapPostFlash
                            .get(flashWareIdForDownload);
            final String flashWareIdAndZgsForDownload = flashWareForDownload.getFlashWareIdAndZgs();
            final String postFlashWareIdAndZgs = postFlashWare.getFlashWareIdAndZgs();
            // Computed even when ZGS search is off, because a mismatch is still logged below; it
            // only affects the result when useZgsForComparison is true.
            final boolean comparisonZgsOk = postFlashWareIdAndZgs
                    .equals(flashWareIdAndZgsForDownload);

            final Optional<Boolean> comparisonSwVersionYwpOkOpt =
                    calcComparisonSwVersionYwp(flashWareIdForDownload, postFlashWare, flashWareForDownload);

            logger.debug("useZgsForComparison = " + useZgsForComparison);
            // Example with ZGS off: key found, ZGS strings differ, no version result, so the
            // result is true and only a warning is logged. With ZGS on, the same case returns
            // false.
            if (useZgsForComparison) {
                comparisonResult = calcComparisonResultFor(comparisonZgsOk, comparisonSwVersionYwpOkOpt);
            } else {
                comparisonResult = calcComparisonResultFor(comparisonFlashWareIdOk, comparisonSwVersionYwpOkOpt);
            }

            // Logged in both modes; logZgsComparisonFailed chooses error or warning severity
            // depending on whether ZGS search is on.
            if (!comparisonZgsOk) {
                logZgsComparisonFailed(useZgsForComparison, flashWareIdForDownload, flashWareIdAndZgsForDownload,
                        postFlashWareIdAndZgs);
                logZgsDeliveredStatus(flashWareForDownload, postFlashWare);
            }
        } else {
            comparisonResult = comparisonFlashWareIdOk;
        }
        return comparisonResult;
    }

    /**
     * Returns empty when the context is not MBOS or the backend has no version, meaning "no
     * opinion". Optional.equals also treats a missing ECU version against a present backend
     * version as a mismatch, giving Optional.of(false).
     */
    private Optional<Boolean> calcComparisonSwVersionYwp(final String flashWareIdForDownload,
            final IEcuContextFlashware postFlashWare, final IFlashWare flashWareForDownload) {

        Optional<Boolean> comparisonSwVersionYwpOkOpt = Optional.empty();
        if (context.isMbos()) {
            logger.debug("mbos -> additionally try to compare software versions");
            final Optional<String> swVersionYwpFromEcuContext = postFlashWare.getSwVersionYwp();
            final Optional<String> swVersionYwpFromBackend = flashWareForDownload.getSwVersionYwp();
            if (swVersionYwpFromBackend.isPresent()) {
                logger.debug("backend software version is present");
                final boolean comparisonSwVersionYwpOk = swVersionYwpFromBackend.equals(swVersionYwpFromEcuContext);

                comparisonSwVersionYwpOkOpt = Optional.of(comparisonSwVersionYwpOk);
                if (!comparisonSwVersionYwpOk) {
                    logSwVersionYwpFailed(flashWareIdForDownload, swVersionYwpFromEcuContext,
                            swVersionYwpFromBackend);
                }
            } else {
                logger.warn("backend software version is NOT present, comparison cannot be performed");
            }
        }
        return comparisonSwVersionYwpOkOpt;
    }

    /**
     * Truth table: empty version result passes the flashware result through; a present version
     * result requires both to be true, e.g. flashware ok plus version false gives false.
     */
    private boolean calcComparisonResultFor(final boolean comparisonFlashwareOk,
            final Optional<Boolean> comparisonSwVersionYwpOkOpt) {
        if (comparisonSwVersionYwpOkOpt.isPresent()) {
            logger.debug("comparisonSwVersionYwpOk is present and has value = "
                    + String.valueOf(comparisonSwVersionYwpOkOpt.get()));
            if (comparisonFlashwareOk && comparisonSwVersionYwpOkOpt.get()) {
                return true;
            } else {
                return false;
            }
        } else {
            return comparisonFlashwareOk;
        }
    }

    /**
     * The key comparison already passed when this is called, hence the OK line before the version
     * error.
     */
    private void logSwVersionYwpFailed(final String flashWareIdForDownload,
            final Optional<String> swVersionYwpFromEcuContext, final Optional<String> swVersionYwpFromBackend) {
        logger.info("Compare flashKeys result is OK for flashKey="
                + flashWareIdForDownload);
        logger.error("Failed - swversionywp comparison: swVersionYwpFromBackend="
                + swVersionYwpFromBackend
                + " != swVersionYwpFromEcuContext="
                + swVersionYwpFromEcuContext);
    }

    private void logZgsComparisonFailed(final boolean useZgsForComparison,
            final String flashWareIdForDownload, final String flashWareIdAndZgsForDownload,
            final String postFlashWareIdAndZgs) {

        final String mainText = "Compare flashKeys result is OK flashKey=" + flashWareIdForDownload;
        final String message1 = "Failed - zgs comparison downloadKey=" + flashWareIdAndZgsForDownload
                + " != postEcuFlashKey=" + postFlashWareIdAndZgs;
        final String message3 = "search FlashWare by zgs=" + useZgsForComparison;

        // With ZGS search the mismatch is an error because the result depends on it; without it
        // the mismatch is only a warning and the flashware is still accepted.
        if (useZgsForComparison) {
            logger.info(mainText + " - Ib does not accept this case - ecu has to support zgs mechanism");
            logger.error(message1);
            final String message2 = "Prehabs - Ecu does not deliver the zgs (not supported?)";
            logger.error(message2);
            logger.info(message3);
        } else {
            logger.info(mainText + " - Ib accepts this case");
            logger.warn(message1);
            logger.info(message3);
        }

        logger.logSeparationLong();
    }

    private void logZgsDeliveredStatus(final IFlashWare flashWareForDownload,
            final IEcuContextFlashware postFlashWare) {

        // Although named for the ECU, this value is taken from the flashware to download, while
        // the next one comes from the post-flash context entry.
        final boolean zgsDeliveredByEcuForDownload = flashWareForDownload.getPartnumber().getZgs()
                .isPresent();
        final boolean zgsDeliveredByEcuPostFlash = postFlashWare.getPartnumber().getZgs()
                .isPresent();
        // XOR is true only when exactly one side carries a ZGS. When both or neither do, the
        // single value logged is representative of both.
        final boolean zgsDeliveringConflict = zgsDeliveredByEcuForDownload ^ zgsDeliveredByEcuPostFlash;

        if (zgsDeliveringConflict) {
            logger.warn("conflict detected for zgsDeliveredByEcu");
            logger.warn("zgsDeliveredByEcuForDownload=" + zgsDeliveredByEcuForDownload);
            logger.warn("zgsDeliveredByEcuPostFlash=" + zgsDeliveredByEcuPostFlash);
        }

        else {
            logger.info("zgsDeliveredByEcu=" + zgsDeliveredByEcuForDownload);
        }
    }

    /**
     * Reads the download list after the forward comparison, so flashware marked there can surface
     * here as a FlashCheckException with COMPARISON_FAILED and the post-flash comparison error
     * code.
     */
    private void checkComparisonResult() throws FlashCheckException {
        final FlashWareList flashWareList = context.getFlashWareToDownload();
        if (flashWareList.containsUnwrittenFlashWare()) {
            // This is the main comparison result of flashed flashWares in the ECU!
            final String errorMessage = "At least one flashed Flashware was not found in the post-flash ECU context";
            logger.error(errorMessage);

            final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesFlash.POST_FLASH_FWCOMPARISON_FAILED)
                    .build();

            throw new FlashCheckException(errorMessage, FlashResult.COMPARISON_FAILED, ibError);
        }
    }

    /**
     * An empty map means every post-flash entry was either downloaded or already present before
     * flashing, and nothing is logged. Otherwise the map keys are joined with commas for both the
     * warning and the aqualogger entry.
     */
    private void checkBackwardsComparisonResult(final Map<String, IEcuContextFlashware> contextFlashwareMap) {
        if (!contextFlashwareMap.isEmpty()) {
            final String additionalFlashwares = String.join(",", contextFlashwareMap.keySet());
            final String warnMessage =
                    "At least one flashware has a software partnumber which was not flashed and not in pre-flash ECU context: "
                            + additionalFlashwares;
            logger.warn(warnMessage);

            // write identified additional partnumbers to aqualogger
            final AquaLoggerInterface aqualogger = context.getAqualogger();
            final String aquaMessage = String.format("IdentifiedAdditionalPartnumbers=%s", additionalFlashwares);
            aqualogger.log(AquaDiagFunction.FLASH, AquaProcessStep.FLASH_POST, AquaItems.ABNORMALITIES,
                    aquaMessage);
        }
    }

    /**
     * Builds a fresh checker from a context-supplied checker context on each call; its exceptions
     * propagate unchanged through checkEcu.
     */
    private void checkEcuByContext() throws FlashCheckException, ControlFlowException {
        final EcuByContextCheckerContext checkerContext = context.createEcuByContextCheckerContext();
        final EcuByContextChecker checker = new EcuByContextChecker(checkerContext);
        checker.checkEcu();
    }
}
