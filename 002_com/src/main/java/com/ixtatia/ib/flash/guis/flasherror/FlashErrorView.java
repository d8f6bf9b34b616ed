/*
 * Swing panel view for flash errors that places a FlashErrorContentPanel inside the base panel
 * view. It hands model updates and countdown values to that panel, and Yes/No actions, enabled
 * state and visibility to the inherited button panel.
 */
package com.ixtatia.ib.flash.guis.flasherror;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

public class FlashErrorView extends DefaultPanelView implements
        IFlashErrorView {

    private final FlashErrorContentPanel contentPanel;

    public FlashErrorView(ComponentFactory componentFactory, ITextBlockMapper tbMapper) {
        super(componentFactory, tbMapper, true);
        this.contentPanel = new FlashErrorContentPanel(componentFactory, tbMapper);
        // The content panel must be set here so that update and updateCounter have a target.
        this.setContentPanel(this.contentPanel);
    }

    @Override
    public void update(FlashErrorViewModel model) {
        this.contentPanel.update(model);
    }

    @Override
    public void bindAction(ButtonPanelElement element,
            ButtonPanelAction action) {
        this.getButtonPanel().bindAction(element, action);
    }

    //Yes button
    @Override
    public void enableYesButton(boolean enabled) {
        this.getButtonPanel().setButtonEnabled(ButtonPanelElement.YES, enabled);

    }

    @Override
    public void setYesButtonVisible(boolean visible) {
        this.getButtonPanel().setButtonVisible(ButtonPanelElement.YES, visible);
    }

    //No button
    @Override
    public void enableNoButton(boolean enabled) {
        this.getButtonPanel().setButtonEnabled(ButtonPanelElement.NO, enabled);

    }

    @Override
    public void setNoButtonVisible(boolean visible) {
        this.getButtonPanel().setButtonVisible(ButtonPanelElement.NO, visible);
    }

    /**
     * Fixed name, used by the presenter only in log lines.
     */
    @Override
    public String getViewName() {
        return "Flash Error Presenter View";
    }

    @Override
    public void updateCounter(int iCounter) {
        this.contentPanel.updateCounter(iCounter);
    }

}
