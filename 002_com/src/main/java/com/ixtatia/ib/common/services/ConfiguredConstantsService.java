/*
 * Declares accessors for configured values: paths to property files, retry counts and waits, trace
 * limits and feature switches. It also declares a per-ECU blacklist loader that may fail with
 * IOException. Implementations decide where the values come from.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.ProductGroup;
import com.ixtatia.ib.main.modules.jobdocu.view.IHintCodeDefProvider;

import java.io.IOException;
import java.util.Optional;
import java.util.Properties;

public interface ConfiguredConstantsService {

    /**
     * Units follow the names: seconds here, milliseconds for the unmute pause and the silent-retry
     * wait.
     */
    int getDefaultPauseSecondsForAutomaticFlashErrorRetry();
    String getMappingsPath();
    String getVersionConfigPath();
    String getInitialStartupPropertiesPath();
    String getVpSpecialHandlingPropertiesPath();
    String getCodeInputBlackListPropertiesPath();
    String getMagsErrorEventTypeToRemedyMappingPropertiesPath();
    String getHintCodeToDescriptionMappingPropertiesPath();
    long getPauseMillisAfterUnmuteCan();
    /**
     * The result depends on the product group and on a fallback flag that the implementation uses
     * when choosing the path.
     */
    String getInitialStartupEcuDataPropertiesPath(ProductGroup productGroup, boolean useFallback);
    int getPubCommErrorCheckMaxSilentRetries();
    int getPubCommErrorCheckSilentRetryWaitMs();
    int getFlashInIbPostJobDelay();
    boolean isUseDblTacticAsccShortcut();
    /**
     * Returns an Optional, so a missing header is expressed as empty rather than null.
     */
    Optional<String> getTestHeaderForEventlog();
    /**
     * Takes the ECU to consider and declares IOException for reading the properties.
     */
    Properties getSwCombinationBlacklistProperties(String ecuToConsider) throws IOException;    
    String getThesTextFilename();
    int getMbfkcaDeltaCleanHd();
    int getCanTraceMaxNumberOfFiles();
    String getCanTraceMaxFileSize();
    String getCanTraceAppenderPattern();
    String getXusConfigPropertiesPath();
    String getTelematicsCdinfoCdiPropertiesPath();
    IHintCodeDefProvider getHintCodeDefProvider();
    
    

}
