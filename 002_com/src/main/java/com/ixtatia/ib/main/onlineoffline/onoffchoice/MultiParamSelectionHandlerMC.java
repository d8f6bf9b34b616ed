/*
 * Keeps the parameter data in step with the online / offline choice when there are several
 * parameters. Choosing online hides the parameter toggles and marks every parameter online.
 * Choosing offline shows the toggles and copies each toggle's state into the parameter with the
 * matching key. The global online flag is synchronized after either case.
 */
package com.ixtatia.ib.main.onlineoffline.onoffchoice;

import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineData;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineParameterData;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ItemEvent;

import javax.swing.AbstractButton;

class MultiParamSelectionHandlerMC implements IOnlineOfflineSelectionHandlerMC {

    private final IOnlineOfflineParameterPanelMC choicePanelView;

    private final Container parameterPanel;

    private final OnlineOfflineData onlineOfflineData;

    public MultiParamSelectionHandlerMC(IOnlineOfflineParameterPanelMC choicePanelView,
                    OnlineOfflineData onlineOfflineData) {
        this.choicePanelView = choicePanelView;
        this.parameterPanel = choicePanelView.getParameterPanel();
        this.onlineOfflineData = onlineOfflineData;
    }

    @Override
    public void itemStateChanged(ItemEvent itemEvent) {
        // DESELECTED events are ignored, and nothing happens while the offline choice is not
        // shown.
        if (itemEvent.getStateChange() == ItemEvent.SELECTED && onlineOfflineData.isShowOffline()) {
            boolean isOnlineSelected = choicePanelView.isOnlineSelected();
            choicePanelView.setParameterPanelVisible(!isOnlineSelected);
            if (isOnlineSelected) {
                onlineOfflineData.getParameters().forEach(param -> param.setOnline(true));
            } else {
                updateParameterDataFromToggleComponentes(parameterPanel, onlineOfflineData);
            }
            OnlineFlagHandler.synchronizeGlobalFlag(onlineOfflineData);
        }
    }

    private void updateParameterDataFromToggleComponentes(Container parameterPanel,
                    OnlineOfflineData onlineOfflineData) {
        for (Component comp : parameterPanel.getComponents()) {
            if (comp instanceof AbstractButton abtn) {
                String paramKey = abtn.getName();
                // A selected toggle means offline: a selected button named with a parameter key
                // sets that parameter's online flag to false.
                boolean isOnline = !abtn.isSelected();
                for (OnlineOfflineParameterData param : onlineOfflineData.getParameters()) {
                    // Every parameter with a matching key is updated, duplicates included;
                    // components that are not buttons are skipped.
                    if (param.getKey().equals(paramKey)) {
                        param.setOnline(isOnline);
                    }
                }
            }
        }
    }
}
