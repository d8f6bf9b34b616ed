/*
 * Panel view for the retry case of an ECU exchange. It puts an ExchangeEcuRetryContentPanel into
 * the inherited panel layout and forwards each model update to that panel. Button actions go to
 * the inherited button panel.
 */
package com.ixtatia.ib.main.guis;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

public final class ExchangeEcuRetryView extends DefaultPanelView
    implements IExchangedEcuView
{
  private final ExchangeEcuRetryContentPanel contentPanel;

  public ExchangeEcuRetryView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper) {
    super(componentFactory, textBlockMapper, true, true);
    // Sets the component name from getViewName, so the name and the reported view identifier
    // always match.
    setName(getViewName());
    contentPanel = new ExchangeEcuRetryContentPanel(componentFactory, textBlockMapper);
    setContentPanel(contentPanel);
  }

  @Override
  public String getViewName() {
    return "ExchangedEcuRetryView";
  }

  @Override
  public void update(final ExchangedEcuViewUiModel model) {
    contentPanel.update(model);
  }

  @Override
  public void bindAction(final ButtonPanelElement element, final ButtonPanelAction action) {
    getButtonPanel().bindAction(element, action);
    // Binding a button also enables and shows it, so callers need no separate visibility call.
    getButtonPanel().setButtonEnabledAndVisible(element, true);
  }

  @Override
  public void setEventLogButtonVisible(final boolean eventLogButtonVisible) {
    // This can hide the event-log button after bindAction has shown it, so it must be called after
    // binding for hiding to last.
    getButtonPanel().setButtonEnabledAndVisible(ButtonPanelElement.EVENT_LOG, eventLogButtonVisible);
  }
}
