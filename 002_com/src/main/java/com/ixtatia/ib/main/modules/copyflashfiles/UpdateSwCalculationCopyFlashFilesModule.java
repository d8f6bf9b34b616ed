package com.ixtatia.ib.main.modules.copyflashfiles;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.common.util.FilePathHelper;
import com.ixtatia.ib.flash.util.FlashModulException;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CopyModuleResult;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FwInfo;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.ID;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.SearchPaths;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.utils.ExecuteAndRetryStrategy;
import com.ixtatia.ib.updatecalculation.vp.util.copy.IbCoreCopyModuleException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Controller to copy flash-files from an usb-device into the har drive of the IB-CORE.
 */
public final class UpdateSwCalculationCopyFlashFilesModule implements IModule<ModuleResult> {

    private static final IBProtocol logger = IBProtocol.getLogger(UpdateSwCalculationCopyFlashFilesModule.class);
    private final CopyFlashfilesModuleContext moduleContext;

    /**
     * Creates a new instance.
     *
     * @param moduleContext to be used.
     */
    public UpdateSwCalculationCopyFlashFilesModule(CopyFlashfilesModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    /**
     * Runs the VP Copy Module process.
     *
     * @return {@link ModuleResult}
     */
    @Override
    public ModuleResult run() throws ControlFlowException, EcuBlServiceException {
        ModuleResult moduleResult;
        try {
            final UpdateSwCalculationCopyModuleResult vpCopyModuleResult = checkCopyAndExecuteIfRequired();
            moduleResult = vpCopyModuleResult.getModuleResult();
            final CopyModuleControllerResult vpControllerResult = vpCopyModuleResult.getCopyModuleControllerResult();
            logger.info("vpControllerResult=  " + vpControllerResult.name());
            // Failed, Md5_Mismatch_Copy_Flash_Files and Passed keep the result built by
            // checkCopyAndExecuteIfRequired; any other value replaces it with a FAILED result
            // using UNKNOWN_ERROR.
            switch (vpControllerResult) {
            case Failed:
            case Md5_Mismatch_Copy_Flash_Files:
            case Passed:
                // DO NOTHING
                break;
            default:
                logger.error("Unknown vpControllerResult");
                final IbError error = IbErrorBuilder.withDefinition(ID.UNKNOWN_ERROR).build();
                moduleResult = new ModuleResult(ModuleResultType.FAILED, error);
                break;
            }
        } catch (UserAbortedCopyToUsbException e) {
            logger.error("Exception in " + getClass().getName() + " - " + e.getMessage(), e);
            moduleResult = new ModuleResult(ModuleResultType.FAILED, e);
        }
        moduleContext.addPostCopyFlashFilesResult(moduleResult);
        return moduleResult;
    }

    /**
     * Check if a copy action from usb-sick to har drive is necessary. If it's necessary, the copy action is executed.
     *
     * @return {@link UpdateSwCalculationCopyModuleResult}
     */
    private UpdateSwCalculationCopyModuleResult checkCopyAndExecuteIfRequired()
            throws ControlFlowException, EcuBlServiceException {
        // When this is false, nothing is copied, but the download-relevant ECUs are still
        // initialised and the Aqua flush does not run.
        final boolean doCopyFlashWare = moduleContext.flashWareForProgrammingFound();

        final UpdateSwCalculationCopyModuleResult copyModuleResult;
        if (doCopyFlashWare) {
            try {
                // The predicate holds the context's set itself, not a copy, so later changes to
                // that set change what is copied.
                final Predicate<String> markedForFlashPredicate = new MarkedForFlashPredicate(
                        moduleContext.getForAllEcusFlashwareToBeIncludedShouldFlashed());
                final Collection<String> diogenesNamesForIgnoringLatebounds =
                        moduleContext.readDiogenesNamesForIgnoringLatebounds();
                copyModuleResult = executeCopyModule(markedForFlashPredicate, diogenesNamesForIgnoringLatebounds);
                // Runs only after executeCopyModule returns, which can also be a Failed result. A
                // thrown IbCoreException skips it.
                moduleContext.copyToUsb();
            } catch (IbCoreException e) {
                logger.error(moduleContext.getTitle(), "failed to copy flashWares", e);
                // The fixed message is only logged; the returned error is the exception's own
                // error or the default one.
                final IbError error = calculateIbError(e, "failed to copy flashWares");
                return new UpdateSwCalculationCopyModuleResult(CopyModuleControllerResult.Failed,
                        new ModuleResult(ModuleResultType.FAILED, error));
            } finally {
                // Runs on success, on IbCoreException and on exceptions that propagate, but only
                // in the copy branch.
                moduleContext.flushCacheToAqua();
            }
        } else {
            logger.info("No new flash files available - copy action not necessary");
            try {
                moduleContext.initDownloadRelevantEcusVpOnline();
                copyModuleResult = new UpdateSwCalculationCopyModuleResult(CopyModuleControllerResult.Passed,
                        new ModuleResult(ModuleResultType.PASSED));
            } catch (final AsamAccessException | FlashModulException e) {
                logger.error(e.getMessage(), e);
                // Unlike calculateIbError, this passes the exception's error on with no default
                // fallback.
                return new UpdateSwCalculationCopyModuleResult(CopyModuleControllerResult.Failed,
                        new ModuleResult(ModuleResultType.FAILED, e.getError()));
            }
        }

        return copyModuleResult;
    }

    /**
     * If there is an {@link IbError}, it just return it otherwise it creates a new default one and returns it.
     *
     * @param originException
     *            which contains the {@link IbError}.
     * @param defaultErrorMessage
     *            in case {@link IbError} is not present.
     * @return {@link IbError}
     */
    private IbError calculateIbError(final IbCoreException originException, final String defaultErrorMessage) {
        // An absent error and a null one both fall back to PRE_FLASH_CREATE_ECU_FLASHJOB_FAILED.
        final boolean useDefaultIbError = !originException.getError().isPresent()
                || originException.getError().get() == null;
        if (useDefaultIbError) {
            logger.error(defaultErrorMessage);
            final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesFlash.PRE_FLASH_CREATE_ECU_FLASHJOB_FAILED)
                    .build();
            return ibError;
        } else {
            return originException.getError().get();
        }
    }

    /**
     * Executes the 'real' flash file copy action with {@link ExecuteAndRetryStrategy}
     *
     * @param shouldBeCopiedPredicate
     *            the predicate to decide if a flash file should be copied or not.
     * @param ignoreLateboundsForTheseDiogenesNames
     *            the diogenes names for which latebounds are ignored during the copy process from USB to FBV.
     * @return {@link UpdateSwCalculationCopyModuleResult}
     */
    private UpdateSwCalculationCopyModuleResult executeCopyModule(final Predicate<String> shouldBeCopiedPredicate,
            final Collection<String> ignoreLateboundsForTheseDiogenesNames)
            throws ControlFlowException, IbCoreCopyModuleException, FlashModulException, EcuBlServiceException {
        try {
            final ExecuteAndRetryStrategy retryStrategy = moduleContext.getExecuteAndRetryStrategy();
            // An AsamAccessException or FlashModulException in one attempt is logged and reported
            // to the strategy, and shouldAttempt decides whether to try again. Any other exception
            // ends the loop at once.
            while (retryStrategy.shouldAttempt()) {
                try {
                    final CopyModuleResult copyStatusResult =
                            copyFlashfiles(shouldBeCopiedPredicate, ignoreLateboundsForTheseDiogenesNames);
                    // The first attempt that completes ends the loop, whatever the copy result.
                    return treatCopyStatusResult(copyStatusResult);
                } catch (final AsamAccessException e) {
                    logger.warn(e.getMessage(), e);
                    retryStrategy.errorOccured(e);
                } catch (final FlashModulException e) {
                    logger.warn(e.getMessage(), e);
                    retryStrategy.errorOccured(e);
                }
            }
        } catch (AsamAccessException e) {
            logger.error(e.getMessage(), e);
            return new UpdateSwCalculationCopyModuleResult(CopyModuleControllerResult.Failed,
                    new ModuleResult(ModuleResultType.FAILED, e.getError()));
        }
        // should never reach this point
        final IllegalStateException e =
                new IllegalStateException("System Error - copy Module - never should reach this point");
        // Reached whenever the strategy stops attempting before an attempt completes, including
        // when shouldAttempt is false from the start.
        return new UpdateSwCalculationCopyModuleResult(CopyModuleControllerResult.Failed,
                new ModuleResult(ModuleResultType.FAILED_FATAL, e));
    }

    /**
     * Copies flashwares to HDD. The copy action filters the flashwares using the {@link MarkedForFlashPredicate}.
     *
     * @param shouldBeCopiedPredicate
     *            the Predicate to filter the list of flash files
     * @param ignoreLateboundsForTheseDiogenesNames
     *            the diogenes names for which latebounds are ignored during the copy process from USB to FBV.
     * @return {@link CopyModuleResult}
     */
    private CopyModuleResult copyFlashfiles(final Predicate<String> shouldBeCopiedPredicate,
            final Collection<String> ignoreLateboundsForTheseDiogenesNames)
            throws IbCoreCopyModuleException, ControlFlowException {
        // Wall-clock time, so the logged duration also covers filtering and the search-path
        // lookup.
        final long start = System.currentTimeMillis();
        final List<FwInfo> flashwareToFlash = moduleContext
                .filterFlashwares(shouldBeCopiedPredicate);
        final Collection<File> usbAndHddPaths = FilePathHelper.getUsbPaths();
        final Optional<File> highestPrioritySearchPath = moduleContext.getHighestPrioritySearchPaths();
        if (highestPrioritySearchPath.isPresent()) {
            logger.info("User selected search paths " + highestPrioritySearchPath);
        }
        // With no user-selected path, null is passed as the highest-priority path.
        final SearchPaths searchPaths = new SearchPaths(usbAndHddPaths, highestPrioritySearchPath.orElse(null));
        final CopyModuleResult result = moduleContext.getJavaCopyModule().copy(searchPaths,
                moduleContext.getKeepTimestamp(), flashwareToFlash, ignoreLateboundsForTheseDiogenesNames);
        final long stop = System.currentTimeMillis();
        logger.info(String.format("Time used for CopyModule: %s ms.", stop - start));
        logger.debug("MBFKCa Result: " + result.toString());
        return result;
    }

    /**
     * Treats the {@link CopyModuleResult}. If the missing flash files are empty, then 'passed' is returned.
     * Otherwise an {@link IllegalStateException} is thrown.
     *
     * @param copyModuleResult
     *            after the copy action.
     * @return {@link UpdateSwCalculationCopyModuleResult}.
     */
    private UpdateSwCalculationCopyModuleResult treatCopyStatusResult(final CopyModuleResult copyModuleResult)
            throws ControlFlowException, AsamAccessException, FlashModulException, EcuBlServiceException {
        // Any missing flash file gives a Failed result.
        final boolean isMissingFwInfosEmpty = copyModuleResult.getMissingFwInfos().isEmpty();
        if (isMissingFwInfosEmpty) {
            logger.info("No more flashwares to copy.");
            // This runs inside the retry loop. An AsamAccessException or FlashModulException here
            // triggers a whole new copy attempt.
            moduleContext.initDownloadRelevantEcusVpOnline();
            return new UpdateSwCalculationCopyModuleResult(CopyModuleControllerResult.Passed,
                    new ModuleResult(ModuleResultType.PASSED));
        } else {
            String message = "Flashwares not found in search paths: " + copyModuleResult.getMissingFwInfos();
            logger.error(message);
            return new UpdateSwCalculationCopyModuleResult(CopyModuleControllerResult.Failed,
                    new ModuleResult(ModuleResultType.FAILED, new IllegalStateException(message)));
        }
    }

    /** Predicate to copy flash files only if a certain main part has been marked. */
    private static final class MarkedForFlashPredicate implements Predicate<String> {

        private final Set<String> toBeIncluded;

        private MarkedForFlashPredicate(final Set<String> toBeIncluded) {
            this.toBeIncluded = toBeIncluded;
        }

        @Override
        public boolean test(final String partnumberRaw) {
            // Only the main part is compared, so every valid partnumber sharing a marked main part
            // is copied. Invalid partnumbers are never copied.
            final SoftwarePartnumber softwarePartnumber = new SoftwarePartnumber(partnumberRaw);
            if (softwarePartnumber.isValid()) {
                final boolean included = toBeIncluded.contains(softwarePartnumber.getMainPart());
                if (included) {
                    logger.debug(String.format("Files for Partnumber %s are copied to FBV.", partnumberRaw));
                } else {
                    logger.debug(String.format(
                            "Files for Partnumber %s will not be copied to FBV,"
                                    + " because it is either 'not an enabled ecu' or marked by the author as 'not to be copied to FBV'.",
                            partnumberRaw));
                }
                return included;
            }
            logger.debug(String.format("Files for Partnumber %s will not be copied to FBV,"
                    + " because it is not a valid partnumber.", partnumberRaw));
            return false;
        }
    }

    /**
     * IbException used to indicate that the user has aborted the Copy-Process.
     */
    private static final class UserAbortedCopyToUsbException extends ControlFlowException {
        private UserAbortedCopyToUsbException(final String string, final Throwable e) {
            super(string, e);
        }
    }
}
