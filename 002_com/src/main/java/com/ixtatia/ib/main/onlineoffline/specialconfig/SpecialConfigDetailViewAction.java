/*
 * Swing action behind the special-config button. Its name is the mapped special-config text plus "
 * ...", and its command key is the one OnlineOfflineSpecialConfigPanel.bindAction matches. Each
 * time it fires, it fetches the text mapper and component factory from the service registry and
 * has the GUI provider build a fresh detail view. It then shows that view through a new presenter,
 * so every click creates a new view and presenter over the same special-config data.
 */
package com.ixtatia.ib.main.onlineoffline.specialconfig;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.services.gui.GuiProviderService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineSpecialConfigData;
import com.ixtatia.ib.main.onlineoffline.specialconfig.details.IOnOffSpecialConfigDetailPresenter;
import com.ixtatia.ib.main.onlineoffline.specialconfig.details.IOnOffSpecialConfigDetailView;
import com.ixtatia.ib.main.onlineoffline.specialconfig.details.OnOffSpecialConfigDetailPresenter;
import com.ixtatia.ib.ui.components.ComponentFactory;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

class SpecialConfigDetailViewAction extends AbstractAction {

    private final IViewManager viewManager;
    private final OnlineOfflineSpecialConfigData dataModel;

    SpecialConfigDetailViewAction(OnlineOfflineSpecialConfigData dataModel,
            IViewManager viewManager) {
        // The name is looked up once here, so the button label does not follow later changes to
        // the text mapping.
        super(ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper()
                .getText(OnlineOfflineTBID.SPECIAL_CONFIG) + " ...");
        this.dataModel = dataModel;
        this.viewManager = viewManager;
        // This must equal the case string in OnlineOfflineSpecialConfigPanel.bindAction, or the
        // action is never attached to the button.
        putValue(Action.ACTION_COMMAND_KEY, "btnShowSpecialConfigDetails");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class)
                .getTextBlockMapper();
        ComponentFactory componentFactory = ServiceRegistry.INSTANCE.getService(GuiComponentService.class)
                .getComponentFactory();

        IOnOffSpecialConfigDetailView view = ServiceRegistry.INSTANCE.getService(GuiProviderService.class)
                .createOnOffSpecialConfigDetailView(componentFactory, textBlockMapper);
        // The presenter's constructor subscribes it to the data and binds the view's BACK button,
        // so the view is fully wired before present() pushes it.
        IOnOffSpecialConfigDetailPresenter specialConfigDetailPresenter = new OnOffSpecialConfigDetailPresenter(viewManager,
                view, dataModel);
        specialConfigDetailPresenter.present();

    }
}
