/*
 * Pushes the checked state of the hints-read toggle into the shared data model each time the
 * toggle fires this action.
 */
package com.ixtatia.ib.main.onlineoffline.businesscasehint;

import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JToggleButton;

/**
 * Action to handle the hint read.
 * 
 */
final class BusinesscaseHintReadAction extends AbstractAction {

    /**
     * Serial.
     */
    private static final long serialVersionUID = 147603052152728634L;

    private final OnlineOfflineDataModel dataModel;

    BusinesscaseHintReadAction(final OnlineOfflineDataModel dataModel) {
        this.dataModel = dataModel;
        // The panel's bindAction matches this command key to put the action on its checkbox-style
        // toggle button.
        putValue(ACTION_COMMAND_KEY, "cbHintsRead");
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // Events from any other source are ignored, so only a toggle click changes the model.
        if (e.getSource() != null && e.getSource() instanceof JToggleButton) {
            final JToggleButton tb = (JToggleButton) e.getSource();
            dataModel.setHintsRead(tb.isSelected());
        }
    }

}
