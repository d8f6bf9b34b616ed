package com.ixtatia.ib.vui.manager;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.manager.IIbManager;
import com.ixtatia.ib.common.services.backend.response.IRedocDataFromSwUpdateInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.ixtatia.ib.main.modules.comparetargetstatewithcurrentstate.CompareType;
import com.ixtatia.ib.main.modules.comparetargetstatewithcurrentstate.CompareValueData;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.updatecalculation.targetstate.modules.datacontainer.UpdateSwCalculationResultContainerEcu;
import com.ixtatia.ib.vui.modules.datacontainer.VuiProcessResult;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * VuiManager is the central point for access to vui relevant information. It holds the ecus of the backend request,
 * the backend response, the flashware calculation results per ecu and the comparison results.
 */

public class VuiManager implements IIbManager {

    /**
     * Per-ecu calculation results. As a HashMap, lookups rely on equals and hashCode of IEcuBl.
     */
    private final Map<IEcuBl, UpdateSwCalculationResultContainerEcu> flashWareForProgrammingMap = Maps.newHashMap();
    private final Map<IEcuBl, EcuContextFlashwareList> filteredFlashwareMap = Maps.newHashMap();
    private final EcuManager ecuManager;
    private String vui;
    private boolean vuiManagerActive;
    /**
     * Sticky flag. It becomes true once any added result recommends programming. Replacing that
     * ecu's result later never clears it.
     */
    private boolean flashWareForProgrammingFound;
    private File highestPrioritySearchPath;
    private ISwUpdateInstructionResponse swUpdateInstResponse;
    private List<IEcuBl> backendRequestEcus;
    private IRedocDataFromSwUpdateInstructionResponse swInstructionResponseRedocData;
    /**
     * Map for Comparison Result of all Ecus.
     * Includes ecus with difference between found and target state
     */
    private Map<String, Map<CompareType, List<CompareValueData>>> comparisonResultMapNOK = Maps.newHashMap();
    /**
     * Map for Comparison Result of all Ecus for Ecus without difference between found and target state
     */
    private Map<String, Map<CompareType, List<CompareValueData>>> comparisonResultMapOK = Maps.newHashMap();
    private List<IEcuBl> ecusUpdatedViaIb = Lists.newArrayList();
    private List<IEcuBl> ecusToUpdateViaVum = Lists.newArrayList();
    private VuiProcessResult commonVuiProcessResult;


    public VuiManager(EcuManager ecuManager) {
        this.ecuManager = ecuManager;
        // Starts as VUI_DEFAULT, so the getter has a value before any process result is set.
        commonVuiProcessResult = VuiProcessResult.VUI_DEFAULT;
    }

    /**
     * returns a list of all connected ecus which backendrequest is running for
     */
    public List<IEcuBl> getBackendRequestEcus() {
        return backendRequestEcus;
    }

    /**
     * sets the backendRequestEcus List when backendRequest is running
     */
    public void setBackendRequestEcus(List<IEcuBl> requestEcus) {
        this.backendRequestEcus = requestEcus;
    }

    /**
     * returns the saved backend response
     */
    public ISwUpdateInstructionResponse getSwUpdateInstructionResponse() {
        return swUpdateInstResponse;
    }

    /**
     * sets the backend response
     */
    public void setSwUpdateInstructionResponse(ISwUpdateInstructionResponse swUpdateInstructionResponse) {
        this.swUpdateInstResponse = swUpdateInstructionResponse;
    }

    /**
     * provides all the ECU's (IEcuBL) for which a flashware and/or coding instruction
     * are available from the backend
     *
     * @return list of IEcuBl, empty in case of VUI is inactive
     */
    public List<IEcuBl> getEcusWithUpdateCalculationResponse() {
        // While VUI is inactive, the stored response is never consulted and the result is always
        // empty.
        if (isVuiManagerActive()) {
            return getEcusWithUpdateResponse(false);
        }
        return Collections.emptyList();
    }

    /**
     * provides all the ECU's (IEcuBL) for which a flashware instruction from the backend
     * are available.
     *
     * @return list of IEcuBl, empty in case of VUI is inactive
     */
    public List<IEcuBl> getEcusWithFlashwareUpdateCalculationResponse() {
        if (isVuiManagerActive()) {
            return getEcusWithUpdateResponse(true);
        }
        return Collections.emptyList();
    }

    /**
     * sets the filtered {@link EcuContextFlashwareList} for the given {@link IEcuBl}
     */
    public void setFilteredFlashwareList(IEcuBl ecuBl, EcuContextFlashwareList filteredFlashwareList) {
        filteredFlashwareMap.put(ecuBl, filteredFlashwareList);
    }

    /**
     * provides the filtered {@link EcuContextFlashwareList} for the given {@link IEcuBl}
     * as {@link String} flashwareID_ZGS
     */
    public List<String> getFilteredFlashwareListAsStringList(IEcuBl ecuBl) {
        // An ecu without a filtered list yields an empty list, not null. Entries keep the
        // iteration order of the filtered list.
        EcuContextFlashwareList filteredFlashwareList = filteredFlashwareMap.get(ecuBl);
        List<String> list = Lists.newArrayList();
        if (filteredFlashwareList != null) {
            for (IEcuContextFlashware flashWare : filteredFlashwareList) {
                list.add(flashWare.getFlashWareIdAndZgs());
            }
            return list;
        }
        return list;
    }

    /**
     * provides the {@link FlashDataContainer} related to a given {@link IEcuBl}
     */
    public Optional<EcuFlashDataContainer> getFlashDataContainer(IEcuBl ecuBl) {
        Optional<UpdateSwCalculationResultContainerEcu> vuiResultContainer = getVuiResultContainer(ecuBl);
        if (vuiResultContainer.isPresent()) {
            // ofNullable because a stored result container may hold no FlashDataContainer.
            return Optional.ofNullable(vuiResultContainer.get().getFlashDataContainer());
        }
        return Optional.empty();
    }

    /**
     * provides the new {@link FlashWareList} added to the {@link FlashDataContainer}, related to a given {@link IEcuBl}
     */
    public FlashWareList getFlashWaresForDownload(IEcuBl ecuBl) {
        Optional<EcuFlashDataContainer> flashDataContainer = getFlashDataContainer(ecuBl);
        if (flashDataContainer.isPresent()) {
            return flashDataContainer.get().getNewFlashWares();
        }
        // When there is no container, a new empty FlashWareList is returned, so callers never
        // receive null.
        return new FlashWareList();
    }

    /**
     * adds the {@link UpdateSwCalculationResultContainerEcu} related to a {@link IEcuBl}
     * and additionally checks if programming is recommended
     */
    public void addVuiResultContainer(IEcuBl ecuBl, UpdateSwCalculationResultContainerEcu vuiResultContainerEcu) {
        flashWareForProgrammingMap.put(ecuBl, vuiResultContainerEcu);
        if (!flashWareForProgrammingFound && vuiResultContainerEcu.isProgrammingRecommended()) {
            flashWareForProgrammingFound = true;
        }
    }

    /**
     * provides the flashware calculation result for a given {@link IEcuBl}.
     */
    public Optional<UpdateSwCalculationResultContainerEcu> getVuiResultContainer(IEcuBl ecuBl) {
        // containsKey together with ofNullable also covers a key mapped to null, which HashMap
        // permits.
        if (flashWareForProgrammingMap.containsKey(ecuBl)) {
            return Optional.ofNullable(flashWareForProgrammingMap.get(ecuBl));
        }
        return Optional.empty();
    }

    public boolean isProgrammingRecommended(IEcuBl ecuBl) {
        // Ecus without a stored result count as not recommended.
        if (flashWareForProgrammingMap.containsKey(ecuBl)) {
            return flashWareForProgrammingMap.get(ecuBl).isProgrammingRecommended();
        }
        return false;
    }

    /**
     * provides the flashware update calculation result (i.e. if flash, no flash or error) for a given {@link IEcuBl}
     */
    public Optional<FlashwareUpdateCalculationResult> getUpdateCalculatonResultFor(IEcuBl ecuBl) {
        // A stored result always wins. An ecu the backend answered with flashware but that has no
        // stored result is reported as ERROR. Any other ecu gets empty.
        if (flashWareForProgrammingMap.containsKey(ecuBl)) {
            return Optional.of(flashWareForProgrammingMap.get(ecuBl).getFlashwareUpdateCalculationResult());
        } else if (getEcusWithFlashwareUpdateCalculationResponse().contains(ecuBl)) {
            return Optional.of(FlashwareUpdateCalculationResult.ERROR);
        }
        return Optional.empty();
    }

    /**
     * stores if VUI is active or not
     */
    public void setVuiManagerActive(boolean value) {
        vuiManagerActive = value;
    }

    /**
     * provide if VUI is active
     */
    public boolean isVuiManagerActive() {
        return vuiManagerActive;
    }

    /**
     * provides the highest priority file search path
     */
    public Optional<File> getHighestPrioritySearchPath() {
        return Optional.ofNullable(highestPrioritySearchPath);
    }

    /**
     * set the highest priority file search path
     */
    public void setHighestPrioritySearchPath(File highestPrioritySearchPath) {
        this.highestPrioritySearchPath = highestPrioritySearchPath;
    }


    /**
     * provides if flashing of at least one ecu is recommended
     */
    public boolean hasFlashWareForProgrammingFound() {
        return flashWareForProgrammingFound;
    }

    /**
     * provides if the flashware update calculation ended with an error for the given ecu.
     *
     * @param ecuBl The ecu for which the update calculation result is retrieved
     */
    public boolean hasFlashwareCalculationErrorFor(IEcuBl ecuBl) {
        // While VUI is inactive, this never reports an error, even if results are stored.
        if (!isVuiManagerActive()) {
            return false;
        }
        Optional<FlashwareUpdateCalculationResult> optUpdateCalculatonResultFor = getUpdateCalculatonResultFor(ecuBl);
        if (optUpdateCalculatonResultFor.isPresent()) {
            return optUpdateCalculatonResultFor.get().isError();
        } else {
            return false;
        }
    }

    // <Interface IIbManager>

    @Override
    public String getId() {
        // The manager id is the class simple name, "VuiManager".
        return VuiManager.class.getSimpleName();
    }
    // </Interface IIbManager>

    /**
     * provides all the ECU's (IEcuBL) for which a flashware or a flashware and coding instruction from the backend
     * are available.
     *
     * @return list of relevant IEcuBl
     */
    private List<IEcuBl> getEcusWithUpdateResponse(boolean addOnlyFlashResults) {
        // A new context and builder is created per call, so the list reflects the response and the
        // ecu set at call time.
        EcusWithUpdateResponseBuilderContext context = new EcusWithUpdateResponseBuilderContext(swUpdateInstResponse, ecuManager, addOnlyFlashResults);
        return new EcusWithUpdateResponseBuilder(context).build();

    }

    public String getVui() {
        return vui;
    }

    public void setVui(String vui) {
        this.vui = vui;
    }

    public void setSwInstructionResponseRedocData(IRedocDataFromSwUpdateInstructionResponse swInstructionResponseRedocData) {
        this.swInstructionResponseRedocData = swInstructionResponseRedocData;
    }

    public IRedocDataFromSwUpdateInstructionResponse getSwInstructionResponseRedocData() {
        return swInstructionResponseRedocData;
    }

    /**
     * Both maps are kept by reference and replace the defaults. Neither may be null, because the
     * getters and hasComparisonDifferences dereference them.
     */
    public void setComparisonResultMaps(Map<String, Map<CompareType, List<CompareValueData>>> comparisonResultMapNOK, Map<String, Map<CompareType, List<CompareValueData>>> comparisonResultMapOK) {
        this.comparisonResultMapNOK = comparisonResultMapNOK;
        this.comparisonResultMapOK = comparisonResultMapOK;

    }

    public Optional<Map<CompareType, List<CompareValueData>>> getComparisonResultNOKFor(String diogenesName) {
        // Keyed by diogenes name. An ecu without an entry gives empty.
        return Optional.ofNullable(comparisonResultMapNOK.get(diogenesName));
    }

    public Optional<Map<CompareType, List<CompareValueData>>> getComparisonResultOKFor(String diogenesName) {
        return Optional.ofNullable(comparisonResultMapOK.get(diogenesName));
    }

    public boolean hasComparisonDifferences() {
        // Only the NOK map counts here. Entries in the OK map never signal differences.
        return !comparisonResultMapNOK.isEmpty();
    }

    /**
     * Return list of Ecus that should be updated via IB
     */
    public List<IEcuBl> getEcusToUpdateViaIb() {
        // Returns the stored list itself, so changes made by callers are visible here.
        return ecusUpdatedViaIb;
    }

    /**
     * Set Ecus that should be updated via IB
     */
    public void setEcusToUpdateViaIb(List<IEcuBl> value) {
        // Stores the given list by reference, replacing the initial empty list.
        this.ecusUpdatedViaIb = value;
    }

    /**
     * Return list of Ecus that should be updated via VUM
     */
    public List<IEcuBl> getEcusToUpdateViaVum() {
        return ecusToUpdateViaVum;
    }

    /**
     * Set Ecus that should be updated via VUM
     */
    public void setEcusToUpdatedViaVum(List<IEcuBl> value) {
        this.ecusToUpdateViaVum = value;
    }

    public VuiProcessResult getCommonVuiProcessResult() {
        return commonVuiProcessResult;
    }


    public void setCommonVuiProcessResult(VuiProcessResult commonVuiProcessResult) {
        this.commonVuiProcessResult = commonVuiProcessResult;
    }
}
