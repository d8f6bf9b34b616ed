/*
 * Adapter that gives the initial-steps module the session's tab-change flag, the process business
 * case and the static normal-state reset, all through the common service client.
 */
package com.ixtatia.ib.main.modules.jobdocu.initialsteps;

import com.ixtatia.ib.common.gui.util.XentryUserInteractionController;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.types.IbBusinessCase;

public class JobDocuInitialStepsModuleContext {

    private final ICommonServiceClient commonServiceClient;

    public JobDocuInitialStepsModuleContext(ICommonServiceClient commonServiceClient) {
        this.commonServiceClient = commonServiceClient;
    }

    /**
     * The session is fetched from the service client on every call, so the flag always lands on
     * the current session.
     */
    public void setTabChangeAllowed(boolean tabChangeAllowed) {
        commonServiceClient.getIbSession().setTabChangeAllowed(tabChangeAllowed);
    }

    public IbBusinessCase getProcessBusinessCase() {
        return commonServiceClient.getProcessBusinessCase();
    }

    void setNormalState() {
        XentryUserInteractionController.setNormalState();
    }
}
