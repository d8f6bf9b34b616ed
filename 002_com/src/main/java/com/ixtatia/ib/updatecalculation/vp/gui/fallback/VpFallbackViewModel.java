/*
 * Immutable data for building the VP fallback view. The panel mode is read by both the content
 * panel and the presenter to set up the panel and its buttons. It also holds the ECU rows for the
 * table, the attribute section values and the connect flag passed to the fallback panel base. All
 * values are stored as given; the ECU list is not copied, so changes to it reach the table model.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.fallback;

import com.ixtatia.ib.common.gui.components.panels.AttributeSectionData;
import com.ixtatia.ib.common.gui.components.panels.FallbackPanelMode;

import java.util.List;

public class VpFallbackViewModel {

    /*
     * Instance fields.
     */

    private final FallbackPanelMode panelMode;
    private final List<EcuTableModelEntry> ecuTableEntries;
    private final AttributeSectionData attributeSectionData;
    private final boolean isXentryConnect;

    /*
     * Construction.
     */

    VpFallbackViewModel(final FallbackPanelMode panelMode, final List<EcuTableModelEntry> ecuTableEntries,
            final AttributeSectionData attributeSectionData, final boolean isXentryConnect) {
        super();

        this.panelMode = panelMode;
        this.ecuTableEntries = ecuTableEntries;
        this.attributeSectionData = attributeSectionData;
        this.isXentryConnect = isXentryConnect;
    }

    /*
     * Public API methods.
     */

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
