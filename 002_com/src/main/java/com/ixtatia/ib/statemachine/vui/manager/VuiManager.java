/*
 * Holds the session state of a software update calculation: the instruction request and response,
 * the target state response, and per-ECU calculation containers and filtered flashware lists. The
 * per-ECU maps are HashMaps keyed by IEcuBl, so lookups depend on that type's equals and hashCode.
 * Task results go to an IbResultManager that covers every VuiTasks constant. Lookups for an
 * unknown ECU return an empty value, false or ERROR. The error and incomplete-task checks report
 * only while the manager is marked active.
 */
package com.ixtatia.ib.statemachine.vui.manager;

import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.manager.IIbTaskDefinition;
import com.ixtatia.ib.common.manager.IbResultManager;
import com.ixtatia.ib.common.services.ascc.request.ISwUpdateInstructionRequest;
import com.ixtatia.ib.common.services.ascc.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.FlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.ixtatia.ib.infrastructure.ascc.response.GetTargetStateResponse;
import com.ixtatia.ib.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.vui.modules.datacontainer.UpdateSwCalculationResultContainerEcu;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class VuiManager {
    
    private final EcuManager ecuManager;
    /**
     * A second put for the same ECU replaces its container, but the found flag set from the
     * earlier container stays as it was.
     */
    private final Map<IEcuBl, UpdateSwCalculationResultContainerEcu> flashWareForProgrammingMap = Maps.newHashMap();
    private final Map<IEcuBl, EcuContextFlashwareList> filteredFlashwareMap = Maps.newHashMap();
    private final IbResultManager ibResultManager = new IbResultManager(Lists.newArrayList(VuiTasks.values()));
    private File highestPrioritySearchPath = null;
    private GetTargetStateResponse responseTargetstate;
    private boolean vuiManagerActive;
    /**
     * Set to true in addVuiResultContainer, and no method here clears it.
     */
    private boolean flashWareForProgrammingFound;
    /**
     * Null means the list has not been built yet; see
     * getEcusWithFlashwareUpdateCalculationResponse.
     */
    private List<IEcuBl> ecusWithFlashwareUpdateCalculationResponse;

    private ISwUpdateInstructionRequest swUpdateInstructionRequest;

    private ISwUpdateInstructionResponse swUpdateInstResponse;

    public VuiManager(final EcuManager ecuManager) {
        this.ecuManager = ecuManager;
    }

    public ISwUpdateInstructionRequest getSwUpdateInstructionRequest() {
        return swUpdateInstructionRequest;
    }

    public void setSwUpdateInstructionRequest(final ISwUpdateInstructionRequest swUpdateInstructionRequest) {
        this.swUpdateInstructionRequest = swUpdateInstructionRequest;
    }

    public ISwUpdateInstructionResponse getSwUpdateInstructionResponse() {
        return swUpdateInstResponse;
    }

    public void setSwUpdateInstructionResponse(final ISwUpdateInstructionResponse swUpdateInstructionResponse) {
        this.swUpdateInstResponse = swUpdateInstructionResponse;
    }

    public GetTargetStateResponse getTargetStateResponse() {
        return this.responseTargetstate;
    }

    public void setTargetStateResponse(final GetTargetStateResponse responseTargetstate) {
        this.responseTargetstate = responseTargetstate;
    }

    /**
     * Built once on the first call and cached, so a response set later is never taken in. If no
     * response is set at the first call, an empty list stays cached for good. For example,
     * response names [A, C] and enabled ECUs A, B, C give [A, C], in the ECU manager's order.
     */
    public List<IEcuBl> getEcusWithFlashwareUpdateCalculationResponse() throws ControlFlowException {
        final boolean isInitialized = ecusWithFlashwareUpdateCalculationResponse != null;
        if (!isInitialized) {
            ecusWithFlashwareUpdateCalculationResponse = Lists.newArrayList();

            if (swUpdateInstResponse != null) {
                final List<String> allEcusWithResponse = swUpdateInstResponse.getFlashInstResp().getEcusWithUpdateCalculationResponse();

                final List<IEcu> allIbScopeEnabledEcus = ecuManager.getAllIbScopeEnabledEcus();
                for (final IEcu ecu : allIbScopeEnabledEcus) {
                    // ECUs are matched by their getDiogenesName string against the names in the
                    // response.
                    if (allEcusWithResponse.contains(ecu.getDiogenesName())) {
                        ecusWithFlashwareUpdateCalculationResponse.add(ecu);
                    }
                }

            }
        }

        return ecusWithFlashwareUpdateCalculationResponse;
    }

    public void addResult(final IIbTaskDefinition task, final ModulResult modulResult) {
        ibResultManager.addResult(task, modulResult);
    }

    public void setFilteredFlashwareList(final IEcuBl ecuBl, final EcuContextFlashwareList filteredFlashwareList) {
        filteredFlashwareMap.put(ecuBl, filteredFlashwareList);
    }

    /**
     * Builds a new list on each call, with one getFlashWareIdAndZgs entry per flashware. It is
     * empty when nothing was stored for the ECU.
     */
    public List<String> getFilteredFlashwareListAsStringList(final IEcuBl ecuBl) {
        final EcuContextFlashwareList filteredFlashwareList = filteredFlashwareMap.get(ecuBl);
        final List<String> list = Lists.newArrayList();
        if (filteredFlashwareList != null) {
            for (final IEcuContextFlashware flashWare : filteredFlashwareList) {
                list.add(flashWare.getFlashWareIdAndZgs());
            }
            return list;
        } else {
            return list;
        }
    }

    public Optional<FlashDataContainer> getFlashDataContainer(final IEcuBl ecuBl) {
        final Optional<UpdateSwCalculationResultContainerEcu> vuiResultContainer = getVuiResultContainer(ecuBl);
        if (vuiResultContainer.isPresent()) {
            // ofNullable also gives empty when the container exists but holds no
            // FlashDataContainer.
            return Optional.ofNullable(vuiResultContainer.get().getFlashDataContainer());
        } else {
            return Optional.empty();
        }
    }

    public FlashWareList getFlashWaresForDownload(final IEcuBl ecuBl) {
        final Optional<FlashDataContainer> flashDataContainer = getFlashDataContainer(ecuBl);

        if (flashDataContainer.isPresent()) {
            return flashDataContainer.get().getNewFlashWares();
        } else {
            // A new empty list each time, so changes to it never reach the manager.
            return new FlashWareList();
        }
    }

    public void addVuiResultContainer(final IEcuBl ecuBl, final UpdateSwCalculationResultContainerEcu vuiResultContainerEcu) {
        flashWareForProgrammingMap.put(ecuBl, vuiResultContainerEcu);
        // The flag turns true when any added container recommends programming, even if that
        // container is replaced later. A null container throws a NullPointerException here.
        if (!flashWareForProgrammingFound && vuiResultContainerEcu.isProgrammingRecommended()) {
            flashWareForProgrammingFound = true;
        }
    }

    public Optional<UpdateSwCalculationResultContainerEcu> getVuiResultContainer(final IEcuBl ecuBl) {
        if (flashWareForProgrammingMap.containsKey(ecuBl)) {
            return Optional.ofNullable(flashWareForProgrammingMap.get(ecuBl));
        }
        return Optional.empty();
    }

    public boolean isProgrammingRecommended(final IEcuBl ecuBl) {
        if (flashWareForProgrammingMap.containsKey(ecuBl)) {
            return flashWareForProgrammingMap.get(ecuBl).isProgrammingRecommended();
        }
        return false;
    }

    /**
     * Returns ERROR for an ECU with no container, so while active hasFlashwareCalculationErrorFor
     * reports an error for every ECU that was never added.
     */
    public FlashwareUpdateCalculationResult getUpdateCalculatonResultFor(final IEcuBl ecuBl) {
        if (flashWareForProgrammingMap.containsKey(ecuBl)) {
            return flashWareForProgrammingMap.get(ecuBl).getFlashwareUpdateCalculationResult();
        }
        return FlashwareUpdateCalculationResult.ERROR;
    }

    public void setVuiManagerActive(final boolean value) {
        vuiManagerActive = value;

    }

    public boolean isVuiManagerActive() {
        return vuiManagerActive;
    }

    public Optional<File> getHighestPrioritySearchPath() {
        return Optional.ofNullable(highestPrioritySearchPath);
    }

    public void setHighestPrioritySearchPath(final File highPrioritySearchPath) {
        highestPrioritySearchPath = highPrioritySearchPath;
    }

    public boolean isFlashWareForProgrammingFound() {
        return flashWareForProgrammingFound;
    }

    public boolean hasFlashwareCalculationErrorFor(final IEcuBl ecuBl) {
        // While inactive this returns false for every ECU, whatever results are stored.
        return isVuiManagerActive() ? getUpdateCalculatonResultFor(ecuBl).isError() : false;
    }

    public boolean checkHasInCompleteTaskExecution() {
        // The same active gate as above: when inactive, tasks that did not run are not reported.
        return isVuiManagerActive() ? ibResultManager.checkHasInCompleteTaskExecution() : false;
    }

    public boolean checkHasFailedTaskErrors() {
        return isVuiManagerActive() ? ibResultManager.checkHasFailedTaskErrors() : false;
    }
}
