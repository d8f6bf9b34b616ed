/*
 * A panel view for the copy-to-USB step. It builds a content panel and a selected-option model,
 * and ties the enablement of the next button to the model's "selectedOption" property through a
 * ComponentEnablementHandler. The content panel is given this view, which implements
 * OptionChangeListener, so option changes arrive in optionChanged and are written into the model.
 * update re-checks the next button before refreshing the content panel. Button actions,
 * next-button visibility and the hint colour are passed on to the button panel or the content
 * panel.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.enablement.ComponentEnablementHandler;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

/**
 * View implementation for the CopyToUsbView.
 */
public class CopyToUsbView extends DefaultPanelView implements ICopyToUsbView, OptionChangeListener {
  private final CopyToUsbContentPanel contentPanel;
  private final ComponentEnablementHandler compEnabler;
  /**
   * Shared with callers through getSelectedOptionModel, and watched by the enablement handler for
   * its "selectedOption" property.
   */
  private final CopyToUsbOptionModel selectedOptionModel;

  /**
   * Creates the view and binds the enablement of the next button to the selected option.
   *
   * @param componentFactory A component factory. Must not be null.
   * @param tbMapper         The text block mapper, must not be null.
   */
  public CopyToUsbView(final ComponentFactory componentFactory, final ITextBlockMapper tbMapper) {
    super(componentFactory, tbMapper, true);
    // Created first because the content panel, the enablement checker and the listener
    // registration below all rely on it.
    selectedOptionModel = new CopyToUsbOptionModel();
    this.contentPanel = new CopyToUsbContentPanel(this, componentFactory, tbMapper);

    compEnabler = new ComponentEnablementHandler(getButtonPanel().getButton(ButtonPanelElement.NEXT));
    compEnabler.addPropertyChecker("selectedOption", new CopyToUsbNextButtonEnablementChecker(selectedOptionModel));
    // With the handler registered as a listener, a "selectedOption" change on the model lets it
    // re-check the next button.
    selectedOptionModel.addPropertyChangeListener("selectedOption", compEnabler);

    setContentPanel(contentPanel);
    // Runs only after the listener is registered, so any property change raised by this initial
    // UNDEFINED value reaches the handler.
    selectedOptionModel.setSelectedElement(CopyToUsbOptionsElement.UNDEFINED);
  }

  @Override
  public String getViewName() {
    return "CopyToUsbView";
  }

  @Override
  public void update(final ICopyToUsbViewModel uiModel) {
    // Re-checks the "selectedOption" checker on every update, even when no option change has
    // fired.
    compEnabler.execute("selectedOption");
    contentPanel.update(uiModel);
  }

  @Override
  public void bindAction(final ButtonPanelElement element, final ButtonPanelAction action) {
    getButtonPanel().bindAction(element, action);
  }

  @Override
  public void setNextButtonVisible(final boolean visible) {
    getButtonPanel().setButtonVisible(ButtonPanelElement.NEXT, visible);
  }

  @Override
  public CopyToUsbOptionModel getSelectedOptionModel() {
    return selectedOptionModel;
  }

  @Override
  public void optionChanged(final CopyToUsbOptionsElement selectedOption) {
    selectedOptionModel.setSelectedElement(selectedOption);
  }

  @Override
  public void setUsbHintColor(final ICopyToUsbViewModel.HINT_COLOR colorDefinition) {
    contentPanel.setUsbHintColor(colorDefinition);
  }
}
