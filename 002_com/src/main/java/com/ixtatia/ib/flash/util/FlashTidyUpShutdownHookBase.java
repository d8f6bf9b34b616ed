/*
 * Writes flash-related Aqua log entries for each ECU that was scheduled for flashing in an SW/HW
 * update session, and runs as a shutdown hook. onShutdown asks the shared context for the ECUs to
 * flash. For each ECU that has an overall flash result, it writes three groups of entries in a
 * fixed order: the try statistics, the download details and, only for failed flashes, the first
 * logbook error. All per-ECU data comes from the context, and every entry goes through the one
 * Aqua logger under FLASH / FLASH_DOWNLOAD, keyed by the ECU's diogenes name.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.common.logger.ResultDefinition;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProcessData;
import com.ixtatia.ib.common.session.shutdown.IShutdownHook;
import com.ixtatia.ib.common.util.errorstatistics.ErrorSourceCategory;
import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsCollectorType;
import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsEntry;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareLinkInfo;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashingStatus;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaErrorStatisticsProcessStep;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * The base class encapsules all flash related aqua logging of an SW/HW update session, run
 * when the host system is shut down.
 *
 */
public abstract class FlashTidyUpShutdownHookBase implements IShutdownHook {

    /**
     * Public identifier string for this shutdown hook type.
     */
    public static final String FLASH_TIDYUP_SHUTDOWN_HOOK_ID = "FLASH_TIDYUP";

    /**
     * Source of every per-ECU value. The logger is read from it once at construction and reused
     * for each entry.
     */
    protected final FlashTidyUpShutdownHookContext context;
    protected final AquaLoggerInterface aquaLogger;

    /**
     * Package-private, so subclasses must live in this package. The context must already be able
     * to supply a logger here.
     */
    FlashTidyUpShutdownHookBase(FlashTidyUpShutdownHookContext flashTidyUpShutdownHookContext) {
        context = flashTidyUpShutdownHookContext;
        aquaLogger = flashTidyUpShutdownHookContext.getAquaLogger();
    }

    @Override
    public void onShutdown() {
        // ECUs are handled one after another in list order, which is also the order of their log
        // entries.
        List<IEcuBl> ecusToFlash = context.getEcusToFlash();
        for (IEcuBl ecu : ecusToFlash) {
            logAquaAndHandleAutomaticSupportPackageCreation(ecu);
        }
    }

    private void logAquaAndHandleAutomaticSupportPackageCreation(IEcuBl ecu) {
        EcuFlashProcessData ecuFlashProcessData = getEcuFlashProcessData(ecu);
        FlashResult flashResult = ecuFlashProcessData.getOverallFlashResult();
        // An ECU without an overall flash result gets no entries at all, not even tries or
        // voltage.
        if (flashResult == null) {
            return;
        }

        // This call order fixes the entry order for each ECU: try statistics, then download
        // details, then error statistics.
        logAquaFlashTries(ecu);
        logAquaFlashDownload(ecu, flashResult);
        logAquaErrorStatistics(ecu, flashResult);
    }

    // ############################################
    // logAquaFlashTries
    // ############################################
    private void logAquaFlashTries(IEcuBl ecu) {
        EcuFlashProcessData ecuFlashProcessData = getEcuFlashProcessData(ecu);

        String diogenesName = getDiogenesName(ecu);

        // Voltage and elapsed time come from the last try only. Earlier tries show up only through
        // the try index.
        float batteryVoltage = ecuFlashProcessData.getBatteryVoltageLastTry();
        int flashTryIndex = ecuFlashProcessData.getCurrentFlashTryIndex();
        // The elapsed time is formatted by FlashTimeFormatter rather than logged as a raw number.
        long sTimeLeft = ecuFlashProcessData.getElapsedTimeOfLastTry();

        aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.FLASH_DOWNLOAD, diogenesName,
                AquaItems.VOLTAGE, Float.toString(batteryVoltage));
        aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.FLASH_DOWNLOAD, diogenesName,
                AquaItems.ELAPSEDTIME, FlashTimeFormatter.format(sTimeLeft));
        aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.FLASH_DOWNLOAD, diogenesName,
                AquaItems.TRIES, Integer.toString(flashTryIndex));
    }

    // ############################################
    // logAquaFlashDownload
    // ############################################

    private void logAquaFlashDownload(IEcuBl ecu, FlashResult flashResult) {
        String diogenesName = context.getDiogenesName(ecu);
        // Failed context lookups are already logged by the context and come back empty. Passing
        // null downward makes each helper skip its own entry instead of failing.
        Optional<EcuContext> ecuContextPreFlash = context.getEcuContextPreFlash(ecu);
        Optional<EcuContext> ecuContextPostFlash = context.getEcuContextPostFlash(ecu);
        FlashWareList flashkeysForDownload = context.getFlashWaresForDownload(ecu);

        // The name is logged as an item of its own, as well as serving as the key of every entry.
        logFlashDownloadDiogenesName(diogenesName);
        logFlashDownloadFlashStatus(diogenesName, flashResult.isFlashOk());
        logFlashDownloadMbrSnr(diogenesName, ecuContextPreFlash.orElse(null));
        logFlashDownloadOriginalSw(diogenesName, ecuContextPreFlash.orElse(null));
        logFlashDownloadCurrentSw(diogenesName, ecuContextPostFlash.orElse(null));
        logFlashKeys(diogenesName, flashkeysForDownload);
    }

    private void logFlashDownloadDiogenesName(String diogenesName) {
        aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.FLASH_DOWNLOAD, diogenesName,
                AquaItems.DIOG_NAME, diogenesName);
    }

    private void logFlashDownloadFlashStatus(String diogenesName, boolean isFlashOk) {
        // The boolean is logged as the text "OK" or "NOK".
        aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.FLASH_DOWNLOAD, diogenesName,
                AquaItems.FLASHTATUS, isFlashOk ? "OK" : "NOK");
    }

    private void logFlashDownloadMbrSnr(String diogenesName, EcuContext preContext) {
        // The serial number is read from the pre-flash context. No entry is written when that
        // context is missing or yields null.
        Optional<String> mbSnr = getMbrSnr(preContext);
        if (mbSnr.isPresent()) {
            aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.FLASH_DOWNLOAD, diogenesName,
                    AquaItems.HWSNR, mbSnr.get());
        }
    }

    private void logFlashDownloadOriginalSw(String diogenesName, EcuContext ecuContext) {
        // Original and present SW share getFlashWareRun and differ only in the context passed:
        // pre-flash here, post-flash in the next method.
        Optional<String> swOrg = getFlashWareRun(ecuContext);
        if (swOrg.isPresent()) {
            aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.FLASH_DOWNLOAD, diogenesName,
                    AquaItems.SW_ORIGINAL, swOrg.get());
        }
    }

    private void logFlashDownloadCurrentSw(String diogenesName, EcuContext ecuContext) {
        Optional<String> swPresent = getFlashWareRun(ecuContext);
        if (swPresent.isPresent()) {
            aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.FLASH_DOWNLOAD, diogenesName,
                    AquaItems.SW_PRESENT, swPresent.get());
        }
    }

    private void logFlashKeys(String diogenesName, FlashWareList flashKeys) {
        // A null list writes no flash-key entries. An empty list gives four empty lists, so it
        // writes none either.
        if (flashKeys != null) {
            AquaFlashKeys aquaFlashKeys = createAquaFlashKeys(flashKeys);

            if (!aquaFlashKeys.successfullyWrittenPartnumbers.isEmpty()) {
                // Values are joined with '|'. For example, part numbers "P1" and "P2" are logged
                // as "P1|P2".
                aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.FLASH_DOWNLOAD,
                        diogenesName, AquaItems.SW_PARTNUMBER_WRITTEN,
                        Joiner.on('|').join(aquaFlashKeys.successfullyWrittenPartnumbers));
            }
            if (!aquaFlashKeys.notSuccessfullyWrittenPartnumbers.isEmpty()) {
                aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.FLASH_DOWNLOAD,
                        diogenesName, AquaItems.SW_PARTNUMBER_NOTWRITTEN,
                        Joiner.on('|').join(aquaFlashKeys.notSuccessfullyWrittenPartnumbers));
            }
            // The guard tests the part-number list, but createAquaFlashKeys fills part numbers and
            // keys in pairs, so both lists are empty or non-empty together. The key at position i
            // belongs to the part number at position i.
            if (!aquaFlashKeys.successfullyWrittenPartnumbers.isEmpty()) {
                aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.FLASH_DOWNLOAD,
                        diogenesName, AquaItems.SW_FLASHKEY_WRITTEN,
                        Joiner.on('|').join(aquaFlashKeys.successfullyWrittenFlashkeys));
            }
            if (!aquaFlashKeys.notSuccessfullyWrittenPartnumbers.isEmpty()) {
                aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.FLASH_DOWNLOAD,
                        diogenesName, AquaItems.SW_FLASHKEY_NOTWRITTEN,
                        Joiner.on('|').join(aquaFlashKeys.notSuccessfullyWrittenFlashkeys));
            }
        }
    }

    /**
     * Sorts each flashware into written or not written. Flashware that is neither successful nor
     * flash relevant is left out of both lists.
     */
    private AquaFlashKeys createAquaFlashKeys(FlashWareList flashKeys) {
        AquaFlashKeys aquaFlashKeys = new AquaFlashKeys();
        for (IFlashWare flashwareSerialNumber : flashKeys) {
            FlashWareLinkInfo linkInfo = flashwareSerialNumber.getLinkInfo();
            String aquaFlashSessionKey = linkInfo.getLoadedFlashSessionKey();
            String aquaFlashWareIdAndZgs =
                    flashwareSerialNumber.getFlashwareIdAndZgsWithOptionalSwVersionYwp();
            FlashingStatus flashingStatus = flashwareSerialNumber.getFlashingStatus();
            // Success is checked first, so successful flashware is never counted as not written,
            // even when it is also flash relevant.
            if (flashingStatus.isSuccess()) {
                aquaFlashKeys.successfullyWrittenPartnumbers.add(aquaFlashWareIdAndZgs);
                aquaFlashKeys.successfullyWrittenFlashkeys.add(aquaFlashSessionKey);
            } else if (flashingStatus.isFlashRelevant()) {
                aquaFlashKeys.notSuccessfullyWrittenPartnumbers.add(aquaFlashWareIdAndZgs);
                aquaFlashKeys.notSuccessfullyWrittenFlashkeys.add(aquaFlashSessionKey);
            }
        }
        return aquaFlashKeys;
    }

    /**
     * Four parallel lists. Every add pairs a part number with its loaded flash session key.
     */
    private static final class AquaFlashKeys {
        private final List<String> successfullyWrittenPartnumbers = Lists.newArrayList();
        private final List<String> notSuccessfullyWrittenPartnumbers = Lists.newArrayList();
        private final List<String> successfullyWrittenFlashkeys = Lists.newArrayList();
        private final List<String> notSuccessfullyWrittenFlashkeys = Lists.newArrayList();
    }

    /**
     * Gives an empty Optional when the context is null, its flashware list is null, or the run
     * string itself is null.
     */
    private Optional<String> getFlashWareRun(EcuContext ecuContext) {
        String flashWareRun = null;
        if (ecuContext != null) {
            EcuContextFlashwareList flashwareList = ecuContext.getFwSnrList();
            if (flashwareList != null) {
                String flashwareOriginal = flashwareList.getFwSnrAsStringRunWithYWP();
                flashWareRun = flashwareOriginal;
            }
        }
        return Optional.ofNullable(flashWareRun);
    }

    /**
     * Gives an empty Optional for a null context or a null serial number.
     */
    private Optional<String> getMbrSnr(EcuContext preContext) {
        String mbrSnr = null;
        if (preContext != null) {
            mbrSnr = preContext.getMbSnr();
        }
        return Optional.ofNullable(mbrSnr);
    }

    private void logAquaErrorStatistics(IEcuBl ecu, FlashResult flashResultType) {
        // Only failed flashes are logged here. An OK result returns without writing anything.
        if (!flashResultType.isFlashOk()) {
            String diogenesName = getDiogenesName(ecu);
            // Takes the first FLASH-type error recorded in the logbook under this ECU's diogenes
            // name.
            Optional<ErrorStatisticsEntry> optionalFirstFlashingError = context
                    .extractFirstLogbookError(ErrorStatisticsCollectorType.FLASH, diogenesName);
            if (optionalFirstFlashingError.isPresent()) {
                ErrorStatisticsEntry firstFlashingError = optionalFirstFlashingError.get();

                aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.FLASH_DOWNLOAD, diogenesName,
                        AquaItems.ERROR_SOURCE_CATEGORY,
                        firstFlashingError.getSourceCategory().getDescription());

                // Each incident is first joined by ';', then the incidents are joined by ';',
                // which gives one flat ';'-separated value.
                if (hasIncidents(firstFlashingError)) {
                    aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.FLASH_DOWNLOAD,
                            diogenesName, AquaItems.FLASHSYMPTOME_DERROR,
                            Joiner.on(';').join(firstFlashingError.getIncidents().stream()
                                    .map(x -> x.joinStepsAndIncidentBy(';'))
                                    .collect(Collectors.toList())));
                }

                // Circumstances are logged without a guard, so an empty list is logged as an empty
                // string.
                aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.FLASH_DOWNLOAD, diogenesName,
                        AquaItems.DETAILEDERROR_ADDITIONALINFO,
                        Joiner.on(';').join(firstFlashingError.getErrorCircumstances()));

                if (hasAbnormalities(firstFlashingError)) {
                    aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.FLASH_DOWNLOAD,
                            diogenesName, AquaItems.ABNORMALITIES,
                            Joiner.on(';').join(firstFlashingError.getAbnormalities()));
                }
            } else {
                // With no logbook error, the fallback is category OTHER and a symptom made of the
                // NOK result id and the OTHER step id, joined by ';'.
                aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.FLASH_DOWNLOAD, diogenesName,
                        AquaItems.ERROR_SOURCE_CATEGORY,
                        ErrorSourceCategory.OTHER.getDescription());
                aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.FLASH_DOWNLOAD, diogenesName,
                        AquaItems.FLASHSYMPTOME_DERROR,
                        Joiner.on(';').join(ResultDefinition.NOK.getId(),
                                AquaErrorStatisticsProcessStep.OTHER.getId()));
            }
        }
    }

    private boolean hasIncidents(ErrorStatisticsEntry error) {
        return !error.getIncidents().isEmpty();
    }

    private boolean hasAbnormalities(ErrorStatisticsEntry error) {
        return !error.getAbnormalities().isEmpty();
    }

    /**
     * Final delegates, so subclasses cannot change where names and process data are looked up.
     */
    protected final String getDiogenesName(IEcuBl ecu) {
        return context.getDiogenesName(ecu);
    }

    protected final EcuFlashProcessData getEcuFlashProcessData(IEcuBl ecu) {
        return context.getEcuFlashProcessData(ecu);
    }
}
