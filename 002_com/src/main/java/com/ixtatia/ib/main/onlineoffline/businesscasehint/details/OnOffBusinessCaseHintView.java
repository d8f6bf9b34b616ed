/*
 * Swing view that wraps the hints content panel in the standard panel view with a button panel.
 * update is forwarded to the content panel. bindAction wires a button element to an action and
 * makes it usable. The presenter drives both.
 */
package com.ixtatia.ib.main.onlineoffline.businesscasehint.details;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

public class OnOffBusinessCaseHintView extends DefaultPanelView 
    implements IOnOffBusinessCaseHintView {
    
    private static final long serialVersionUID = -4891663657699740510L;
    private final OnOffBusinessCaseHintContentPanel contentPanel;

    public OnOffBusinessCaseHintView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper) {
        super(componentFactory, textBlockMapper, false);
        setName("OnOffHintsView");
        contentPanel = new OnOffBusinessCaseHintContentPanel();
        // Non-opaque means Swing does not paint this panel's own white background, so the
        // surrounding view's background shows through.
        contentPanel.setOpaque(false);     // mind. nachdem contentpanel erstellt worden! 
        setContentPanel(contentPanel);
        // Buttons stay enabled after a click, so the back button is not greyed out by its own
        // press.
        getButtonPanel().setAutoDisableButtonsOnClick(false);
    }

    
    @Override
    public void update(OnlineOfflineDataModel dataModel) {
       contentPanel.update(dataModel);
    }


    @Override
    public void bindAction(ButtonPanelElement el, ButtonPanelAction action) {
        getButtonPanel().bindAction(el, action);
        // The element is enabled and made visible right after binding, so any element bound here
        // appears and can be pressed.
        getButtonPanel().setButtonEnabledAndVisible(el, true);

    }

}
