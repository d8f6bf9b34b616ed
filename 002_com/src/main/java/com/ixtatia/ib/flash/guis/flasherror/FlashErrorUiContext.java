/*
 * Holds everything the flash error presenter needs in one immutable object: the view model, view
 * manager, factory, text mapper, retry pause and error session info. It also forwards status-panel
 * text to an optional controller. Because a null controller becomes an empty Optional, setting and
 * clearing the text then quietly do nothing.
 */
package com.ixtatia.ib.flash.guis.flasherror;

import com.ixtatia.ib.common.errorhandling.model.ErrorSessionInfo;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.services.gui.GlobalStatePanelController;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;

import java.util.Optional;

public class FlashErrorUiContext {
    private final FlashErrorViewModel viewModel;
    private final IViewManager viewManager;
    private final ComponentFactory componentFactory;
    private final ITextBlockMapper tbMapper;
    /**
     * Starting value of the presenter's countdown, in seconds. It is passed through unchanged,
     * with no range check.
     */
    private final int defaultPauseSecondsForAutomaticFlashErrorRetry;
    private final ErrorSessionInfo errorSessionInfo;
    private final Optional<GlobalStatePanelController> globalStatePanelController;

    public FlashErrorUiContext(IViewManager viewManager, FlashErrorViewModel viewModel,
            ErrorSessionInfo errorSessionInfo, int defaultPauseSecondsForAutomaticFlashErrorRetry,
            ComponentFactory componentFactory, ITextBlockMapper tbMapper,
            GlobalStatePanelController globalStatePanelController) {
        this.viewManager = viewManager;
        this.viewModel = viewModel;
        this.errorSessionInfo = errorSessionInfo;
        this.defaultPauseSecondsForAutomaticFlashErrorRetry = defaultPauseSecondsForAutomaticFlashErrorRetry;
        this.componentFactory = componentFactory;
        this.tbMapper = tbMapper;
        // Wrapping here lets callers pass null when there is no status panel.
        this.globalStatePanelController = Optional.ofNullable(globalStatePanelController);
    }

    public IViewManager getViewManager() {
        return viewManager;
    }

    public FlashErrorViewModel getViewModel() {
        return viewModel;
    }

    public ComponentFactory getComponentFactory() {
        return componentFactory;
    }

    public ITextBlockMapper getTextBlockMapper() {
        return tbMapper;
    }

    /**
     * Package-private, read by the presenter to start its countdown.
     */
    int getDefaultPauseSecondsForAutomaticFlashErrorRetry() {
        return defaultPauseSecondsForAutomaticFlashErrorRetry;
    }

    public ErrorSessionInfo getErrorSessionInfo() {
        return errorSessionInfo;
    }

    public void setGlobalStatePanelText(String text) {
        this.globalStatePanelController.ifPresent(controller -> controller.setStateText(text));
    }

    /**
     * Package-private, used by the presenter's getReaction cleanup.
     */
    void clearGlobalStatePanelText() {
        this.globalStatePanelController.ifPresent(controller -> controller.clearStateText());
    }
}
