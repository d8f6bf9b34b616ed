/*
 * Static helpers that turn download, search, status, reachability, bandwidth and duration outcomes
 * into item/value entries for the Aqua logger obtained from ServiceRegistry. Most public methods
 * write one debug line to the local logger and then one entry through log(item, value), which
 * fills in the FLASH diagnostic function and the COPYMODUL process step. Only
 * logOverallDownloadedSizeToFbv chooses its own function and step. Values follow a dotted
 * "PostVp.RDS.<action>.<subject>;Result.<outcome>" shape (PreVp for reachability) built from the
 * constants below. Some methods skip the entry for zero or non-positive input, and
 * logDownloadOverallNOK also files a support-package creation event.
 */
package com.ixtatia.ib.vp.xus;

import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.model.FileIdentifier;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.support.packageservice.SupportToolPackageService;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItemPrefix;
import com.ixtatia.ib.india.aqualogger.constants.AquaItemWithPrefix;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.infrastructure.aqualogger.IAquaDiagFunction;
import com.ixtatia.ib.infrastructure.aqualogger.IAquaProcessStep;
import com.ixtatia.ib.vp.common.copymodule.BandwidthConverter;
import com.ixtatia.ib.vp.xus.reachability.UnreachableInformation;
import com.ixtatia.ib.vp.xus.service.XusStatusRequestException;
import com.ixtatia.ib.vp.xus.service.XusWebServiceException;

import java.util.Locale;

/**
 * Enum with no constants, so it has no instances and serves only as a holder for static methods.
 */
public enum AquaReport {

    ;

    /**
     * Start of per-file download values; the file name and a result suffix follow it.
     */
    private static final String POST_VP_RDS_DOWNLOAD = "PostVp.RDS.download.";

    private static final IBProtocol logger = IBProtocol.getLogger(AquaReport.class);

    /**
     * Suffix for successful outcomes, e.g. "PostVp.RDS.status.overall" + RESULT_OK gives
     * "PostVp.RDS.status.overall;Result.OK".
     */
    public static final String RESULT_OK = ";Result.OK";

    public static final String POST_VP_RDS_SEARCH = "PostVp.RDS.search.";

    /**
     * Key string shared with Item.RDS_REACH_RDS, so both name the same item.
     */
    public static final String RDS_REACH_RDS = "RDS_ReachRDS";

    /**
     * Prefixes for item keys that are completed per file through AquaItemWithPrefix, as
     * logFilesize does.
     */
    public enum Prefix implements AquaItemPrefix {
        FILESIZE("RDS_FileSize_");

        private final String item;

        private Prefix(final String item) {
            this.item = item;
        }

        @Override
        public String get() {
            return item;
        }
    }

    /**
     * Fixed item keys; get() returns the exact key string handed to the Aqua logger.
     */
    public enum Item implements AquaItem {
        RDS_REACH_RDS(AquaReport.RDS_REACH_RDS),
        BANDWIDTH_TO_AKAMAI("RDS_BandwidthToAkamai"),
        BANDWIDTH_TO_CLIENT("RDS_BandwidthToClient"),
        DOWNLOAD_FILE("RDS_DownloadFile"),
        DOWNLOAD_OVERALL("RDS_DownloadOverall"),
        SEARCH_FILE("RDS_SearchFile"),
        SEARCH_OVERALL("RDS_SearchOverall"),
        STATUS_FILE("RDS_StatusFile"),
        STATUS_OVERALL("RDS_StatusOverall"),
        TOTAL_SIZE_OF_FILES_LOADED_TO_CLIENT("RDS_TotalSizeOfFilesLoadedToClient"),
        DURATION_FILE_DOWNLOAD_REQUEST("RDS_DurationFileDLRequest"),
        DURATION_FILES_STATUS_REQUEST("RDS_DurationFilesStatusRequest"),
        DURATION_OVERALL("RDS_DurationOverall");

        private final String item;

        private Item(final String item) {
            this.item = item;
        }

        @Override
        public String get() {
            return item;
        }
    }

    /**
     * Default route for most methods: FLASH diagnostic function with the COPYMODUL process step.
     */
    private static void log(final AquaItem item, final String value) {
        log(AquaDiagFunction.FLASH, AquaProcessStep.COPYMODUL, item, value);
    }

    private static void log(final IAquaDiagFunction diagFunction, final IAquaProcessStep processStep, final AquaItem item,
            final String value) {
        // The logger service is looked up from the registry on every call, so no logger reference
        // is held between calls.
        ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger().log(diagFunction, processStep, item, value);
    }

    public static void logOverallDownloadedSizeToFbv(final long overallDownloadedInBytes) {
        // Logged under UPDATE_CALCULATION and POST_UPDATE_REQUEST instead of the default route,
        // with the raw byte count as value and no zero check.
        log(AquaDiagFunction.UPDATE_CALCULATION, AquaProcessStep.POST_UPDATE_REQUEST, AquaItems.DOWNLOAD_SIZE_TO_FBV,
                String.valueOf(overallDownloadedInBytes));
    }

    public static void logBandwidthToAkamai(final long akamaiToRdsBandwidthInBytesPerSecond) {
        logger.debug("logBandwidthToAkamai(long) - akamaiToRdsBandwidth(byte/s)=" + akamaiToRdsBandwidthInBytesPerSecond);
        final String bandwidthInMbitPerSecond = bandwidthtoMbitSecString(akamaiToRdsBandwidthInBytesPerSecond);
        logger.debug("logBandwidthToAkamai(long) - akamaiToRdsBandwidth(MBit/s)=" + bandwidthInMbitPerSecond);

        // Conversion and debug output happen before this check, so zero or negative bandwidths
        // still show in the debug log but produce no Aqua entry.
        if (akamaiToRdsBandwidthInBytesPerSecond <= 0) {
            return;
        }

        log(Item.BANDWIDTH_TO_AKAMAI, bandwidthInMbitPerSecond);
    }

    public static void logBandwidthToClient(final double estimatedDownloadBandwidth) {
        logger.debug("logBandwidthToClient(long) - estimatedDownloadBandwidth(bytes/sec)=" + estimatedDownloadBandwidth);
        // No positivity check here: zero or negative estimates are converted and logged as they
        // are.
        final String bandwidthInMbitPerSecond = bandwidthtoMbitSecString(estimatedDownloadBandwidth);
        logger.debug("logBandwidthToClient(long) - estimatedDownloadBandwidth(Mbit/sec)=" + bandwidthInMbitPerSecond);
        log(Item.BANDWIDTH_TO_CLIENT, bandwidthInMbitPerSecond);
    }

    private static String bandwidthtoMbitSecString(final double estimatedDownloadBandwidthInBytesSec) {
        double bandwidthInMegabitPerSecond = BandwidthConverter.bytesSecToMbitSec(estimatedDownloadBandwidthInBytesSec);
        // Locale.US keeps a dot as decimal separator whatever the default locale; the value is
        // rounded to three fractional digits, so 1.23456 becomes "1.235".
        return String.format(Locale.US, "%.3f", bandwidthInMegabitPerSecond);
    }

    public static void logOverallDownloadDuration(final int timeInSeconds) {
        // Zero means no measurable duration, so only an info line is written and no entry;
        // negative values are still logged, under DURATION_FILE_DOWNLOAD_REQUEST.
        if (timeInSeconds == 0) {
            logNoAquaLoggingForUseCase(Item.DURATION_FILE_DOWNLOAD_REQUEST.get());
            return;
        }
        logger.debug("logOverallDownloadDuration(int) - timeInSeconds=" + timeInSeconds);
        log(Item.DURATION_FILE_DOWNLOAD_REQUEST, Long.toString(timeInSeconds));
    }

    public static void logDownloadForFileNOKFile(final String filename) {
        logger.debug("logDownloadForFileNOKFile(String) - filename=" + filename);
        // For a file named "a.bin" the value is "PostVp.RDS.download.a.bin;Result.NOK_FILE".
        log(Item.DOWNLOAD_FILE, POST_VP_RDS_DOWNLOAD + filename + ";Result.NOK_FILE");

    }

    public static void logDownloadForFileOK(final String filename) {
        logger.debug("logDownloadForFileOK(String) - filename=" + filename);
        log(Item.DOWNLOAD_FILE, POST_VP_RDS_DOWNLOAD + filename + RESULT_OK);
    }

    public static void logDownloadOverallNOK() {
        logger.debug("logDownloadOverallNOK()");
        log(Item.DOWNLOAD_OVERALL, "PostVp.RDS.download.overall;Result.NOK");
        // Besides the Aqua entry, a failed overall download reports a creation event to the
        // support-package service, tagged FLASH with an empty second argument; the entry is
        // written first.
        SupportToolPackageService supportToolPackageService = ServiceRegistry.INSTANCE.getService(SupportToolPackageService.class);
        SupportToolPackageService.CreationEvent creationEvent =
                new SupportToolPackageService.CreationEvent(SupportToolPackageService.Module.FLASH, "");
        supportToolPackageService.collectCreationEvent(creationEvent);
    }

    public static void logDownloadOverallOK() {
        logger.debug("logDownloadOverallOK()");
        log(Item.DOWNLOAD_OVERALL, "PostVp.RDS.download.overall" + RESULT_OK);
    }

    public static void logDurationForStatusQueries(final long timeInSeconds) {
        // Same zero rule as the download duration: an info line instead of an entry.
        if (timeInSeconds == 0) {
            logNoAquaLoggingForUseCase(Item.DURATION_FILES_STATUS_REQUEST.get());
            return;
        }
        logger.debug("logDurationForStatusQueries(long) - timeInSeconds=" + timeInSeconds);
        log(Item.DURATION_FILES_STATUS_REQUEST, Long.toString(timeInSeconds));
    }

    public static void logDurationOfStatusAndDownload(final long timeInSeconds) {
        // Same zero rule, applied to the combined status-and-download duration.
        if (timeInSeconds == 0) {
            logNoAquaLoggingForUseCase(Item.DURATION_OVERALL.get());
            return;
        }
        logger.debug("logDurationOfStatusAndDownload(long) - timeInSeconds=" + timeInSeconds);
        log(Item.DURATION_OVERALL, Long.toString(timeInSeconds));
    }

    private static void logNoAquaLoggingForUseCase(final String useCase) {
        // Written at info level rather than debug, naming the item key that was skipped.
        logger.info(String.format("No Aqua logging of %s because the time in seconds is 0.", useCase));
    }

    public static void logFilesize(final XusDownloadResponse rdsDownloadResponse) {
        logger.debug("logFilesizes(Collection<RdsFile>) - filename=" + rdsDownloadResponse.getFilename() + ", filesize="
                + rdsDownloadResponse.getSizeInByte());

        // The key is the FILESIZE prefix combined with the file name, so each file gets its own
        // item; the value is the size in bytes as a decimal string.
        AquaItem item = new AquaItemWithPrefix(Prefix.FILESIZE, rdsDownloadResponse.getFilename());
        String value = Long.toString(rdsDownloadResponse.getSizeInByte());
        log(item, value);
    }

    public static void logSearchForFileNOK(final XusWebServiceException e) {
        // Only XusFileSearchException carries the file; any other exception type produces just a
        // warning and no entry.
        if (e instanceof XusFileSearchException) {
            XusFile file = ((XusFileSearchException) e).getRdsFile();
            logger.debug("logSearchForFileNOK(RdsWebServiceException) - file=" + file);

            // The value joins the search prefix, the file identifier, ";Result.NOK.", the guessed
            // reason's code, a dot and the exception message; a null message shows as "null".
            log(Item.SEARCH_FILE, POST_VP_RDS_SEARCH
                    + file.getFileIdentifier() + ";Result.NOK." + e.getGuessedReason().getCode() + "."
                    + e.getMessage());
        } else {
            logger.warn("Can't log 'Search for File NOK' because the given exception is not of type 'RdsFileSearchException' "
                    + "(which would contain the RdsFile's).");
        }
    }

    public static void logFileNotFound(final FileIdentifier fileIdentifier) {
        logger.debug("logSearchForFileNotFound(String) - filename=" + fileIdentifier);
        log(Item.SEARCH_FILE, POST_VP_RDS_SEARCH + fileIdentifier.toString() + ";Result.NotFound.");
    }

    public static void logFileFound(final FileIdentifier fileIdentifier) {
        logger.debug("logSearchForFileOk(String) - filename=" + fileIdentifier);
        log(Item.SEARCH_FILE, POST_VP_RDS_SEARCH + fileIdentifier.toString() + AquaReport.RESULT_OK);
    }

    public static void logSearchOverallNOK() {
        logger.debug("logSearchOverallNOK()");
        log(Item.SEARCH_OVERALL, "PostVp.RDS.search.overall;Result.NOK");
    }

    public static void logSearchOverallOK() {
        logger.debug("logSearchOverallOK()");
        log(Item.SEARCH_OVERALL, POST_VP_RDS_SEARCH + "overall" + RESULT_OK);
    }

    public static void logSearchOverallNotFound() {
        logger.debug("logSearchOverallNotFound()");
        log(Item.SEARCH_OVERALL, "PostVp.RDS.search.overall;Result.NotFound");
    }

    public static void logStatusForFileNOKServer(final XusWebServiceException e) {
        // Only XusStatusRequestException names the affected files; other types produce a warning
        // only.
        if (e instanceof XusStatusRequestException) {
            Iterable<String> filenames;
            filenames = ((XusStatusRequestException) e).getFiles();

            // One STATUS_FILE entry per file name, each with the same reason code and message; an
            // empty file list logs nothing.
            for (String filename : filenames) {
                IIbErrorDefinition rdsErrorCode = e.getGuessedReason();

                logger.debug(String.format("logStatusForFileNOKServer(RdsWebServiceException) - Result.NOK_Server=%s.%s",
                        rdsErrorCode.getCode(), e.getMessage()));

                log(Item.STATUS_FILE, String.format("PostVp.RDS.status.%s;Result.NOK_Server.%s.%s", filename,
                        rdsErrorCode.getCode(), e.getMessage()));
            }
        } else {
            logger.warn("Can't log 'Status for File NOK' because the given exception is not of type 'RdsStatusRequestException' "
                    + "(which would contain the RdsFile's).");
        }
    }

    public static void logStatusForFileNOKServer(final String filename) {
        logger.debug("logStatusForFileNOKServer(String) - filename=" + filename);
        // Single-file variant that uses a fixed reason code instead of one taken from an
        // exception.
        log(Item.STATUS_FILE, "PostVp.RDS.status." + filename + " ;Result.NOK_Server.RDS_0006.Undeliverable");
    }

    public static void logMD5ChecksumNOK(final String filename) {
        logger.debug("logMD5ChecksumNOK()");
        // Checksum failures are logged under DOWNLOAD_FILE rather than a separate item, with a
        // fixed reason code.
        log(Item.DOWNLOAD_FILE, "PostVp.RDS.download." + filename + ";Result.NOK_MD5.RDS_0005.md5");
    }

    public static void logStatusForFileOK(final XusDownloadResponse response) {
        logger.debug("logStatusForFileOK(Collection<RdsFile>) - file=" + response.getFilename());
        log(Item.STATUS_FILE, "PostVp.RDS.status." + response.getFilename() + AquaReport.RESULT_OK);
    }

    public static void logStatusOverallNOK() {
        logger.debug("logStatusOverallNOK()");
        log(Item.STATUS_OVERALL, "PostVp.RDS.status.overall;Result.NOK");
    }

    public static void logStatusOverallOK() {
        logger.debug("logStatusOverallOK()");
        log(Item.STATUS_OVERALL, "PostVp.RDS.status.overall" + RESULT_OK);
    }

    public static void logUsedMediaSource(final AquaItem mediaType, final int numberOfFlashwares) {
        // The caller supplies the item; entries are written only for a positive count, so a zero
        // or negative count is dropped without any log line.
        if (shouldBeLogged(numberOfFlashwares)) {
            logger.debug(String.format("logUsedMediaSource(source, numberOfFlashwares) = %s, %d", mediaType, numberOfFlashwares));
            log(mediaType, String.valueOf(numberOfFlashwares));
        }
    }

    private static boolean shouldBeLogged(final int numberOfFlashwares) {
        if (numberOfFlashwares > 0) {
            return true;
        } else {
            return false;
        }
    }

    public static void logRdsUnreachable(final UnreachableInformation unreachableInformation) {
        logger.debug("logRdsUnreachable()");
        // When an exception is recorded, its string form is appended after "Result.NOK.";
        // otherwise the value ends at "Result.NOK".
        if (unreachableInformation.getException().isPresent()) {
            log(Item.RDS_REACH_RDS, "PreVp.RDS.reachRDS.overall;Result.NOK."
                    + unreachableInformation.getException().get());
        } else {
            log(Item.RDS_REACH_RDS, "PreVp.RDS.reachRDS.overall;Result.NOK");
        }
    }

    public static void logRdsReachable() {
        logger.debug("logRdsReachable()");
        log(Item.RDS_REACH_RDS, "PreVp.RDS.reachRDS.overall" + RESULT_OK);
    }
}
