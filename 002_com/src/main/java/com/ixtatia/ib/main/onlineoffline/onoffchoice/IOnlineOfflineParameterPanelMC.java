/*
 * Operations the controllers and selection handlers use on the online / offline panel: the online
 * choice, the visibility of the parameter container, and adding or removing per-parameter toggle
 * buttons.
 */
package com.ixtatia.ib.main.onlineoffline.onoffchoice;

import java.awt.Container;
import java.awt.event.ItemListener;

/**
 * OnOff panel (UI).
 */
public interface IOnlineOfflineParameterPanelMC extends IOnlineOfflineParameterPanel {

	boolean isOnlineSelected();

	void setOnlineSelected(boolean onlineSelected);
	
	void setParameterPanelVisible(boolean visible);

	Container getParameterPanel();

	void showOffline(boolean showOffline);

	void addOnlineOfflineButtonItemListener(ItemListener itemListener);

	void updateOnOffSelectionHeader();

	void removeAllParameters();

	void addOnlineOfflineToggleParameter(String toggleKey, String toggleText, boolean value, int layoutYIndex, ItemListener toggleItemListener);
}
