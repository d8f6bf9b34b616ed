/*
 * Holds the view manager, error session info and ECU tool name given at construction. build()
 * turns them into a UI context whose view model carries the tool name together with the session id
 * and the time value read from the session info.
 */
package com.ixtatia.ib.common.gui.views;

import com.ixtatia.ib.common.errorhandling.model.ErrorSessionInfo;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;

/**
 * This is the builder to create the context for creating the view
 */
public class HardwarePartnumberManualEntryUiContextBuilder
{

    private final IViewManager viewManager;

    private final ErrorSessionInfo errorSessionInfo;

    private final String ecuToolName;

    /**
     * @param viewManager
     * @param errorSessionInfo
     * @param ecuToolName
     */
    public HardwarePartnumberManualEntryUiContextBuilder(
            IViewManager viewManager, ErrorSessionInfo errorSessionInfo,
            String ecuToolName)
    {
        this.viewManager = viewManager;
        this.errorSessionInfo = errorSessionInfo;
        this.ecuToolName = ecuToolName;
    }

    public HardwarePartnumberManualEntryUiContext build()
    {
        // Reads the session id and time from the session info on every call, so two builds can
        // carry different times; the session info must not be null.
        return new HardwarePartnumberManualEntryUiContext(
                this.viewManager,
                new HardwarePartnumberManualEntryViewModel(
                        this.ecuToolName,
                        this.errorSessionInfo.getSessionId(),
                        this.errorSessionInfo.getCurrentTimeMillis())
                );
    }

}
