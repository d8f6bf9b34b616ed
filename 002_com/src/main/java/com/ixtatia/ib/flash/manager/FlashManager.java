/*
 * Tracks the ECUs of the current flash run and the per-ECU objects that flashing needs: software
 * managers, CAN monitors, flash process data and recorded flash statuses. Runs are stacked in
 * allFlashRuns, only the last one is consulted, and adding a run clears the recorded statuses. A
 * typical order is addEcusToFlashRun, then setupEcusToFlash to build software managers and
 * progress ranges, and later addFlashResponsesToAllEcus to turn each ECU's overall result into a
 * response. Parallel or sequential behaviour follows the FlashMode given to setFlashMode. Vehicle
 * data, properties and DoIP access all go through FlashManagerContext.
 */
package com.ixtatia.ib.flash.manager;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.IIbManager;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler.EcuDataHandlerFlash;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler.IEcuDataHandlerFlash;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuDataFlash;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProcessData;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.FlashMode;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.flash.datacontainer.FlashSimulationProvider;
import com.ixtatia.ib.flash.datacontainer.IbFlashResponse;
import com.ixtatia.ib.flash.datacontainer.IbFlashResult;
import com.ixtatia.ib.flash.datacontainer.IbFlashStatus;
import com.ixtatia.ib.flash.entrytactic.interfaces.IIbFlashResponse;
import com.ixtatia.ib.flash.util.PreFlashZkbStatus;
import com.ixtatia.ib.flash.util.can.CanMonitoringManagerForFlashing;
import com.ixtatia.ib.flash.util.can.CanRunningOrder;
import com.ixtatia.ib.flash.util.can.CanStatus;
import com.ixtatia.ib.updatecalculation.vp.util.FlashProgressPercentRangeCalculator;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class FlashManager implements IIbManager {
    private static final IBProtocol logger = IBProtocol.getLogger(FlashManager.class);

    /**
     * Filled by setupEcusToFlash, so looking up an ECU that was never set up yields null.
     */
    private final Map<IEcuBl, FlashSoftwareEcuManager> swManagerMap = Maps.newHashMap();
    private final Map<IEcuBl, CanMonitoringManagerForFlashing> canMonitorMap = Maps.newHashMap();
    /**
     * Values are kept in lists, so the same status added twice for one ECU is stored twice; the
     * whole map is cleared whenever a new run is added.
     */
    private final Multimap<IEcuBl, IbFlashStatus> ecuFlashStatus = ArrayListMultimap.create();
    /**
     * Entries are created lazily by getOrCreateEcuData and never removed in this class, so an
     * ECU's flash data outlives individual runs.
     */
    private final Map<IEcuBl, EcuDataHandlerFlash> ecuDataMap = Maps.newHashMap();
    /**
     * Only the last entry is the current run; earlier runs stay in the list but are no longer
     * read.
     */
    private final List<FlashProgammingRun> allFlashRuns = Lists.newArrayList();


    /**
     * Stays true until setFlashenOnline changes it.
     */
    private boolean isFlashenOnline = true;
    private FlashSimulationProvider flashDebugIniProvider;
    private CanStatus canStatus = new CanStatus();
    private boolean isEnabled;
    /**
     * Has no default, so setFlashMode must run before anything that calls isFlashParallelMode, or
     * that call dereferences null.
     */
    private FlashMode flashMode;
    private final FlashManagerContext context;

    public FlashManager(FlashManagerContext context) {
        this.context = context;
    }

    @Override
    public String getId() {
        return FlashManager.class.getSimpleName();
    }

    /**
     * Returns the current run's live list, so changes made by callers alter the run; before any
     * run exists, it returns a new empty list that is not stored.
     */
    public List<IEcuBl> getEcusToFlash() {
        Optional<FlashProgammingRun> currentFlashRun = getCurrentFlashRun();
        if (currentFlashRun.isPresent()) {
            return currentFlashRun.get().getEcusToFlash();
        }
        return Lists.newArrayList();
    }

    /**
     * Unlike getEcusToFlash, this list still holds ECUs that were disabled later.
     */
    public List<IEcuBl> getInitialEcusToFlash() {
        Optional<FlashProgammingRun> currentFlashRun = getCurrentFlashRun();
        if (currentFlashRun.isPresent()) {
            return currentFlashRun.get().getInitialEcusToFlash();
        }
        return Lists.newArrayList();
    }

    public List<IEcuBl> getDisabledEcus() {
        Optional<FlashProgammingRun> currentFlashRun = getCurrentFlashRun();
        if (currentFlashRun.isPresent()) {
            return currentFlashRun.get().getDisabledEcus();
        }
        return Lists.newArrayList();
    }

    /**
     * The new run becomes current, and statuses from earlier runs are dropped so
     * getEcusWithFlashStatus reflects only this run.
     */
    public void addEcusToFlashRun(List<IEcuBl> ecusToFlash) {
        allFlashRuns.add(new FlashProgammingRun(ecusToFlash));
        ecuFlashStatus.clear();
    }

    /**
     * Uses only the ECUs still to flash, so an ECU disabled before this call gets no software
     * manager; calling it again replaces the existing managers.
     */
    public void setupEcusToFlash() {
        for (IEcuBl ecuToFlash : getEcusToFlash()) {
            setupSwManager(ecuToFlash);
            setupFlashContainer(ecuToFlash);
        }
    }

    /**
     * Iterates the initial list, so disabled ECUs also get a response built from their overall
     * flash result.
     */
    public void addFlashResponsesToAllEcus() {
        List<IEcuBl> initialEcusToFlash = getInitialEcusToFlash();
        for (IEcuBl ecuToFlash : initialEcusToFlash) {
            addFlashResponseToEcu(ecuToFlash);
        }
    }

    public FlashSoftwareEcuManager getFlashSwMangerFor(IEcuBl ecuBl) {
        return swManagerMap.get(ecuBl);
    }

    /**
     * Edits the current run's lists in place by moving the ECU from to-flash to disabled; a second
     * call for the same ECU only logs.
     */
    public void disableEcu(IEcuBl ecuBl) {
        String diogName = context.getDiogenesName(ecuBl);
        if (!getDisabledEcus().contains(ecuBl)) {
            logger.warn("the ecu was disabled for flashing ecu=" + diogName);
            getDisabledEcus().add(ecuBl);
            getEcusToFlash().remove(ecuBl);
        } else {
            logger.warn("the ecu was still disabled before ecu=" + diogName);
        }
    }

    public void addCanMonitoringFor(IEcuBl ecuBl, CanMonitoringManagerForFlashing canMonitoring) {
        canMonitorMap.put(ecuBl, canMonitoring);
    }

    public CanMonitoringManagerForFlashing getCanMonitoringFor(IEcuBl ecuBl) {
        return canMonitorMap.get(ecuBl);
    }

    public Collection<CanMonitoringManagerForFlashing> getCanMonitoringManagers() {
        return canMonitorMap.values();
    }

    public boolean isMinOneEcuToFlashAvailable() {
        if (getEcusToFlash().size() > 0) {
            return true;
        }

        return false;
    }

    public void setFlashenOnline(boolean flashenOnline) {
        this.isFlashenOnline = flashenOnline;
    }

    public boolean isFlashenOnline() {
        return isFlashenOnline;
    }

    public Optional<FlashSimulationProvider> getFlashDebugIniProvider() {
        return Optional.ofNullable(flashDebugIniProvider);
    }

    public void setFlashDebugIniProvider(FlashSimulationProvider debug) {
        this.flashDebugIniProvider = debug;
    }

    public CanStatus getCanStatus() {
        return canStatus;
    }

    public void setCanStatus(CanStatus canStatus) {
        this.canStatus = canStatus;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean value) {
        this.isEnabled = value;
    }

    /**
     * In parallel mode a fixed status is returned. Otherwise the status comes from the first ECU
     * still to flash, which needs a non-empty list and a prior setupEcusToFlash for that ECU.
     */
    public PreFlashZkbStatus getFlashStatus() {
        if (isFlashParallelMode()) {
            return PreFlashZkbStatus.BOOT_CODE_DATA;
        }
        return getFlashSwMangerFor(getEcusToFlash().get(0)).getFlashStatus();
    }

    /**
     * Parallel mode returns the fixed CanRunningOrder(true, true) for every ECU; sequential mode
     * asks that ECU's software manager, which must already exist.
     */
    public CanRunningOrder calculateCanDtcMuteOrder(IEcuBl ecuBl)
            throws ControlFlowException {
        if (isFlashParallelMode()) {
            return new CanRunningOrder(true, true);
        }
        return getFlashSwMangerFor(ecuBl).calculateCanDtcMuteOrder();
    }

    public CanRunningOrder calculateCanDtcUnmuteOrder(IEcuBl ecuBl) {
        if (isFlashParallelMode()) {
            return new CanRunningOrder(true, true);
        }
        return getFlashSwMangerFor(ecuBl).calculateCanDtcUnmuteOrder();
    }

    public int getMaxNumberOfFlashRetries(IEcuBl ecu) throws ControlFlowException {
        boolean paraMode = isFlashParallelMode();
        if (paraMode) {
            // in parallel mode only 1 retry is allowed!
            return 1;
        }
        return context.getMaxNumberOfFlashRetries(ecu);
    }

    public void setFlashMode(FlashMode flashMode) {
        this.flashMode = flashMode;
    }

    /**
     * Returns an empty multimap instead of the configured domains when parallel mode is not
     * allowed.
     */
    public Multimap<String, String> getParaFlashDomains() {
        if (mayUseParallelFlashMode()) {
            return context.getParaFlashDomains();
        }
        return LinkedHashMultimap.create();
    }

    /**
     * Looks first among the initial ECUs for one whose interface is connected. If none is found,
     * it searches the enabled IB scope ECUs after removing the initial ones, so no ECU is checked
     * twice.
     */
    public Optional<IEcuBl> getCanEcuAgent() throws ControlFlowException {
        Optional<IEcuBl> canEcuAgent = getCanEcuAgent(getInitialEcusToFlash());
        if (!canEcuAgent.isPresent()) {
            logger.warn("found no can ecu agent- try fallback");
            List<IEcuBl> enabledIbScopeEcus = context.getAllIbScopeEnabledEcus();
            enabledIbScopeEcus.removeAll(getInitialEcusToFlash());
            canEcuAgent = getCanEcuAgent(enabledIbScopeEcus);
        }
        if (!canEcuAgent.isPresent()) {
            logger.warn("in summary found no can ecu agent");
        }
        return canEcuAgent;
    }

    public boolean isFlashParallelMode() {
        return flashMode.isParallel();
    }

    public void addFlashStatusForEcus(IbFlashStatus ibFlashStatus) {
        List<IEcuBl> ecus = getEcusToFlash();
        addFlashStatusForEcus(ibFlashStatus, ecus);
    }

    /**
     * Scans every recorded entry, so an ECU that has the same status recorded twice appears twice
     * in the result.
     */
    public List<IEcuBl> getEcusWithFlashStatus(IbFlashStatus flashStatus) {
        if (ecuFlashStatus.isEmpty()) {
            return Lists.newArrayList();
        }
        List<IEcuBl> ecus = Lists.newArrayList();
        for (Map.Entry<IEcuBl, IbFlashStatus> entry : ecuFlashStatus.entries()) {
            IbFlashStatus status = entry.getValue();
            if (status.equals(flashStatus)) {
                ecus.add(entry.getKey());
            }
        }
        return ecus;
    }

    public void doipActivation(IEcuBl ecuBl) throws AsamAccessException, ControlFlowException, EcuBlServiceException {
        context.doipActivation(ecuBl);
    }

    public void doipDeactivation(IEcuBl ecuBl) throws AsamAccessException, ControlFlowException, EcuBlServiceException {
        context.doipDeactivation(ecuBl);
    }

    /**
     * Allowed only when the session is not flash in the loop, parallel programming is active for
     * the current model, and the ECU count check passes; the two log helpers report why it fell
     * back to sequential mode.
     */
    public boolean mayUseParallelFlashMode() {
        boolean supportsFlashInTheLoopMode = context.supportsFlashInTheLoop();
        boolean supportsParaFlashMode = supportsParaFlash();

        // Count rule: 0 ECUs gives true through ignoreSupportsParaFlashModeForEcus, 1 ECU gives
        // false, and 2 or more give true.
        boolean supportsParaFlashModeForEcus = ignoreSupportsParaFlashModeForEcus() || (getEcusToFlash().size() > 1 ? true : false);

        // Example: not flash in the loop, parallel supported and 3 ECUs gives true; the same with
        // 1 ECU gives false and logs the single-ECU warning.
        boolean mayUseParallelFlashMode = !supportsFlashInTheLoopMode && supportsParaFlashMode && supportsParaFlashModeForEcus;

        logSkippedParaFlash_FlashInTheLoopMode(mayUseParallelFlashMode, supportsFlashInTheLoopMode, supportsParaFlashMode,
                supportsParaFlashModeForEcus);
        logSkippedParaFlash_OnlyOneEcu(mayUseParallelFlashMode, supportsFlashInTheLoopMode, supportsParaFlashMode, supportsParaFlashModeForEcus);

        return mayUseParallelFlashMode;
    }

    /**
     * Creates the ECU's data handler first if it has none, then resets its process data.
     */
    public void reset(IEcuBl ecu) {
        getEcuFlashProcessData(ecu).reset();
    }

    public EcuFlashProcessData getEcuFlashProcessData(IEcuBl ecu) {
        return getEcuDataHandlerFlash(ecu).getEcuDataFlash().getEcuFlashProcessData();
    }

    /**
     * Never returns null, because an ECU without data gets a fresh EcuDataFlash wrapped in a new
     * handler.
     */
    public IEcuDataHandlerFlash getEcuDataHandlerFlash(IEcuBl ecu) {
        return getOrCreateEcuData(ecu);
    }

    private boolean supportsParaFlash() {
        return context.supportsParallelProgramming();
    }

    /**
     * An EcuBlServiceException for one ECU is logged at debug level and the search moves on to the
     * next ECU; a ControlFlowException is not caught and ends the search.
     */
    private Optional<IEcuBl> getCanEcuAgent(List<IEcuBl> ecuBls) throws ControlFlowException {
        for (IEcuBl ecu : ecuBls) {
            try {
                if (!context.isInterfaceConnected(ecu)) {
                    continue;
                }
                logger.info("found can ecu agent [" + context.getDiogenesName(ecu) + "]");
                return Optional.of(ecu);
            } catch (EcuBlServiceException e) {
                logger.debug(e.getMessage(), e);
            }
        }

        return Optional.empty();
    }

    /**
     * The manager receives the ECU's flash data container, which getEcuFlashProcessData creates on
     * demand.
     */
    private void setupSwManager(IEcuBl ecu) {
        swManagerMap.put(ecu, new FlashSoftwareEcuManager(ecu, context, getFlashDataContainer(ecu)));
    }

    private void setupFlashContainer(IEcuBl ecuToFlash) {
        EcuFlashDataContainer ecuFlashDataContainer = getFlashDataContainer(ecuToFlash);
        // Recomputes the progress percent ranges of the container's download flash wares, changing
        // them in place.
        new FlashProgressPercentRangeCalculator(ecuFlashDataContainer.getFlashWaresForDownload()).calculateInPlace();
    }

    private EcuFlashDataContainer getFlashDataContainer(IEcuBl ecuToFlash) {
        return getEcuFlashProcessData(ecuToFlash).getFlashDataContainer();
    }

    private void addFlashResponseToEcu(IEcuBl ecuToFlash) {
        EcuFlashProcessData ecuFlashProcessData = getEcuFlashProcessData(ecuToFlash);
        // The overall FlashResult is mapped to an IbFlashResult, wrapped in a response, and stored
        // on the ECU's process data.
        FlashResult flashResult = ecuFlashProcessData.getOverallFlashResult();
        IbFlashResult ibFlashResult = IbFlashResult.fromFlashResult(flashResult);
        IIbFlashResponse flashResponse = new IbFlashResponse(ibFlashResult);
        logger.debug("Calculated flash result: " + ibFlashResult);
        ecuFlashProcessData.setFlashResponse(flashResponse);
    }

    /**
     * Empty until the first addEcusToFlashRun call.
     */
    private Optional<FlashProgammingRun> getCurrentFlashRun() {
        int size = allFlashRuns.size();
        if (size > 0) {
            return Optional.of(allFlashRuns.get(size - 1));
        }
        return Optional.empty();
    }

    private void addFlashStatusForEcus(IbFlashStatus ibFlashStatus, List<IEcuBl> ecuBls) {
        logger.debug("add flashstatus " + ibFlashStatus.toString() + " for ecus = " + ecuBls);
        for (IEcuBl ecuBl : ecuBls) {
            ecuFlashStatus.put(ecuBl, ibFlashStatus);
        }
    }

    private boolean ignoreSupportsParaFlashModeForEcus() {
        if (getEcusToFlash().size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Logs only when parallel mode was refused solely because the session is flash in the loop.
     */
    private static void logSkippedParaFlash_FlashInTheLoopMode(boolean useParaFlashMode, boolean supportsFlashInTheLoopMode, boolean supportsParaFlashMode,
            boolean supportsParaFlashModeForEcus) {
        if (!useParaFlashMode
                && supportsParaFlashMode
                && supportsFlashInTheLoopMode
                && supportsParaFlashModeForEcus) {
            logger.warn("Skipped ParaFlashMode - Switched to Sequential Mode => For 'flash In the loop' runs currently no parallel flash mode is supported!");
        }
    }

    /**
     * Logs when parallel mode was refused only because of the ECU count, which under the count
     * rule means exactly one ECU is to flash.
     */
    private static void logSkippedParaFlash_OnlyOneEcu(boolean useParaFlashMode, boolean supportsFlashInTheLoopMode, boolean supportsParaFlashMode,
            boolean supportsParaFlashModeForEcus) {
        if (!useParaFlashMode
                && supportsParaFlashMode
                && !supportsFlashInTheLoopMode
                && !supportsParaFlashModeForEcus) {
            logger.warn("Skipped ParaFlashMode - Switched to Sequential Mode => Only one ecu shall be flashed - No parallel flash mode necessary!");
        }
    }

    private EcuDataHandlerFlash getOrCreateEcuData(IEcuBl ecu) {
        if (!ecuDataMap.containsKey(ecu)) {
            EcuDataFlash ecuDataFlash = new EcuDataFlash();
            EcuDataHandlerFlash ecuDataHandlerFlash = new EcuDataHandlerFlash(ecuDataFlash);
            ecuDataMap.put(ecu, ecuDataHandlerFlash);
        }
        return ecuDataMap.get(ecu);
    }

    /**
     * Forwards to the DoIP manager through the context.
     */
    public void registerEthernetShutdownHook(String diogenesName, IEcuBl ecuBl) {
        context.registerEthernetShutdownHook(diogenesName, ecuBl);
    }
}
