package com.ixtatia.ib.flash.modules.doip;

import com.ixtatia.ib.common.gui.components.ButtonPanelElement;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.flash.guis.FlashErrorPresData;
import com.ixtatia.ib.flash.guis.FlashErrorPresViewSync;
import com.ixtatia.ib.india.gui.viewmanager.IIndiaViewManager;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * GUI for the DOIP deactivation error.
 *
 */
public class DoipDeactivationErrorView {
    /**
     * Possible button events.
     */
    public enum ButtonEvent {
        Cancel, RetryStep
    }

    private static final IBProtocol logger = IBProtocol.getLogger(DoipDeactivationErrorView.class);
    private final FlashErrorPresData data;

    private final IIndiaViewManager viewManager;


    public DoipDeactivationErrorView(FlashErrorPresData errorPresData, IIndiaViewManager viewManager) {
        this.viewManager = viewManager;
        this.data = errorPresData;
    }

    /**
     * Shows the dialog and waits for the user input.
     * @return The button event (Cancel, RetryStep)
     * @throws ControlFlowException if the control flow is interrupted while waiting
     */
    public ButtonEvent showAndWaitForResult() throws ControlFlowException {
        // A new view is built on each call, and this call waits until the user presses a button.
        FlashErrorPresViewSync flashErrorPresView = new FlashErrorPresViewSync(viewManager, data);

        ButtonPanelElement pressedButton = flashErrorPresView.showViewAndWaitForGuiReaction();

        ButtonEvent result;

        // Only YES leads to a retry; every other button the view returns ends in Cancel.
        if (pressedButton == ButtonPanelElement.YES) {
            // YES means REPEAT in this context
            result = ButtonEvent.RetryStep;
        } else {
            logger.info("Tidy up and finish flash module...");
            result = ButtonEvent.Cancel;
        }

        return result;
    }
}
