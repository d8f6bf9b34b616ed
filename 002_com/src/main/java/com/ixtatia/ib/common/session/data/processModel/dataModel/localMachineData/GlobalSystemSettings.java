/*
 * Reads system settings by key from the global settings service, checks that they are present, and
 * builds derived directory paths from them. The nested entry enum pairs each setting key with a
 * mandatory flag. Getters that declare MissingConfigurationDataException reject a null value,
 * while the others pass the raw value through. The FBV path joins the root setting with an
 * optional subdirectory name from the initial-startup properties service and creates that
 * directory if it is absent. checkConsistency goes through every entry and the flashing server
 * config, and reports each missing value to an InitResultCollector.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.GlobalSettingsServiceAccess;
import com.ixtatia.ib.common.services.IInitialStartupPropertiesService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.common.util.MissingConfigurationDataCheck;
import com.ixtatia.ib.common.util.MissingConfigurationDataException;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.common.util.init.InitResultType;
import com.dcx.indiaes.service.interfaces.globalsettings.GlobalSettingsService;
import com.google.common.collect.Lists;

import java.io.File;
import java.util.Collection;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public enum GlobalSystemSettings {
    INSTANCE;

    /**
     * Each constant pairs a settings key with a mandatory flag. Within this file only
     * MandatoryFilter reads the flag, so it decides whether checkConsistency reports Error or Warn
     * for a missing value, not whether a getter throws.
     */
    public static enum GlobalSystemSettingsEntry {

        INDIA_DATE("system.version.data", true), REDOC("india.initialstartup.automaticreply", false), SYS_XD_WORKING_DIRECTORY(
                "system.xentry.workingdirectory",
                true), SYS_XD_CONFIG("system.xentry.configuration.filepath", true), SYS_XD_DOCS("system.xentry.documents.filepath",
                        true), SYS_XD_LOGS("system.xentry.logging.filepath", true), SYS_XD_TEMP("system.xentry.temporary.filepath",
                                true), SYS_XD_CAESAR_DIR_PATH("system.xentry.caesar.filepath",
                                        false), SYS_XD_STATION_NUMBER("system.xentry.stationNumber",
                                                false), SUPPORT_TOOL_FILEPATH("system.xentry.is.supporttool.filepath",
                                                        false), SYS_DIAG_SDFLASH_RELEASEPATH("system.diag.sdflash.releasepath",
                                                                false), SYS_DIAG_SDFLASH_FBV("system.diag.sdflash.FBV",
                                                                        false), SYS_DIAG_SDFLASH_ONLINEUPDATEFLASHWAREDIR(
                                                                                "system.diag.sdflash.onlineUpdateFlashwareDir",
                                                                                false),
        MAPPINGS_PATH("system.india.dir.config.data", false), ONECLICK_TOOL_DATA_PATH("system.xentry.is.supporttool.data", false);

        private final String key;
        private final boolean mandatory;

        private GlobalSystemSettingsEntry(String key, boolean mandatory) {
            this.key = key;
            this.mandatory = mandatory;
        }

        public String getKey() {
            return key;
        }

        public boolean isMandatory() {
            return mandatory;
        }

    }

    /**
     * Keeps entries whose mandatory flag equals the one given at construction, and a null entry
     * never matches. For example, new MandatoryFilter(true) keeps INDIA_DATE but drops REDOC, and
     * new MandatoryFilter(false) does the reverse.
     */
    private final static class MandatoryFilter implements Predicate<GlobalSystemSettingsEntry> {
        private final boolean mandatory;

        private MandatoryFilter(boolean mandatory) {
            this.mandatory = mandatory;
        }

        @Override
        public boolean test(GlobalSystemSettingsEntry entry) {
            if (entry != null) {
                if (entry.isMandatory() == mandatory) {
                    return true;
                }
                return false;
            }
            return false;
        }

    }

    private static final IBProtocol logger = IBProtocol.getLogger(GlobalSystemSettings.class);

    public static final int APP_ID_FLASHEN = GlobalSettingsService.APP_ID_FLASHEN;
    private static final String NO = "no";

    /**
     * Resolved once, when INSTANCE is initialized, and shared by every getter except
     * getSupportToolFilePath, which looks the service up in the registry again on each call
     * through getService().
     */
    private final GlobalSettingsServiceAccess service = ServiceRegistry.INSTANCE.getService(GlobalSettingsServiceAccess.class);

    public String getSystemVersionData() {
        // There is no presence check here, so a missing value is returned as null.
        return service.getSystemSetting(GlobalSystemSettingsEntry.INDIA_DATE.getKey());
    }

    public String getOneclickToolDataPath() throws MissingConfigurationDataException {
        String oneclickToolDataPath = service.getSystemSetting(GlobalSystemSettingsEntry.ONECLICK_TOOL_DATA_PATH.getKey());
        // A null value stops here with a MissingConfigurationDataException, so the debug line and
        // the return are reached only for a value that was found.
        MissingConfigurationDataCheck.checkNotNull(oneclickToolDataPath, "oneclickToolDataPath not set");
        logger.debug("Working with OneclickTool data path: " + oneclickToolDataPath);
        return oneclickToolDataPath;
    }

    public String getSystemXentryWorkingDirectory() throws MissingConfigurationDataException {
        String sysXdWorkingDirectory = service.getSystemSetting(GlobalSystemSettingsEntry.SYS_XD_WORKING_DIRECTORY.getKey());
        MissingConfigurationDataCheck.checkNotNull(sysXdWorkingDirectory, "systemXentryWorkingDirectory not set");
        return sysXdWorkingDirectory;
    }

    public String getSystemXentryLoggingFilepath() throws MissingConfigurationDataException {
        String sysXdLogs = service.getSystemSetting(GlobalSystemSettingsEntry.SYS_XD_LOGS.getKey());
        MissingConfigurationDataCheck.checkNotNull(sysXdLogs, "systemXentryLoggingFilepath not set");
        return sysXdLogs;
    }

    public boolean isIndiaInitialStartupAutomaticreplyDisabled() {
        String redoc = service.getSystemSetting(GlobalSystemSettingsEntry.REDOC.getKey());
        // Only the text "no", in any letter case such as "NO" or "No", counts as disabled. A null
        // value, "yes" or any other text gives false.
        if (redoc != null && NO.equalsIgnoreCase(redoc)) {
            return true;
        }
        return false;
    }

    /**
     * @return The path as given by the GlobalSettings-Service. It does not modify the string.
     * @throws MissingConfigurationDataException If the found path was null
     */
    public String getSupportToolFilePath() throws MissingConfigurationDataException {
        String supportToolFilePath = getService().getSystemSetting(GlobalSystemSettingsEntry.SUPPORT_TOOL_FILEPATH.getKey());
        MissingConfigurationDataCheck.checkNotNull(supportToolFilePath, "supportToolFilePath not set");
        logger.debug("Working with SupportTool file path: " + supportToolFilePath);
        return supportToolFilePath;
    }

    public String getMappingsPath() {
        return service.getSystemSetting(GlobalSystemSettingsEntry.MAPPINGS_PATH.getKey());
    }

    public String getSystemDiagSdflashReleasePath() throws MissingConfigurationDataException {
        String systemDiagSdflashReleasePath = service.getSystemSetting(GlobalSystemSettingsEntry.SYS_DIAG_SDFLASH_RELEASEPATH.getKey());
        MissingConfigurationDataCheck.checkNotNull(systemDiagSdflashReleasePath, "systemDiagSdflashReleasePath not set");
        return systemDiagSdflashReleasePath;
    }

    /**
     * Returns the FBV path including the optionally configured IB sub directory
     * (which is created if it does not exist yet).
     */
    public String getIbFbvPath() throws MissingConfigurationDataException {
        // The root is read first, so a missing root setting throws before the subdirectory lookup
        // and before any directory is created on disk.
        String fbvRootPath = getFbvRootPath();
        return addFbvIbSubdirIfConfigured(fbvRootPath);
    }

    public String getFbvRootPath() throws MissingConfigurationDataException {
        String fbvRootPath = service.getSystemSetting(GlobalSystemSettingsEntry.SYS_DIAG_SDFLASH_FBV.getKey());
        MissingConfigurationDataCheck.checkNotNull(fbvRootPath, "systemDiagFbv not set");
        return fbvRootPath;
    }

    private String addFbvIbSubdirIfConfigured(String fbvRootPath) {
        String fbvIbSubdirPath = getFbvIbSubdirName();

        // A null or whitespace-only name leaves the root unchanged, and this also covers the empty
        // string that getFbvIbSubdirName returns on failure. For example, root "/data/fbv" with
        // name "ib" yields the absolute path of "/data/fbv/ib", while name "  " returns
        // "/data/fbv" exactly as configured, not made absolute.
        if (!StringUtils.isNullOrWhitespace(fbvIbSubdirPath)) {
            return makeFbvIbSubdirPath(fbvRootPath, fbvIbSubdirPath);
        }

        return fbvRootPath;
    }

    public String getFbvIbSubdirName() {
        Optional<IInitialStartupPropertiesService> optionalService = ServiceRegistry.INSTANCE
                .getOptionalService(IInitialStartupPropertiesService.class);

        // Both failure paths log an error and return "" instead of throwing, so getIbFbvPath falls
        // back to the plain root path when the properties service is missing or cannot supply its
        // properties.
        if (optionalService.isEmpty()) {
            logger.error("Could not load FBV subdirectory from initialstartup.properties, InitialStartupPropertiesService is unavailable");
            return "";
        }

        try {
            IInitialStartupProperties properties = optionalService.get().getProperties();
            return properties.getFbvSubdir();
        } catch (IllegalStateException e) {
            logger.error("Could not load FBV subdirectory from initialstartup.properties", e);
            return "";
        }
    }

    private String makeFbvIbSubdirPath(String systemDiagFbv, String fbvSubdir) {
        // The File(parent, child) constructor joins the two parts with the platform separator.
        File ibFbvSubdir = new File(systemDiagFbv, fbvSubdir);

        if (!ibFbvSubdir.exists()) {
            // mkdirs also creates any missing parent directories. A failure is only logged, and
            // the path is still returned, so a caller can receive a directory that does not exist.
            boolean created = ibFbvSubdir.mkdirs();

            if (!created) {
                logger.warn(String.format("Directory %s was not created.", ibFbvSubdir));
            }
        }

        // A relative root is resolved against the process working directory, so the result of this
        // branch is always absolute.
        return ibFbvSubdir.getAbsolutePath();
    }

    /**
     * Collects every problem instead of stopping at the first one. Any missing value makes the
     * result false, including values that are reported only as warnings, so a true result means
     * every entry and the flashing server config were found.
     */
    public boolean checkConsistency(InitResultCollector consitencyErrors) {
        boolean valid = true;
        Collection<GlobalSystemSettingsEntry> mandatoryIds = Lists.newArrayList(GlobalSystemSettingsEntry.values()).stream()
                .filter(new MandatoryFilter(true))
                .collect(Collectors.toList());

        for (GlobalSystemSettingsEntry globalSystemSettingsEntry : mandatoryIds) {
            // A missing mandatory key is logged as Error, and the loop below uses the same test
            // but reports Warn for optional keys.
            if (StringUtils.isNull(service.getSystemSetting(globalSystemSettingsEntry.getKey()))) {
                consitencyErrors.addInitResult(
                        globalSystemSettingsEntry.getKey() + " could not be read from GlobalSystemSettings.",
                        InitResultType.Error);
                valid = false;
            }
        }

        Collection<GlobalSystemSettingsEntry> notMandatoryIds = Lists.newArrayList(GlobalSystemSettingsEntry.values()).stream()
                .filter(new MandatoryFilter(false))
                .collect(Collectors.toList());

        for (GlobalSystemSettingsEntry globalSystemSettingsEntry : notMandatoryIds) {
            if (StringUtils.isNull(service.getSystemSetting(globalSystemSettingsEntry.getKey()))) {
                consitencyErrors.addInitResult(
                        globalSystemSettingsEntry.getKey() + " could not be read from GlobalSystemSettings.",
                        InitResultType.Warn);
                valid = false;
            }
        }

        // The flashing application's server configuration is checked separately from the entry
        // keys. A null here is reported under the numeric application id and also makes the result
        // false.
        if (service.getServerConfig(APP_ID_FLASHEN) == null) {
            consitencyErrors.addInitResult(APP_ID_FLASHEN + " could not be read from GlobalSystemSettings.", InitResultType.Warn);
            valid = false;
        }

        return valid;
    }

    private GlobalSettingsServiceAccess getService() {
        return ServiceRegistry.INSTANCE.getService(GlobalSettingsServiceAccess.class);
    }

    @Override
    public String toString() {
        // r is assigned only after the whole concatenation succeeds, so if any getter throws, the
        // result is the empty string rather than partial text. Calling getIbFbvPath here can
        // create the FBV subdirectory on disk as a side effect of toString.
        String r = "";
        try {
            r = "GlobalSystemSettings [getSystemVersionData()=" + getSystemVersionData() + ", getSystemXentryWorkingDirectory()="
                    + getSystemXentryWorkingDirectory() + ", getSystemXentryLoggingFilepath()=" + getSystemXentryLoggingFilepath()
                    + ", isIndiaInitialStartupAutomaticreplyDisabled()=" + isIndiaInitialStartupAutomaticreplyDisabled()
                    + ", getSupportToolFilePath()=" + getSupportToolFilePath() + ", getMappingsPath()=" + getMappingsPath()
                    + ", getSystemDiagSdflashReleasePath()=" + getSystemDiagSdflashReleasePath() + ", getSystemDiagFbv()="
                    + getIbFbvPath() + "]";
        } catch (MissingConfigurationDataException e1) {
            logger.error("Failed to get all information from GlobalSyStemSettings", e1.getMessage());
        }
        return r;
    }
}
