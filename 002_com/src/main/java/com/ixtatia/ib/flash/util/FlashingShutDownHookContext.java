/*
 * Bundles what FlashingShutdownHook needs at shutdown: the flash service client, the
 * close-all-channels helper, the CAN data builder and the list of all ECU flashwares.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.flash.util.can.CanMonitoringManagerForFlashing;
import com.ixtatia.ib.flash.util.can.builder.CanDataBuilder;
import com.ixtatia.ib.india.ecucomm.CloseAllChannels;

import java.util.Collection;
import java.util.List;

public class FlashingShutDownHookContext {

    private final CloseAllChannels closeAllChannelsHelper;
    private final CanDataBuilder canDataBuilder;
    private final List<IFlashWare> allEcuFlashwares;
    private final IFlashServiceClient flashServiceClient;

    public FlashingShutDownHookContext(IFlashServiceClient flashServiceClient,
            CloseAllChannels closeAllChannelsHelper, CanDataBuilder canDataBuilder,
            List<IFlashWare> allEcuFlashwares) {
        this.flashServiceClient = flashServiceClient;
        this.canDataBuilder = canDataBuilder;
        this.closeAllChannelsHelper = closeAllChannelsHelper;
        this.allEcuFlashwares = allEcuFlashwares;
    }

    /**
     * Asks the flash service client on every call, so it returns the managers the client holds
     * when called, not when this context was built; getEcusToFlash works the same way.
     */
    public Collection<CanMonitoringManagerForFlashing> getCanMonitoringList() {
        return flashServiceClient.getCanMonitoringManagers();
    }

    public CloseAllChannels getCloseAllChannelsHelper() {
        return closeAllChannelsHelper;
    }

    public CanDataBuilder getCanDataBuilder() {
        return canDataBuilder;
    }

    public List<IFlashWare> getAllEcuFlashwares() {
        // Returns the list passed to the constructor; the hook filters it for signature-relevant
        // flashwares.
        return allEcuFlashwares;
    }

    public List<IEcuBl> getEcusToFlash() {
        return flashServiceClient.getEcusToFlash();
    }
}
