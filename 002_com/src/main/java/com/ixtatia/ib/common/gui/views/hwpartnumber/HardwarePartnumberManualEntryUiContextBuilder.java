/*
 * Builds a HardwarePartnumberManualEntryUiContext for one ECU from the common service client,
 * reading the error session info at build time.
 */
package com.ixtatia.ib.common.gui.views.hwpartnumber;

import com.ixtatia.ib.common.errorhandling.model.ErrorSessionInfo;
import com.ixtatia.ib.common.primitives.Strings;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.gui.GlobalStatePanelController;

public class HardwarePartnumberManualEntryUiContextBuilder {

    private final String ecuNameLong;
    private final ICommonServiceClient commonServiceClient;

    public HardwarePartnumberManualEntryUiContextBuilder(String ecuNameLong, ICommonServiceClient commonServiceClient) {
        this.commonServiceClient = commonServiceClient;
        this.ecuNameLong = ecuNameLong;

    }

    public HardwarePartnumberManualEntryUiContext build() {
        final ErrorSessionInfo errorSessionInfo = commonServiceClient.getErrorSessionInfo();
        // A global state panel controller is requested only for a non-empty session identifier;
        // otherwise null is passed and the context treats the status text calls as no-ops.
        GlobalStatePanelController statePanelController = null;
        if (!Strings.isNullOrEmpty(errorSessionInfo.getSessionIdentifier())) {
            statePanelController = commonServiceClient.getGlobalStatePanelController(errorSessionInfo
                    .getSessionIdentifier());
        }
        // The view model gets the long ECU name given to this builder, plus the session id and
        // time from the same error session info that the context receives.
        return new HardwarePartnumberManualEntryUiContext(commonServiceClient.getViewManager(),
                new HardwarePartnumberManualEntryViewModel(ecuNameLong, errorSessionInfo.getSessionId(),
                        errorSessionInfo.getCurrentTimeMillis()), errorSessionInfo, commonServiceClient
                        .getComponentFactory(), commonServiceClient.getTextBlockMapper(), statePanelController);
    }

}
