package com.ixtatia.ib.common.services;

import com.ixtatia.ib.services.IbErrorDataForOneClick;
import com.ixtatia.ib.services.InitialStartupProcessStatusService;

/**
 * Wrapper interface of InitialStartupProcessStatusService to provide debug-accessibility of the
 * ProcessStatus manipulation.
 *
 * <p>
 *   Note: <code>ProcessStatus</code> is provided by this service hence the dependency to the original service.
 * </p>
 */
public interface ProcessStatusServiceAccess {

    /**
     * Check if the given process name has a status that reflects an active state.
     *
     * <p>
     *   Active is described as any state between (NOT) started and (NOT) completed.
     * </p>
     *
     * @param processName the process name (e.g. {@value InitialStartupProcessStatusService#ET_INITIAL_FLASH_SYNC})
     * @return true, if the given process name is active; otherwise false
     */
    boolean requestIsProcessInActiveState(String processName);

    /**
     * Now, the actual task of this wrapper: simply forward the request to change the process status to the
     * original service instance.
     *
     * @param processName the process name (e.g. {@value InitialStartupProcessStatusService#ET_INITIAL_FLASH_SYNC})
     * @param status the new process status to set
     */
    void requestProcessStatusChange(String processName, InitialStartupProcessStatusService.ProcessStatus status);

    /**
     * Resets the state of the service.
     *
     * @param finOfActualVehicle the FIN to reset the processStates for
     */
    void requestServiceReset(String finOfActualVehicle);

    /**
     * Delegates the fetch of the <code>IbErrorDataForOneClick</code> data.
     *
     * @return the error data for the one click support interface
     */
    IbErrorDataForOneClick getErrorDataForOneClick();

}
