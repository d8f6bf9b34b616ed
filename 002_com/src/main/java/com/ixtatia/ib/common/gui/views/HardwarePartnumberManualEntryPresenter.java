/*
 * Runs the manual hardware part-number entry. The constructor binds the Next action, shows Next
 * disabled and subscribes to the view's input. Each edit is validated and switches Next on or off.
 * doNext stores a CONTINUE reaction with the entered number and stops listening. getReaction hands
 * that reaction back and removes the view.
 */
package com.ixtatia.ib.common.gui.views;

import com.ixtatia.ib.common.gui.AbortSupportPresenter;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelElement;
import com.ixtatia.ib.common.gui.views.hwpartnumber.HardwarePartnumberManualEntryGuiReaction;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.google.common.base.Strings;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class HardwarePartnumberManualEntryPresenter
        extends AbortSupportPresenter<HardwarePartnumberManualEntryGuiReaction>
        implements IHardwarePartnumberManualEntryPresenter
{
    private final IHardwarePartnumberManualEntryView view;

    private final HardwarePartnumberManualEntryUiContext uiContext;

    public HardwarePartnumberManualEntryPresenter(
            HardwarePartnumberManualEntryUiContext uiContext,
            IHardwarePartnumberManualEntryView hwPartnumberEntryView)
    {
        this.uiContext = uiContext;
        this.view = hwPartnumberEntryView;
        // Next stays disabled until partnumberChanged reports a valid entry.
        this.view.bindAction(ButtonPanelElement.NEXT,
                new HardwarePartnumberManualEntryViewNextAction(this));
        this.view.setNextButtonVisible(true);
        this.view.enableNextButton(false);

        this.view.addPartnumberInputListener(this);

    }

    @Override
    public void doNext()
    {
        HardwarePartnumberManualEntryGuiReaction reaction = new HardwarePartnumberManualEntryGuiReaction();
        reaction.setReactionType(
                HardwarePartnumberManualEntryGuiReaction.ReactionType.CONTINUE_BUTTON);

        // A null text becomes "", and "A1234567890" is stored as "1234567890".
        reaction.setHwPartnumber(removeLeadingA(Strings
                .nullToEmpty(this.view.getEnteredHwPartnumber())));
        // The listener is removed after the reaction is set, so later edits no longer toggle the
        // Next button.
        this.guiReaction.set(reaction);
        // Stop listening for partnumber input.
        this.view.removePartnumberInputListener(this);
    }

    @Override
    public void present()
    {
        // The view must be updated before focusing, because update creates the text field that
        // receives the focus.
        this.view.update(uiContext.getViewModel());
        uiContext.getViewManager().pushView(this.view);
        this.view.setFocusToTextfield();
    }

    @Override
    public HardwarePartnumberManualEntryGuiReaction getReaction()
            throws ControlFlowException
    {
        try
        {
            HardwarePartnumberManualEntryGuiReaction vpResultGuiReaction = this.guiReaction
                    .get();
            return vpResultGuiReaction;
        } finally
        {
            // The view is removed whether or not reading the reaction throws.
            uiContext.getViewManager().removeView(this.view);
        }
    }

    @Override
    public void partnumberChanged(String partnumber)
    {
        enteredHwPartnumberChanged(partnumber);

    }

    private void enteredHwPartnumberChanged(String partnumber)
    {
        // Validates the same stripped form that doNext stores.
        boolean isValidInput = isValid(
                removeLeadingA(Strings.nullToEmpty(partnumber)));

        this.view.enableNextButton(isValidInput);

    }

    private boolean isValid(String hwPartnumber)
    {
        // "0000000000" is rejected even when the part-number check accepts it.
        if (new SoftwarePartnumber(hwPartnumber).isValid()
                && !"0000000000".equals(hwPartnumber))
        {
            return true;
        }
        return false;
    }

    private String removeLeadingA(String partnumberWithA)
    {
        // Case-insensitive and removes only one character: "a123" gives "123", and "AA1" gives
        // "A1".
        if (partnumberWithA.toUpperCase().startsWith("A"))
        {
            return partnumberWithA.substring(1);
        } else
        {
            return partnumberWithA;
        }
    }
}
