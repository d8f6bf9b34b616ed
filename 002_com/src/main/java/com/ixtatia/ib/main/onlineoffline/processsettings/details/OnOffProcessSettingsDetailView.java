/*
 * Places the auto print docu content panel inside the DefaultPanelView frame and passes data model
 * updates through to it. The constructor creates the content panel and installs it through the
 * overridden setContentPanel, which makes the panel transparent and configures the button panel.
 * Binding an action through bindButtonPanelAction also makes that button enabled and visible.
 */
package com.ixtatia.ib.main.onlineoffline.processsettings.details;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineProcessSettingsData;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

import javax.swing.JPanel;

/**
 * View implementation of the onlineOfflineProcessSettings details view. It embeds a
 * {@link OnOffProcessSettingsDetailContentPanel} implementation.
 */
public class OnOffProcessSettingsDetailView extends DefaultPanelView
    implements IOnOffProcessSettingsDetailView {

 
  private final OnOffProcessSettingsDetailContentPanel processSettingsDetailPanel;

  /**
   * Creates a new {@link OnOffProcessSettingsDetailView}.
   *
   * @param componentFactory
   *          component factory for swing ui components to be able to share the ui theme
   * @param textBlockMapper
   *          textblock mapper
   */
  public OnOffProcessSettingsDetailView(ComponentFactory componentFactory,
      ITextBlockMapper textBlockMapper) {

    super(componentFactory, textBlockMapper, false);

    // The field is assigned before setContentPanel runs, so getContentPanel returns the same panel
    // that is installed in the view.
    this.processSettingsDetailPanel = new OnOffProcessSettingsDetailContentPanel();
    setContentPanel(processSettingsDetailPanel);
  }

  @Override
  public OnOffProcessSettingsDetailContentPanel getContentPanel() {
    return processSettingsDetailPanel;
  }

  @Override
  protected void setContentPanel(JPanel contentPanel) {
    // A non-opaque panel skips painting its own white background, so the surrounding view's
    // background shows through instead.
    contentPanel.setOpaque(false);
    setName("OnOffProcessSettingsDetailView");
    super.setContentPanel(contentPanel);
    // Runs after super.setContentPanel on every call and keeps buttons enabled after a click.
    getButtonPanel().setAutoDisableButtonsOnClick(false);
  }

  @Override
  public String getViewName() {
    return "OnOffProcessSettingsDetailView";
  }

  @Override
  public void update(OnlineOfflineProcessSettingsData dataModel) {
    processSettingsDetailPanel.update(dataModel);
  }

  @Override
  public void bindButtonPanelAction(ButtonPanelElement element, ButtonPanelAction action) {
    getButtonPanel().bindAction(element, action);
    // Binding is what reveals a button: a bound button is always enabled and visible.
    getButtonPanel().setButtonEnabledAndVisible(element, true);
  }

}
