/*
 * Startup-runner context for the VUM state machine. It hands the runner version, a fixed
 * state-machine label and the common service client to the base class, and supplies the default
 * start and final state classes.
 */
package com.ixtatia.ib.vum;

import com.ixtatia.ib.common.runner.AbstractStartupRunnerContext;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.statemachine.IState;
import com.ixtatia.ib.statemachine.vum.State10GetVui;
import com.ixtatia.ib.statemachine.vum.State99TidyUpVum;

public class StartupRunnerVumContext extends AbstractStartupRunnerContext {

    /**
     * These are the defaults returned by the two getters below.
     */
    private static final Class<State10GetVui> startStateClass = State10GetVui.class;
    private static final Class<State99TidyUpVum> finalStateClass = State99TidyUpVum.class;

    StartupRunnerVumContext(String startupRunnerVersion,
            ICommonServiceClient commonServiceClient) {
        super(startupRunnerVersion, "VUM-STATEMACHINE", commonServiceClient);
    }

    @Override
    public IEcuBl getCurrentEcuBl() {
        // No ECU is tied to this runner, so callers of this method must handle a null result.
        return null;
    }

    @Override
    public Class<? extends IState> getDefaultStartStateClass() {
        return startStateClass;
    }

    @Override
    public Class<? extends IState> getDefaultFinalStateClass() {
        return finalStateClass;
    }

}
