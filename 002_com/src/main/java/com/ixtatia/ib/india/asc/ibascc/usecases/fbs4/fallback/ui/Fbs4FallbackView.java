/*
 * Swing view for the FBS4 fallback. It is a default panel view named "Fbs4FallbackView" whose
 * content is an Fbs4FallbackContentPanel built from the view model. Binding and re-enabling
 * buttons are delegated to its button panel.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.fallback.ui;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

public class Fbs4FallbackView extends DefaultPanelView implements IFbs4FallbackView {
  private final Fbs4FallbackContentPanel contentPanel;


  public Fbs4FallbackView(
      final ComponentFactory componentFactory,
      final ITextBlockMapper textBlockMapper,
      final Fbs4FallbackViewModel viewModel) {
    super(componentFactory, textBlockMapper, true);
    this.setName("Fbs4FallbackView");
    contentPanel = new Fbs4FallbackContentPanel(
        componentFactory, textBlockMapper, viewModel);
    setContentPanel(contentPanel);
  }

  @Override
  public void reenableButtons() {
    // enableAll is applied to the whole button panel, not only to the buttons bound through
    // bindAction.
    this.getButtonPanel().enableAll();
  }

  @Override
  public void bindAction(ButtonPanelElement buttonPanelElement, ButtonPanelAction action) {
    this.getButtonPanel().bindAction(buttonPanelElement, action);
    // A bound button is made enabled and visible straight away, so callers need no separate call
    // to show it.
    this.getButtonPanel().setButtonEnabledAndVisible(buttonPanelElement, true);
  }
}
