package com.ixtatia.ib.main.onlineoffline.onoffchoice;

/**
 * OnOff panel (UI).
 */
public interface IOnlineOfflineParameterPanelMbosMC extends IOnlineOfflineParameterPanel {
}
