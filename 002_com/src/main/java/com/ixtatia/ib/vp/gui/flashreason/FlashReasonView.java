/*
 * Swing panel view that wraps a FlashReasonContentPanel built from the model and connects the
 * button panel's NEXT button to it. bindNextAction attaches the next action, and afterwards
 * handleNextButtonEnablement switches that button on or off for each selected symptom. Listener
 * registration and complaint preselection are passed straight to the content panel. The next
 * action is also bound as a window-wide key binding on the content panel.
 */
package com.ixtatia.ib.vp.gui.flashreason;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.action.ComponentActionKeyBinding;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;
import com.ixtatia.ib.vp.sympflash.model.CommonSymptom;

import javax.swing.Action;
import javax.swing.JComponent;

public class FlashReasonView extends DefaultPanelView implements IFlashReasonView {

    private final static IBProtocol logger = IBProtocol.getLogger(FlashReasonView.class);
    private static final long serialVersionUID = 2216547314925849159L;

    private final FlashReasonContentPanel contentPanel;

    public FlashReasonView(
            final ComponentFactory componentFactory, ITextBlockMapper textBlockMapper,
            final FlashReasonModel model,
            boolean ignoreFocusChanges) {

        // must call this one
        super(componentFactory,textBlockMapper, true);

        setName("FlashReasonView");
        // The content panel is given this view as well as the model and the focus flag, and it
        // must exist before setContentPanel installs it.
        contentPanel = new FlashReasonContentPanel(model, this, ignoreFocusChanges);
        setContentPanel(contentPanel);

        logger.debug("Constructor FlashReasonView called...");
    }

    @Override
    public void bindNextAction(ButtonPanelAction actionNext) {
        // NEXT is shown but starts disabled. The user cannot continue until
        // handleNextButtonEnablement sees a symptom with non-empty text.
        getButtonPanel().bindAction(ButtonPanelElement.NEXT, actionNext);
        getButtonPanel().setButtonVisible(ButtonPanelElement.NEXT, true);
        getButtonPanel().setButtonEnabled(ButtonPanelElement.NEXT, false);
        // WHEN_IN_FOCUSED_WINDOW lets the action's key binding fire while any component in the
        // window has focus, not only the content panel.
        ComponentActionKeyBinding.configureKeyBindings(contentPanel, JComponent.WHEN_IN_FOCUSED_WINDOW,
                new Action[]{actionNext});
    }

    @Override
    public void setPreselectedComplaintIfPresent() {
        contentPanel.setPreselectedComplaintIfPresent();
    }

    @Override
    public void handleNextButtonEnablement(CommonSymptom symptom) {
        // The button is enabled only for a non-null symptom with at least one character of text.
        // For example, null or "" disables it and "x" enables it.
        getButtonPanel().setButtonEnabled(ButtonPanelElement.NEXT,
                (symptom != null && symptom.getText().length() > 0));
    }

    @Override
    public void addSymptomSelectionListener(SymptomSelectionListener symptomSelectionListener) {
        contentPanel.addSymptomSelectionListener(symptomSelectionListener);
    }

    @Override
    public void removeSymptomSelectionListener(SymptomSelectionListener symptomSelectionListener) {
        contentPanel.removeSymptomSelectionListener(symptomSelectionListener);
    }

    @Override
    public String getViewName() {
        // Matches the component name set in the constructor.
        return "FlashReasonView";
    }
}
