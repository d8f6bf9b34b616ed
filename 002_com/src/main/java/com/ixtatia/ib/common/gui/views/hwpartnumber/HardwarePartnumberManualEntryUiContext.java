/*
 * Bundles what the hardware part number presenter needs: view manager, view model, text blocks,
 * component factory, error session data and an optional global state panel controller. The
 * controller may be absent, in which case setting or clearing the status text does nothing, so the
 * presenter can call both without checking.
 */
package com.ixtatia.ib.common.gui.views.hwpartnumber;

import com.ixtatia.ib.common.errorhandling.model.ErrorSessionInfo;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.services.gui.GlobalStatePanelController;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;

import java.util.Optional;

public class HardwarePartnumberManualEntryUiContext {

    private final IViewManager viewManager;
    private final IHardwarePartnumberManualEntryViewModel viewModel;
    private final ITextBlockMapper tbMapper;
    private final ComponentFactory componentFactory;
    private final Optional<GlobalStatePanelController> globalStatePanelController;
    private final ErrorSessionInfo errorSessionInfo;

    /**
     * Package-private; the builder passes null for the controller when there is no session
     * identifier.
     */
    HardwarePartnumberManualEntryUiContext(IViewManager viewManager,
                                           IHardwarePartnumberManualEntryViewModel viewModel,
                                           ErrorSessionInfo errorSessionInfo,
                                           ComponentFactory componentFactory,
                                           ITextBlockMapper tbMapper,
                                           final GlobalStatePanelController globalStatePanelController) {
        this.viewManager = viewManager;
        this.viewModel = viewModel;
        this.errorSessionInfo = errorSessionInfo;
        this.componentFactory = componentFactory;
        this.tbMapper = tbMapper;
        // ofNullable turns a null controller into an empty Optional instead of failing.
        this.globalStatePanelController = Optional.ofNullable(globalStatePanelController);
    }

    public IViewManager getViewManager() {
        return viewManager;
    }

    public IHardwarePartnumberManualEntryViewModel getViewModel() {
        return viewModel;
    }

    public ComponentFactory getComponentFactory() {
        return componentFactory;
    }

    public ITextBlockMapper getTextBlockMapper() {
        return tbMapper;
    }

    public ErrorSessionInfo getErrorSessionInfo() {
        return errorSessionInfo;
    }

    public void setGlobalStatePanelText(String text) {
        // Forwards the text only when a controller is present; the presenter calls this from
        // present and the clearing method from getReaction.
        globalStatePanelController.ifPresent(controller -> controller.setStateText(text));
    }

    void clearGlobalStatePanelText() {
        globalStatePanelController.ifPresent(controller -> controller.clearStateText());
    }
}
