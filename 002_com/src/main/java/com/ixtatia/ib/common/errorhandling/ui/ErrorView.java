/*
 * Error screen built on DefaultPanelView: its content panel shows the error details, and the
 * inherited button panel carries the next, retry and event log buttons. The presenter binds the
 * actions once, then sets button state and pushes fresh content through update each time an error
 * is shown.
 */
package com.ixtatia.ib.common.errorhandling.ui;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

import java.awt.Component;

import javax.swing.event.HyperlinkListener;

public class ErrorView extends DefaultPanelView implements IErrorView {

    private static final long serialVersionUID = -5800703772148444511L;
    /**
     * Receives the update and hyperlink listener calls; the view itself keeps no error state.
     */
    private final ErrorViewContentPanel contentPanel;

    public ErrorView(ComponentFactory componentFactory, ITextBlockMapper tbMapper) {
        super(componentFactory, tbMapper, true);
        // Uses the same string that getViewName returns.
        setName("New IbErrorMessageMapperErrorView");
        contentPanel = new ErrorViewContentPanel(componentFactory, tbMapper);
        setContentPanel(contentPanel);
    }

    @Override
    public void update(ErrorViewUiContext uiContext) {
        contentPanel.update(uiContext);
    }

    @Override
    public Component setUpPanel() {
        return super.setUpPanel();
    }

    @Override
    public void cleanUp() {
        super.cleanUp();
    }

    @Override
    public String getViewName() {
        return "New IbErrorMessageMapperErrorView";
    }

    @Override
    public void bindNextAction(ButtonPanelAction action) {
        getButtonPanel().bindAction(ButtonPanelElement.NEXT, action);
        // Next starts enabled and visible, while retry and event log start hidden until the
        // presenter turns them on.
        getButtonPanel().setButtonEnabledAndVisible(ButtonPanelElement.NEXT, true);
    }

    @Override
    public void bindRetryAction(ButtonPanelAction action) {
        getButtonPanel().bindAction(ButtonPanelElement.RETRY, action);
        getButtonPanel().setButtonEnabledAndVisible(ButtonPanelElement.RETRY, false);
    }

    @Override
    public void bindEventLogAction(ButtonPanelAction action) {
        getButtonPanel().bindAction(ButtonPanelElement.EVENT_LOG, action);
        getButtonPanel().setButtonEnabledAndVisible(ButtonPanelElement.EVENT_LOG, false);
    }

    @Override
    public void setHyperlinkListener(HyperlinkListener hyperlinkListener) {
        contentPanel.setHyperlinkListener(hyperlinkListener);
    }

    @Override
    public void removeHyperlinkListener() {
        contentPanel.removeHyperlinkListener();

    }

    @Override
    public void setRetryButtonEnableAndVisible(boolean enableAndVisible) {
        getButtonPanel().setButtonEnabledAndVisible(ButtonPanelElement.RETRY, enableAndVisible);
    }

    @Override
    public void setContinueButtonEnable(boolean enabled) {
        // Changes only whether the button is enabled; the next button stays visible even when
        // continuing is not allowed.
        getButtonPanel().setButtonEnabled(ButtonPanelElement.NEXT, enabled);
    }

    @Override
    public void setEventLogButtonEnableAndVisible(boolean enableAndVisible) {
        getButtonPanel().setButtonEnabledAndVisible(ButtonPanelElement.EVENT_LOG, enableAndVisible);
    }
}
