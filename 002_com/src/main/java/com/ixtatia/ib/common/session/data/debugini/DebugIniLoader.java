/*
 * Builds a DebugIni settings object from a debug.ini file, if that file exists. The static
 * loadDebugIni wraps the given path in a DebugIniLoaderContext and runs a new loader. Its load
 * checks that the file is present, records file metadata and reads the file as
 * section-to-key-to-value maps. It then fills DebugIni section by section through helpers that
 * turn keys into flags, lists, enum values, numbers and pipe-separated data. The used path and
 * some values go into the base class's logging table, which is printed at the end under conditions
 * set in load. A missing or unreadable file yields an empty Optional.
 */
package com.ixtatia.ib.common.session.data.debugini;

import com.ixtatia.ib.common.PipeSeparatedValuesData;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.IniLoaderBase;
import com.ixtatia.ib.common.session.data.debugini.model.DebugIniKey;
import com.ixtatia.ib.common.session.data.debugini.model.DebugIniSection;
import com.google.common.base.Strings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Loads debug settings from debug.ini file.
 *
 */
public final class DebugIniLoader extends IniLoaderBase {
	/**
	 * The loop in loadSectionFlash includes this bound, so suffixes 0 to 10, eleven keys, are
	 * probed.
	 */
	private static final int MAX_FLASH_PATH_KEY_SUFFIX = 10;
	private static final IBProtocol logger = IBProtocol.getLogger(DebugIniLoader.class);
	/**
	 * Row labels the base class gets through the getKEY_USED_INI_ overrides below.
	 */
	private static final String KEY_USED_DEBUG_INI_PATH = "Used debug.ini Path";
	private static final String KEY_USED_DEBUG_INI_CONTENT = "Used debug.ini Content";

	/**
	 * Created by load only after the file is found; getIniFile and getTimestampLastModification
	 * read it, so they rely on load having reached that point.
	 */
	private DebugIni debugIni;
	private final DebugIniLoaderContext context;

	DebugIniLoader(DebugIniLoaderContext context) {
		super(context.isLogIniFileContent(), context.getDebugIniFileNameAandPath());
		this.context = context;
	}

	/**
	 * Each call builds a new context and loader, so the file is checked and read again; nothing is
	 * cached between calls.
	 */
	public static Optional<DebugIni> loadDebugIni(String defaultDebugIniFileName, boolean isLogIniFileContent) {
		logger.debug(String.format("Loading debug.ini with input: logSettings=%s", isLogIniFileContent));
		DebugIniLoaderContext context = new DebugIniLoaderContext(defaultDebugIniFileName, isLogIniFileContent);
		DebugIniLoader loader = new DebugIniLoader(context);
		return loader.load();
	}

	/**
	 * The modification flag and timestamp are set before the file is read, so they are taken from
	 * the file even when reading then fails; in that case this DebugIni is not returned.
	 */
	Optional<DebugIni> load() {
		if (!context.isDebugIniFilePresent()) {
			return Optional.empty();
		}
		File debugIniFile = context.getDebugFile();
		logger.info("Debug settings found. Path: " + debugIniFile.getAbsolutePath());

		debugIni = new DebugIni();
		debugIni.setFileModified(checkForFileModificationsAndLog(debugIniFile));
		debugIni.setDebugIniFile(debugIniFile);
		debugIni.setTimestampLastModification(debugIniFile.lastModified());

		// A null map is treated as an unreadable file: an error is logged and no partially filled
		// object is returned.
		Map<String, Map<String, String>> completeMappedFileContent = context.readDebugIni();
		if (completeMappedFileContent == null) {
			logger.error("Debug.ini was found, but couldn't be read! " + debugIniFile);
			return Optional.empty();
		}
		addToLoggingTable("GENERAL", KEY_USED_DEBUG_INI_PATH, debugIniFile.getAbsolutePath());
		logger.debug("load debug settings from ini...");
		// Each section loader returns early when its section is absent, leaving the fields it
		// would set untouched.
		loadSectionCommon(completeMappedFileContent);
		loadSectionFlash(completeMappedFileContent);
		loadSectionLogging(completeMappedFileContent);
		loadSectionMBOS(completeMappedFileContent);
		loadSectionCoding(completeMappedFileContent);

		// The table is printed when content logging was requested or the modification check
		// flagged the file, so an unflagged file is not listed unless logging is forced.
		if (isShouldLogFileContent || debugIni.isFileModified()) {
			logger.logInfoTable("DEBUG SETTINGS", tableContentForLogging);
		}
		return Optional.of(debugIni);
	}

	List<String> searchOnUsbDrives() {
		return searchFilesOnUsbDrives(filename);
	}

	private void loadSectionCommon(Map<String, Map<String, String>> completeMappedFileContent) {
		Map<String, String> sectionContent = completeMappedFileContent.get(DebugIniSection.COMMON.getName());
		if (sectionContent == null) {
			return;
		}
		debugIni.setOfflineActivation(isSettingActivated(DebugIniKey.CMN_OFFLINE, sectionContent));
		debugIni.setRedocumentationDisabled(isSettingActivated(DebugIniKey.CMN_REDOCUMENTATION_DISABLED, sectionContent));
		debugIni.setDebugValidty(isSettingActivated(DebugIniKey.CMN_DEBUG_VALIDITY, sectionContent));
		debugIni.setUseFunctionalGroups(isSettingActivated(DebugIniKey.CMN_FUNCTIONAL_GROUPS_ENABLED, sectionContent));
		debugIni.setAquaLoggingDisabled(isSettingActivated(DebugIniKey.CMN_AQUA_LOGGING_DISABLED, sectionContent));
		debugIni.setSecOcInitEcuList(buildListFromPipeSeparatedInput(DebugIniKey.CMN_SEC_OC_INIT_ECUS, sectionContent));
		debugIni.setSecOcPostFlashEcus(buildListFromPipeSeparatedInput(DebugIniKey.CMN_SEC_OC_POST_FLASH_ECUS, sectionContent));
		debugIni.setCertificateReplacementCebasEcus(
				buildListFromPipeSeparatedInput(DebugIniKey.CMN_CERTIFICATE_REPLACEMENT_CEBAS_ECUS, sectionContent));
		debugIni.setCertificateReplacementEtmEcus(
				buildListFromPipeSeparatedInput(DebugIniKey.CMN_CERTIFICATE_REPLACEMENT_ETM_ECUS, sectionContent));
		debugIni.setCertificateReplacementCebasBSKID(getValue(DebugIniKey.CMN_CERTIFICATE_REPLACEMENT_CEBAS_BSKID, sectionContent));
		debugIni.setCertificateReplacementEtmRootSKID(getValue(DebugIniKey.CMN_CERTIFICATE_REPLACEMENT_ETM_ROOTSKID, sectionContent));
		debugIni.setForceCEBAS(isSettingActivated(DebugIniKey.CMN_FORCECEBAS, sectionContent));
		debugIni.setImportMissingTrustModelCertificates(
				buildPipeSeparatedValuesData(DebugIniKey.CMN_IMPORT_MISSING_TRUSTMODEL_CERTIFICATES, sectionContent));
		debugIni.setIgnoreDtlInXusCatalogueSearch(
				isSettingActivated(DebugIniKey.CMN_IGNORE_DTL_IN_XUS_CATALOGUE_SEARCH, sectionContent));
	}

	/**
	 * The three wrappers pass the key's own section name and key name to the matching base method,
	 * so callers only need a DebugIniKey.
	 */
	private Boolean isSettingActivated(DebugIniKey key, Map<String, String> sectionContent) {
		return super.isSettingActivated(key.getSectionName(), key.getName(), sectionContent);
	}

	private List<String> buildListFromPipeSeparatedInput(DebugIniKey key, Map<String, String> sectionContent) {
		return super.buildListFromPipeSeparatedInput(key.getSectionName(), key.getName(), sectionContent);
	}

	private String getValue(DebugIniKey key, Map<String, String> sectionContent) {
		return super.getValue(key.getSectionName(), key.getName(), sectionContent);
	}

	private void loadSectionFlash(Map<String, Map<String, String>> completeMappedFileContent) {
		Map<String, String> sectionContent = completeMappedFileContent.get(DebugIniSection.FLASH.getName());
		if (sectionContent == null) {
			return;
		}

		// Entries that return a value are added in suffix order and absent ones are skipped, so
		// keys with suffixes 0, 3 and 7 give a three-element list; the list is set even when
		// empty.
		int sdFlashPathCount = MAX_FLASH_PATH_KEY_SUFFIX;
		List<String> sdFlashPaths = new ArrayList<>(sdFlashPathCount);
		for (int i = 0; i <= sdFlashPathCount; i++) {
			String strTempKey = DebugIniKey.FLASH_PATHS.getName() + i;
			logger.debug(strTempKey);
			// The key name is built at run time, so the base getValue is called with the FLASH
			// section name rather than through a DebugIniKey.
			String trimmedRawValue = getValue(DebugIniSection.FLASH.getName(), strTempKey, sectionContent);
			if (trimmedRawValue != null) {
				logger.debug("Found debug sdflash path: " + trimmedRawValue);
				sdFlashPaths.add(trimmedRawValue);
			}
		}
		debugIni.setSdflashPaths(sdFlashPaths);
		debugIni.setFlashAlwaysActivated(buildPipeSeparatedValuesData(DebugIniKey.FLASH_FLASHALWAYS, sectionContent));
		debugIni.setRateModulesMethod(getValue(DebugIniKey.FLASH_RATEMODULESPARAMETER, sectionContent));
		debugIni.setRemoveFlashKeysFromVP(buildPipeSeparatedValuesData(DebugIniKey.FLASH_REMOVEFLASHKEYSFROMVP, sectionContent));
		debugIni.setMissOutPhysicalProgramming(
				buildPipeSeparatedValuesData(DebugIniKey.FLASH_MISSOUT_PHYSICAL_PROGRAMMING, sectionContent));
		debugIni.setSimUnSucActivated(buildPipeSeparatedValuesData(DebugIniKey.FLASH_SIM_UNSUC, sectionContent));
		debugIni.setFlashJobDebugParameter(getValue(DebugIniKey.FLASH_DEBUG_PARAM, sectionContent));
		debugIni.setCaesarFlashJobComparameter(
				buildCaesarFlashJobComparameter(getValue(DebugIniKey.CAESAR_FLASHJOB_COMPARAMETER, sectionContent)));
		debugIni.setDisableComparisonAfterFlash(
				buildPipeSeparatedValuesData(DebugIniKey.FLASH_DISABLE_COMPARISON_AFTER_FLASH, sectionContent));
		debugIni.setMaxNumberOfFlashLoops(calculateMaxNumberOfFlashLoops(DebugIniKey.FLASH_MAX_NUMBER_OF_FLASH_LOOPS, sectionContent));
		debugIni.setStaticProgDependencyEcuList(
				buildListFromPipeSeparatedInput(DebugIniKey.FLASH_STATIC_DEPENDENCY_ECUS, sectionContent));
		debugIni.setSimulateMcdErrorInFlashJob(loadSimulateMcdErrorInFlashJob(DebugIniKey.FLASH_SIMULATE_MCD_ERROR, sectionContent));
	}

	private void loadSectionLogging(Map<String, Map<String, String>> completeMappedFileContent) {
		Map<String, String> sectionContent = completeMappedFileContent.get(DebugIniSection.LOGGING.getName());
		if (sectionContent == null) {
			return;
		}
		debugIni.setTraceLoggingActive(isSettingActivated(DebugIniKey.LOGGING_TRACE_LOGGING_ACTIVE, sectionContent));
		debugIni.setFlashJobLogLevel(getValue(DebugIniKey.LOGGING_FLASH_JOB_LOG_LEVEL, sectionContent));
	}

	private void loadSectionMBOS(Map<String, Map<String, String>> completeMappedFileContent) {
		Map<String, String> sectionContent = completeMappedFileContent.get(DebugIniSection.MBOS.getName());
		if (sectionContent == null) {
			return;
		}

		debugIni.setMbosReleaseID(getValue(DebugIniKey.MBOS_RELEASE_ID, sectionContent));
		// Falls back to "*" when the key is absent, so this field is never set to null once the
		// MBOS section exists.
		debugIni.setMbosDiogenesnames(
				buildPipeSeparatedValuesData(DebugIniKey.MBOS_TS_DIOGENESNAMES, sectionContent, "*"));
		debugIni.setMbosInternalTest(isSettingActivated(DebugIniKey.MBOS_INTERNAL_TEST, sectionContent));
		debugIni.setMbosEcuApplicationIncomplete(isSettingActivated(DebugIniKey.MBOS_ECUAPPLICATION_INCOMPLETE, sectionContent));
		debugIni.setMbosGetVui(isSettingActivated(DebugIniKey.MBOS_GET_VUI, sectionContent));
		debugIni.setMbosTransferVuiToVum(isSettingActivated(DebugIniKey.MBOS_TRANSFER_VUI_TO_VUM, sectionContent));
		debugIni.setMbosDdt(getValue(DebugIniKey.MBOS_DDT, sectionContent));
	}

	private void loadSectionCoding(Map<String, Map<String, String>> completeMappedFileContent) {
		Map<String, String> sectionContent = completeMappedFileContent.get(DebugIniSection.CODING.getName());
		if (sectionContent == null) {
			return;
		}
		debugIni.setCodingAlwaysActivated(buildPipeSeparatedValuesData(DebugIniKey.CODING_ALWAYS, sectionContent));
	}

	/**
	 * Parsing is delegated to a builder that also receives this loader.
	 */
	private Map<Integer, List<Boolean>> loadSimulateMcdErrorInFlashJob(DebugIniKey key, Map<String, String> sectionContent) {
		return new SimulateMcdErrorInFlashJobPartBuilder(key, sectionContent, this).build();
	}

	/**
	 * Null or empty values give null without a warning; a value byName does not recognise gives
	 * null after a warning with key and value, so the result alone does not tell the two apart.
	 */
	private DebugIni.CaesarFlashJobComparameter buildCaesarFlashJobComparameter(String value) {
		if (Strings.isNullOrEmpty(value)) {
			return null;
		}
		Optional<DebugIni.CaesarFlashJobComparameter> result = Optional.ofNullable(DebugIni.CaesarFlashJobComparameter.byName(value));
		if (!result.isPresent()) {
			logger.warn("debug.ini Parameter has value which is not defined: " + DebugIniKey.CAESAR_FLASHJOB_COMPARAMETER.getName()
					+ "=" + value);
		}
		return result.orElse(null);
	}

	/**
	 * Reads the raw value directly from the section map and does its own trimming and logging. A
	 * value that trims to 5 returns 5 and logs the raw text; a missing or empty value returns 0
	 * with no log row; a value such as abc makes parseInt throw, logs an ILLEGALVALUE row and
	 * keeps 0.
	 */
	private int calculateMaxNumberOfFlashLoops(DebugIniKey key, Map<String, String> sectionContent) {
		int maxNumberOfFlashLoops = 0;
		String strRawValue = sectionContent.get(key.getName());
		String trimmedRawValue = getTrimmedValue(strRawValue);
		try {
			if (!Strings.isNullOrEmpty(trimmedRawValue)) {
				maxNumberOfFlashLoops = Integer.parseInt(trimmedRawValue);
				addToLoggingTable(key.getSectionName(), key.getName(), strRawValue);
			}
		} catch (NumberFormatException e) {
			addToLoggingTable(key.getSectionName(), key.getName(),
					"ILLEGALVALUE " + strRawValue + " ==> instead 'Default=0' is used.");
		}
		return maxNumberOfFlashLoops;
	}

	/**
	 * These overrides give the base class the file, its modification time and its log row labels.
	 */
	@Override
	protected Optional<File> getIniFile() {
		return debugIni.getDebugIniFile();
	}

	@Override
	protected String getKEY_USED_INI_PATH() {
		return KEY_USED_DEBUG_INI_PATH;
	}

	@Override
	protected String getKEY_USED_INI_CONTENT() {
		return KEY_USED_DEBUG_INI_CONTENT;
	}

	@Override
	protected long getTimestampLastModification() {
		return debugIni.getTimestampLastModification();
	}

	PipeSeparatedValuesData buildPipeSeparatedValuesData(DebugIniKey key, Map<String, String> sectionContent) {
		return buildPipeSeparatedValuesData(key, sectionContent, null);
	}

	/**
	 * A present value wins, otherwise a non-null backup is wrapped, otherwise null; a missing key
	 * with backup "*" yields data built from "*".
	 */
	private PipeSeparatedValuesData buildPipeSeparatedValuesData(DebugIniKey key, Map<String, String> sectionContent,
			String backupvalue) {
		String value = getValue(key, sectionContent);
		if (value != null) {
			return new PipeSeparatedValuesData(value);
		}
		if (backupvalue != null) {
			return new PipeSeparatedValuesData(backupvalue);
		}
		return null;
	}
}
