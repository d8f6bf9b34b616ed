/*
 * Sets up the online / offline parameter panel from the data and wires its listeners. On
 * construction, the data and the panel start in the online state with the parameter container
 * hidden. One toggle is built per parameter, with a listener that writes straight into the data.
 * The choice buttons then get the selection handler picked by parameter count, plus a listener
 * that refreshes the panel header.
 */
package com.ixtatia.ib.main.onlineoffline.onoffchoice;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineData;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineParameterData;

import java.awt.event.ItemListener;

/**
 * OnOff parameter (data).
 */
public class OnOffParameterController {

    private static final IBProtocol logger = IBProtocol.getLogger(OnOffParameterController.class);
    
    private final IOnlineOfflineParameterPanelMC parameterPanel;
    private final ITextBlockMapper textBlockMapper;
    private final OnlineOfflineData onlineOfflineData;

    public OnOffParameterController(IOnlineOfflineParameterPanelMC parameterPanel, OnlineOfflineData onlineOfflineData) {
        this.parameterPanel = parameterPanel;
        this.onlineOfflineData = onlineOfflineData;
        
        ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
        this.textBlockMapper = textBlockMapper;

        onlineOfflineData.setOnline(true);
        parameterPanel.showOffline(onlineOfflineData.isShowOffline());
        parameterPanel.setOnlineSelected(true);
        parameterPanel.setParameterPanelVisible(false);
        // Toggle changes go through the fallback handler, which updates the parameter and the
        // global flag directly.
        initOnlineOfflineToggleParameters(new FallbackParamItemStateChangedHandler(onlineOfflineData));

        IOnlineOfflineSelectionHandlerMC onlineOfflineSelectionHandler = IOnlineOfflineSelectionHandlerMC.Factory.getHandlerFor(onlineOfflineData, this.parameterPanel);
        this.parameterPanel.addOnlineOfflineButtonItemListener(onlineOfflineSelectionHandler);
        this.parameterPanel.addOnlineOfflineButtonItemListener(e -> {
            parameterPanel.updateOnOffSelectionHeader();
        });
    }

    private void initOnlineOfflineToggleParameters(ItemListener toggleItemListener) {

        // An empty list only logs a warning; the panel is still cleared and ends up with no
        // toggles.
        if (onlineOfflineData.getParameters().isEmpty()) {
            logger.warn("The Argument (OnlineOffline) parameters is empty, no options will be shown.");
        }
        parameterPanel.removeAllParameters();
        int size = onlineOfflineData.getParameters().size();
        for (int layoutYIndex = 0; layoutYIndex < size; layoutYIndex++) {
            OnlineOfflineParameterData parameter = onlineOfflineData.getParameters().get(layoutYIndex);
            String toggleKey = parameter.getKey();
            // Inverted: an online parameter gives an unselected toggle, e.g. isOnline true yields
            // value false.
            boolean toggleValue = !parameter.isOnline();
            String toggleText = new OnOffParameterTextResolver(textBlockMapper).getTextFor(parameter);

            // The list index doubles as the toggle's layout row, so toggles appear in parameter
            // order.
            parameterPanel.addOnlineOfflineToggleParameter(toggleKey, toggleText, toggleValue, layoutYIndex,
                            toggleItemListener);
        }
    }
}
