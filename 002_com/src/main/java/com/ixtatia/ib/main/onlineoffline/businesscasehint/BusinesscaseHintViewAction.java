/*
 * Button action that opens the business case hints through the presenter handed in by the
 * controller. Its label is a text block with " ..." appended.
 */
package com.ixtatia.ib.main.onlineoffline.businesscasehint;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;
import com.ixtatia.ib.main.onlineoffline.businesscasehint.details.IOnOffBusinessCaseHintPresenter;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action to handle the businesscase hint show.
 * 
 */
final class BusinesscaseHintViewAction extends AbstractAction {

    /**
     * Serial.
     */
    private static final long serialVersionUID = -2469355810081001952L;

    private final IOnOffBusinessCaseHintPresenter onOffBusinesscaseHintPresenter;

    BusinesscaseHintViewAction(IViewManager vm, IOnOffBusinessCaseHintPresenter onOffBusinesscaseHintPresenter) {
        // Swing takes the button text from this name when the panel calls setAction, replacing the
        // empty text the button was created with.
        super(ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper()
                .getText(OnlineOfflineTBID.BUSINESSCASE_HINTS) + " ...");
        this.onOffBusinesscaseHintPresenter = onOffBusinesscaseHintPresenter;
        // The panel's bindAction keys on this value to put the action on the show-hints button.
        putValue(ACTION_COMMAND_KEY, "btnShowHints");
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        onOffBusinesscaseHintPresenter.present();
    }

}
