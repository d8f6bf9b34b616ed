/*
 * Delegates the VP update calculation queries. Per-ECU data and the ETNE run lists go to
 * VpEcuManager, and the overall status and result container go to VpResultManager. Search paths,
 * SD flash paths, the FinLog provider, the ETNE run counter and the active flag are kept here.
 * Queries that read FinLog data or VP results are gated by the active flag and return empty or
 * UNDEFINED defaults while it is false. While the flag is true, setFinLogProvider must be called
 * before those queries, since they dereference the provider.
 */
package com.ixtatia.ib.updatecalculation.vp.manager;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.manager.IIbManager;
import com.ixtatia.ib.common.session.data.processModel.VpPaths;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.VpSpecialHandlingProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpEcuSectionResult;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpResultContainer;
import com.ixtatia.ib.updatecalculation.vp.types.SdFlashPath;
import com.ixtatia.ib.updatecalculation.vp.util.copy.resultcodes.VpStatusResult;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.FinLogProvider;
import com.google.common.collect.Lists;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public class VpManager implements IIbManager {

    private final VpEcuManager vpEcuManager;
    private final VpResultManager vpResultManager;
    private final String id;

    private FinLogProvider finLogProvider;
    private final VpPaths vpPaths = new VpPaths();
    private final List<SdFlashPath> sdFlashPaths = new ArrayList<>();
    private SdFlashPath sdSelectedSdflashPath;
    /**
     * Defaults to false, so the gated queries return defaults until setVpManagerActive(true) is
     * called.
     */
    private boolean vpManagerActive;
    private VpSpecialHandlingProperties vpSpecialHandlingProperties;

    private int etneRunCounter;
    private File highestPrioritySearchPath;

    public VpManager(String id, VpEcuManager vpEcuManager, VpResultManager resultManager) {
        this.id = id;
        this.vpEcuManager = vpEcuManager;
        this.vpResultManager = resultManager;
    }

    @Override
    public String getId() {
        return id;
    }

    public List<String> getFilteredFlashwareListAsStringList(IEcuBl ecuBl) {
        return vpEcuManager.getFilteredFlashwareListAsStringList(ecuBl);
    }

    public void setFilteredFlashwareList(IEcuBl ecuBl, EcuContextFlashwareList filteredFlashwareList) {
        vpEcuManager.setFilteredFlashwareList(ecuBl, filteredFlashwareList);
    }

    public void setFinLogProvider(FinLogProvider finLogProvider) {
        this.finLogProvider = finLogProvider;
    }

    public void setVpStatus(VpStatusResult vpStatusResult) {
        vpResultManager.setVpStatus(vpStatusResult);
    }

    public void setSdFlashPaths(List<SdFlashPath> sdFlashPaths) {
        // A null list is ignored and the stored paths stay; otherwise the stored contents are
        // replaced by the given elements.
        if (sdFlashPaths == null) {
            return;
        }

        this.sdFlashPaths.clear();
        this.sdFlashPaths.addAll(sdFlashPaths);
    }

    public void setSdSelectedPath(SdFlashPath sdSelectedSdflashPath) {
        this.sdSelectedSdflashPath = sdSelectedSdflashPath;
    }

    public int getEtneRunCounter() {
        return etneRunCounter;
    }

    public int increaseEtneRunCounter() {
        // Post-increment returns the value before counting up: with the counter at 0 the call
        // returns 0, and getEtneRunCounter then returns 1.
        return etneRunCounter++;
    }

    public List<IEcuBl> getEtneCurrentRunList() {
        // Returns a copy, so changes to it do not affect the stored run list.
        return vpEcuManager.getCurrentEtneList();
    }

    public void clearEtneList() {
        // Clears only the current run list; ECUs added earlier remain ETNE dependent for
        // getEtneDependentEcus and isEtneDependent.
        vpEcuManager.clearEtneList();
    }

    public void addEcuToEtneCurrentRunList(IEcuBl ecuBl) {
        // Added only if the ECU is in presence state Normal, authored programming relevant and
        // programming enabled, otherwise a warning is logged; an accepted ECU also joins the ECUs
        // whose VP responses are tracked.
        vpEcuManager.addEcuToEtneCurrentRunList(ecuBl);
    }

    public boolean isFlashWayTelematic(IEcuBl ecu) {
        // Requires a section result to have been set for the ECU, since it is dereferenced without
        // a null check.
        return getVpEcuSectionResult(ecu).isFlashWayTelematic();
    }

    public void setVpResultContainer(IEcuBl ecu, VpEcuSectionResult vpEcuSectionResult) {
        // Stored through the VP ECU manager that the result manager's context supplies, not
        // through the vpEcuManager field.
        vpResultManager.setVpEcuSectionResultFor(ecu, vpEcuSectionResult);
    }

    public VpStatusResult extractVpStatusResultFromFinLog() {
        return finLogProvider.extractVpStatusResultFromFinLog();
    }

    public VpPaths getVpPaths() {
        return vpPaths;
    }

    public List<SdFlashPath> getSdFlashPaths() {
        return sdFlashPaths;
    }

    public Optional<SdFlashPath> getSdSelectedPath() {
        return Optional.ofNullable(sdSelectedSdflashPath);
    }

    public void setVpManagerActive(boolean value) {
        this.vpManagerActive = value;

    }

    public boolean isVpManagerActive() {
        return vpManagerActive;
    }

    public List<IEcuBl> getEtneDependentEcus() {
        return vpEcuManager.getEtneDependentEcus();
    }

    public FinLogProvider getFinLogProvider() {
        return finLogProvider;
    }

    public List<IEcuBl> getProgrammingRecommendedEcus(boolean includeDisabled) {
        return vpEcuManager.getProgrammingRecommendedEcus(includeDisabled);
    }

    public boolean hasVpErrorFor(IEcuBl ecuBl) {
        // True only when active, the ECU is among the requested ECUs, and its result is present
        // and reports an error; FinLog data is not read while inactive.
        return isVpManagerActive() ? vpEcuManager.hasVpErrorFor(ecuBl, finLogProvider.getFinLogData()) : false;
    }

    public List<IEcuBl> getExecutedVpErrorEcus() {
        // While active, the list holds requested ECUs whose result reports an error plus those
        // with no result at all.
        return isVpManagerActive() ? vpEcuManager.getExecutedVpErrorEcus(finLogProvider.getFinLogData()) : Lists.newArrayList();
    }

    public FlashwareUpdateCalculationResult getVpResultFor(IEcuBl ecuBl) {
        // The lookup runs even while inactive, but UNDEFINED is returned then, as well as when no
        // result exists.
        Optional<FlashwareUpdateCalculationResult> vpResultFor = vpEcuManager.getVpResultFor(ecuBl);
        return isVpManagerActive() && vpResultFor.isPresent() ? vpResultFor.get() : FlashwareUpdateCalculationResult.UNDEFINED;
    }

    public VpStatusResult getVpStatus() {
        return vpResultManager.getVpStatus();
    }

    public VpResultContainer getVpResultContainer() {
        return vpResultManager.getVpResultContainer();
    }

    public VpEcuSectionResult getVpEcuSectionResult(IEcuBl ecu) {
        return vpEcuManager.getVpEcuSectionResult(ecu);
    }

    public Optional<EcuFlashDataContainer> getFlashDataContainer(IEcuBl ecu) {

        // Empty when the section result has no flash data container; the section result itself
        // must exist.
        return Optional.ofNullable(getVpEcuSectionResult(ecu).getFlashDataContainer());
    }

    public boolean isEtneDependent(IEcuBl ecuBl) {
        return vpEcuManager.isEtneDependent(ecuBl);
    }

    public List<IEcuBl> getAuthoredProgrammingRelevantEcus() {
        // Passing false drops ECUs not in presence state Normal or not programming enabled, taken
        // from all used ECUs of the EcuManager.
        return vpEcuManager.getAuthoredProgrammingRelevantEcus(false);
    }

    public List<IEcuBl> getEcusWithVpResponse() {
        if (isVpManagerActive()) {
            return vpEcuManager.getEcusWithVpResponse(finLogProvider.getFinLogData());
        }
        return Collections.emptyList();
    }

    public String getFittingSwFrom(IEcuBl ecuBl) {
        return vpEcuManager.getFittingSwFrom(ecuBl);
    }

    public boolean isProgrammingRecommended(IEcuBl ecuBl) {
        return vpEcuManager.isProgrammingRecommended(ecuBl);
    }

    public VpSpecialHandlingProperties getVpSpecialHandlingProperties() {
        return this.vpSpecialHandlingProperties;
    }

    public void setVpSpecialHandlingProperties(VpSpecialHandlingProperties vpSpecialHandlingProperties) {
        this.vpSpecialHandlingProperties = vpSpecialHandlingProperties;
    }

    public void setEcusForInitialVpRequest(List<IEcuBl> intialVpRequestEcus) {
        // Keeps only enabled, authored programming relevant ECUs, logs the rest, and appends them
        // to the tracked ECUs; each call appends again.
        vpEcuManager.setEcusForInitialVpRequest(intialVpRequestEcus);
    }
    public List<IEcuBl> getEcusForInitialVpRequest() {
        // Null until setEcusForInitialVpRequest has been called.
        return vpEcuManager.getEcusForInitialVpRequest();
    }

    public Optional<File> getHighestPrioritySearchPath() {
        return Optional.ofNullable(highestPrioritySearchPath);
    }

    public void setHighestPrioritySearchPath(File highestPrioritySearchPath) {
        this.highestPrioritySearchPath = highestPrioritySearchPath;
    }

    public boolean flashWareForProgrammingFound() {
        // Objects.equals makes an unset null status give false rather than throw.
        return Objects.equals(this.getVpStatus(), VpStatusResult.PLUS_1_DATA_FOR_PROGRAMMING_FOUND);
    }

}
