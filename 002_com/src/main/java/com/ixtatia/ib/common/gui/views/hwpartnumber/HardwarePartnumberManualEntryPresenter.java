/*
 * Presents the manual hardware part number entry view and waits for the user to confirm a number.
 * Construction binds the NEXT action, shows the Next button disabled and subscribes to the view's
 * input, so every keystroke revalidates the entry and toggles the button. present fills and shows
 * the view with a status text. doNext stores a CONTINUE_BUTTON reaction carrying the number, and
 * getReaction returns that reaction and then tears the screen down.
 */
package com.ixtatia.ib.common.gui.views.hwpartnumber;

import com.ixtatia.ib.common.errorhandling.model.ErrorSessionInfo;
import com.ixtatia.ib.common.gui.AbortSupportPresenter;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.google.common.base.Strings;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Presenter for the view with a textfield for entering a new hardware partnumber.
 *
 */

public class HardwarePartnumberManualEntryPresenter extends
AbortSupportPresenter<HardwarePartnumberManualEntryGuiReaction> implements IHardwarePartnumberManualEntryPresenter {

    private final IHardwarePartnumberManualEntryView view;
    private final HardwarePartnumberManualEntryUiContext uiContext;

    public HardwarePartnumberManualEntryPresenter(HardwarePartnumberManualEntryUiContext uiContext,
                                                  IHardwarePartnumberManualEntryView hwPartnumberEntryView) {
        this.uiContext = uiContext;

        view = hwPartnumberEntryView;
        view.bindAction(ButtonPanelElement.NEXT, new HardwarePartnumberManualEntryViewNextAction(this));
        view.setNextButtonVisible(true);
        view.enableNextButton(false);
        view.addPartnumberInputListener(this);
    }

    @Override
    public void doNext() {
        final HardwarePartnumberManualEntryGuiReaction reaction = new HardwarePartnumberManualEntryGuiReaction();
        reaction.setReactionType(HardwarePartnumberManualEntryGuiReaction.ReactionType.CONTINUE_BUTTON);
        // The stored number has any leading A stripped, and null text is treated as empty so
        // removeLeadingA cannot fail on it.
        reaction.setHwPartnumber(removeLeadingA(Strings.nullToEmpty(view.getEnteredHwPartnumber())));
        guiReaction.set(reaction);
        // Unsubscribing stops further input from toggling the button once the reaction is set.
        view.removePartnumberInputListener(this);
    }

    @Override
    public void present() {
        // update must come first because it creates the text field that setFocusToTextfield uses
        // after the push.
        view.update(uiContext.getViewModel());
        createAndPushGlobalStatePanelMessage();
        uiContext.getViewManager().pushView(view);
        view.setFocusToTextfield();
    }

    @Override
    public HardwarePartnumberManualEntryGuiReaction getReaction() throws ControlFlowException {
        try {
            final HardwarePartnumberManualEntryGuiReaction vpResultGuiReaction = guiReaction.get();
            return vpResultGuiReaction;
        } finally {
            removeGlobalStatePanelMessage();
            uiContext.getViewManager().removeView(view);
        }

    }

    @Override
    public void partnumberChanged(String partnumber) {
        enteredHwPartnumberChanged(partnumber);
    }

    private void enteredHwPartnumberChanged(String partnumber) {
        final boolean isValid = isValid(removeLeadingA(Strings.nullToEmpty(partnumber)));
        view.enableNextButton(isValid);
    }

    private boolean isValid(String hwPartnumber) {
        // Valid means the digits pass SoftwarePartnumber's check and are not ten zeros;
        // "A0000000000" is stripped to "0000000000" and so rejected.
        if (new SoftwarePartnumber(hwPartnumber).isValid() && !"0000000000".equals(hwPartnumber)) {
            return true;
        }
        return false;
    }

    private String removeLeadingA(String partnumberWithA) {
        // Case-insensitive, and only one character is removed: "a123" gives "123", "AA123" gives
        // "A123".
        if (partnumberWithA.toUpperCase().startsWith("A")) {
            return partnumberWithA.substring(1);
        }
        return partnumberWithA;
    }

    private void createAndPushGlobalStatePanelMessage() {
        final ErrorSessionInfo errorSessionInfo = uiContext.getErrorSessionInfo();
        final ITextBlockMapper tbMapper = uiContext.getTextBlockMapper();

        final StringBuilder sb = new StringBuilder();
        sb.append(tbMapper.getText(TBIDs.ERROR));
        sb.append(" / ");
        sb.append(tbMapper.getText(TBIDs.OPERATION_NR));
        sb.append(" ");
        // The text reads: error, operation number label, then the session id, or the unknown text
        // when the id is absent, then the session time as day.month.year - hours:minutes:seconds.
        sb.append(errorSessionInfo.getSessionId().orElse(tbMapper.getText(TBIDs.UNKNOW)));
        sb.append(" - ");
        final SimpleDateFormat timestampFormat = new SimpleDateFormat("dd.MM.yyyy - HH:mm:ss");
        final Date timestamp = new Date(errorSessionInfo.getCurrentTimeMillis());
        sb.append(timestampFormat.format(timestamp));
        uiContext.setGlobalStatePanelText(sb.toString());
    }

    private void removeGlobalStatePanelMessage() {
        uiContext.clearGlobalStatePanelText();
    }
}
