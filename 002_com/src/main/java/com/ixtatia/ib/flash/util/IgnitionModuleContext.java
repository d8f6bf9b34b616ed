/*
 * Gives IgnitionModule access to the session's IB modes, the central tool access and the ECUs to
 * flash, reading each through the common or flash service client at call time.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.IbMode;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class IgnitionModuleContext {
    private final ICommonServiceClient commonServiceClient;
    private final IFlashServiceClient flashServiceClient;

    /**
     * Package-private; takes the flash client first and the common client second.
     */
    IgnitionModuleContext(IFlashServiceClient flashServiceClient, ICommonServiceClient commonServiceClient) {
        this.commonServiceClient = commonServiceClient;
        this.flashServiceClient = flashServiceClient;
    }

    public boolean isFullDoipMode() {
        return commonServiceClient.getIbModes().supports(IbMode.FullDoip);
    }

    /**
     * Passes the value straight to the central tool access; its data access and control flow
     * exceptions reach the caller.
     */
    public void setBusOFF(boolean value) throws ControlFlowException, DataAccessException {
        commonServiceClient.getCentralToolAccess().setBusOff(value);
    }

    public List<IEcuBl> getEcusToFlash() {
        return flashServiceClient.getEcusToFlash();
    }
}
