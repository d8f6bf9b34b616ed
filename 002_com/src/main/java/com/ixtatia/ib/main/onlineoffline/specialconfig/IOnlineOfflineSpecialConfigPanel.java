/*
 * Lets the controller bind an action to the special-config panel and reach its JPanel without the
 * concrete class.
 */
package com.ixtatia.ib.main.onlineoffline.specialconfig;

import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;

import javax.swing.Action;
import javax.swing.JPanel;

public interface IOnlineOfflineSpecialConfigPanel {

    void update(OnlineOfflineDataModel dataModel);

    void bindAction(Action action);

    JPanel castToPanel();

}
