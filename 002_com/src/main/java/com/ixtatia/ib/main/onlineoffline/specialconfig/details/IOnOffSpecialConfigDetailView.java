/*
 * The presenter drives the view through this contract: it refreshes the view from special-config
 * data and binds a button-panel action to one button element, such as BACK.
 */
package com.ixtatia.ib.main.onlineoffline.specialconfig.details;

import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineSpecialConfigData;
import com.ixtatia.ib.ui.views.IView;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;

public interface IOnOffSpecialConfigDetailView extends IView {

    void update(OnlineOfflineSpecialConfigData dataModel);

    void bindButtonPanelAction(ButtonPanelElement back, ButtonPanelAction action);

}
