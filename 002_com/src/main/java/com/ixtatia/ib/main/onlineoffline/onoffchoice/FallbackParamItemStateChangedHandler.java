package com.ixtatia.ib.main.onlineoffline.onoffchoice;

import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineData;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineParameterData;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Optional;

import javax.swing.AbstractButton;

/**
 * Handles a change of a selection state of a measurement technik parameter
 * element. This implementation handles the situation if the online / offline
 * parameter panel is not visible. In that case the data model must directly be
 * updated with the state changes. The available selection composite synchronize
 * the parameter updates automatically with the model attributes in their
 * listener implementations.
 */
class FallbackParamItemStateChangedHandler implements ItemListener {

    private final OnlineOfflineData onlineOfflineData;

    public FallbackParamItemStateChangedHandler(OnlineOfflineData onlineOfflineData) {
        this.onlineOfflineData = onlineOfflineData;
    }

    /**
     * Only events from AbstractButton sources change the model; others are ignored. The button
     * name must equal the parameter key.
     */
    @Override
    public void itemStateChanged(ItemEvent itemEvent) {
        Object source = itemEvent.getSource();
        if (source instanceof AbstractButton tglbtnOption) {
            String paramKey = tglbtnOption.getName();
            // Inverse interpretation: set to selection state changed, but
            // later online offline on is the > not selected <
            boolean isOnline = !tglbtnOption.isSelected();
            // A key with no matching parameter changes nothing, but the global flag is still
            // recomputed below.
            Optional<OnlineOfflineParameterData> parameter = OnlineFlagHandler
                    .getParameterBykey(onlineOfflineData, paramKey);
            if (parameter.isPresent()) {
                parameter.get().setOnline(isOnline);
            }
            OnlineFlagHandler.synchronizeGlobalFlag(onlineOfflineData);
        }
    }
}
