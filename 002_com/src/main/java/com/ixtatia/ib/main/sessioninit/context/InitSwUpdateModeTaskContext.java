/*
 * Gives the software update mode init task what it needs to choose a mode: whether MBOS is used
 * and the optional debug ini. It also provides a setter that stores the chosen SwUpdateMode on the
 * client's session.
 */
package com.ixtatia.ib.main.sessioninit.context;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.SwUpdateMode;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class InitSwUpdateModeTaskContext {

    private static final String descriptionOfInitTask = "initialize software update mode";

    private final ICommonServiceClient commonServiceClient;

    public InitSwUpdateModeTaskContext(final ICommonServiceClient commonServiceClient) {
        this.commonServiceClient = commonServiceClient;
    }

    public String getTaskDescription() {
        return descriptionOfInitTask;
    }

    public boolean isUseMbos() throws ControlFlowException, DataAccessException {
        return commonServiceClient.isUseMbos();
    }

    public void setSwUpdateMode(final SwUpdateMode value) {
        commonServiceClient.getIbSession().setSwUpdateMode(value);

    }

    /**
     * Returns the client's Optional as is; an empty result must be handled by the caller.
     */
    public Optional<DebugIni> getDebugIni() {
        return commonServiceClient.getDebugIni();

    }

}
