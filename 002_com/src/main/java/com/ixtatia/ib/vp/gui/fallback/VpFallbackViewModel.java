/*
 * Holds in final fields what the fallback screen shows: the panel mode that decides whether a save
 * button is bound, the ECU rows for the table, the FIN and system version for the attribute
 * section, and a boolean flag handed to the base panel.
 */
package com.ixtatia.ib.vp.gui.fallback;

import com.ixtatia.ib.common.gui.components.panels.AttributeSectionData;
import com.ixtatia.ib.common.gui.components.panels.FallbackPanelMode;

import java.util.List;

public class VpFallbackViewModel {

    private final FallbackPanelMode panelMode;
	private final List<EcuTableModelEntry> ecuTableEntries;
	private final AttributeSectionData attributeSectionData;
	private final boolean isXentryConnect;

    public VpFallbackViewModel(final FallbackPanelMode panelMode, final List<EcuTableModelEntry> ecuTableEntries,
    		final AttributeSectionData infoData, final boolean isXentryConnect) {
		this.panelMode = panelMode;
		// The list is stored by reference, and the table model later reads this same list.
		this.ecuTableEntries = ecuTableEntries;
    	this.attributeSectionData = infoData;
    	this.isXentryConnect = isXentryConnect;

    }

	public FallbackPanelMode getPanelMode() {
		return panelMode;
	}

	public List<EcuTableModelEntry> getEcuTableEntries() {
		return ecuTableEntries;
	}

	public AttributeSectionData getAttributeSectionData() {
		return attributeSectionData;
	}

	public boolean isXentryConnect() {
		return isXentryConnect;
	}
}
