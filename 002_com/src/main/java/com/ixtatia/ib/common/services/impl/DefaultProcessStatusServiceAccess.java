/*
 * Forwards process-status queries, status changes, resets and one-click error data to the
 * InitialStartupProcessStatusService. Each method resolves the service afresh through
 * ServiceRegistry and IntegrationFrameManagerAccess, so nothing is cached and every call reaches
 * the currently registered session service.
 */
package com.ixtatia.ib.common.services.impl;

import com.ixtatia.ib.common.services.IntegrationFrameManagerAccess;
import com.ixtatia.ib.common.services.ProcessStatusServiceAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.services.IbErrorDataForOneClick;
import com.ixtatia.ib.services.InitialStartupProcessStatusService;
import com.dcx.indiaes.iframe.exception.ServiceNotFoundException;

/**
 * Adapter class to {@link InitialStartupProcessStatusService}
 */
public class DefaultProcessStatusServiceAccess implements ProcessStatusServiceAccess {


    @Override
    public boolean requestIsProcessInActiveState(String requester) {
        return getService().requestIsProcessInActiveState(requester);
    }

    @Override
    public void requestProcessStatusChange(String requester, InitialStartupProcessStatusService.ProcessStatus status) {
        getService().requestProcessStatusChange(requester, status);
    }

    @Override
    public void requestServiceReset(String requester) {
        getService().requestServiceReset(requester);
    }

    @Override
    public IbErrorDataForOneClick getErrorDataForOneClick() {
        return getService().getErrorDataForOneClick();
    }

    private static InitialStartupProcessStatusService getService() {
        try {
            return ServiceRegistry.INSTANCE.getService(IntegrationFrameManagerAccess.class).getInitialStartupProcessStatusService();
        }
        catch(ServiceNotFoundException eiface) {
            // A missing service becomes an unchecked IllegalStateException with the original as
            // its cause. The public methods therefore need no throws clause, but every call fails
            // until the service is present.
            throw new IllegalStateException(eiface);
        }
    }
}
