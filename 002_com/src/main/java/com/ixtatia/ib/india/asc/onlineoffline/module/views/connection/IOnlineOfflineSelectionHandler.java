/*
 * Joins mouse and item listening in one handler type. The nested factory picks the
 * single-parameter handler when the data model holds exactly one parameter, and the
 * multi-parameter handler otherwise.
 */
package com.ixtatia.ib.india.asc.onlineoffline.module.views.connection;

import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineData;
import com.google.common.base.Preconditions;

import java.awt.event.ItemListener;
import java.awt.event.MouseListener;

interface IOnlineOfflineSelectionHandler extends MouseListener, ItemListener {
    static class Factory {
        static IOnlineOfflineSelectionHandler getHandlerFor(final OnlineOfflineData datamodel,
                final IOnlineOfflineParameterPanel parameterPanel) {
            // Throws NullPointerException when the parameter list is null. An empty list is not
            // rejected and goes to the multi-parameter handler.
            Preconditions.checkNotNull(datamodel.getParameters(), "Parameters must not be null");
            if (datamodel.getParameters().size() == 1) {
                return new SingleParamSelectionHandler(parameterPanel, datamodel);
            }
            return new MultiParamSelectionHandler(parameterPanel, datamodel);
        }
    }
}
