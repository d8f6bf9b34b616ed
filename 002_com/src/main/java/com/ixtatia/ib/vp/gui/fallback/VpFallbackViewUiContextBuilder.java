/*
 * Assembles the fallback UI context. build creates a new common service client and reads the
 * vehicle FIN, the system version and the platform flag from it to form the view model. It turns
 * each ECU info into a table row, then hands the same client and a new progress presenter to the
 * context. Each build call makes a fresh client and fresh rows, so contexts built by one builder
 * share only the ECU info list, the panel mode and the listener.
 */
package com.ixtatia.ib.vp.gui.fallback;

import com.ixtatia.ib.common.gui.components.panels.AttributeSectionData;
import com.ixtatia.ib.common.gui.components.panels.DefaultAttributeSectionData;
import com.ixtatia.ib.common.gui.components.panels.FallbackPanelMode;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.vp.modules.VpFallbackEcuInfo;
import com.ixtatia.ib.vp.util.IVpFinishedListener;
import com.google.common.collect.Lists;

import java.util.List;

public class VpFallbackViewUiContextBuilder {
	
	private final IVpFinishedListener vpFinishedListener;
	private final FallbackPanelMode panelMode;
	private final List<VpFallbackEcuInfo> vpFallbackEcuInfoList;
	
	public VpFallbackViewUiContextBuilder(FallbackPanelMode panelMode, List<VpFallbackEcuInfo> vpFallbackEcuInfoList, IVpFinishedListener vpFinishedListener) {
		this.panelMode = panelMode;
		this.vpFallbackEcuInfoList = vpFallbackEcuInfoList;
		this.vpFinishedListener = vpFinishedListener;
	}

	public VpFallbackViewUiContext build() {
		ICommonServiceClient commonServiceClient = new CommonServiceClient();
    	final VpFallbackViewModel viewModel = createViewModel(commonServiceClient);
		return new VpFallbackViewUiContext(viewModel, commonServiceClient, vpFinishedListener, commonServiceClient.createProgressPresenter());
	}

    private VpFallbackViewModel createViewModel(final ICommonServiceClient commonServiceClient) {
        final String finLoadedFromVehicle = commonServiceClient.getFinLoadedFromVehicle();
    	// The FIN becomes the first attribute and the system version data the second, as read by
    	// VpFallbackContentPanel.
    	final AttributeSectionData attributeSectionData = new DefaultAttributeSectionData(finLoadedFromVehicle, commonServiceClient.getGlobalSystemSettings().getSystemVersionData());
    	final boolean isXentryConnect = commonServiceClient.getDiagnosisPlatformApi().isXentryConnect();

    	final List<EcuTableModelEntry> ecuTableEntries = getTableModelEntries();

		final VpFallbackViewModel viewModel = new VpFallbackViewModel(panelMode,
				ecuTableEntries,
        		attributeSectionData,
        		isXentryConnect);
        return viewModel;
    }

	private List<EcuTableModelEntry> getTableModelEntries() {
		List<EcuTableModelEntry> tableModelEntries = Lists.newArrayList();

		// Rows keep the order of the input list, and an empty list gives an empty table; the four
		// strings are copied as they are, nulls included.
		vpFallbackEcuInfoList.forEach(currentEcuSection -> {tableModelEntries.add(new EcuTableModelEntry(
				currentEcuSection.getDiogenesName(), 
				currentEcuSection.getHardwareSnr(),
				currentEcuSection.getChecksum(), 
				currentEcuSection.getSoftwareSachnummern()));
		});
		return tableModelEntries;
	}
}
