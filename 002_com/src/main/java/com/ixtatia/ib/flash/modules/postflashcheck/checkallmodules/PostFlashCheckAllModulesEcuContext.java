/*
 * Gives the post-flash comparison modules per-ECU access to what they compare and the switches
 * that steer them. The flashware map recorded before flashing comes from the
 * update-software-calculation client's pre-flash context, while the map after flashing comes from
 * the ECU's current context through the common client. It also supplies the flashware planned for
 * download, the authored and debug-ini comparison switches, and the simulation flags. Every getter
 * resolves its per-ECU client from the shared service clients on each call instead of holding it.
 * Simulation queries answer false when no simulation provider is present.
 */
package com.ixtatia.ib.flash.modules.postflashcheck.checkallmodules;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.flash.datacontainer.FlashSimulationProvider;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.flash.util.EcuByContextCheckerContext;
import com.ixtatia.ib.flash.util.EcuByContextCheckerContextBuilder;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Map;
import java.util.Optional;

class PostFlashCheckAllModulesEcuContext {

    /**
     * The ECU whose data every getter looks up; the three service clients are shared and are only
     * narrowed to this ECU when a value is asked for.
     */
    private final IEcuBl ecu;
    private final ICommonServiceClient commonServiceClient;
    private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;
    private final IFlashServiceClient flashServiceClient;

    PostFlashCheckAllModulesEcuContext(IEcuBl ecu, ICommonServiceClient commonServiceClient,
            IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient,
            IFlashServiceClient flashServiceClient) {
        super();
        this.ecu = ecu;
        this.commonServiceClient = commonServiceClient;
        this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
        this.flashServiceClient = flashServiceClient;
    }

    String getDiogenesName() {
        return getCommonEcuServiceClient().getDiogenesName();
    }

    /**
     * Snapshot taken before flashing, from the pre-flash context; compare with getFlashWaresMap,
     * which reads the ECU's current context after flashing.
     */
    Map<String, IEcuContextFlashware> getPreFlashdataRequestFlashFlashWaresMap() throws EcuContextException {
        return updateSwCalculationServiceClient.getUpdateSwCalculationEcuServiceClient(ecu
                ).getContextPreFlash().getFlashWaresMap();
    }

    Map<String, IEcuContextFlashware> getFlashWaresMap() throws EcuContextException {
        return getEcuContext().getFlashWaresMap();
    }

    private EcuContext getEcuContext() throws EcuContextException {
        return getCommonEcuServiceClient().getContext();
    }

    /**
     * Requires the flash data container to be present. An empty
     * Optional throws NoSuchElementException.
     */
    FlashWareList getFlashWareToDownload() {
        return getupdateSwCalculationEcuServiceClient().getFlashDataContainer().get()
                .getFlashWaresForDownload();
    }

    /**
     * Authored per-ECU switch from the India data; the caller decides whether a set flag skips the
     * comparison.
     */
    boolean isAuthoredMissOutComparisonAfterFlash() throws ControlFlowException {
        return getIbIndiaData().isSetMissOutComparisonAfterFlash();
    }

    /**
     * Only valid for Legacy
     */
    boolean isUseZgsForSearch() throws ControlFlowException {
        return getIbIndiaData().isUseZgsForSearch();
    }

    boolean isSimUnSuc(String diogenesName) {
        // Yields false both when no simulation provider is registered and when the provider does
        // not list this name as unsuccessful.
        return getFlashSimulationProvider().isPresent() ? getFlashSimulationProvider().get().isSimUnSuc(diogenesName)
                : false;
    }

    boolean isMissOutComparisonAfterFlashViaDebug(String diogenesName) {
        Optional<DebugIni> optDebugIni = commonServiceClient.getDebugIni();
        // True only when a debug ini exists, it carries a disable-comparison list, and that list
        // contains the given name; for example a list holding only "A" gives true for "A" and
        // false for "B", and a missing list gives false.
        return optDebugIni.isPresent() && optDebugIni.get().getDisableComparisonAfterFlash().isPresent()
            ? optDebugIni.get().getDisableComparisonAfterFlash().get().contains(diogenesName) : false;
    }

    AquaLoggerInterface getAqualogger() {
        return commonServiceClient.getAquaLogger();
    }

    boolean isSimMode() {
        // Same fallback as isSimUnSuc: with no simulation provider the code runs as if not
        // simulating.
        return getFlashSimulationProvider().isPresent() ? getFlashSimulationProvider().get().isSimMode() : false;
    }

    private IbIndiaData getIbIndiaData(){
        return getCommonEcuServiceClient().getIbIndiaData();
    }

    private ICommonEcuServiceClient getCommonEcuServiceClient() {
        // Looked up on every call, so each getter works on whatever per-ECU client the common
        // client returns at that moment.
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

    private IUpdateSwCalculationEcuServiceClient<?> getupdateSwCalculationEcuServiceClient() {
        return updateSwCalculationServiceClient.getUpdateSwCalculationEcuServiceClient(ecu);
    }

    private Optional<FlashSimulationProvider> getFlashSimulationProvider() {
        return flashServiceClient.getFlashSimulationProvider();
    }

    public EcuByContextCheckerContext createEcuByContextCheckerContext() {
        // Built only from the ECU; none of the service clients held here go into the checker
        // context.
        EcuByContextCheckerContext ecuByContextCheckerContext =
                new EcuByContextCheckerContextBuilder(ecu).build();
        return ecuByContextCheckerContext;
    }
}
