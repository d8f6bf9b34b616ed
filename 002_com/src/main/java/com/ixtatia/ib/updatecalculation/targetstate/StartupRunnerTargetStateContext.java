/*
 * Supplies what a target-state startup runner needs: the ECU it works on, the state classes where
 * its state machine starts and ends by default, and a step that registers the TS and VUM managers
 * on the shared IB manager. The builder in this package creates it only after it has already set
 * the same ECU and title on the state machine manager.
 */
package com.ixtatia.ib.updatecalculation.targetstate;

import com.ixtatia.ib.common.runner.AbstractStartupRunnerContext;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.statemachine.IState;
import com.ixtatia.ib.statemachine.updatecalculation.targetstate.State10Preparation;
import com.ixtatia.ib.statemachine.updatecalculation.targetstate.State99TidyUp;
import com.ixtatia.ib.updatecalculation.targetstate.manager.TsManager;
import com.ixtatia.ib.vum.VumManager;

public class StartupRunnerTargetStateContext extends AbstractStartupRunnerContext {

    private final static Class<State10Preparation> START_STATE_CLASS = State10Preparation.class;
    private final static Class<State99TidyUp> FINAL_STATE_CLASS = State99TidyUp.class;
    private final IEcuBl workingEcu;

    StartupRunnerTargetStateContext(String title, IEcuBl workingEcu, ICommonServiceClient commonServiceClient) {
        super(title, "TS-STATEMACHINE", commonServiceClient);
        this.workingEcu = workingEcu;
    }

    @Override
    public IEcuBl getCurrentEcuBl() {
        return workingEcu;
    }

    @Override
    public Class<? extends IState> getDefaultStartStateClass() {
        return START_STATE_CLASS;
    }

    @Override
    public Class<? extends IState> getDefaultFinalStateClass() {
        return FINAL_STATE_CLASS;
    }

    /**
     * Each call creates a new TsManager and a new VumManager and hands both to the IB manager. The
     * VumManager's context reads ECU lists and names through the same commonServiceClient
     * inherited from the base context.
     */
    public void createAndInitTsManager() {
        commonServiceClient.getIbManager().setTsManager(createTsManager());
        VumManagerContext context = new VumManagerContext(commonServiceClient);
        commonServiceClient.getIbManager().setVumManager(new VumManager(context));
    }

    private TsManager createTsManager() {
        return new TsManager(commonServiceClient.getEcuManager());
    }
}
