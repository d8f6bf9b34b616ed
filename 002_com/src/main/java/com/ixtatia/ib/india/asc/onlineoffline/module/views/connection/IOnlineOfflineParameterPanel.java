/*
 * Contract for a view that holds an online/offline radio choice and a container of per-parameter
 * toggles whose visibility can be switched.
 */
package com.ixtatia.ib.india.asc.onlineoffline.module.views.connection;

import java.awt.Container;

interface IOnlineOfflineParameterPanel {
    void setOnlineSelected(final boolean isOnline);

    boolean isOnlineSelected();

    Container getParameterPanel();

    void setParameterPanelVisible(final boolean isVisible);
}
