/*
 * Detail view handled by the view manager: a DefaultPanelView whose content is an
 * OnOffSpecialConfigDetailContentPanel and whose button panel the presenter drives. update
 * forwards the data to the content panel. bindButtonPanelAction attaches an action to one element
 * and makes that button enabled and visible.
 */
package com.ixtatia.ib.main.onlineoffline.specialconfig.details;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineSpecialConfigData;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

import javax.swing.JPanel;

public class OnOffSpecialConfigDetailView extends DefaultPanelView implements IOnOffSpecialConfigDetailView {

    private final OnOffSpecialConfigDetailContentPanel specialConfigDetailPanel = new OnOffSpecialConfigDetailContentPanel();

    public OnOffSpecialConfigDetailView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper) {
        // Field initializers run only after this super call returns, so the content panel is set
        // on the next line, once specialConfigDetailPanel exists.
        super(componentFactory, textBlockMapper, false);
        setContentPanel(specialConfigDetailPanel);
    }

    @Override
    public OnOffSpecialConfigDetailContentPanel getContentPanel() {
        return specialConfigDetailPanel;
    }

    @Override
    protected void setContentPanel(JPanel contentPanel) {
        // Making the content non-opaque stops its own white background from painting, so the
        // surrounding view's background shows through.
        contentPanel.setOpaque(false);
        setName("OnOffSpecialConfigDetailView");
        // The name and opacity are set before delegating, so the superclass receives an already
        // configured panel.
        super.setContentPanel(contentPanel);
        getButtonPanel().setAutoDisableButtonsOnClick(false);
    }

    @Override
    public String getViewName() {
        return "OnOffSpecialConfigDetailView";
    }

    @Override
    public void update(OnlineOfflineSpecialConfigData dataModel) {
        specialConfigDetailPanel.update(dataModel);
    }

    @Override
    public void bindButtonPanelAction(ButtonPanelElement element, ButtonPanelAction action) {
        getButtonPanel().bindAction(element, action);
        // Binding also enables and shows the button, so only elements that have been bound become
        // usable.
        getButtonPanel().setButtonEnabledAndVisible(element, true);
    }
}
