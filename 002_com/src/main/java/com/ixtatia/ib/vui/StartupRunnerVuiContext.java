/*
 * Holds what one VUI state machine run needs: the working ECU fixed at construction, the state
 * classes the run starts and ends in, and the common service client handed to the base context
 * together with the title and the "VUI-STATEMACHINE" label. createAndInitVuiManager builds a
 * VuiManager over the service client's ECU manager and passes it to the IB manager's setter.
 */
package com.ixtatia.ib.vui;

import com.ixtatia.ib.common.runner.AbstractStartupRunnerContext;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.statemachine.IState;
import com.ixtatia.ib.statemachine.vui.State10Preperation;
import com.ixtatia.ib.statemachine.vui.State99TidyUp;
import com.ixtatia.ib.vui.manager.VuiManager;

/**
 * Context of StartupRunnerVui
 */
public class StartupRunnerVuiContext extends AbstractStartupRunnerContext {
    /**
     * Static constants shared by every instance, returned unchanged by the default start and final
     * state getters.
     */
    private static final Class<State10Preperation> startStateClass = State10Preperation.class;
    private static final Class<State99TidyUp> finalStateClass = State99TidyUp.class;
    private final IEcuBl workingEcu;

    /**
     * Package-private, so only code in this package, such as StartupRunnerVuiContextBuilder, can
     * create a context.
     */
    StartupRunnerVuiContext(String title, IEcuBl workingEcu,
            ICommonServiceClient commonServiceClient) {
        super(title, "VUI-STATEMACHINE", commonServiceClient);
        this.workingEcu = workingEcu;
    }

    @Override
    public IEcuBl getCurrentEcuBl() {
        return workingEcu;
    }

    @Override
    public Class<? extends IState> getDefaultStartStateClass() {
        return startStateClass;
    }

    @Override
    public Class<? extends IState> getDefaultFinalStateClass() {
        return finalStateClass;
    }

    /**
     * Creates and sets a new {@link VuiManager} instance to the ibManager of the commonService
     */
    public void createAndInitVuiManager() {
        // Each call builds a new VuiManager, and commonServiceClient here is the field inherited
        // from the base context.
        commonServiceClient.getIbManager().setVuiManager(this.createVuiManager());
    }

    /**
     * Creates a {@link VuiManager} using the ecu manager of the commonService.
     *
     * @return VuiManager instance
     */
    private VuiManager createVuiManager() {
        final VuiManager vuiManager = new VuiManager(commonServiceClient.getEcuManager());
        return vuiManager;
    }

}
