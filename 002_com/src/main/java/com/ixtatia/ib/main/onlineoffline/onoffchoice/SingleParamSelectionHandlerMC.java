package com.ixtatia.ib.main.onlineoffline.onoffchoice;

import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineData;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineParameterData;

import java.awt.event.ItemEvent;
import java.util.List;

/**
 * In case of having a single parameter, the global online flag always equals
 * the online selection of the choice panel.
 */
class SingleParamSelectionHandlerMC implements IOnlineOfflineSelectionHandlerMC {
    /**
     * Panel which controls the switch selections.
     */
    private final IOnlineOfflineParameterPanelMC choicePanelView;
    /**
     * Holds and manages the data objects of the online offline component.
     */
    private final OnlineOfflineData onlineOfflineData;

    /**
     * Instantiates a new Single param selection handler mc.
     *
     * @param choicePanelView   the choice panel view
     * @param onlineOfflineData the online offline data
     */
    public SingleParamSelectionHandlerMC(IOnlineOfflineParameterPanelMC choicePanelView,
                                         OnlineOfflineData onlineOfflineData) {
        this.choicePanelView = choicePanelView;
        this.onlineOfflineData = onlineOfflineData;
    }

    @Override
    public void itemStateChanged(ItemEvent itemEvent) {
        // Ignoring DESELECTED means a switch, which also deselects the other button, is handled
        // once. While offline is hidden, selection changes leave the data untouched.
        if (itemEvent.getStateChange() == ItemEvent.SELECTED && onlineOfflineData.isShowOffline()) {
            List<OnlineOfflineParameterData> parameters = onlineOfflineData.getParameters();
            if (parameters.isEmpty()) {
                onlineOfflineData.setOnline(true);
            } else {
                // On a SELECTED event the group has already updated, so this reflects the newly
                // chosen button.
                boolean isOnlineSelected = choicePanelView.isOnlineSelected();
                // Every parameter follows the single choice, so the global flag equals it. This
                // matches the rule in OnlineFlagHandler that one online parameter makes the flag
                // online.
                parameters.forEach(parameter -> parameter.setOnline(isOnlineSelected));
                onlineOfflineData.setOnline(isOnlineSelected);
            }
        }
    }
}
