/*
 * Lets the vehicle update mode init task ask the common service client whether MBOS is used, and
 * add IbMode.MBOS to the client's session. The two calls are independent, so the task decides
 * their order.
 */
package com.ixtatia.ib.main.sessioninit.context;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.IbMode;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class InitMbosModeTaskContext {

    private static final String descriptionOfInitTask = "initialize vehicle update mode (vum)";

    private final ICommonServiceClient commonServiceClient;

    public InitMbosModeTaskContext(final ICommonServiceClient commonServiceClient) {
        this.commonServiceClient = commonServiceClient;
    }

    public String getTaskDescription() {
        return descriptionOfInitTask;
    }

    public boolean isUseMbos() throws ControlFlowException, DataAccessException {
        return commonServiceClient.isUseMbos();
    }

    /**
     * Adds the mode to whatever session the client returns at call time; no session is cached
     * here.
     */
    public void addMbosMode() {
        commonServiceClient.getIbSession().addMode(IbMode.MBOS);
    }

    public boolean checkVumAvailability() {
        return true;
    }

}
