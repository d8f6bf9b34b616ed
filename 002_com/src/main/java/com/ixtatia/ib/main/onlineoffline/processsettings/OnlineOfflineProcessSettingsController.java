/*
 * Keeps the auto-print-documentation flag in the shared data model in step with the value stored
 * for each user, and wires the panel's button to the detail presenter. The constructor loads the
 * flag for the current user, then subscribes to the process settings data and to the login state.
 * Later flag changes are saved back through the resolver, and a login-state change reloads the
 * flag for the now current user id.
 */
package com.ixtatia.ib.main.onlineoffline.processsettings;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.services.gui.GuiProviderService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.main.onlineoffline.processsettings.details.IOnOffProcessSettingsDetailPresenter;
import com.ixtatia.ib.main.onlineoffline.processsettings.details.IOnOffProcessSettingsDetailView;
import com.ixtatia.ib.main.onlineoffline.processsettings.details.OnOffProcessSettingsDetailPresenter;
import com.ixtatia.ib.ui.components.ComponentFactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class OnlineOfflineProcessSettingsController implements PropertyChangeListener {
    private final IOnlineOfflineProcessSettingsPanel processSettingsPanel;
    private final OnlineOfflineDataModel dataModel;
    private final ProcessSettingsPropertyResolver processSettingsPropertyResolver;

    public OnlineOfflineProcessSettingsController(IViewManager viewManager,
            IOnlineOfflineProcessSettingsPanel processSettingsPanel,
            OnlineOfflineDataModel dataModel, ProcessSettingsPropertyResolver processSettingsPropertyResolver) {
        this.processSettingsPanel = processSettingsPanel;
        this.dataModel = dataModel;
        this.processSettingsPropertyResolver = processSettingsPropertyResolver;

        // Loaded before this controller registers as a listener, so this initial value reaches no
        // propertyChange here and is not written straight back by this controller.
        dataModel.getProcessSettingsData().setAutoPrintDocu(processSettingsPropertyResolver.
                readAutoPrintDocuUserSetting(dataModel.getUserData().getUserId()));
        // Events from the process settings data are filtered by name in propertyChange; only the
        // auto-print property leads to any work.
        dataModel.getProcessSettingsData().addPropertyChangeListener(this);
        dataModel.addPropertyChangeListener("userLoginState", this);
        processSettingsPanel.update(dataModel);

        ITextBlockMapper
                        textBlockMapper =
                        ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
        ComponentFactory
                componentFactory =
                ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory();
        // The detail view is built by the GUI provider service from the registry's component
        // factory and text mapper, and its presenter receives the same process settings data
        // object this controller listens to.
        IOnOffProcessSettingsDetailView
                        view =
                        ServiceRegistry.INSTANCE.getService(GuiProviderService.class)
                                        .createOnOffProcessSettingsDetailView(componentFactory, textBlockMapper);
        IOnOffProcessSettingsDetailPresenter
                processSettingsDetailPresenter =
                new OnOffProcessSettingsDetailPresenter(viewManager, view, dataModel.getProcessSettingsData());

        // The action carries the command string that the panel's bindAction matches, so this
        // binding puts it on the panel's button.
        ProcessSettingsDetailViewAction showDetailsAction = new ProcessSettingsDetailViewAction(processSettingsDetailPresenter);
        processSettingsPanel.bindAction(showDetailsAction);

    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        // The panel is refreshed first, then the new flag is stored under the current user id;
        // with a null or empty user id the resolver skips the write.
        if (event.getPropertyName().equals("onOffProcessSettingsPropertyAutoPrintDocu")) {
            processSettingsPanel.update(dataModel);
            processSettingsPropertyResolver.saveAutoPrintDocuUserSetting(dataModel.getUserData().getUserId(),
                    dataModel.getProcessSettingsData().isAutoPrintDocu());
        } else if (event.getPropertyName().equals("userLoginState")) {
            // A different user may be logged in now, so reload that user's setting
            final String userId = dataModel.getUserData().getUserId();
            // Initialising runs before the read, so the value read for the new user id comes after
            // the datastore's init step for that id.
            processSettingsPropertyResolver.initAutoPrintDocuFor(userId);
            dataModel.getProcessSettingsData()
                    .setAutoPrintDocu(processSettingsPropertyResolver.readAutoPrintDocuUserSetting(userId));
        }

    }
}
