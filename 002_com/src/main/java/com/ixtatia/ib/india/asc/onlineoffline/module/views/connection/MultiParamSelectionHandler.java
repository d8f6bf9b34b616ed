/*
 * Keeps an OnlineOfflineData model in step with an online/offline parameter panel. A press on the
 * registered text labels inverts the radio selection, and the resulting item event on the radio
 * buttons shows or hides the toggle container and writes each parameter's online flag from the UI.
 * The model's overall online flag is then recomputed from those per-parameter flags. Both paths do
 * nothing while the data is locked or offline mode is not offered.
 */
package com.ixtatia.ib.india.asc.onlineoffline.module.views.connection;

import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineData;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineParameterData;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;

class MultiParamSelectionHandler extends MouseAdapter implements IOnlineOfflineSelectionHandler {

    private final IOnlineOfflineParameterPanel choicePanel;
    private final Container parameterPanel;
    private final OnlineOfflineData onlineOfflineData;

    public MultiParamSelectionHandler(final IOnlineOfflineParameterPanel choicePanel, final OnlineOfflineData onlineOfflineData) {
        super();
        this.choicePanel = choicePanel;
        // The toggle container is fetched once here, so later updates always read the container
        // the panel returned at construction.
        this.parameterPanel = choicePanel.getParameterPanel();
        this.onlineOfflineData = onlineOfflineData;
    }

    @Override
    public void mousePressed(final MouseEvent evt) {
        // A press does nothing while the data is locked or offline is not offered. Otherwise the
        // radio selection is inverted, which raises the item events handled below.
        if (this.onlineOfflineData.isLocked() || !this.onlineOfflineData.isShowOffline()) {
            return;
        }
        final boolean isOnlineSelected = this.choicePanel.isOnlineSelected();
        this.choicePanel.setOnlineSelected(!isOnlineSelected);
    }

    @Override
    public void itemStateChanged(final ItemEvent itemEvent) {
        // Only SELECTED events are acted on. Switching the grouped radio buttons also fires
        // DESELECTED for the other button, and handling both events would run the update twice.
        if (itemEvent.getStateChange() == ItemEvent.SELECTED && !this.onlineOfflineData.isLocked()
                && this.onlineOfflineData.isShowOffline()) {
            final boolean isOnlineSelected = choicePanel.isOnlineSelected();
            choicePanel.setParameterPanelVisible(!isOnlineSelected);
            if (isOnlineSelected) {
                // set all parameters to online
                this.onlineOfflineData.getParameters().forEach(param -> param.setOnline(true));
            } else {
                // check for toggle components in the parameterPanel, look for selected toggle value and update
                // onlineOfflineParameterData according to selection
                updateParameterDataFromToggleComponentes(parameterPanel, onlineOfflineData);
            }
            // Runs after either branch, so the overall flag reflects the parameter flags just
            // written.
            updateIsOnlineFlag(onlineOfflineData);
        }
    }

    /**
     * Reads each direct child of the toggle container that is an AbstractButton and uses its
     * component name as the parameter key; labels are skipped. A key with no matching parameter
     * changes nothing, and every parameter sharing a key gets the same flag.
     */
    private void updateParameterDataFromToggleComponentes(final Container parameterPanel,
            final OnlineOfflineData onlineOfflineData) {
        final Component[] components;
        int length;
        int i;
        Component comp;
        String paramKey;
        boolean isOnline;

        components = parameterPanel.getComponents();
        length = components.length;
        for (i = 0; i < length; i++) {
            comp = components[i];
            if (comp instanceof AbstractButton) {
                final AbstractButton abtn = (AbstractButton) comp;
                paramKey = abtn.getName();
                // only online if toggle is not selected!
                isOnline = !abtn.isSelected();
                // check, if parameters already exist
                for (final OnlineOfflineParameterData param : onlineOfflineData.getParameters()) {
                    if (param.getKey().equals(paramKey)) {
                        // update existing parameter
                        param.setOnline(isOnline);
                    }
                }
            }
        }
    }

    /**
     * The overall flag is offline only when parameters exist and all of them are offline. For
     * example, three parameters with two toggles selected leave one online, so the data stays
     * online; an empty list also counts as online.
     */
    private void updateIsOnlineFlag(final OnlineOfflineData onlineOfflineData) {
        if (onlineOfflineData != null) {
            onlineOfflineData.setOnline(false);

            if (onlineOfflineData.getParameters().isEmpty()) {
                onlineOfflineData.setOnline(true);
            } else {
                for (final OnlineOfflineParameterData param : onlineOfflineData.getParameters()) {
                    if (param.isOnline()) {
                        onlineOfflineData.setOnline(true);
                        break;
                    }
                }

            }
        }

    }
}
