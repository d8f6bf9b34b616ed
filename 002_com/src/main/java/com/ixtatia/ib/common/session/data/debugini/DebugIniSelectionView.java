/*
 * Swing panel view for choosing a debug ini. The constructor builds a
 * DebugIniSelectionContentPanel from the supplied data model and installs it as the view's
 * content. Callers then attach actions to button panel elements, and each bound button is shown
 * and enabled at once.
 */
package com.ixtatia.ib.common.session.data.debugini;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

import javax.swing.JPanel;

public class DebugIniSelectionView extends DefaultPanelView implements IDebugIniSelectionView {
  private static final long serialVersionUID = 1L;

  public DebugIniSelectionView(ComponentFactory componentFactory,
      ITextBlockMapper textBlockMapper, DebugIniSelectionDataModel data) {

    super(componentFactory, textBlockMapper, false);

    DebugIniSelectionContentPanel contentPanel =
        new DebugIniSelectionContentPanel(textBlockMapper, data);
    this.setContentPanel(contentPanel);
  }

  /**
   * Called from the constructor. Every panel installed here is made transparent, and the button
   * panel is set to disable its buttons when one is clicked.
   */
  @Override
  protected void setContentPanel(JPanel contentPanel) {
    contentPanel.setOpaque(false);
    this.setName("debuginiselection.view");
    super.setContentPanel(contentPanel);
    this.getButtonPanel().setAutoDisableButtonsOnClick(true);
  }

  @Override
  public void bindButtonPanelAction(ButtonPanelElement element, ButtonPanelAction action) {
    this.getButtonPanel().bindAction(element, action);
    this.getButtonPanel().setButtonEnabledAndVisible(element, true);
  }
}
