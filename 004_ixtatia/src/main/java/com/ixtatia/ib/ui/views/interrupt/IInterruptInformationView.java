package com.ixtatia.ib.ui.views.interrupt;

import com.ixtatia.ib.ui.views.IView;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;

/**
 * Interface for <code>InterruptInformationView</code>.
 */
public interface IInterruptInformationView extends IView {

    /**
     * Sets the model and updates the view.
     * @param uiModel the ui model
     */
    void update(IInterruptInformationViewModel uiModel);

    /**
     * Binds the given action to the element. The same element can have
     * multiple action bound to it in which case both actions will be performed.
     * @param element
     *          The button panel element the action should be bound to.
     * @param action
     *         The action to bind.
     */
    void bindAction(ButtonPanelElement element, ButtonPanelAction action);

    /**
     * Sets the enable state of the next button.
     *
     * @param enabled
     *            True to enable the button, false to disable it.
     */
    void enableNextButton(boolean enabled);

    /**
     * Sets the visibility of the next button.
     * @param visible
     *
     */
    void setNextButtonVisible(boolean visible);

    /**
     * Icons that can be shown next to a message.
     */
    enum IconDef {
        /** icon for exit */
        EXIT,
        /** warning icon */
        WARN,
        /** info icon */
        INFO,
        /** dot icon */
        DOT
    }

}
