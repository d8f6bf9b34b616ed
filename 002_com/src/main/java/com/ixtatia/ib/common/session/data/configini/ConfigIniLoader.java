package com.ixtatia.ib.common.session.data.configini;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.IniLoaderBase;
import com.ixtatia.ib.common.util.file.ini.IniFileReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang.StringUtils;

/**
 * Helper class for logging of config.ini
 * There are two modes supportet. Depending whether the ini file content should always be logged
 * after processes are finnished or only if the file was modified while IB is still running.
 */
public final class ConfigIniLoader extends IniLoaderBase {

    private static final IBProtocol logger = IBProtocol.getLogger(ConfigIniLoader.class);

    private static final String CONFIG_FILENAME = "config.ini";

    private static final String KEY_USED_CONFIG_INI_PATH = "Used config.ini Path";
    private static final String KEY_USED_CONFIG_INI_CONTENT = "Used config.ini Content";

    /** GLOBAL sections of config.ini: */
    private static final String SECTION_CODING = "CODING";

    /** [CODING] section keys: */
    private static final String KEY_CODING_CODE_ALL_ECUS = "CodeAllEcus";

    private final ConfigIni configIni;

    /**
     * private Constructor.
     *
     * @param configIni Where all inifile information is stored.
     * @param filename Filename of inifile
     * @param isLogIniFileContent False, if ini file content should be logged only if it was modified while IB is still
     *            runnin.
     */
    private ConfigIniLoader(ConfigIni configIni, String filename, boolean isLogIniFileContent) {
        super(isLogIniFileContent, filename);
        this.configIni = configIni;
        this.filename = filename;
    }

    /**
     * Load config.ini and logs content.
     * @param ibSession Session
     * @param isLogIniFileContent False, if ini file content should be logged only if it was modified while IB is still
     *            runnin.
     * @throws FileNotFoundException If multiple config.ini Files have been found on USB drives.
     */
    public static ConfigIni loadConfigIni(IbSession ibSession, boolean isLogIniFileContent)
            throws FileNotFoundException {

        logger.debug(String.format("Loading config.ini with input: logSettings=%s and IbSession=%s",
                isLogIniFileContent, ibSession));

        ConfigIni configIni = ibSession.getDataModel().getConfigIni();
        // The loader starts with the bare name "config.ini", which serves as the name searched for
        // on USB drives. It is replaced by the found path below.
        ConfigIniLoader loader = new ConfigIniLoader(configIni, CONFIG_FILENAME, isLogIniFileContent);

        // Throws if more than one file is found. If none is found, nothing is loaded and the
        // ConfigIni from the session is returned unchanged.
        Optional<String> filename = loader.findConfigFile();
        if (filename.isPresent()) {
            loader.filename = filename.get();
            loader.load();
        }

        return configIni;
    }

    private boolean load() {

        File configIniFile = new File(filename);

        // A missing file leaves the found flag and the stored file untouched.
        if (!configIniFile.exists()) {
            return false;
        }
        logger.info("Config settings found. Path: " + configIniFile);

        // These are set before reading, so a file that exists but cannot be read still counts as
        // found and recorded.
        configIni.setConfigSettingsFound();

        // Runs before the timestamp is overwritten on the next line, so the stored value still
        // reflects the previous load at this point.
        configIni.setFileModified(checkForFileModificationsAndLog(configIniFile));
        configIni.setConfigIniFile(configIniFile);
        configIni.setTimestampLastModification(configIniFile.lastModified());

        Map<String, Map<String, String>> completeMappedFileContent = IniFileReader.read(configIniFile);
        if (completeMappedFileContent == null) {
            logger.error("Config.ini was found, but couldn't be read! " + configIniFile);
            return false;
        }

        addToLoggingTable("GENERAL", KEY_USED_CONFIG_INI_PATH, configIniFile.getAbsolutePath());

        logger.debug("load config settings from ini...");
        loadSectionCoding(completeMappedFileContent);

        // Logs the table either always or only when the file changed, depending on the mode given
        // to loadConfigIni.
        if (isShouldLogFileContent || configIni.isFileModified()) {
            logger.logInfoTable("CONFIG SETTINGS", tableContentForLogging);
        }

        return true;
    }

    private Optional<String> findConfigFile() throws FileNotFoundException {

        List<String> configIniFilesOnUsb = searchFilesOnUsbDrives(filename);

        if (configIniFilesOnUsb.isEmpty()) {
            return Optional.empty();
        }
        // Exactly one match yields its path; two or more fall through to the exception.
        if (configIniFilesOnUsb.size() == 1) {
            return Optional.of(configIniFilesOnUsb.get(0));
        }
        throw new FileNotFoundException(
                "Multiple config.ini Files have been found on USB drives: "
                        + StringUtils.join(configIniFilesOnUsb, ", ")
                        + " - Please remove all but one USB drives!");
    }

    private void loadSectionCoding(Map<String, Map<String, String>> completeMappedFileContent) {

        Map<String, String> sectionContent = completeMappedFileContent.get(SECTION_CODING);
        // Without a [CODING] section, codeAllEcus keeps its previous value instead of being reset.
        if (sectionContent == null) {
            return;
        }

        Boolean settingActivated = isSettingActivated(SECTION_CODING,
                KEY_CODING_CODE_ALL_ECUS,
                sectionContent);
        // A null result, such as for a missing key, is treated as false.
        boolean value = ((settingActivated != null) ? settingActivated : false);
        configIni.setCodeAllEcus(value);
    }

    /**
     * Logging keys supplied to the base class.
     */
    @Override
    protected String getKEY_USED_INI_PATH() {
        return KEY_USED_CONFIG_INI_PATH;
    }

    @Override
    protected String getKEY_USED_INI_CONTENT() {
        return KEY_USED_CONFIG_INI_CONTENT;
    }

    @Override
    protected Optional<File> getIniFile() {
        return configIni.getConfigIniFile();
    }

    @Override
    protected long getTimestampLastModification() {
        return configIni.getTimestampLastModification();
    }

}
