package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData;

import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.csCheck.ScnCsCheckExceptions;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.csCheck.ScnCsCheckMasks;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.initialStartupEcuDataProperties.DtcGroup;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * ECU-related data from initialstartup.properties. The constructor and most setters are
 * package-private, so only this package fills it. The collection fields start empty and their
 * setters ignore null, so those getters never return null.
 */
public class InitialStartupEcuDataProperties {

    private Map<String, String> ecuUrls = Maps.newHashMap();
    private List<DtcGroup> dtcGroups = Lists.newArrayList();
    private String correspondingFileName;
    private ScnCsCheckExceptions csCheckExceptions;
    private ScnCsCheckMasks csCheckSegFilterMask;
    private List<String> ecuUrlNotAvailable = Lists.newArrayList();
    private List<String> ecuFlashAlways = Lists.newArrayList();
    private List<String> enabledKugSplitEcus = Lists.newArrayList();
    private List<String> preTargetStateContextEcus = Lists.newArrayList();
    private Set<String> ignoreMismatchBasedOnReprogrammingProcessStateForEcus = Sets.newHashSet();

    InitialStartupEcuDataProperties() {
    }

    /**
     * Returns the configured URL to the asked Diogenes Name. If {@code null} is returned, no URL is configured for that Diogenes Name.
     * 
     * @param diogenesName The Diogenes name of the asked ECU
     * @return A URL for that ECU matching the Diogenes Name, configured in {@code initialstartup.properties}
     */
    public String getUrlForDiogenesName(String diogenesName) {
        // Returns null when no URL is configured for the name.
        return ecuUrls.get(diogenesName);
    }

    public Map<String, String> getEcuUrls() {
        return Collections.unmodifiableMap(ecuUrls);
    }

    /**
     * Null keeps the current map. A non-null map is stored by reference, so later changes made by
     * the caller show through the unmodifiable view returned by getEcuUrls().
     */
    void setEcuUrls(Map<String, String> ecuUrls) {
        if (ecuUrls != null) {
            this.ecuUrls = ecuUrls;
        }
    }

    public List<DtcGroup> getDtcGroups() {
        return Collections.unmodifiableList(dtcGroups);
    }

    void setDtcGroups(List<DtcGroup> dtcGroups) {
        if (dtcGroups != null) {
            this.dtcGroups = dtcGroups;
        }
    }

    /**
     * Stays null until set. No null check is applied.
     */
    void setCorrespondingFileName(String correspondingFileName) {
        this.correspondingFileName = correspondingFileName;
    }

    public String getCorrespondingFileName() {
        return correspondingFileName;
    }

    /**
     * Unlike the collection setters, null is stored as given, so the getter may return null.
     */
    void setScnCsCheckExceptions(ScnCsCheckExceptions csCheckExceptions) {
        this.csCheckExceptions = csCheckExceptions;
    }

    public ScnCsCheckExceptions getScnCsCheckExceptions() {
        return csCheckExceptions;
    }

    /**
     * Pairs with getCsCheckMasks(). Null is stored as given.
     */
    void setScnCsCheckSegmentFilterMasks(ScnCsCheckMasks csCheckSegFilterMask) {
        this.csCheckSegFilterMask = csCheckSegFilterMask;
    }

    public ScnCsCheckMasks getCsCheckMasks() {
        return csCheckSegFilterMask;
    }

    /**
     * Returns a list of ECU which have no URL available.
     * 
     * @return List of diogenes names
     */
    public List<String> getEcuUrlNotAvailable() {
        return Collections.unmodifiableList(ecuUrlNotAvailable);
    }

    void setEcuUrlNotAvailable(List<String> ecuUrlNotAvailable) {
        if (ecuUrlNotAvailable != null) {
            this.ecuUrlNotAvailable = ecuUrlNotAvailable;
        }
    }

    public List<String> getEcuFlashAlways() {
        return Collections.unmodifiableList(ecuFlashAlways);
    }

    void setEcuFlashAlways(List<String> ecuFlashAlways) {
        if (ecuFlashAlways != null) {
            this.ecuFlashAlways = ecuFlashAlways;
        }
    }

    /**
     * Returns a list of ECUs that support KUG split.
     * 
     * @return a list of ECU diogenes names
     */
    public List<String> getEnabledKugSplitEcus() {
        // Unlike the other list getters, this returns the stored list itself, so changes made by a
        // caller alter this object.
        return enabledKugSplitEcus;
    }

    void setEnabledKugSplitEcus(List<String> enabledKugSplitEcus) {
        if (enabledKugSplitEcus != null) {
            this.enabledKugSplitEcus = enabledKugSplitEcus;
        }
    }

    /**
     * Set list of ECUs that inform their state after a communication error.<br>
     * {@code null} is silently ignored.
     *
     * @param ecuNames
     *            diogenes names list of ECUs that inform their state after a communication error
     */
    public void setPreTargetStateContextEcus(List<String> ecuNames) {
        // Public, unlike the other setters, so it can be called from outside this package.
        if (ecuNames != null) {
            this.preTargetStateContextEcus = ecuNames;
        }
    }

    /**
     * Get list of ECUs that inform their state after a communication error.
     * 
     * @return an optional list of ECU diogenes names
     */
    public Optional<List<String>> getPreTargetStateContextEcus() {
        // Always present here: the field starts as an empty list and the setter ignores null.
        return Optional.ofNullable(preTargetStateContextEcus);
    }

    /**
     * Set the diogenes names for which Target State checks shall be ignored during re-programming.
     * {@code null} is silently ignored.
     * 
     * @param diogenesNameList
     *            diogenes names list for which Target State checks shall be ignored during re-programming.
     */
    void setIgnoreMismatchBasedOnReprogrammingProcessStateEcus(Set<String> diogenesNameList) {
        if (diogenesNameList != null) {
            ignoreMismatchBasedOnReprogrammingProcessStateForEcus = diogenesNameList;
        }
    }

    /**
     * Determines whether the target state check shall be ignored during re-programming for an ECU with a specific diogenes name.
     * 
     * @param ecuDiogenesName
     *            the diogenes name of the ECU
     * @return {@code true} if the ECU is configured for {@code ignoreMismatchBasedOnReprogrammingProcessState}, otherwise
     *         {@code false}
     */
    public boolean shouldIgnoreMismatchBasedOnReprogrammingProcessState(String ecuDiogenesName) {
        // Answers with a plain lookup in the configured set. An ECU that was never configured
        // gives false.
        boolean shouldIgnore = ignoreMismatchBasedOnReprogrammingProcessStateForEcus.contains(ecuDiogenesName);
        return shouldIgnore;
    }

}
