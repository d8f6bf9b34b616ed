/*
 * Builds an IInitialStartupProperties object from one properties file and records every step in an
 * InitResultCollector. serviceLoader makes a fresh local collector and calls loadProperties. It
 * turns IO, missing-key and number-format exceptions into Error results, merges the local results
 * into the caller's collector, and then throws PropertyLoaderException if any error was recorded.
 * loadProperties first reads the file into the static iSPFile and pathForLogging, checks that the
 * registered keys are present, and then reads each key through getValue, which records one Success
 * or Error result per key. All helpers read those static fields, so they hold whatever the latest
 * load put there.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData;

import static com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.InitialStartupPropertiesKeys.*;
import static java.util.stream.Collectors.toSet;

import com.ixtatia.ib.common.CommaSeparatedIntegerData;
import com.ixtatia.ib.common.CommaSeparatedValuesData;
import com.ixtatia.ib.common.logger.FileNameLoggingUtil;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.common.util.init.InitResultType;
import com.google.common.primitives.Ints;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Collectors;

public final class InitialStartupPropertiesLoader {

    private static final IBProtocol logger = IBProtocol.getLogger(InitialStartupPropertiesLoader.class);

    /**
     * Set by loadProperties before the key check and any getValue or getOptionalValue call; those
     * helpers read it directly and call getProperty on it, so using them before a load fails on
     * null.
     */
    private static Properties iSPFile;
    private static String pathForLogging;

    private InitialStartupPropertiesLoader() {
    }

    /**
     * Results go to a local collector first, so hasErrors reflects only this load and not earlier
     * entries in the caller's collector. A null outer collector only causes a warning; the method
     * still returns or throws as usual.
     */
    public static IInitialStartupProperties serviceLoader(String filepath, InitResultCollector outerResultCollector) throws PropertyLoaderException {
        InitialStartupProperties initialStartupProperties = new InitialStartupProperties();
        InitResultCollector localResultCollector = new InitResultCollector();

        try {
            loadProperties(filepath, initialStartupProperties, localResultCollector);
        }
        catch (IOException e) {
            // A failure to read the file itself, for example a missing file, is recorded as an
            // Error, and the hasErrors check below turns it into a PropertyLoaderException.
            localResultCollector.addInitResult("Load initialstartup.properties", InitResultType.Error, e);
        }
        catch (PropertyLoaderException e) {
            // Thrown by matchFileAgainstKeys when required keys are missing; no setter has run at
            // that point.
            localResultCollector.addInitResult("Missing keys in initialStartup.properties, from " + filepath, InitResultType.Error, e);
        }
        catch (NumberFormatException e) {
            // Comes from Integer.parseInt on the XUS manager or web service port values.
            localResultCollector.addInitResult("Invalid configured number in initialStartup.properties, from " + filepath, InitResultType.Error, e);
        }
        finally {
            // Runs in finally so the caller's collector gets the partial results even when loading
            // stopped early on an exception.
            if (outerResultCollector != null) {
                outerResultCollector.add(localResultCollector);
            }
            else {
                logger.warn("No result collector given!");
            }
        }

        // Any Error result fails the whole load, including a single key that getValue reported
        // missing when no exception was thrown; the message repeats only the problem entries.
        if (localResultCollector.hasErrors()) {
            logger.error(localResultCollector.toStringProblemsOnly());
            throw new PropertyLoaderException("error loading initialstartup.properties - " + localResultCollector.toStringProblemsOnly());
        }
        return initialStartupProperties;
    }

    /**
     * The order matters: iSPFile must be read before matchFileAgainstKeys and every getValue call,
     * since both depend on it. A missing required key throws before any setter runs.
     */
    private static void loadProperties(String filepath, InitialStartupProperties initialStartupProperties, InitResultCollector localResultCollector)
            throws IOException, PropertyLoaderException {
        logger.debug("Loading initialStartupProperties from: " + filepath);
        iSPFile = PropertyFileReader.getProperties(filepath);
        // pathForLogging is the path text that getValue puts into each result description, derived
        // from filepath by FileNameLoggingUtil.
        pathForLogging = FileNameLoggingUtil.getLoggingFilePath(filepath);
        // check if all keys are available
        Set<String> foundFileKeys = iSPFile.keySet().stream().filter(x -> x instanceof String).map(Object::toString).collect(toSet());
        matchFileAgainstKeys(filepath, foundFileKeys);

        // value setter
        initialStartupProperties.setPathsUserDataPkwConst(getValue(PATHS_USER_DATA_PKW_CONSTS, localResultCollector));
        // Boolean.parseBoolean gives true only for "true" in any letter case; null or any other
        // text gives false.
        initialStartupProperties.setParallelProgrammingActive(Boolean.parseBoolean(getValue(PARALLEL_PROGRAMMING_ACTIVE, localResultCollector)));
        initialStartupProperties.setParallelProgrammingActiveForModels(getValue(PARALLEL_PROGRAMMING_ACTIVE_FOR_MODELS, localResultCollector));

        // VPO-related
        initialStartupProperties.setVedocRequestBr(getValue(VEDOC_REQUEST_BR, localResultCollector));
        // A non-numeric level falls back to 0 and is stored back as text, e.g. "3" stays "3" while
        // "debug" becomes "0".
        initialStartupProperties.setVpVpoLoglevel(
                String.valueOf(tryParseIntWithDefault(getValue(VPO_LOGLEVEL, localResultCollector), 0)));

        // Logging
        initialStartupProperties.setLoggingPathSubDirs(getValue(LOGGING_PATH_SUB_DIRS, localResultCollector));
        initialStartupProperties.setLoggingDelta(getValue(LOGGING_DELTA, localResultCollector));
        initialStartupProperties.setDebugFilename(getValue(DEBUG_FILENAME, localResultCollector));

        // View-related
        initialStartupProperties.setShowVedocEduCheckbox(Boolean.parseBoolean(getValue(SHOW_VEDOC_EDU_CHECKBOX, localResultCollector)));
        initialStartupProperties
                .setDioNamesToFilterKugPartnumbers(new CommaSeparatedValuesData(getValue(PARTNUMBER_FILTER_KUG_DIO_NAMES, localResultCollector)));

        // automatic support package on flash error
        initialStartupProperties.setAutomaticSupportPackageOnFlashError(
                getValue(AUTOMATIC_SUPPORTPACKAGE_ON_FLASHERROR, localResultCollector));
        initialStartupProperties.setAutomaticSupportPackageOnScnError(
                new CommaSeparatedValuesData(getValue(AUTOMATIC_SUPPORTPACKAGE_ON_SCNERROR, localResultCollector)));

        // CAN Trace
        initialStartupProperties.setCanTraceOnFlashRetryActive(Boolean.parseBoolean(getValue(CAN_TRACE_ON_FLASH_RETRY_ACTIVE, localResultCollector)));
        initialStartupProperties.setCanTraceScnCodingActiveEcus(new CommaSeparatedValuesData(getValue(CAN_TRACE_SCN_ACTIVE_ECU, localResultCollector)));
        initialStartupProperties.setEcuCanTraceFlashActive(new CommaSeparatedValuesData(getValue(CAN_TRACE_FLASH_ACTIVE_ECU, localResultCollector)));

        // Battery Voltage
        initialStartupProperties.setBatteryMinTolerableChargerVoltage(
                getValue(BATTERY_MIN_TOLERABLE_CHARGER_VOLTAGELEVEL, localResultCollector));
        initialStartupProperties.setBatteryVoltageLow(getValue(BATTERY_VOLTAGE_LOW, localResultCollector));
        initialStartupProperties.setBatteryVoltageHigh(getValue(BATTERY_VOLTAGE_HIGH, localResultCollector));

        // flashjob retry with increased stmin
        initialStartupProperties
                .setIncreaseStMinOnFlashjobRetry(new CommaSeparatedValuesData(getValue(FLASHJOB_INCREASESTMIN_ECU, localResultCollector)));
        initialStartupProperties.setIncreaseStMinVendorCodeTriggers(
                new CommaSeparatedIntegerData(getValue(FLASHJOB_INCREASESTMIN_VENDORCODE, localResultCollector)));

        // flashing
        initialStartupProperties.setNonControlfailsafeV2Br(new CommaSeparatedValuesData(getValue(NON_CONTROLFAILSAFE_V2_BR, localResultCollector)));

        // preconditions
        initialStartupProperties
                .setEcuCableConnectionRequired(new CommaSeparatedValuesData(getValue(PRECONDITION_CONNECTIONTYPE_CABLE, localResultCollector)));

        // fbv
        initialStartupProperties.setFbvSubdir(getValue(FBV_SUBDIR, localResultCollector));

        // parallel flash
        Map<String, CommaSeparatedValuesData> paraFlashDomainMap = new ParaFlashDomainsLoader(iSPFile).load();
        // The map comes from ParaFlashDomainsLoader, which scans iSPFile for numbered domain keys
        // itself and is not given the collector, so these entries are not checked by getValue;
        // invalid ones are only logged by PropertyChecker.
        initialStartupProperties.setParaFlashDomainMap(paraFlashDomainMap);

        initialStartupProperties.setP_included(getValue(P_INCLUDED, localResultCollector));
        initialStartupProperties.setP_excluded(getValue(P_EXCLUDED, localResultCollector));
        initialStartupProperties.setF_included(getValue(F_INCLUDED, localResultCollector));
        initialStartupProperties.setF_excluded(getValue(F_EXCLUDED, localResultCollector));
        initialStartupProperties.setT_included(getValue(T_INCLUDED, localResultCollector));
        initialStartupProperties.setT_excluded(getValue(T_EXCLUDED, localResultCollector));
        initialStartupProperties.setG_included(getValue(G_INCLUDED, localResultCollector));
        initialStartupProperties.setG_excluded(getValue(G_EXCLUDED, localResultCollector));

        String enabledFullDoipDtcHandling = getValue(ENABLED_FULL_DOIP_DTC_HANDLING, localResultCollector);
        initialStartupProperties.setEnabledFullDoipDtcHandling(Boolean.parseBoolean(enabledFullDoipDtcHandling));

        String loggingArchiveAgeDeltaInHours = getValue(LOGGING_ARCHIVE_AGE_DELTA_IN_HOURS, localResultCollector);
        initialStartupProperties.setLoggingArchiveAgeDeltaInHours(loggingArchiveAgeDeltaInHours);

        String useExternalPingClearNewDtcs = getValue(EXTERNAL_PING_CLEAR_NEW_DTCS, localResultCollector);
        initialStartupProperties.setUseExternalPingClearNewDtcs(Boolean.parseBoolean(useExternalPingClearNewDtcs));

        // ip address and port number of the XUS manager
        String xusManagerIp = getValue(XUS_MANAGER_IP, localResultCollector);
        // Properties.load strips whitespace before a value but keeps trailing whitespace, which
        // trim removes here.
        initialStartupProperties.setXusManagerIp(xusManagerIp.trim());

        String xusManagerPort = getValue(XUS_MANAGER_PORT, localResultCollector);
        // A non-numeric port throws NumberFormatException, which serviceLoader records as an
        // Error; e.g. " 8080 " parses to 8080 after trim.
        initialStartupProperties.setXusManagerPort(Integer.parseInt(xusManagerPort.trim()));

        // models which have mixed bus type
        String modelSeriesWithMixedBusType = getValue(MODELS_WITH_MIXED_BUSTYPE, localResultCollector);
        initialStartupProperties.setModelSeriesWithMixedBusType(new CommaSeparatedValuesData(modelSeriesWithMixedBusType));

        String usePingAsMainDataSource = getValue(USE_PING_AS_MAIN_DATA_SOURCE, localResultCollector);
        initialStartupProperties.setUsePingAsMainDataSource(new CommaSeparatedValuesData(usePingAsMainDataSource));

        // CVN ecus
        String cvnMandatoryModifyToFalse_Ecu = getValue(CVN_MANDATORY_MODIFY_TO_FALSE_ECU, localResultCollector);
        initialStartupProperties.setCvnMandatoryModifyToFalse_Ecu(new CommaSeparatedValuesData(cvnMandatoryModifyToFalse_Ecu));
        String cvnMandatoryUseCode_Ecu = getValue(CVN_MANDATORY_USE_CODE_ECU, localResultCollector);
        initialStartupProperties.setCvnMandatoryUseCode_Ecu(new CommaSeparatedValuesData(cvnMandatoryUseCode_Ecu));

        String modelSeriesAuthorenschnittstelleDiogenesName = getValue(MODELS_AUTHORENSCHNITTSTELLE_DIOGENESNAME, localResultCollector);
        initialStartupProperties.setModelSeriesAuthorenschnittstelleDiogenesName(
                new CommaSeparatedValuesData(modelSeriesAuthorenschnittstelleDiogenesName));
        String cvnMandatoryModifyToTrue_Ecu = getValue(CVN_MANDATORY_MODIFY_TO_TRUE_ECU, localResultCollector);
        initialStartupProperties.setCvnMandatoryModifyToTrue_Ecu(new CommaSeparatedValuesData(cvnMandatoryModifyToTrue_Ecu));
        String cvnMissingAcceptedEcu = getValue(CVN_MISSING_ACCEPTED_ECU, localResultCollector);
        initialStartupProperties.setCvnMissingAcceptedEcu(new CommaSeparatedValuesData(cvnMissingAcceptedEcu));
        String useXus20Series = getValue(USE_XUS_2_0_SERIES, localResultCollector);
        initialStartupProperties.setUseXus20Series(new CommaSeparatedValuesData(useXus20Series));

        String nonSumsExtensionRequestBr = getValue(NON_SUMSEXTENSION_REQUEST_BR, localResultCollector);
        initialStartupProperties.setNonSumsExtensionRequestBr(new CommaSeparatedValuesData(nonSumsExtensionRequestBr));

        initialStartupProperties.setDeactivateFlashReasonView(
                Boolean.parseBoolean(getValue(DEACTIVATE_FLASH_REASON_VIEW, localResultCollector)));
        String globalPredecessorAscendingOrderEcus = getValue(GLOBAL_PREDECESSOR_ASCENDING_ORDER_ECUS, localResultCollector);
        initialStartupProperties.setGlobalPredecessorAscendingOrderEcus(
                new CommaSeparatedValuesData(globalPredecessorAscendingOrderEcus));

        String simpleCheckActiveString = getValue(SIMPLE_SECURE_CODING_CHECK_ACTIVE, localResultCollector);
        boolean isSimpleCheckActive = Boolean.parseBoolean(simpleCheckActiveString);
        initialStartupProperties.setSimpleSecureCodingCheckActive(isSimpleCheckActive);

        // ECU communication limits
        Map<String, Integer> ecuCommunicationLimits = new EcuCommLimitsLoader(iSPFile).load();
        // EcuCommLimitsLoader is given iSPFile but not the collector, so these limits add no
        // per-key results.
        initialStartupProperties.setEcuCommunicationLimits(ecuCommunicationLimits);

        String xusWebServicePortAsString = getValue(XUS_WEBSERVICE_PORT, localResultCollector);
        // This value is not trimmed, so any surrounding whitespace makes parseInt throw
        // NumberFormatException.
        int xusWebServicePort = Integer.parseInt(xusWebServicePortAsString);
        initialStartupProperties.setXusWebServicePort(xusWebServicePort);
        // optional key, stays null if not configured
        Boolean value = null;
        InitialStartupPropertiesKeys key = InitialStartupPropertiesKeys.IGNORE_VPERRORS_FOR_SEAMLESS_MODE;
        // The optional key is checked first so that a missing key adds no Error result; when
        // present, getBooleanValue records Success and parses it. Null means not configured, which
        // is distinct from false.
        if (getOptionalValue(key).isPresent()) {
            value = getBooleanValue(key, localResultCollector);
        }
        else {
            logger.info("value for optional key=" + key.getKey() + "is empty or not available via initialstartup.properties file");
        }
        initialStartupProperties.setIgnoreVpErrorsForSeamless(value);

        Map<String, CommaSeparatedValuesData> sharedHardwareDomainMap = new SharedHardwareDomainsLoader(iSPFile).load();
        initialStartupProperties.setSharedHardwareDomainMap(sharedHardwareDomainMap);
    }

    /**
     * Ints.tryParse returns null instead of throwing for text that is not a valid int, e.g. "12"
     * gives 12, while "1.5" or "" gives defaultValue.
     */
    private static int tryParseIntWithDefault(String text, int defaultValue) {
        Integer result = Ints.tryParse(text);
        return result != null ? result : defaultValue;
    }

    /**
     * Returns a boxed Boolean, but parseBoolean never yields null: a missing value gives false.
     */
    private static Boolean getBooleanValue(InitialStartupPropertiesKeys key, InitResultCollector localResultCollector) {
        return Boolean.parseBoolean(getValue(key, localResultCollector));
    }

    /**
     * Shorthand that treats a missing key as an Error, which later makes serviceLoader throw.
     */
    private static String getValue(final InitialStartupPropertiesKeys key, InitResultCollector initResultCollector) {
        return getValue(key, initResultCollector, InitResultType.Error);
    }

    /**
     * Every call adds exactly one result: Success with the value text, or an entry of the given
     * type when the key is absent. An empty value counts as present, since only null is missing.
     * Returns null for an absent key, so callers that trim or parse the result depend on the key
     * existing.
     */
    private static String getValue(final InitialStartupPropertiesKeys key, InitResultCollector initResultCollector, InitResultType type) {
        String propertyKey = key.getKey();
        Optional<String> optValue = getOptionalValue(key);
        String descriptionOfInitTask = "Load property " + propertyKey + " from " + pathForLogging;
        if (optValue.isPresent()) {
            initResultCollector.addInitResult(descriptionOfInitTask, InitResultType.Success, "Value is '" + optValue.get() + "'");
        }
        else {
            initResultCollector.addInitResult(descriptionOfInitTask, type);
        }
        return optValue.orElse(null);
    }

    /**
     * Looks the key up in the static iSPFile, so it only works after loadProperties has set it;
     * the Optional is empty only when getProperty returns null.
     */
    private static Optional<String> getOptionalValue(final InitialStartupPropertiesKeys key) {
        String propertyKey = key.getKey();
        String value = iSPFile.getProperty(propertyKey);
        return Optional.ofNullable(value);
    }

    /**
     * A registered key counts as found when some file key starts with it, so registered "a.b" is
     * also satisfied by file key "a.b.c". Still-missing keys are split into optional ones, which
     * are only logged at info level, and required ones, which are logged and thrown as
     * PropertyLoaderException naming them and the file.
     */
    private static void matchFileAgainstKeys(String filepath, Set<String> foundFileKeys) throws PropertyLoaderException {
        Set<String> allRegisteredKeys = getRegisteredKeys();
        Set<String> diffSet = allRegisteredKeys.stream().filter(x -> contains(foundFileKeys, x)).collect(toSet());
        if (diffSet.size() == allRegisteredKeys.size()) {

            logger.info("initialStartup.properties has all the proper keys");
        }
        else {
            // getRegisteredKeys builds a new set on each call, so this removal leaves the enum
            // untouched and the set now holds only the missing keys.
            allRegisteredKeys.removeAll(diffSet);
            // Do not fail on missing optional keys.
            Collection<String> optionalKeys = getOptionalKeys();
            Set<String> missingOptionals = allRegisteredKeys.stream().filter(x -> contains(optionalKeys, x)).collect(toSet());
            if (!missingOptionals.isEmpty()) {
                String infoMessage = String.format("Found optional keys! you may add these keys: %s to this file: %s",
                        allRegisteredKeys,
                        filepath);
                logger.info(infoMessage);
            }
            // Optional keys are removed whether or not they were missing, leaving only the
            // required keys that are missing.
            allRegisteredKeys.removeAll(optionalKeys);

            if (!allRegisteredKeys.isEmpty()) {
                String errorMessage = String.format("Found missing keys! Add these keys: %s to this file: %s",
                        allRegisteredKeys,
                        filepath);
                logger.error(errorMessage);
                throw new PropertyLoaderException(errorMessage);
            }
        }
    }

    /**
     * Collects the property names of all enum constants flagged optional, in enum order.
     */
    private static Collection<String> getOptionalKeys() {
        List<InitialStartupPropertiesKeys> initialStartupKeyList = new ArrayList<>(Arrays.asList(InitialStartupPropertiesKeys.values()));
        List<String> optionalKeys = initialStartupKeyList.stream()
                .filter(key -> key.isOptional())
                .map(x -> x.getKey())
                .collect(Collectors.toList());
        return optionalKeys;
    }

    private static Set<String> getRegisteredKeys() {
        return Arrays.stream(InitialStartupPropertiesKeys.values()).map(InitialStartupPropertiesKeys::getKey).collect(toSet());
    }

    /**
     * True when any entry of keys starts with s, a prefix test rather than equality; an empty
     * collection gives false.
     */
    private static boolean contains(Collection<String> keys, String s) {
        if (keys.stream().filter(x -> x.startsWith(s)).toArray().length > 0) {
            return true;
        }
        return false;
    }
}
