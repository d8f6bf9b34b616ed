/*
 * Contract the hints presenter uses to fill the view from the data model and to bind button
 * actions.
 */
package com.ixtatia.ib.main.onlineoffline.businesscasehint.details;

import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.ui.views.IView;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;

public interface IOnOffBusinessCaseHintView extends IView{
 
    void update(OnlineOfflineDataModel dataModel);
    
    /**
     * Binding also enables and shows the element in the implementation.
     */
    void bindAction(ButtonPanelElement el, ButtonPanelAction action);
}
