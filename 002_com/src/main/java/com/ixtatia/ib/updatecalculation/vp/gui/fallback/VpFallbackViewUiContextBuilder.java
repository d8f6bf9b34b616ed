/*
 * Builds the context for the fallback view. One service client is created per build, and that same
 * client feeds the view model, is handed to the returned context, and supplies the context's
 * progress presenter. The view model combines the panel mode passed in, the vehicle identifier and
 * system version data read from the client, a platform flag from the diagnosis platform API, and
 * one table row per fallback ECU info entry.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.fallback;

import com.ixtatia.ib.common.gui.components.panels.AttributeSectionData;
import com.ixtatia.ib.common.gui.components.panels.DefaultAttributeSectionData;
import com.ixtatia.ib.common.gui.components.panels.FallbackPanelMode;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.updatecalculation.vp.modules.VpFallbackEcuInfo;
import com.ixtatia.ib.updatecalculation.vp.util.IVpFinishedListener;
import com.google.common.collect.Lists;

import java.util.List;

public class VpFallbackViewUiContextBuilder {

    private final IVpFinishedListener vpFinishedListener;
    private final FallbackPanelMode panelMode;
    private final List<VpFallbackEcuInfo> vpFallbackEcuInfoList;

    public VpFallbackViewUiContextBuilder(FallbackPanelMode panelMode,
            List<VpFallbackEcuInfo> vpFallbackEcuInfoList,
            IVpFinishedListener vpFinishedListener) {
        this.panelMode = panelMode;
        this.vpFallbackEcuInfoList = vpFallbackEcuInfoList;
        this.vpFinishedListener = vpFinishedListener;
    }

    /**
     * The builder's fields are only read, so build can be called repeatedly, but each call makes a
     * new client, and contexts from separate calls do not share one.
     */
    public VpFallbackViewUiContext build() {
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        VpFallbackViewModel viewModel = createViewModel(commonServiceClient);
        return new VpFallbackViewUiContext(viewModel, commonServiceClient, vpFinishedListener, commonServiceClient.createProgressPresenter());
    }

    private VpFallbackViewModel createViewModel(CommonServiceClient commonServiceClient) {
        String finLoadedFromVehicle = commonServiceClient.getFinLoadedFromVehicle();
        // The attribute section pairs the identifier loaded from the vehicle with the system
        // version data from the global settings of the same client.
        AttributeSectionData attributeSectionData = new DefaultAttributeSectionData(finLoadedFromVehicle, commonServiceClient.getGlobalSystemSettings().getSystemVersionData());
        boolean isXentryConnect = commonServiceClient.getDiagnosisPlatformApi().isXentryConnect();
        List<EcuTableModelEntry> ecuTableEntries = getTableModelEntries();
        VpFallbackViewModel viewModel = new VpFallbackViewModel(panelMode, ecuTableEntries, attributeSectionData, isXentryConnect);
        return viewModel;
    }

    /**
     * Copies four values from each info entry into a new row, keeping list order. An empty list
     * gives an empty table, and a null list throws NullPointerException at forEach.
     */
    private List<EcuTableModelEntry> getTableModelEntries() {
        List<EcuTableModelEntry> tableModelEntries = Lists.newArrayList();
        vpFallbackEcuInfoList.forEach(currentEcuSection -> tableModelEntries
                .add(new EcuTableModelEntry(currentEcuSection.getDiogenesName(),
                        currentEcuSection.getHardwareSnr(), currentEcuSection.getChecksum(), currentEcuSection.getSoftwareSachnummern())));
        return tableModelEntries;
    }

}
