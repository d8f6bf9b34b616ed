/*
 * Panel view that shows the result of an ECU exchange. It is built like ExchangeEcuRetryView but
 * holds an ExchangeEcuContentPanel and reports the name ExchangedEcuView. Model updates go to the
 * content panel, and button bindings go to the inherited button panel.
 */
package com.ixtatia.ib.main.guis;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

public final class ExchangedEcuView extends DefaultPanelView
    implements IExchangedEcuView
{
  private final ExchangeEcuContentPanel contentPanel;

  public ExchangedEcuView(final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper) {
    super(componentFactory, textBlockMapper, true, true);
    // The component name always equals the identifier returned by getViewName.
    setName(getViewName());
    contentPanel = new ExchangeEcuContentPanel(componentFactory, textBlockMapper);
    setContentPanel(contentPanel);
  }

  @Override
  public String getViewName() {
    return "ExchangedEcuView";
  }

  @Override
  public void update(final ExchangedEcuViewUiModel viewModel) {
    contentPanel.update(viewModel);
  }

  @Override
  public void bindAction(final ButtonPanelElement element, final ButtonPanelAction action) {
    getButtonPanel().bindAction(element, action);
    // Binding enables and shows the button in the same step.
    getButtonPanel().setButtonEnabledAndVisible(element, true);
  }

  @Override
  public void setEventLogButtonVisible(final boolean eventLogButtonVisible) {
    // Called after binding EVENT_LOG, this decides whether that button finally stays visible.
    getButtonPanel().setButtonEnabledAndVisible(ButtonPanelElement.EVENT_LOG, eventLogButtonVisible);
  }
}
