/*
 * Wires the business case hint panel to the online/offline data model and keeps the stored
 * hints-read flag in step with it. The constructor first registers as a model listener. It then
 * binds the show-hints and hints-read actions to the panel, loads the stored flag for the current
 * user and business case, and draws the panel once. Later, a hintsRead change redraws the panel
 * and writes the flag back. A userLoginState change reloads the flag for the current user id.
 */
package com.ixtatia.ib.main.onlineoffline.businesscasehint;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.services.gui.GuiProviderService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.main.onlineoffline.businesscasehint.details.IOnOffBusinessCaseHintView;
import com.ixtatia.ib.main.onlineoffline.businesscasehint.details.OnOffBusinessCastHintPresenter;
import com.ixtatia.ib.ui.components.ComponentFactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Online offline hint panel controller. Responsible for handling logic conncetd to the panel.
 * 
 */
public class OnlineOfflineBusinessCaseHintController implements PropertyChangeListener {

    private final IOnlineOfflineBusinessCaseHintPanel hintPanel;
    private final OnlineOfflineDataModel dataModel;

    /**
     * Construct the controller with a view mananger, a hint panel and a data model.
     * 
     * @param vm The view manager
     * @param businesshintpanel The hint panel
     * @param model the data model
     */
    public OnlineOfflineBusinessCaseHintController(final IViewManager vm,
            final IOnlineOfflineBusinessCaseHintPanel businesshintpanel, final OnlineOfflineDataModel model) {
        this.hintPanel = businesshintpanel;
        this.dataModel = model;
        // Registering first means property changes the model reports from here on reach
        // propertyChange.
        this.dataModel.addPropertyChangeListener(this);

        ITextBlockMapper tbm = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
        ComponentFactory cf = ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory();
        GuiProviderService prs = ServiceRegistry.INSTANCE.getService(GuiProviderService.class);

        // action btn Show hints ...
        IOnOffBusinessCaseHintView onOffBusinesscaseHintView = prs.createOnOffBusinessCaseHintView(cf, tbm);
        // The presenter shares the view manager and the model. The view action only calls its
        // present method.
        OnOffBusinessCastHintPresenter onOffBusinesscaseHintPresenter = new OnOffBusinessCastHintPresenter(vm,
                onOffBusinesscaseHintView, model);
        // Both actions go through bindAction, which routes each one by its command key.
        businesshintpanel.bindAction(new BusinesscaseHintViewAction(vm, onOffBusinesscaseHintPresenter));

        // action checkbox hints read
        businesshintpanel.bindAction(new BusinesscaseHintReadAction(dataModel));

        // set initial checkbox and label state if previously persisted in the datastore
        this.dataModel
                .setHintsRead(HintsReadPropertyResolver.readHintReadUserSetting(this.dataModel.getUserData().getUserId(),
                        this.dataModel.getOnlineOfflineData().getBusinessCase()));
        // initial update
        businesshintpanel.update(this.dataModel);
    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        // Only these two property names are handled; all others are ignored.
        if (evt.getPropertyName().equals("hintsRead")) {
            // The panel is redrawn before saving, so it shows the new state even if the write
            // fails; a failed write is only logged.
            hintPanel.update(dataModel);
            // The resolver skips the write for a null or empty user id, so the change then stays
            // in the model only.
            HintsReadPropertyResolver.saveHintReadUserSetting(dataModel.getUserData().getUserId(), dataModel
                    .getOnlineOfflineData().getBusinessCase(), dataModel.isHintsRead());
        }
        else if (evt.getPropertyName().equals("userLoginState")) {
            // The flag is read again with the current user id. An empty id is looked up as
            // UNKNOWN_USER_ID, and a data store failure yields false.
            dataModel.setHintsRead(HintsReadPropertyResolver.readHintReadUserSetting(dataModel.getUserData().getUserId(),
                    dataModel.getOnlineOfflineData().getBusinessCase()));
        }
    }
}
