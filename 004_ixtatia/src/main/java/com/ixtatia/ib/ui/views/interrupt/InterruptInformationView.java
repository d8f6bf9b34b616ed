package com.ixtatia.ib.ui.views.interrupt;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

/**
 * View which displays the interrupted information messages and the messages
 * about which things a user has to consider after the interrupt.
 * E.g. check stroke length measurement after interrupt.
 */
public class InterruptInformationView extends DefaultPanelView implements IInterruptInformationView {

    private final InterruptInformationContentPanel contentPanel;

    /**
     * Creates a new <code>InterruptInformationView</code>.
     *
     * @param name Name of the view panel.
     * @param componentFactory
     *            Component factory needed to create elements of the wizard.
     * @param tbMapper   tb mapper
     */
    public InterruptInformationView(String name, ComponentFactory componentFactory, ITextBlockMapper tbMapper) {
        super(componentFactory, tbMapper, true);
        // The content panel carries the view name; getViewName reads it back from there.
        this.contentPanel = new InterruptInformationContentPanel(name, tbMapper, componentFactory);
        setContentPanel(this.contentPanel);
    }

    @Override
    public String getViewName() {
        return this.contentPanel.getName();
    }

    /**
     * Updates the view with the given model.
     *
     * @param uiModel
     *            Object for retrieving the value to be shown in this view.
     */
    @Override
    public void update(final IInterruptInformationViewModel uiModel) {
        // The rebuild is queued onto the Swing event thread, so this returns before the panel
        // changes, and the model is only read when the queued task runs.
        IbSwingUtilitiesWithLogging
            .invokeLaterTolerant(() -> this.contentPanel.update(uiModel));
    }

    /**
     * Binds the given action to the element. The same element can have
     * multiple action bound to it in which case both actions will be performed.
     * @param element
     *          The button panel element the action should be bound to.
     * @param action
     *         The action to bind.
     */
    @Override
    public void bindAction(ButtonPanelElement element, ButtonPanelAction action) {
        // This delegates to the button panel, where actions bound to the same element accumulate.
        getButtonPanel().bindAction(element, action);
    }
    /**
     * Sets the enable state of the next button.
     *
     * @param enabled
     *            True to enable the button, false to disable it.
     */
    @Override
    public void enableNextButton(boolean enabled) {
        // This only affects the NEXT button; the other buttons keep their state.
        getButtonPanel().setButtonEnabled(ButtonPanelElement.NEXT, enabled);
    }
    /**
     * Sets the visibility of the next button.
     * @param visible true if next button should be visible, otherwise false
     *
     */
    @Override
    public void setNextButtonVisible(boolean visible) {
        // This changes the visibility of the NEXT button only.
        getButtonPanel().setButtonVisible(ButtonPanelElement.NEXT, visible);
    }

}
