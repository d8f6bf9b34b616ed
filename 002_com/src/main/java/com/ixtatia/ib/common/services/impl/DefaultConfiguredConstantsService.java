/*
 * Supplies fixed configuration values and file paths to the rest of the program. Most paths are
 * built by putting a file name from the initialstartup folder under the mappings path from the
 * global system settings, so they follow whatever that setting holds at call time. The ECU-data
 * path also varies by product group and softing flag, and a protected hook lets subclasses replace
 * its base name. The remaining getters return constants, an empty optional or a new hint-code
 * provider.
 */
package com.ixtatia.ib.common.services.impl;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ConfiguredConstantsService;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.GlobalSystemSettings;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.PropertyFileReader;
import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.ProductGroup;
import com.ixtatia.ib.main.modules.jobdocu.view.HintCodeDefProvider;
import com.ixtatia.ib.main.modules.jobdocu.view.IHintCodeDefProvider;

import java.io.File;
import java.io.IOException;
import java.util.Optional;
import java.util.Properties;

public class DefaultConfiguredConstantsService implements ConfiguredConstantsService {

    private static final IBProtocol logger = IBProtocol.getLogger(DefaultConfiguredConstantsService.class);
    private static final int DEFAULT_PAUSE_SECONDS_FOR_AUTOMATIC_FLASH_ERROR_RETRY = 15;

    /**
     * Ends in the platform separator, so each prefixed name below is a path relative to the
     * mappings folder, for example initialstartup/XusConfig.properties on Unix.
     */
    private static final String PATH_PREFIX_MAPPINGS_IS = "initialstartup" + File.separator;
    private static final String INITIAL_STARTUP_PROPERTIES_FILENAME = PATH_PREFIX_MAPPINGS_IS + "initialstartup.properties";
    private static final String TELEMATICS_CDINFO_CDI_PROPERTIES_FILENAME = PATH_PREFIX_MAPPINGS_IS + "Telematics_cdinfo_cdi.properties";
    private static final String XUS_CONFIG_PROPERTIES_SUBPATH = PATH_PREFIX_MAPPINGS_IS + "XusConfig.properties";
    private static final String INITIAL_STARTUP_ECUDATA_PROPERTIES_FILENAME = PATH_PREFIX_MAPPINGS_IS + "initialstartupEcuData.properties";
    private static final String VP_SPECIAL_HANDLING_PROPERTIES_FILENAME = PATH_PREFIX_MAPPINGS_IS + "VpSpecialHandling.properties";
    private static final String CODE_INPUT_BLACKLIST_PROPERTIES_FILENAME = PATH_PREFIX_MAPPINGS_IS + "CodeInputBlackList.properties";
    private static final String MAGS_ERROR_EVENT_MAPPING_PROPERTIES_FILENAME = PATH_PREFIX_MAPPINGS_IS + "MagsErrorEventTypeToRemedyMapping.properties";
    private static final String HINT_CODE_MAPPING_PROPERTIES_FILENAME = PATH_PREFIX_MAPPINGS_IS + "HintCodeDescriptionMapping.properties";
    private static final String VERSION_CONFIG_XML_FILENAME = PATH_PREFIX_MAPPINGS_IS + "version-config.xml";
    /**
     * Returned bare, without the mappings path or the folder prefix.
     */
    private static final String THES_TEXT_CSV_FILENAME = "ThesText.csv";
    /**
     * 2000 milliseconds, that is two seconds.
     */
    private static final long PAUSE_MILLIS_AFTER_UNMUTE_CAN = 2000;
    private static final int PUB_COMM_ERROR_CHECK_MAX_SILENT_RETRIES = 2;
    private static final int PUB_COMM_ERROR_SILENT_RETRY_WAIT_MS = 5000;
    private static final boolean USE_DBL_TACTIC_ASCC_SHORTCUT = true;
    private static final int CAN_TRACE_MAX_NUMBER_OF_FILES = 20;
    /**
     * Given as a size string with a unit rather than as a number.
     */
    private static final String CAN_TRACE_MAX_FILE_SIZE = "10MB";
    /**
     * Layout pattern: an ISO 8601 timestamp in brackets, then the message, then a line break.
     */
    private static final String CAN_TRACE_APPENDER_PATTERN = "[%d{ISO8601}] %m %n";
    private static final int VP_MBFKCA_DELTACLEANHD = 14;
    private static final int FLASH_POST_JOB_DELAY = 1000;

    @Override
    public int getDefaultPauseSecondsForAutomaticFlashErrorRetry() {
        return DEFAULT_PAUSE_SECONDS_FOR_AUTOMATIC_FLASH_ERROR_RETRY;
    }

    @Override
    public String getMappingsPath() {
        return GlobalSystemSettings.INSTANCE.getMappingsPath();
    }

    @Override
    public String getVersionConfigPath() {
        return getMappingPathAndFileName(VERSION_CONFIG_XML_FILENAME);
    }

    @Override
    public String getInitialStartupPropertiesPath() {
        return getMappingPathAndFileName(INITIAL_STARTUP_PROPERTIES_FILENAME);
    }

    @Override
    public String getTelematicsCdinfoCdiPropertiesPath() {
        return getMappingPathAndFileName(TELEMATICS_CDINFO_CDI_PROPERTIES_FILENAME);
    }

    @Override
    public String getXusConfigPropertiesPath() {
        return getMappingPathAndFileName(XUS_CONFIG_PROPERTIES_SUBPATH);
    }

    @Override
    public String getVpSpecialHandlingPropertiesPath() {
        return getMappingPathAndFileName(VP_SPECIAL_HANDLING_PROPERTIES_FILENAME);
    }

    @Override
    public String getCodeInputBlackListPropertiesPath() {
        return getMappingPathAndFileName(CODE_INPUT_BLACKLIST_PROPERTIES_FILENAME);
    }

    @Override
    public String getMagsErrorEventTypeToRemedyMappingPropertiesPath() {
        return getMappingPathAndFileName(MAGS_ERROR_EVENT_MAPPING_PROPERTIES_FILENAME);
    }

    @Override
    public String getHintCodeToDescriptionMappingPropertiesPath() {
        return getMappingPathAndFileName(HINT_CODE_MAPPING_PROPERTIES_FILENAME);
    }

    @Override
    public long getPauseMillisAfterUnmuteCan() {
        return PAUSE_MILLIS_AFTER_UNMUTE_CAN;
    }

    /**
     * For the VAN group with softing set to true, initialstartup/initialstartupEcuData.properties
     * first becomes initialstartupEcuDataVAN.properties and then
     * initialstartupEcuDataVAN_ODX.properties; the VAN suffix has no underscore. The result is
     * then placed under the mappings path.
     */
    @Override
    public String getInitialStartupEcuDataPropertiesPath(ProductGroup productGroup, boolean isSofting) {
        String actualName = getInitialStartupEcuDataPropertiesFileName();
        if (productGroup == ProductGroup.VAN) {
            actualName = addFileNameEnding(actualName, "VAN");
        }
        if (isSofting) {
            actualName = addFileNameEnding(actualName, "_ODX");
        }
        return getMappingPathAndFileName(actualName);
    }

    /**
     * Subclasses may override this to supply another base name, and the VAN and ODX suffixes are
     * still inserted before its last dot.
     */
    protected String getInitialStartupEcuDataPropertiesFileName() {
        return INITIAL_STARTUP_ECUDATA_PROPERTIES_FILENAME;
    }

    /**
     * Inserts the ending before the last dot, so a.properties with _ODX gives a_ODX.properties. A
     * name with no dot is returned unchanged, which drops the ending.
     */
    private String addFileNameEnding(String fileName, String ending) {
        String actualName;
        int lastDotIndex = fileName.lastIndexOf('.');
        if (lastDotIndex >= 0) {
            actualName = fileName.substring(0, lastDotIndex) + ending + fileName.substring(lastDotIndex);
        } else {
            actualName = fileName;
        }
        return actualName;
    }

    @Override
    public int getPubCommErrorCheckMaxSilentRetries() {
        return PUB_COMM_ERROR_CHECK_MAX_SILENT_RETRIES;
    }

    @Override
    public int getPubCommErrorCheckSilentRetryWaitMs() {
        return PUB_COMM_ERROR_SILENT_RETRY_WAIT_MS;
    }

    @Override
    public int getFlashInIbPostJobDelay() {
        return FLASH_POST_JOB_DELAY;
    }

    @Override
    public boolean isUseDblTacticAsccShortcut() {
        return USE_DBL_TACTIC_ASCC_SHORTCUT;
    }

    @Override
    public Optional<String> getTestHeaderForEventlog() {
        // No test header is configured by default.
        return Optional.empty();
    }

    /**
     * Unlike the fixed paths, fileName is resolved directly under the mappings path without the
     * initialstartup prefix. A read failure is logged with the file name and then rethrown.
     */
    @Override
    public Properties getSwCombinationBlacklistProperties(String fileName) throws IOException {
        String pathToFile = getMappingPathAndFileName(fileName);
        try {
            Properties properties = PropertyFileReader.getProperties(pathToFile);
            return properties;
        } catch (IOException e) {

            logger.error("missing properties file= " + fileName, e);

            throw e;
        }
    }

    /**
     * Joins the two parts with the platform separator, so a mappings path that already ends in a
     * separator gets a doubled one.
     */
    private String getMappingPathAndFileName(String fileName) {
        String pathToFile = getMappingsPath() + File.separator + fileName;
        return pathToFile;
    }

    @Override
    public String getThesTextFilename() {
        return THES_TEXT_CSV_FILENAME;
    }

    @Override
    public int getMbfkcaDeltaCleanHd() {
        return VP_MBFKCA_DELTACLEANHD;
    }

    @Override
    public int getCanTraceMaxNumberOfFiles() {
        return CAN_TRACE_MAX_NUMBER_OF_FILES;
    }

    @Override
    public String getCanTraceMaxFileSize() {
        return CAN_TRACE_MAX_FILE_SIZE;
    }

    @Override
    public String getCanTraceAppenderPattern() {
        return CAN_TRACE_APPENDER_PATTERN;
    }

    @Override
    public IHintCodeDefProvider getHintCodeDefProvider() {
        // A new provider is created on each call.
        return new HintCodeDefProvider();
    }
}
