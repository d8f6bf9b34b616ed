/*
 * Decides whether new flashware has to be copied and records the outcome in the shared module
 * context under the VP_POST_COPY_FLASHFILES key. run delegates to checkCopyAndExecuteIfRequired.
 * If nothing is marked for programming, that method only initialises the download-relevant ECUs.
 * Otherwise it runs executeCopyModule, a retry loop around copyFlashfiles and
 * treatCopyStatusResult, and then copyToUsb, which blocks until the USB copy completes. Each
 * outcome travels as a VpCopyModuleResult that pairs a controller verdict with the ModulResult
 * that run stores and returns.
 */
package com.ixtatia.ib.vp.modules.copy;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.IModul;
import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.types.ModulResultType;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.common.util.FilePathHelper;
import com.ixtatia.ib.flash.util.FlashModulException;
import com.ixtatia.ib.vp.copymodule.clean.MetadataDirectoryPolicy;
import com.ixtatia.ib.vp.copymodule.clean.NoLinkedAsamFilesPolicy;
import com.ixtatia.ib.vp.copymodule.copy.CopyModuleResult;
import com.ixtatia.ib.vp.copymodule.copy.FwInfo;
import com.ixtatia.ib.vp.copymodule.copy.SearchPaths;
import com.ixtatia.ib.vp.copymodule.exception.ID;
import com.ixtatia.ib.vp.copymodule.exception.InvalidChecksumException;
import com.ixtatia.ib.vp.copymodule.usb.UsbCopy;
import com.ixtatia.ib.vp.copymodule.utils.ExecuteAndRetryStrategy;
import com.ixtatia.ib.vp.manager.VpTasks;
import com.ixtatia.ib.vp.util.mbfkca.IbCoreCopyModuleException;
import com.google.common.util.concurrent.SettableFuture;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.function.Predicate;

public class VpCopyFlashFilesModule implements IModul<ModulResult> {

    /**
     * Key under which every result that run produces on its normal paths is stored in the context.
     */
    private static final VpTasks VP_POST_COPY_FLASHFILES = VpTasks.VP_POST_COPY_FLASHFILES;
    private static final IBProtocol logger = IBProtocol.getLogger(VpCopyFlashFilesModule.class);
    /**
     * Single source of flashware lists, search paths, retry strategy, copy services and result
     * storage for all methods below.
     */
    private final CopyFlashFilesModuleContext moduleContext;

    public VpCopyFlashFilesModule(CopyFlashFilesModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    @SuppressWarnings("squid:S135")
    public ModulResult run() throws ControlFlowException, EcuBlServiceException {
        final VpCopyModuleResult vpCopyModuleResult;
        try {
            vpCopyModuleResult = checkCopyAndExecuteIfRequired();
            ModulResult modulResult = vpCopyModuleResult.getModulResult();
            VpCopyControllerResult vpControllerResult = vpCopyModuleResult.getVpControllerResult();
            logger.info("vpControllerResult=  " + vpControllerResult.name());
            // Passed, Failed and the MD5 mismatch are all stored and returned unchanged. Any other
            // controller value is replaced by a FAILED result carrying UNKNOWN_ERROR.
            switch (vpControllerResult) {
                case Passed:
                    moduleContext.addResult(VP_POST_COPY_FLASHFILES, modulResult);
                    return modulResult;

                case Failed:
                case Md5_Mismatch_Copy_Flash_Files:
                    moduleContext.addResult(VP_POST_COPY_FLASHFILES, modulResult);
                    return modulResult;
                default:
                        logger.error("Unknown vpControllerResult");
                        IbError error = IbErrorBuilder
                                .withDefinition(ID.UNKNOWN_ERROR).build();
                        modulResult = new ModulResult(ModulResultType.FAILED, error);
                        moduleContext.addResult(VP_POST_COPY_FLASHFILES, modulResult);
                        return modulResult;
            }
        } catch (UserAbortedCopyToUsbException e) {
            e.printStackTrace();
            String message = "Exception in " + this.getClass().getName() + " - " + e.getMessage();
            logger.error(message);
            return new ModulResult(ModulResultType.FAILED, e);
        }
    }

    private VpCopyModuleResult checkCopyAndExecuteIfRequired() throws ControlFlowException, EcuBlServiceException {
        final VpCopyModuleResult vpCopyModuleResult;
        // Chooses the branch: copy, then USB transfer, when flashware for programming exists;
        // otherwise only the online download setup.
        final boolean doCopyFlashWare = moduleContext.flashWareForProgrammingFound();

        if (doCopyFlashWare) {
            try {
                // Copy filter that accepts a partnumber only when its main part is in the set
                // returned by getVpResultContainerEcus.
                Predicate<String> markedForFlashPredicate = new MarkedForFlashPredicate(moduleContext.getVpResultContainerEcus());
                Collection<String> diogenesNamesForIgnoringLatebounds = moduleContext.readDiogenesNamesForIgnoringLatebounds();
                vpCopyModuleResult = executeCopyModule(markedForFlashPredicate, diogenesNamesForIgnoringLatebounds);
                // Runs after executeCopyModule returns, whatever its verdict. So a Failed or MD5
                // mismatch result still goes through the USB copy before being returned.
                copyToUsb();
                return vpCopyModuleResult;
            } catch (IbCoreException e) {
                logger.error(moduleContext.getTitle(), "failed to copy flashWares", e);
                IbError error = calculateIbError(e, "failed to copy flashWares");
                return new VpCopyModuleResult(VpCopyControllerResult.Failed, new ModulResult(ModulResultType.FAILED, error));
            } catch (InterruptedException | ExecutionException e) {
                throw new UserAbortedCopyToUsbException("Copy flashfiles to USB drives was not successful.", e);
            } finally {
                // In finally, so the cache is flushed after success, a Failed result and the USB
                // abort alike, but only on the copy branch.
                moduleContext.flushCacheToAqua();
            }
        } else {
            logger.info("No new flash files available - copy action not necessary");
            try {
                // Even without copying, the download-relevant ECUs are still initialised. Its
                // checked failures map to Failed or to the MD5 mismatch result.
                moduleContext.initDownloadRelevantEcusVpOnline();
                return new VpCopyModuleResult(VpCopyControllerResult.Passed, new ModulResult(ModulResultType.PASSED));
            } catch (AsamAccessException | FlashModulException e) {
                logger.error(e.getMessage(), e);
                return new VpCopyModuleResult(VpCopyControllerResult.Failed, new ModulResult(ModulResultType.FAILED, e.getError()));
            } catch (InvalidChecksumException e) {
                logger.error("MD5 Mismatch: " + e.getMessage(), e);
                return createInvalidChecksumStateResult();
            }
        }
    }

    /**
     * Pushes the converted flashware files to USB, then blocks on the stopIt future. get rethrows
     * an exceptional completion as ExecutionException and thread interruption as
     * InterruptedException.
     */
    private void copyToUsb() throws InterruptedException, ExecutionException, ControlFlowException {
        logger.debug("copyToUsb start");
        Collection<File> files = moduleContext.getFlashwareExtractorConvertedFiles();
        logger.debug("Flashfiles, that are going to be copied to USB: " + files);
        // Handed to UsbCopy so that the USB copy can signal completion. The get below returns only
        // after this future is completed.
        SettableFuture<Void> stopIt = SettableFuture.create();
        UsbCopy usbCopy = new UsbCopy(moduleContext.getViewManager(), stopIt);
        usbCopy.copyFilesToUsb(files);
        //wait until usb coping is finished exceptionally or regular
        stopIt.get();
        logger.debug("copyToUsb end");
    }

    /**
     * Uses the error carried by the exception when there is one. If getError is empty or holds
     * null, it logs the default message and falls back to
     * PREPARE_FLASH_CREATE_ECU_FLASHJOB_FAILED.
     */
    private IbError calculateIbError(final IbCoreException originException, final String defaultErrorMessage) {
        boolean useDefaultIbError = originException.getError().isEmpty() || originException.getError().get() == null;
        if (useDefaultIbError) {
            logger.error(defaultErrorMessage);
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesFlash.PREPARE_FLASH_CREATE_ECU_FLASHJOB_FAILED).build();
            return ibError;
        } else {
            return originException.getError().get();
        }
    }

    private VpCopyModuleResult createInvalidChecksumStateResult() {
        IbError error = IbErrorBuilder
                .withDefinition(IbErrorCodesFlash.MD5_MISMATCH_COPY_FLASH_FILES).build();
        return new VpCopyModuleResult(VpCopyControllerResult.Md5_Mismatch_Copy_Flash_Files,
                new ModulResult(ModulResultType.FAILED, error));
    }


    /**
     * Each attempt copies and evaluates the result. Attempts end when either succeeds or when
     * retryStrategy.shouldAttempt says to stop. AsamAccess, InvalidChecksum and FlashModul
     * exceptions from an attempt go to errorOccured. If an AsamAccessException or
     * InvalidChecksumException leaves the loop, the outer catches map it to Failed or to the MD5
     * mismatch result. A FlashModulException that leaves the loop propagates to the caller.
     */
    private VpCopyModuleResult executeCopyModule(Predicate<String> shouldBeCopiedPredicate,
                                                 Collection<String> ignoreLateboundsForTheseDiogenesNames)
            throws ControlFlowException, IbCoreCopyModuleException, FlashModulException, EcuBlServiceException {
        try {
            final ExecuteAndRetryStrategy retryStrategy = moduleContext.getExecuteAndRetryStrategy();
            while (retryStrategy.shouldAttempt()) {
                try {
                    CopyModuleResult copyStatusResult =
                            copyFlashfiles(shouldBeCopiedPredicate, ignoreLateboundsForTheseDiogenesNames);
                    // Errors thrown by treatCopyStatusResult, such as from
                    // initDownloadRelevantEcusVpOnline, also land in the inner catches and count
                    // as a failed attempt.
                    return treatCopyStatusResult(copyStatusResult);
                } catch (AsamAccessException e) {
                    retryStrategy.errorOccured(e);
                } catch (InvalidChecksumException e) {
                    retryStrategy.errorOccured(e);
                } catch (FlashModulException e) {
                    retryStrategy.errorOccured(e);
                }
            }
        } catch (AsamAccessException e) {
            logger.error(e.getMessage(), e);
            return new VpCopyModuleResult(VpCopyControllerResult.Failed, new ModulResult(ModulResultType.FAILED, e.getError()));
        } catch (InvalidChecksumException e) {
            logger.error("MD5 Mismatch: " + e.getMessage(), e);
            return createInvalidChecksumStateResult();
        }
        // Reached only when shouldAttempt returns false without any attempt returning. The result
        // is FAILED_FATAL rather than plain FAILED.
        IllegalStateException e = new IllegalStateException("System Error - copy Modul - never should reach this point");
        return new VpCopyModuleResult(VpCopyControllerResult.Failed, new ModulResult(ModulResultType.FAILED_FATAL, e));
    }

    private CopyModuleResult copyFlashfiles(Predicate<String> shouldBeCopiedPredicate,
                                            Collection<String> ignoreLateboundsForTheseDiogenesNames)
            throws IbCoreCopyModuleException, InvalidChecksumException, ControlFlowException {

        long start = System.currentTimeMillis();

        // The clean-up policy is built from the flash keys already loaded into the context.
        MetadataDirectoryPolicy metadataDirectoryPolicy = new NoLinkedAsamFilesPolicy(moduleContext.getLoadedFlashKeys());
        // Only flashwares accepted by the predicate are passed to the copy, e.g. partnumbers whose
        // main part is not in the enabled-ECU set are dropped here.
        List<FwInfo> flashwareToFlash = moduleContext.filterFlashwares(shouldBeCopiedPredicate);
        Collection<File> usbAndHddPaths = FilePathHelper.getUsbPaths();
        Optional<File> highestPrioritySearchPath = moduleContext.getHighestPrioritySearchPaths();
        // Optional.isEmpty needs Java 11 or later. Only a present user-selected path is logged.
        if (!highestPrioritySearchPath.isEmpty()) {
            String pathsList = highestPrioritySearchPath.toString();
            logger.info("User selected search paths " + pathsList);
        }
        // An absent user-selected path is passed to SearchPaths as null, alongside the USB and HDD
        // paths from FilePathHelper.
        SearchPaths searchPaths = new SearchPaths(usbAndHddPaths, highestPrioritySearchPath.orElse(null));
        CopyModuleResult result = moduleContext.getJavaCopyModule().copy(searchPaths,
                moduleContext.getKeepTimestamp(), flashwareToFlash, metadataDirectoryPolicy, ignoreLateboundsForTheseDiogenesNames);
        long stop = System.currentTimeMillis();

        // Wall-clock duration of the whole copy step, e.g. start 1000 and stop 4500 logs 3500 ms.
        logger.info(String.format("Time used for CopyModule: %s ms. MBFKCa Result: %s",
                (stop - start), result.toString()));
        return result;
    }

    private VpCopyModuleResult treatCopyStatusResult(CopyModuleResult copyModuleResult) throws ControlFlowException, InvalidChecksumException, AsamAccessException, FlashModulException, EcuBlServiceException {
        // Only an empty missing list leads to Passed. Otherwise a Failed result is returned.
        boolean isMissingFwInfosEmpty = copyModuleResult.getMissingFwInfos().isEmpty();
        if (isMissingFwInfosEmpty) {
            logger.info("No more flashwares to copy.");
            moduleContext.initDownloadRelevantEcusVpOnline();
            return new VpCopyModuleResult(VpCopyControllerResult.Passed, new ModulResult(ModulResultType.PASSED));
        } else {
            // For example, one missing flashware yields a Failed result whose
            // IllegalStateException message lists that entry.
            String message = "Flashwares not found in search paths: " + copyModuleResult.getMissingFwInfos();
            logger.error(message);
            return new VpCopyModuleResult(VpCopyControllerResult.Failed,
                    new ModulResult(ModulResultType.FAILED, new IllegalStateException(message)));
        }
    }

    /**
     * Checked as a ControlFlowException, it carries USB copy failures out of
     * checkCopyAndExecuteIfRequired so run can turn them into a FAILED result.
     */
    private static class UserAbortedCopyToUsbException extends ControlFlowException {
        private UserAbortedCopyToUsbException(String message, Throwable e) {
            super(message, e);
        }
    }

    private final static class MarkedForFlashPredicate implements Predicate<String> {

        /**
         * Set of partnumber main parts. Membership is the sole test for valid partnumbers.
         */
        private final Set<String> toBeIncluded;

        private MarkedForFlashPredicate(Set<String> toBeIncluded) {
            this.toBeIncluded = toBeIncluded;
        }

        @Override
        public boolean test(String partnumberRaw) {
            // The raw string is parsed first, so different raw forms sharing a main part give the
            // same answer.
            SoftwarePartnumber softwarePartnumber = new SoftwarePartnumber(partnumberRaw);
            if (softwarePartnumber.isValid()) {
                boolean included = toBeIncluded.contains(softwarePartnumber.getMainPart());
                if (included) {
                    logger.info(String.format("Partnumber %s is included for copying, " +
                            "because it is 'an enabled ecu' and not marked as 'NotToBeFlashed'.", partnumberRaw));
                } else {
                    logger.info(String.format("Partnumber %s is not included for copying, " +
                            "because it is either 'not an enabled ecu' or marked as 'NotToBeFlashed'.", partnumberRaw));
                }
                return included;
            } else {
                logger.info(String.format("Partnumber %s is not included for copying, " +
                        "because it is not a valid partnumber.", partnumberRaw));
                // Unparseable partnumbers are always excluded from copying.
                return false;
            }
        }
    }
}
