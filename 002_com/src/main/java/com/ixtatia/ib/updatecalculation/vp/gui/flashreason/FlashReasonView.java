/*
 * Swing view for choosing a symptom, with a Next button that depends on that choice. The
 * constructor builds a FlashReasonContentPanel from the model, the view itself and the focus flag,
 * and installs it as the content. Listener registration and preselection are passed on to that
 * panel. The view keeps control of the button panel: bindNextAction wires Next and shows it
 * disabled, and handleNextButtonEnablement switches it for a given symptom.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.flashreason;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.action.ComponentActionKeyBinding;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.CommonSymptom;

import javax.swing.Action;
import javax.swing.JComponent;

public class FlashReasonView extends DefaultPanelView implements IFlashReasonView {

  private static final IBProtocol logger = IBProtocol.getLogger(FlashReasonView.class);
  private static final long serialVersionUID = 2216547314925849159L;

  private final FlashReasonContentPanel contentPanel;

  public FlashReasonView(ComponentFactory componentFactory,
      ITextBlockMapper textBlockMapper,
      FlashReasonModel model,
      boolean ignoreFocusChanges) {
    super(componentFactory, textBlockMapper, true);
    setName("FlashReasonView");

    // Kept in a field because the listener, preselection and key-binding code all act on this same
    // panel.
    contentPanel = new FlashReasonContentPanel(model, this, ignoreFocusChanges);
    setContentPanel(contentPanel);
    logger.debug("Constructor FlashReasonView called...");
  }

  @Override
  public void bindNextAction(ButtonPanelAction actionNext) {
    //configure button
    getButtonPanel().bindAction(ButtonPanelElement.NEXT, actionNext);
    getButtonPanel().setButtonVisible(ButtonPanelElement.NEXT, true);
    // Next starts disabled until handleNextButtonEnablement sees a usable symptom. The binding
    // below uses WHEN_IN_FOCUSED_WINDOW, so the action's key fires wherever focus is in the
    // window.
    getButtonPanel().setButtonEnabled(ButtonPanelElement.NEXT, false);
    //add shortcut manually to content panel
    ComponentActionKeyBinding.configureKeyBindings(contentPanel, JComponent.WHEN_IN_FOCUSED_WINDOW,
        new Action[]{actionNext});
  }

  @Override
  public String getViewName() {
    return "FlashReasonView";
  }

  @Override
  public void setPreselectedComplaintIfPresent() {
    contentPanel.setPreselectedComplaintIfPresent();
  }

  @Override
  public void handleNextButtonEnablement(CommonSymptom symptom) {
    // Enabled only for a non-null symptom whose text has at least one character, so null or an
    // empty text disables Next. getText() must not return null.
    getButtonPanel().setButtonEnabled(ButtonPanelElement.NEXT, (symptom != null && symptom.getText().length() > 0));
  }

  @Override
  public void addSymptomSelectionListener(SymptomSelectionListener symptomSelectionListener) {
    contentPanel.addSymptomSelectionListener(symptomSelectionListener);
  }

  @Override
  public void removeSymptomSelectionListener(SymptomSelectionListener symptomSelectionListener) {
    contentPanel.removeSymptomSelectionListener(symptomSelectionListener);
  }

}
