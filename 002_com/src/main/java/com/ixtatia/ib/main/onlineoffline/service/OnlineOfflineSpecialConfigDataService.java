/*
 * Builds the special configuration data for the screen by copying the debug configuration from a
 * data access object.
 */
package com.ixtatia.ib.main.onlineoffline.service;

import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineSpecialConfigData;

/**
 * Prepares the special configuration data from an {@link OnlineOfflineDataAccess}.
 */
public class OnlineOfflineSpecialConfigDataService {

    public OnlineOfflineSpecialConfigData getConfigData(final OnlineOfflineDataAccess dataAccess) {
        final OnlineOfflineSpecialConfigData data = new OnlineOfflineSpecialConfigData();
        // An empty Optional is stored as null, so consumers must handle a missing configuration.
        data.setDebugIni(dataAccess.getDebugIni().orElse(null));
        return data;
    }
}
