/*
 * After a flash error, checks the MD5 sums of the files in the folder that holds the failing
 * flashware, and records a failed flash result when any file mismatches. check takes the flashware
 * from the exception and hands it to runMD5Check. runMD5Check resolves the folder, loads the
 * expected hashes through the shared module context and compares them. On a mismatch it marks the
 * ECU as MD5_FAILED and logs a synchronized flash-job error. An empty Optional means no mismatch
 * was found or the check could not run.
 */
package com.ixtatia.ib.flash.modules.download.flash;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.Md5FolderCheckResult;
import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsUtil;
import com.ixtatia.ib.common.util.errorstatistics.IErrorCircumstancesCollector;
import com.ixtatia.ib.common.util.errorstatistics.errorcircumstances.sync.CircumstancesCustomTextCollectorSync;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.flash.util.FlashModulException;
import com.ixtatia.ib.india.controltree.ErrorAuthorCallbackData;
import com.google.common.collect.Multimap;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Optional;

/**
 * Keeps no state of its own beyond the module context, which supplies the hashing, the settings
 * and the result recording.
 */
class FlashDownloadMD5Checker {

    private static final IBProtocol logger = IBProtocol.getLogger(FlashDownloadMD5Checker.class);

    private final FlashDownloadModuleContext moduleContext;

    FlashDownloadMD5Checker(FlashDownloadModuleContext flashdownloadModuleContext) {
        this.moduleContext = flashdownloadModuleContext;
    }

    /**
     * Runs a MD5 check if the data was available.
     *
     * @param ecuBl
     *            , which is processed currently
     * @param errorAuthorCallbackData
     * @param flashModulException
     *            , which was thrown
     *
     * @return {@link FlashDownloadResult} or {@link Optional#empty()} if no issue was
     *         found.
     * @throws ControlFlowException
     *             when a gui abort was requested
     */
    Optional<FlashDownloadResult> check(
            IEcuBl ecuBl, ErrorAuthorCallbackData errorAuthorCallbackData, FlashModulException flashModulException)
            throws ControlFlowException {
        Optional<FlashDownloadResult> optModuleResult = Optional.empty();
        // Without flashware attached to the exception there is no folder to check, so the result
        // stays empty.
        Optional<IFlashWare> optIflashware = flashModulException.getErrorFlashware();
        if (optIflashware.isPresent()) {
            try {
                optModuleResult = runMD5Check(ecuBl, errorAuthorCallbackData, flashModulException, optIflashware);
            } catch (NoSuchAlgorithmException e) {
                // Hashing and file errors are only logged, and the caller gets an empty result,
                // the same as when no mismatch is found.
                logger.error("Could not check MD5 sums, because no Algorithm was found.", e);
            } catch (IOException e) {
                logger.error("Could not check MD5 sums.", e);
            }
        }
        return optModuleResult;
    }

    private Optional<FlashDownloadResult> runMD5Check(
            IEcuBl ecuBl, ErrorAuthorCallbackData errorAuthorCallbackData, FlashModulException flashModulException,
            Optional<IFlashWare> optIflashware)
            throws IOException, NoSuchAlgorithmException, ControlFlowException {
        Optional<FlashDownloadResult> optModuleResult = Optional.empty();
        // check only calls this with a present Optional, so get cannot throw here.
        IFlashWare flashware = optIflashware.get();
        String absolutePath = flashware.getLinkInfo().getAbsoluteLinkPathAndFileName();
        File currentFlashware = new File(absolutePath);
        // The check covers the whole folder that holds the flashware, e.g. /data/fw for
        // /data/fw/a.bin, not just that one file.
        File flashwareFolder = currentFlashware.getParentFile();

        boolean doMd5Check = moduleContext.doMd5Check();
        // Expected hashes come from the MD5 files in that folder, and the multimap allows several
        // hashes per key.
        Multimap<String, String> hashes = moduleContext.extractFromMd5FilesIn(flashwareFolder);

        logger.info(
                String.format("Flasherror --> Starting MD5 check for content of folder: %s due to an error while flashing",
                        flashwareFolder));
        Md5FolderCheckResult result = moduleContext.checkMd5Folder(hashes, doMd5Check, flashwareFolder);

        boolean md5MismatchDetected = result.hasMismatches();
        if (md5MismatchDetected) {
            logger.error("The following files have MD5 mismatches: " + result.getMismatches());
            // A mismatch sets the ECU's flash result to MD5_FAILED before the error is recorded
            // with the negative-MD5 circumstance.
            moduleContext.addFlashResult(ecuBl, FlashResult.MD5_FAILED);

            CircumstancesCustomTextCollectorSync checkResultMd5Negative = CircumstancesCustomTextCollectorSync.CHECK_RESULT_MD5_NEGATIVE;
            List<IErrorCircumstancesCollector> additionalErrorCicrumcstances = ErrorStatisticsUtil.additionalErrorCicrumcstances(
                    checkResultMd5Negative);
            moduleContext.addFlashErrorFlashjobSync(ecuBl, moduleContext.getFlashJobType(ecuBl), flashModulException,
                    errorAuthorCallbackData, additionalErrorCicrumcstances);

            // MD5 check doesn't return errors, it just sets the flashjob to "Not OK"
            FlashDownloadResult stateResult = new FlashDownloadResult(ecuBl, new ModuleResult(
                    ModuleResultType.PASSED));
            // The PASSED result tells the caller that a mismatch was handled, while the failure
            // itself is kept in the flash result and the error entry.
            optModuleResult = Optional.of(stateResult);
        }
        return optModuleResult;
    }

}
