/*
 * Swing action behind the panel's button that opens the process-settings detail view by calling
 * the presenter's present method.
 */
package com.ixtatia.ib.main.onlineoffline.processsettings;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;
import com.ixtatia.ib.main.onlineoffline.processsettings.details.IOnOffProcessSettingsDetailPresenter;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

class ProcessSettingsDetailViewAction extends AbstractAction {

    private final IOnOffProcessSettingsDetailPresenter processSettingsDetailPresenter;

    ProcessSettingsDetailViewAction(IOnOffProcessSettingsDetailPresenter processSettingsDetailPresenter) {
        // The label is the translated process-settings text plus an ellipsis, and it becomes the
        // button text once bound.
        super(ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class)
                .getTextBlockMapper().getText(OnlineOfflineTBID.PROCESS_SETTINGS) + " ...");
        this.processSettingsDetailPresenter = processSettingsDetailPresenter;
        // Must equal the case string in the panel's bindAction, or the action is never attached to
        // the button.
        putValue(Action.ACTION_COMMAND_KEY, "btnShowProcessSettings");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        processSettingsDetailPresenter.present();
    }

}
