package com.ixtatia.ib.vp.rds;

import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.support.packageservice.SupportToolPackageService;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItemPrefix;
import com.ixtatia.ib.india.aqualogger.constants.AquaItemWithPrefix;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.vp.common.copymodule.BandwidthConverter;
import com.ixtatia.ib.vp.rds.reachability.UnreachableInformation;
import com.ixtatia.ib.vp.rds.service.RdsStatusRequestException;
import com.ixtatia.ib.vp.rds.service.RdsWebServiceException;

import java.util.Collection;
import java.util.Locale;

/**
 * Access to AquaLogging the RDS flashware copy process.
 * 
 */
public enum AquaReport {
    /**
     * No constants are declared, so this enum cannot be instantiated and serves only as a holder
     * of static logging helpers.
     */
    ;

    private static final String POST_VP_RDS_DOWNLOAD = "PostVp.RDS.download.";
    private static final IBProtocol logger = IBProtocol.getLogger(AquaReport.class);
    /**
     * Public suffix for other classes; the methods below spell ";Result.OK" out literally, so
     * changing this value does not change what they log.
     */
    public static final String RESULT_OK = ";Result.OK";
    public static final String POST_VP_RDS_SEARCH = "PostVp.RDS.search.";
    public static final String RDS_REACH_RDS = "RDS_ReachRDS";
    
    /**
     * Prefixes for per-file items; logFilesize combines FILESIZE with a filename, giving one item
     * per file.
     */
    public enum Prefix implements AquaItemPrefix {
        FILESIZE("RDS_FileSize_");

        private final String item;

        private Prefix(String item) {
            this.item = item;
        }

        @Override
        public String get() {
            return item;
        }
    }

    /**
     * The strings are the item keys written to the Aqua log; RDS_REACH_RDS reuses the public
     * constant so both always hold the same text.
     */
    public enum Item implements AquaItem {
        RDS_REACH_RDS(AquaReport.RDS_REACH_RDS),
        BANDWIDTH_TO_AKAMAI ("RDS_BandwidthToAkamai"),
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

        private Item(String item) {
            this.item = item;
        }

        @Override
        public String get() {
            return item;
        }
    }

    /**
     * Every entry goes under diagnostic function FLASH and process step COPYMODUL. The logger is
     * looked up from the registry on each call, so the service must be registered before any
     * method here runs.
     */
    private static void log(AquaItem item, String value) {
        ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger().log(AquaDiagFunction.FLASH, AquaProcessStep.COPYMODUL, item, value);
    }

    /**
     * @param akamaiToRdsBandwidthInBytesPerSecond
     *            bandwidth in bytes per second
     */
    public static void logBandwidthToAkamai(long akamaiToRdsBandwidthInBytesPerSecond) {
        logger.debug("logBandwidthToAkamai(long) - akamaiToRdsBandwidth(byte/s)=" + akamaiToRdsBandwidthInBytesPerSecond);
        String bandwidthInMbitPerSecond = bandwidthtoMbitSecString(akamaiToRdsBandwidthInBytesPerSecond);
        logger.debug("logBandwidthToAkamai(long) - akamaiToRdsBandwidth(MBit/s)=" + bandwidthInMbitPerSecond);
        // The debug lines above are written first, so a zero or negative bandwidth still shows up
        // in the debug log but is never sent as an Aqua item.
        if (akamaiToRdsBandwidthInBytesPerSecond <= 0) {
            return;
        }
        log(Item.BANDWIDTH_TO_AKAMAI, bandwidthInMbitPerSecond);
    }

    /**
     * Logs the estimated download bandwidth (converted to Mbit/sec).
     *
     * @param estimatedDownloadBandwidth
     *            the estimated download bandwidth in bytes/sec.
     */
    public static void logBandwidthToClient(double estimatedDownloadBandwidth) {
        logger.debug("logBandwidthToClient(long) - estimatedDownloadBandwidth(bytes/sec)="
                + estimatedDownloadBandwidth);
        // The double value is logged even when zero or negative; there is no positive check here.
        String bandwidthInMbitPerSecond = bandwidthtoMbitSecString(estimatedDownloadBandwidth);
        logger.debug(
                "logBandwidthToClient(long) - estimatedDownloadBandwidth(Mbit/sec)=" + bandwidthInMbitPerSecond);
        log(Item.BANDWIDTH_TO_CLIENT, bandwidthInMbitPerSecond);
    }

    private static String bandwidthtoMbitSecString(double estimatedDownloadBandwidthInBytesSec) {
        double bandwidthInMegabitPerSecond = BandwidthConverter.bytesSecToMbitSec(estimatedDownloadBandwidthInBytesSec);
        // Locale.US fixes the decimal separator and three decimals: 12.3456 Mbit/s becomes
        // "12.346" even where the default locale would write "12,346".
        return String.format(Locale.US, "%.3f", bandwidthInMegabitPerSecond);
    }

    /**
     * Logs the time needed by IB for requesting the download of the
     * flashfiles.
     * 
     * @param timeInSeconds
     */
    public static void logOverallDownloadDuration(int timeInSeconds) {
        // Zero seconds produces only an info line, never an item; negative values are logged as
        // they are. The item used is DURATION_FILE_DOWNLOAD_REQUEST.
        if (timeInSeconds == 0) {
            String useCase = Item.DURATION_FILE_DOWNLOAD_REQUEST.get();
            logNoAquaLoggingForUseCase(useCase);
        } else {
            logger.debug("logOverallDownloadDuration(int) - timeInSeconds=" + timeInSeconds);
            log(Item.DURATION_FILE_DOWNLOAD_REQUEST, Long.toString(timeInSeconds));
        }
    }

    /**
     * Logs that the file doesn't exist (file==1X_39.BUS or file==X_39.BUS)
     * 
     * @param filename
     *            flashfile-name
     */
    public static void logDownloadForFileNOKFile(String filename) {
        logger.debug("logDownloadForFileNOKFile(String) - filename=" + filename);
        // Value has the form "PostVp.RDS.download.<filename>;Result.NOK_FILE".
        log(Item.DOWNLOAD_FILE, POST_VP_RDS_DOWNLOAD + filename + ";Result.NOK_FILE");
    }

    public static void logDownloadForFileOK(String filename) {
        logger.debug("logDownloadForFileOK(String) - filename=" + filename);
        log(Item.DOWNLOAD_FILE, POST_VP_RDS_DOWNLOAD + filename + ";Result.OK");
    }

    /**
     * Logs that IB didn't receive the flashfiles from the RDS.
     */
    public static void logDownloadOverallNOK() {
        logger.debug("logDownloadOverallNOK()");
        log(Item.DOWNLOAD_OVERALL, "PostVp.RDS.download.overall;Result.NOK");
        
        // Besides the Aqua item, a failed overall download records a creation event for the FLASH
        // module with an empty text.
        SupportToolPackageService supportToolPackageService = ServiceRegistry.INSTANCE
                .getService(SupportToolPackageService.class);
        SupportToolPackageService.CreationEvent creationEvent = new SupportToolPackageService.CreationEvent(
                SupportToolPackageService.Module.FLASH, "");
        supportToolPackageService.collectCreationEvent(creationEvent);
    }

    /**
     * Logs that IB received the flashfiles from the RDS.
     */
    public static void logDownloadOverallOK() {
        logger.debug("logDownloadOverallOK()");
        log(Item.DOWNLOAD_OVERALL, "PostVp.RDS.download.overall;Result.OK");
    }

    /**
     * Logs the sum of all sizes of all flashfiles.
     * 
     * @param downloadFutures
     *            the {@link RdsFileDownloadFuture} containing the download responses.
     */
    public static void logDownloadSizeOfAllFiles(Collection<RdsFileDownloadFuture> downloadFutures) {
        // An empty collection logs "0"; the long sum wraps silently past Long.MAX_VALUE.
        long totalSize = downloadFutures.stream()
                                        .mapToLong(future -> future.getRdsDownloadResponse().getSizeInByte())
                                        .sum();
        logger.debug("logDownloadSizeOfAllFiles(Collection<RdsFileDownloadFuture>) - totalSize=" + totalSize);
        log(Item.TOTAL_SIZE_OF_FILES_LOADED_TO_CLIENT, Long.toString(totalSize));
    }

    /**
     * Logs the time needed by the RDS for giving the flashfileinformation to IB
     * 
     * @param timeInSeconds
     */
    public static void logDurationForStatusQueries(long timeInSeconds) {
        // Same rule as logOverallDownloadDuration: zero is only noted in the info log.
        if (timeInSeconds == 0) {
            String useCase = Item.DURATION_FILES_STATUS_REQUEST.get();
            logNoAquaLoggingForUseCase(useCase);
        } else {
            logger.debug("logDurationForStatusQueries(long) - timeInSeconds=" + timeInSeconds);
            log(Item.DURATION_FILES_STATUS_REQUEST, Long.toString(timeInSeconds));
        }
    }

    /**
     * Logs the time needed by IB for fetching the flashfile-information and downloading the flashfiles.
     * 
     * @param timeInSeconds
     */
    public static void logDurationOfStatusAndDownload(long timeInSeconds) {
        // Same rule again: zero is skipped, any other value is logged.
        if (timeInSeconds == 0) {
            String useCase = Item.DURATION_OVERALL.get();
            logNoAquaLoggingForUseCase(useCase);
        } else {
            logger.debug("logDurationOfStatusAndDownload(long) - timeInSeconds=" + timeInSeconds);
            log(Item.DURATION_OVERALL, Long.toString(timeInSeconds));
        }
    }
    
    private static void logNoAquaLoggingForUseCase(String useCase) {
        logger.info(String.format("No Aqua logging of %s because the time in seconds is 0.", useCase));
    }

    /**
     * Logs a flashfilesize of the RDS response.
     * 
     * @param rdsDownloadResponse
     */
    public static void logFilesize(RdsDownloadResponse rdsDownloadResponse) {
        logger.debug("logFilesizes(Collection<RdsFile>) - filename=" + rdsDownloadResponse.getFilename() + ", filesize="
                + rdsDownloadResponse.getSizeInByte());

        // One item per filename, holding the size in bytes as a decimal string, for example
        // "1048576".
        AquaItem item = new AquaItemWithPrefix(Prefix.FILESIZE, rdsDownloadResponse.getFilename());
        String value = Long.toString(rdsDownloadResponse.getSizeInByte());
        log(item, value);
    }

    /**
     *
     * @param e
     *            the exception causing this log message.
     */
    public static void logSearchForFileNOK(RdsWebServiceException e) {
        if (e instanceof RdsFileSearchException) {
            RdsFile file = ((RdsFileSearchException) e).getRdsFile();
            logger.debug("logSearchForFileNOK(RdsWebServiceException) - file=" + file);
            log(Item.SEARCH_FILE, POST_VP_RDS_SEARCH + file.getFilename() + ";Result.NOK." + e.getGuessedReason()
                    .getCode() + "." + e.getMessage());
        } else {
            logger.warn("Can't log 'Search for File NOK' because the given exception is not of type 'RdsFileSearchException' (which would contain the RdsFile's).");
        }
    }

    /**
     * Logs that a RDS doesn't know the file (X_39.BUS)
     * 
     * @param filename
     */
    public static void logFileNotFound(String filename) {
        logger.debug("logSearchForFileNotFound(String) - filename=" + filename);
        log(Item.SEARCH_FILE, POST_VP_RDS_SEARCH + filename + ";Result.NotFound.");
    }

    public static void logFileFound(String filename) {
        logger.debug("logSearchForFileOk(String) - filename=" + filename);
        log(Item.SEARCH_FILE, POST_VP_RDS_SEARCH + filename + ";Result.OK");
    }

    /**
     * Logs that the searching of flashfiles failed.
     */
    public static void logSearchOverallNOK() {
        logger.debug("logSearchOverallNOK()");
        log(Item.SEARCH_OVERALL, "PostVp.RDS.search.overall;Result.NOK");
    }

    /**
     * Logs that the searching of flashfiles succeeded.
     */
    public static void logSearchOverallOK() {
        logger.debug("logSearchOverallOK()");
        log(Item.SEARCH_OVERALL, "PostVp.RDS.search.overall;Result.OK");
    }

    /**
     * Logs that the searching didn't find any flashfiles.
     */
    public static void logSearchOverallNotFound() {
        logger.debug("logSearchOverallNotFound()");
        log(Item.SEARCH_OVERALL, "PostVp.RDS.search.overall;Result.NotFound");
    }

    /**
     * Sets name and code of the status response error to a wrapped {@link Item.STATUS_FILE} with "PostVp.RDS.status". Logs the value
     * "Result.NOK_Server". For instance for logging an error-status response of the server.
     */
    public static void logStatusForFileNOKServer(RdsWebServiceException e) {
        // The same error code and message are logged once per file of the request; a request
        // without files logs nothing. A null message appears as "null".
        if (e instanceof RdsStatusRequestException) {
            Iterable<String> filenames = ((RdsStatusRequestException) e).getFiles();
            for (String filename : filenames) {
                final IIbErrorDefinition rdsErrorCode = e.getGuessedReason();
                logger.debug(String.format("logStatusForFileNOKServer(RdsWebServiceException) - Result.NOK_Server=%s.%s",
                        rdsErrorCode.getCode(), e.getMessage()));
                log(Item.STATUS_FILE, String.format(
                        "PostVp.RDS.status.%s;Result.NOK_Server.%s.%s", filename, rdsErrorCode.getCode(), e.getMessage()));
            }
        } else {
            logger.warn("Can't log 'Status for File NOK' because the given exception is not of type 'RdsStatusRequestException' (which would contain the RdsFile's).");
        }
    }

    /**
     * Sets name and code of the connection error to a wrapped {@link Item.STATUS_FILE} with "PostVp.RDS.status". Logs the value
     * "Result.NOK_Server".
     * 
     * @param filename
     *            The filename of the file which cannot be downloaded. Must not include the path.
     */
    public static void logStatusForFileNOKServer(String filename) {
        logger.debug("logStatusForFileNOKServer(String) - filename=" + filename);
        // Code and text are fixed as RDS_0006.Undeliverable whatever the cause was.
        log(Item.STATUS_FILE, "PostVp.RDS.status." + filename + " ;Result.NOK_Server.RDS_0006.Undeliverable");
    }

    public static void logMD5ChecksumNOK(String filename) {
        logger.debug("logMD5ChecksumNOK()");
        // Code is fixed as RDS_0005 for every checksum mismatch.
        log(Item.DOWNLOAD_FILE, POST_VP_RDS_DOWNLOAD + filename + ";Result.NOK_MD5.RDS_0005.md5");
    }

    /**
     * For instance for logging a success status response of the server.
     */
    public static void logStatusForFileOK(RdsDownloadResponse response) {
        logger.debug("logStatusForFileOK(Collection<RdsFile>) - file=" + response.getFilename());
        log(Item.STATUS_FILE, "PostVp.RDS.status." + response.getFilename() + ";Result.OK");
    }

    /**
     * For instance for logging an error status response of the server.
     */
    public static void logStatusOverallNOK() {
        logger.debug("logStatusOverallNOK()");
        log(Item.STATUS_OVERALL, "PostVp.RDS.status.overall;Result.NOK");
    }

    /**
     * For instance for logging the success status response of the server.
     */
    public static void logStatusOverallOK() {
        logger.debug("logStatusOverallOK()");
        log(Item.STATUS_OVERALL, "PostVp.RDS.status.overall;Result.OK");
    }

    /**
     * Logs the number of flashwares delivered by the given medienType. If
     * numberOfFlashwares isn't positive the log will be skipped.
     * 
     * @param mediaType
     *            the {@link AquaItem} (e.g. RDS_GetFromRemovableDevice,
     *            also which should be wrapped into an {@link AquaItemWithPrefix} if necessary)
     *            identifying the source of flashwares.
     * @param numberOfFlashwares
     *            the number of flashwares delivered by this source.
     */
    public static void logUsedMediaSource(AquaItem mediaType, int numberOfFlashwares) {
        // Counts of zero or below are skipped; mediaType is used directly as the item key.
        if (shouldBeLogged(numberOfFlashwares)) {
            logger.debug(String.format("logUsedMediaSource(source, numberOfFlashwares) = %s, %d", mediaType,
                    numberOfFlashwares));
            log(mediaType, String.valueOf(numberOfFlashwares));
        }
    }

    public static void logRdsUnreachable(UnreachableInformation unreachableInformation) {
        logger.debug("logRdsUnreachable()");
        // The exception is appended through its string form after "Result.NOK.".
        if (unreachableInformation.getException().isPresent()) {
            log(Item.RDS_REACH_RDS,
                    "PreVp.RDS.reachRDS.overall;Result.NOK." + unreachableInformation.getException().get());
        } else {
            log(Item.RDS_REACH_RDS, "PreVp.RDS.reachRDS.overall;Result.NOK");
        }
    }
    
    public static void logRdsReachable() {
        logger.debug("logRdsReachable()");
        log(Item.RDS_REACH_RDS, "PreVp.RDS.reachRDS.overall;Result.OK");
    }

    private static boolean shouldBeLogged(int numberOfFlashwares) {
        if (numberOfFlashwares > 0) {
            return true;
        }
        return false;
    }
    
}
