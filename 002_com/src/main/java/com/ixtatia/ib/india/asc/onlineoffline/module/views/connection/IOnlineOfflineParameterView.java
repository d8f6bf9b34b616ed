/*
 * Declares the view operations a controller uses: reading and setting the online choice, and
 * showing or getting the parameter panel.
 */
package com.ixtatia.ib.india.asc.onlineoffline.module.views.connection;

import java.awt.Container;

public interface IOnlineOfflineParameterView {

    public boolean isOnlineSelected();

    public void setOnlineSelected(boolean onlineSelected);

    public void setParameterPanelVisible(boolean visible);

    public Container getParameterPanel();

}
