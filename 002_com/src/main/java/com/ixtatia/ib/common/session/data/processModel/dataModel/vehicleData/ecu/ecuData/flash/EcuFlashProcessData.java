package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash;

import com.ixtatia.ib.common.errorhandling.errordesc.IErrorDescription;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.doip.EcuFlashProcessDataDoip;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashBlockType;
import com.ixtatia.ib.flash.entrytactic.interfaces.IIbFlashResponse;
import com.ixtatia.ib.flash.util.progress.RemainingTimeProvider;
import com.ixtatia.ib.ui.components.IProgressBar;
import com.ixtatia.ib.updatecalculation.vp.types.FlashRateModulesValue;
import com.google.common.collect.Maps;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Flash process data specific for an ecu handling.
 */
public class EcuFlashProcessData {

    public static final String SINGLE_FLASHWARE_PROGRESS = "SinglePROGRESS";
    public static final String OVERVIEW_ALL_FLASHWARES_PROGRESS = "AllBlocksPROGRESS";

    private EcuFlashDataContainer ecuFlashDataContainer;

    private EcuFlashProcessDataDoip ecuFlashProcessDataDoip;

    private EcuFlashProgrammingData ecuFlashProgrammingData;

    /**
     * Filled with push(), so iteration runs newest first and getLast() is the oldest result.
     */
    private Deque<FlashResult> flashResults;

    /**
     * The error description last set for each flash result of this ECU.
     */
    private final Map<FlashResult, IErrorDescription> errorDescriptions = new EnumMap<>(FlashResult.class);

    private int currentFlashTryIndex;

    private boolean isEcuDisabledForFlashProcess;

    private boolean increaseStMinComparameter;

    private IIbFlashResponse flashResp;

    private float batteryVoltageLastTry;

    private FlashRateModulesValue rateModulesMethod;

    /**
     * A ConcurrentHashMap, so a null key or listener throws NullPointerException on put.
     */
    private final Map<String, IProgressBar> progressBarMap = Maps.newConcurrentMap();

    private RemainingTimeProvider remainingTimeProvider;

    /**
     * One entry per block type. Putting the same block again replaces its time instead of adding
     * to it.
     */
    private final Map<FlashBlockType, Long> elapsedTimeMap = new HashMap<>();

    public EcuFlashProcessData() {
        ecuFlashProcessDataDoip = new EcuFlashProcessDataDoip();
        flashResults = new ArrayDeque<>();
    }

    /**
     * returns the doip specific data needed for flash process (diagnosis entry tactics)
     *
     * @return EcuFlashProcessDataDoip the doip specific data
     */
    public EcuFlashProcessDataDoip getEcuFlashProcessDataDoip() {
        return ecuFlashProcessDataDoip;
    }

    /**
     * Returns the number the flashware keys for download.
     *
     * @return The number of flashware lists.
     */
    public int getMaxFlashWares() {
        // Requires a flash data container to be set first, otherwise this throws
        // NullPointerException.
        return ecuFlashDataContainer.getFlashWaresForDownloadSize();
    }

    /**
     * @param val The current value of flash try
     */
    public void setCurrentFlashTryIndex(final int val) {
        currentFlashTryIndex = val;
    }

    /**
     * @return The flash try index
     */
    public int getCurrentFlashTryIndex() {
        return currentFlashTryIndex;
    }

    public void incCurrentFlashTryIndex() {
        final int currentFlashTry = getCurrentFlashTryIndex();
        setCurrentFlashTryIndex(currentFlashTry + 1);
    }

    /**
     * Sets the ECU flash data container
     *
     * @param val The data container for all FlashwareList s
     */
    public void setFlashDataContainer(EcuFlashDataContainer val) {
        ecuFlashDataContainer = val;
    }

    /**
     * Gets the ECU flash data container
     *
     * @return The data container for all FlashwareList s
     */
    public EcuFlashDataContainer getFlashDataContainer() {
        return ecuFlashDataContainer;
    }

    /**
     * @param val The FlashRateModules method used for the UpdateCalculationRequest
     */
    public void setRateModulesValueUsedForUpdateCalculationRequest(FlashRateModulesValue val) {
        rateModulesMethod = val;
    }

    /**
     * @return The FlashRateModules method used during the UpdateCalculationRequest.
     */
    public FlashRateModulesValue getRateModulesValueUsedForUpdateCalculationRequest() {
        return rateModulesMethod;
    }

    /**
     * Adds a progressBar to listen for changes in the flashProcessData
     *
     * @param key               an object that identifies the PROGRESS listener in case of multiple processes
     * @param progressBarListener listener for progresses in the flash process regarding this ecu
     */
    public void addProgressListener(final String key, final IProgressBar progressBarListener) {
        progressBarMap.put(key, progressBarListener);
    }

    /**
     * Removes the progress bar
     *
     * @param key              the identifier for that progressbar
     * @param progressBarListener the progressbar to remove
     */
    public void removeProgressListener(final String key, final IProgressBar progressBarListener) {
        // Removes the entry only if the key still maps to this exact listener. A newer listener
        // under the same key is kept.
        progressBarMap.remove(key, progressBarListener);
    }

    /**
     * @param key the identifier for a progress bar
     * @return returns a progressbar for the identifier
     */
    public IProgressBar getProgressListener(String key) {
        return progressBarMap.get(key);
    }

    /**
     * @param flashBlock      type of the flashBlock is the identification for map
     * @param timeLeftOfLastTry elapsedTime of last try
     */
    public void putElapsedOfLastTry(final FlashBlockType flashBlock, final long timeLeftOfLastTry) {
        elapsedTimeMap.put(flashBlock, timeLeftOfLastTry);
    }

    /**
     * @return the sum of all elapsed time values
     */
    public long getElapsedTimeOfLastTry() {
        // Sums all block times, and an empty map gives 0. Example: 1200 for one block and 800 for
        // another give 2000.
        return elapsedTimeMap.values().stream().reduce(0L, Long::sum);
    }

    /**
     * clears the elapsed time map
     */
    public void clearElapsedTimeMap() {
        elapsedTimeMap.clear();
    }

    /**
     * stores flash results from different blocks
     *
     * @param flashResult flash result of a block, ignored if null
     */
    public void addFlashResult(final FlashResult flashResult) {
        if (flashResult == null) {
            return;
        }
        // Null results are dropped before push, because ArrayDeque rejects null elements.
        this.flashResults.push(flashResult);
    }

    public void setErrorDescription(final FlashResult flashResult, final IErrorDescription errorDescription) {
        errorDescriptions.put(flashResult, errorDescription);
    }

    public Optional<IErrorDescription> getErrorDescription(final FlashResult flashResult) {
        return Optional.ofNullable(errorDescriptions.get(flashResult));
    }

    /**
     * Gets the flash results from all blocks
     * @return A collection of flashresults ordered by newest first
     */
    public Collection<FlashResult> getFlashResults() {
        // A read-only view of the current deque. A view taken before reset() keeps showing the old
        // deque, since reset replaces it.
        return Collections.unmodifiableCollection(flashResults);
    }

    /**
     * Resets (empties) the collection of previous ecu flash results.
     */
    public void clearFlashResults() {
        flashResults.clear();
    }

    /**
     * Derives the overall flash result from all single results
     * @return A flash result to be used for a final notification / indication of flashing process success or failure
     */
    public FlashResult getOverallFlashResult(){
        final FlashResult flashResult;
        if (flashResults.isEmpty()){
            // No stored results yields NOT_SET rather than null.
            flashResult = FlashResult.NOT_SET;
        }else if(flashResults.size() == 1){
            flashResult = flashResults.getLast();
        }else{
            // The first failure in newest-first order, that is, the most recent failed block, is
            // chosen. If all blocks are ok, the oldest result is returned. Example: pushes A ok, B
            // fail, C fail give C.
            flashResult = findFirstError().orElse(flashResults.getLast());
        }
        return flashResult;
    }

    private Optional<FlashResult> findFirstError() {
        // Iterates the deque head first, which is newest first because results are added with
        // push().
        for (final FlashResult flashResult : flashResults){
            if (!flashResult.isFlashOk()){
                return Optional.of(flashResult);
            }
        }
        return Optional.empty();
    }

    /**
     * @param val The flash programming data used during execution of the FlashwareList
     */
    public void setFlashProgrammingData(EcuFlashProgrammingData val) {
        ecuFlashProgrammingData = val;
    }

    /**
     * @return the flash params of attribute
     */
    public EcuFlashProgrammingData getEcuFlashProgrammingData() {
        return ecuFlashProgrammingData;
    }

    /**
     * @return The response of the flash tactic
     */
    public IIbFlashResponse getFlashResponse() {
        return flashResp;
    }

    /**
     * @param val The response of the last flash tactic
     */
    public void setFlashResponse(IIbFlashResponse val) {
        flashResp = val;
    }

    /**
     * @param val The ecu disabled state during flash process
     */
    public void setEcuDisabledForFlashProcess(boolean val) {
        this.isEcuDisabledForFlashProcess = val;
    }

    /**
     * @return The ECU disabled state during flash process
     */
    public boolean getEcuDisabledForFlashProcess() {
        return isEcuDisabledForFlashProcess;
    }

    public boolean isIncreaseStMinComparameter() {
      return increaseStMinComparameter;
    }

    /**
     * @param val whether the StMin comparameter should be increased
     */
    public void setIncreaseStMinComparameter(boolean val){
      increaseStMinComparameter = val;
    }

    /**
     * @return The BatteryVoltage from the last try of update
     */
    public float getBatteryVoltageLastTry() {
      return batteryVoltageLastTry;
    }

    /**
     * @param val The BatteryVoltage from the last try of update
     */
    public void setBatteryVoltageLastTry(float val) {
      batteryVoltageLastTry = val;
    }

    /**
     * Resets the doip data, flash results and try index and replans all flashwares for download
     */
    public void reset() {
        // A new deque replaces the old one instead of clearing it, so earlier views stay
        // unchanged. The elapsed times, progress listeners and programming data are not reset
        // here.
        this.ecuFlashProcessDataDoip = new EcuFlashProcessDataDoip();
        flashResults = new ArrayDeque<>();
        this.currentFlashTryIndex = 0;
        // Requires a flash data container, otherwise this throws NullPointerException after the
        // other fields are already reset.
        getFlashDataContainer().replanAllFlashwaresForDownload();
    }

    public void setRemainingTimeProvider(RemainingTimeProvider remainingTimeProvider) {
        this.remainingTimeProvider = remainingTimeProvider;
    }

    public Optional<RemainingTimeProvider> getRemainingTimeProvider() {
        // Wrapped so callers handle an unset provider without a null check.
        return Optional.ofNullable(remainingTimeProvider);
    }
}
