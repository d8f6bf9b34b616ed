package com.ixtatia.ib.common.gui.views;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;

/**
 * UI context for the hardware partnumber manual entry presenter.
 */
public class HardwarePartnumberManualEntryUiContext
{

    /** ViewManager. */
    private final IViewManager viewManager;

    /** The view-Model. */
    private final IHardwarePartnumberManualEntryViewModel viewModel;

    /**
     *
     * Creates the UI context with the provided values
     *
     * @param viewManager
     * @param viewModel
     */
    public HardwarePartnumberManualEntryUiContext(IViewManager viewManager,
            IHardwarePartnumberManualEntryViewModel viewModel)
    {
        // Stored as given. The presenter uses both values without checking, so neither may be null
        // there.
        this.viewManager = viewManager;
        this.viewModel = viewModel;
    }

    /**
     * @return the viewManager
     */
    public IViewManager getViewManager()
    {
        return this.viewManager;
    }

    /**
     * @return the viewModel
     */
    public IHardwarePartnumberManualEntryViewModel getViewModel()
    {
        return this.viewModel;
    }

}
