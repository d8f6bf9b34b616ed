package com.ixtatia.ib.main.onlineoffline.onoffchoice;

import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineData;
import com.google.common.base.Preconditions;

import java.awt.event.ItemListener;

/**
 * Handles the ItemStateChange by updating the model and synchronizing the the UI. Communication between those
 * is through the OnlineOfflineParameterPanel only.
 */
interface IOnlineOfflineSelectionHandlerMC extends ItemListener {

    class Factory {
        /**
         * Exactly one parameter gives the single handler. Any other count, including zero, gives
         * the multi handler. A null parameter list fails with NullPointerException.
         */
        static IOnlineOfflineSelectionHandlerMC getHandlerFor(OnlineOfflineData datamodel,
                        IOnlineOfflineParameterPanelMC parameterView) {
            Preconditions.checkNotNull(datamodel.getParameters(), "Parameters must not be null");
            if (datamodel.getParameters().size() == 1) {
                return new SingleParamSelectionHandlerMC(parameterView, datamodel);
            }

            return new MultiParamSelectionHandlerMC(parameterView, datamodel);
        }
    }
}
