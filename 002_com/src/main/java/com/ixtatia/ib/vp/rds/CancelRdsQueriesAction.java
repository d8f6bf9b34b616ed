/*
 * Button action that, when pressed, logs the user's cancellation and calls cancel on the status
 * request handler given to the constructor. The event argument is not used.
 */
package com.ixtatia.ib.vp.rds;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

public class CancelRdsQueriesAction extends ButtonPanelAction {
    private static final IBProtocol logger = IBProtocol.getLogger(CancelRdsQueriesAction.class);
    /**
     * Marked transient so the handler is left out if the action is serialized.
     */
    private final transient RdsStatusRequestHandler rdsStatusRequestHandler;

    public CancelRdsQueriesAction(RdsStatusRequestHandler rdsStatusRequestHandler) {
        this.rdsStatusRequestHandler = rdsStatusRequestHandler;
    }

    @Override
    public void buttonPressed(ButtonPanelEvent ignore) {
        logger.info("User canceled the Akamai->Rds queries.");
        rdsStatusRequestHandler.cancel();
    }
}
