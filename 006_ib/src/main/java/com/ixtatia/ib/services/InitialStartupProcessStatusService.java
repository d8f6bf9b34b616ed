package com.ixtatia.ib.services;

import com.dcx.indiaes.service.interfaces.XentryService;
import com.teradyne.ds.gradex.service.Service;
import com.teradyne.ds.gradex.service.ServiceSelector;
import com.teradyne.ds.gradex.service.SimpleServiceSelector;

public interface InitialStartupProcessStatusService extends XentryService, Service {

    /**
     * Lookup key; the starter registers the implementation under a descriptor of this same
     * interface class.
     */
    ServiceSelector SERVICE_SELECTOR = new SimpleServiceSelector( InitialStartupProcessStatusService.class );

    @Deprecated
    String NAME = "InitialStartupProcessStatusService";

    /**
     * ACTIVE_RUNNING and ACTIVE_WAITING both count as active; NOT_ACTIVE is set on initialize and
     * on reset.
     */
    public enum ProcessStatus {
        ACTIVE_RUNNING, ACTIVE_WAITING, NOT_ACTIVE
    }

    public void requestProcessStatusChange(String requester, ProcessStatus status);

    public boolean requestIsProcessInActiveState(String requester);

    public void requestServiceReset(String requester);

    /**
     * Get the IB specific error data for the one click tool.
     *
     * @return an interface which provide error code and filtering data as list.
     */
    public IbErrorDataForOneClick getErrorDataForOneClick();

}
