/*
 * Reads an ECU-data properties file from a given path into an InitialStartupEcuDataProperties
 * object, and records the outcome of each step in an InitResultCollector. load first stores the
 * parsed file in iSEDPFile and the path used in log text in pathForLogging. It then checks that
 * every required key from InitialStartupEcuDataPropertiesKeys is present, and only after that
 * calls the private loaders, all of which read those two fields. Keys flagged odxOnly are
 * required, and pre-target-state ECUs are loaded, only when the path contains "ODX". List values
 * are pipe-separated strings split by StringUtils, and IO failures and missing keys are recorded
 * as errors rather than thrown.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData;

import com.ixtatia.ib.common.logger.FileNameLoggingUtil;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.csCheck.ScnCsCheckExceptions;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.csCheck.ScnCsCheckMasks;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.csCheck.ScnCsCheckPropertyReader;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.initialStartupEcuDataProperties.DtcGroup;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.common.util.init.InitResultType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Loads initialStartupEcuData.properties file
 */
public final class InitialStartupEcuDataPropertiesLoader {

    /**
     * Static logger shared by all instances; matchFileAgainstKeys uses it to report whether the
     * key check passed.
     */
    private static final IBProtocol logger = IBProtocol.getLogger(InitialStartupEcuDataPropertiesLoader.class);
    /**
     * Properties read by the most recent load call; every private loader reads from it, so it must
     * be set before them, and each load replaces it.
     */
    private Properties iSEDPFile;
    /**
     * Path form from FileNameLoggingUtil that is used in result and log messages; it is set
     * together with iSEDPFile.
     */
    private String pathForLogging;

    /**
     * Always returns a result object; when path is null or the key check fails, none of its
     * setters are called and the reason is only in initResultCollector.
     */
    public InitialStartupEcuDataProperties load(String path, InitResultCollector initResultCollector) {

        final InitialStartupEcuDataProperties initialStartupEcuDataProperties = new InitialStartupEcuDataProperties();
        final String loadText = "Load initialStartupEcuData.properties";

        if (path == null) {

            initResultCollector.addInitResult(loadText, InitResultType.Error, "Precondition: path == null");

        } else {

            try {
                // Both fields are set here, before any helper that reads them runs.
                iSEDPFile = PropertyFileReader.getProperties(path);
                pathForLogging = FileNameLoggingUtil.getLoggingFilePath(path);

                // Runs before any setter, so a file lacking a required key throws
                // PropertyLoaderException and skips all of the loading below.
                matchFileAgainstKeys(
                        iSEDPFile.keySet().stream().filter(x -> x instanceof String).map(x -> x.toString())
                                .collect(Collectors.toSet()),
                        getPropertiesKeys(path));

                initialStartupEcuDataProperties.setCorrespondingFileName(pathForLogging);

                initialStartupEcuDataProperties.setEcuUrls(loadPropertyMap(InitialStartupEcuDataPropertiesKeys.ECU_URL_PRE, initResultCollector));
                initialStartupEcuDataProperties.setDtcGroups(loadDtcGroups(initResultCollector));

                ScnCsCheckPropertyReader csCheckPropertyReader = new ScnCsCheckPropertyReader(iSEDPFile);

                ScnCsCheckExceptions csCheckExceptions = csCheckPropertyReader.loadCsCheckExceptions();
                initialStartupEcuDataProperties.setScnCsCheckExceptions(csCheckExceptions);

                ScnCsCheckMasks csCheckSegFilterMasks = csCheckPropertyReader.loadCsCheckSegmentFilterMask();
                initialStartupEcuDataProperties.setScnCsCheckSegmentFilterMasks(csCheckSegFilterMasks);

                initialStartupEcuDataProperties.setEcuUrlNotAvailable(loadEcuUrlNotAvailable(initResultCollector));
                initialStartupEcuDataProperties.setEcuFlashAlways(loadEcuFlashAlways());

                initialStartupEcuDataProperties.setEnabledKugSplitEcus(loadEnabledKugSplitEcus());

                initialStartupEcuDataProperties.setIgnoreMismatchBasedOnReprogrammingProcessStateEcus(loadIgnoreMismatchBasedOnReprogrammingProcessStateEcus());

                // Only ODX paths load pre-target-state ECUs; for other paths this setter is never
                // called.
                if (isOdxPath(path)) {
                    initialStartupEcuDataProperties.setPreTargetStateContextEcus(loadPreTargetStateContextEcus());
                }

            } catch (IOException e) {
                initResultCollector.addInitResult(loadText, InitResultType.Error, e);
            } catch (PropertyLoaderException e) {
                initResultCollector.addInitResult("Missing keys in initialStartup.properties, from " + path,
                        InitResultType.Error, e);
            }

        }

        return initialStartupEcuDataProperties;

    }

    /**
     * Builds the required-key set from the enum, so adding a constant there makes that key
     * mandatory in the file.
     */
    private Set<String> getPropertiesKeys(String path) {

        // 'odxOnly' keys are only required for ODX paths
        return Stream.of(InitialStartupEcuDataPropertiesKeys.values())
                .filter(x -> matchKey(path, x))
                .map(InitialStartupEcuDataPropertiesKeys::getKey).collect(Collectors.toSet());
    }

    /**
     * Returns false only for an odxOnly key on a non-ODX path; every other key is kept.
     */
    private boolean matchKey(String path, InitialStartupEcuDataPropertiesKeys x) {

        if (x.isOdxOnly()) {

            // here a trivial 'path contains ODX' criterion is used
            if (!(isOdxPath(path) && x.isOdxOnly())) {
                return false;
            }

        }

        return true;
    }

    /**
     * Case-sensitive substring test anywhere in the path: '/x/ODX/a.properties' matches, but
     * '/x/odx/a.properties' does not.
     */
    private boolean isOdxPath(String path) {
        return path.contains("ODX");
    }

    /**
     * Collects all properties whose key contains the given prefix, keyed by the key without the prefix.
     */
    private Map<String, String> loadPropertyMap(InitialStartupEcuDataPropertiesKeys ecuUrlPre, InitResultCollector initResultCollector) {

        final Map<String, String> map = new HashMap<>();

        final Set<Object> keySet = iSEDPFile.keySet();

        for (final Object entry : keySet) {
            if (entry instanceof String) {
                final String key = (String) entry;
                // Uses contains rather than startsWith, so the prefix text may occur anywhere in
                // the key.
                if (key.contains(ecuUrlPre.getKey())) {
                    final String property = iSEDPFile.getProperty(key);
                    // replaceAll treats the prefix as a regular expression and removes every
                    // match; for example, with a prefix 'url.' the key 'url.ECU1' becomes map key
                    // 'ECU1'.
                    final String ecu = key.replaceAll(ecuUrlPre.getKey(), "");
                    map.put(ecu, property);

                }
            }
        }

        final String descriptionOfInitTask = "Load property map for prefix " + ecuUrlPre + " from " + pathForLogging;

        // An empty map is only a warning, not an error, and the empty map is still returned and
        // stored.
        if (map.isEmpty()) {

            initResultCollector.addInitResult(descriptionOfInitTask, InitResultType.Warn,
                    "Map is empty! No values for this prefix loaded.");

        } else {

            initResultCollector.addInitResult(descriptionOfInitTask, InitResultType.Success);

        }

        return map;

    }

    /**
     * Builds one DtcGroup per name in the group-names property; the returned list is never null
     * and is empty when that property is missing.
     */
    private List<DtcGroup> loadDtcGroups(InitResultCollector initResultCollector) {

        final String descriptionOfInitTask = "Load dtc groups from " + pathForLogging;

        final List<DtcGroup> dtcGroups = new ArrayList<>();

        final List<String> groupNames = loadDtcGroupNames();

        // Null here means the group-names key is absent from the file.
        if (groupNames != null) {

            // iterate over group names
            for (final String groupName : groupNames) {

                final DtcGroup ibDtcGroup = new DtcGroup();
                ibDtcGroup.setName(groupName);

                final String gateway = loadGroupGateway(groupName);
                ibDtcGroup.setNameOfGatewayEcuGroup(gateway);

                final Map<String, List<String>> groupMembers = loadGroupMembers(groupName, initResultCollector);
                ibDtcGroup.setMembers(groupMembers);

                dtcGroups.add(ibDtcGroup);

                // One Success entry per group, even when loading its members produced warnings.
                initResultCollector.addInitResult(descriptionOfInitTask, InitResultType.Success,
                        "Loaded dtc group: " + groupName);

            }

        } else {

            // No group names found
            initResultCollector.addInitResult(descriptionOfInitTask, InitResultType.Warn, "No group names found.");

        }

        return dtcGroups;

    }

    /**
     * @return the group names
     */
    private List<String> loadDtcGroupNames() {
        // Returns null when the key is absent, which loadDtcGroups reports as a warning.
        String values = iSEDPFile.getProperty(InitialStartupEcuDataDtcGroupPropertiesKeys.DTC_GROUP_NAMES.getKey());

        if (values != null) {
            final List<String> dtcGroupNames = transferStringToList(values);

            return dtcGroupNames;
        }

        return null;
    }

    /**
     * @param groupName
     * @return the gateway
     */
    private String loadGroupGateway(String groupName) {
        // search gateway of group
        String gateway = iSEDPFile.getProperty(InitialStartupEcuDataDtcGroupPropertiesKeys.DTC_GROUP_GW.getKey() + groupName);
        // The property name is the gateway key followed directly by the group name; the result is
        // null when no such property exists.
        return gateway;
    }

    /**
     * @param groupName
     * @return members group
     */
    private Map<String, List<String>> loadGroupMembers(String groupName, final InitResultCollector initResultCollector) {
        // Maps each member name to its ECU list, in no particular order.
        final Map<String, List<String>> map = new HashMap<>();

        // read group members
        final String dtcGroupMembers = iSEDPFile
                .getProperty(InitialStartupEcuDataDtcGroupPropertiesKeys.DTC_GROUP_MEMBERS.getKey() + groupName);

        // A missing members property yields an empty list, so the group gets an empty member map.
        final List<String> dtcGroupMembersList = transferStringToList(dtcGroupMembers);

        // read group member list
        for (final String member : dtcGroupMembersList) {
            // The key is the DTC_GROUP_PRE key plus group, '.', and member; for group G1 and
            // member M1 it ends in 'G1.M1'.
            final String property = iSEDPFile.getProperty(
                    InitialStartupEcuDataPropertiesKeys.DTC_GROUP_PRE.getKey() + groupName + "." + member);

            final List<String> list = transferStringToList(property);
            if (list.isEmpty()) {
                final String descriptionOfInitTask = "Load ECU list for " + member;

                initResultCollector.addInitResult(descriptionOfInitTask, InitResultType.Warn, "Corresponding list '"
                        + InitialStartupEcuDataPropertiesKeys.DTC_GROUP_PRE.getKey() + groupName + "." + member + "' not found in "
                        + pathForLogging + " or empty.");

            }

            // The member is kept with an empty list even after the warning.
            map.put(member, list);
        }

        return map;
    }

    /**
     * @param initResultCollector
     * @return List of ecu with url not available
     */
    private List<String> loadEcuUrlNotAvailable(final InitResultCollector initResultCollector) {

        final String descriptionOfInitTask = "Load ecu names with url not available from " + pathForLogging;

        // The caller always receives a list, which is empty when the property is missing.
        final List<String> ecuUrlNotAvailable = new ArrayList<>();

        final List<String> ecuUrlNotAvailableNames = loadEcuUrlNotAvailableNames();

        if (ecuUrlNotAvailableNames != null) {

            ecuUrlNotAvailable.addAll(ecuUrlNotAvailableNames);

        } else {

            // No ECU names with URL not available found
            initResultCollector.addInitResult(descriptionOfInitTask, InitResultType.Warn,
                    "No ecu names with url not available found.");

        }

        return ecuUrlNotAvailable;

    }

    /**
     * @return List of ecu with flash always
     */
    private List<String> loadEcuFlashAlways() {
        // No warning is recorded when the property is absent, unlike loadEcuUrlNotAvailable.
        final List<String> ecuFlashAlways = new ArrayList<>();

        final List<String> ecuFlashAlwaysNames = loadEcuFlashAlwaysNames();

        if (ecuFlashAlwaysNames != null) {

            ecuFlashAlways.addAll(ecuFlashAlwaysNames);

        }

        return ecuFlashAlways;
    }

    /**
     * @return the ecu names with Url not available list
     */
    private List<String> loadEcuUrlNotAvailableNames() {
        String values = iSEDPFile.getProperty(InitialStartupEcuDataPropertiesKeys.ECU_URL_NOTAVAILABLE.getKey());

        if (values != null) {
            final List<String> ecuUrlNotAvailableNames = transferStringToList(values);

            return ecuUrlNotAvailableNames;
        }

        return null;
    }

    /**
     * @return the ecu names with flashAlways list
     */
    private List<String> loadEcuFlashAlwaysNames() {
        String values = iSEDPFile.getProperty(InitialStartupEcuDataPropertiesKeys.ECU_VPORATEMODULES_FLASHALWAYS.getKey());

        if (values != null) {
            final List<String> ecuFlashAlwaysNames = transferStringToList(values);

            return ecuFlashAlwaysNames;
        }

        return null;
    }

    /**
     * @return the enabled kug split ecu names list
     */
    private List<String> loadEnabledKugSplitEcus() {
        String values = iSEDPFile.getProperty(InitialStartupEcuDataPropertiesKeys.ENABLED_KUG_SPLIT_ECUS.getKey());

        if (values != null) {
            final List<String> enabledKugSplitEcus = transferStringToList(values);

            return enabledKugSplitEcus;
        }

        // Returns null when the property is absent, so setEnabledKugSplitEcus then receives null
        // rather than an empty list.
        return null;
    }

    /**
     * @return Set of ecus whose mismatch is ignored based on the reprogramming process state
     */
    private Set<String> loadIgnoreMismatchBasedOnReprogrammingProcessStateEcus() {

        String ignoreMismatchRPConfig = iSEDPFile.getProperty(InitialStartupEcuDataPropertiesKeys.FINGERPRINT_RPS_IGNORE_MISMATCH.getKey());
        if (ignoreMismatchRPConfig != null) {
            return transferStringToSet(ignoreMismatchRPConfig);
        } else {
            // An absent property gives an empty set rather than null.
            return new HashSet<String>();
        }
    }

    /**
     * @return List of ECUs of interest when the preconditional state target machine is created
     */
    private List<String> loadPreTargetStateContextEcus() {

        final String values = iSEDPFile.getProperty(InitialStartupEcuDataPropertiesKeys.PRE_TARGETSTATE_CONTEXT_ECUS.getKey());

        if (values != null) {

            final List<String> preTargetStateContextEcuList = transferStringToList(values);
            return preTargetStateContextEcuList;
        }

        // Returns null when the property is absent; load only calls this for ODX paths.
        return null;
    }

    /**
     * @param property
     * @return List of String
     */
    private List<String> transferStringToList(String property) {
        // Null input gives an empty list, so callers can iterate without a null check.
        final List<String> list = new ArrayList<>();
        if (property != null) {
            list.addAll(StringUtils.splitPipeSeparatedString(property));
        }
        return list;
    }

    /**
     * @param property
     * @return Set of String
     */
    private Set<String> transferStringToSet(String property) {
        // Duplicate names in the pipe-separated value collapse into one entry.
        final Set<String> retSet = new HashSet<>();

        if (property != null) {
            retSet.addAll(StringUtils.splitPipeSeparatedString(property));
        }

        return retSet;
    }

    /**
     * Throws PropertyLoaderException when any required key has no file key beginning with it;
     * before throwing, it strips the found keys from enumKeys and logs the remainder as missing.
     */
    private static void matchFileAgainstKeys(Set<String> fileKeys, Set<String> enumKeys) throws PropertyLoaderException {

        // diffSet holds the required keys that were found in the file.
        Set<String> diffSet = enumKeys.stream().filter(x -> contains(fileKeys, x)).collect(Collectors.toSet());

        // Equal sizes mean every required key matched.
        if (diffSet.size() == enumKeys.size()) {
            logger.info("initialStartup.properties has all the proper keys");
            return;
        }

        // Modifies the caller's set in place, leaving only the missing keys for the log line.
        enumKeys.removeAll(diffSet);

        logger.info("Found missing keys in initialStartupEcuData.properties: " + String.join(", ", enumKeys));

        throw new PropertyLoaderException("initialStartupEcuData.properties does not contain all necessary keys");

    }

    /**
     * Prefix match: a required key 'a.b' counts as present when the file has 'a.b' or 'a.b.c'.
     */
    private static boolean contains(Set<String> keys, String s) {

        // Scans every file key and returns true if at least one starts with s.
        if (keys.stream().filter(x -> x.startsWith(s)).toArray().length > 0) {
            return true;

        } else {
            return false;
        }

    }

}
