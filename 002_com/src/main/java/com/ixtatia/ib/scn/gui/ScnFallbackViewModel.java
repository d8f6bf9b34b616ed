/*
 * Holds the data for the SCN fallback screen: panel mode, ECU rows, attribute data and two flags.
 * All fields are final and set only by the package-private constructor, but the entry list is
 * stored as given and not copied.
 */
package com.ixtatia.ib.scn.gui;

import com.ixtatia.ib.common.gui.components.panels.AttributeSectionData;
import com.ixtatia.ib.common.gui.components.panels.FallbackPanelMode;

import java.util.List;

public class ScnFallbackViewModel {

    /**
     * The presenter reads this to choose its buttons, and the content panel passes it to the
     * fallback panel base.
     */
    private final FallbackPanelMode panelMode;
    /**
     * MScnOfflineEcuTableModel reads this same list, so entries added or removed later change the
     * table's row count.
     */
    private final List<MScnOfflineEcuTableEntry> ecuTableEntries;
    private final boolean isGroupScn;
    private final AttributeSectionData attributeSectionData; 
    /**
     * Handed to the fallback panel base together with the panel mode.
     */
    private final boolean isXentryConnect;

    ScnFallbackViewModel(final FallbackPanelMode panelMode, final List<MScnOfflineEcuTableEntry> ecuTableEntries,
            final AttributeSectionData attributeSectionData, final boolean isGroupScn, final boolean isXentryConnect) {
        this.attributeSectionData = attributeSectionData;
        this.isGroupScn = isGroupScn;
        this.panelMode = panelMode;
        this.ecuTableEntries = ecuTableEntries;
        this.isXentryConnect = isXentryConnect;
    }

    public FallbackPanelMode getPanelMode() {
        return panelMode;
    }

    public List<MScnOfflineEcuTableEntry> getEcuTableEntries() {
        return ecuTableEntries;
    }

    public boolean isGroupScn() {
        return isGroupScn;
    }

    public AttributeSectionData getAttributeSectionData() {
        return attributeSectionData;
    }

    public boolean isXentryConnect() {
        return isXentryConnect;
    }
}
