/*
 * Gives the legacy SCN runner its working ECU, its start state (State05ScnCanMonitoring) and its
 * final state (the legacy State99TidyUp). It passes the title, the fixed name
 * "SCN-STATEMACHINE-Legacy" and the common service client to the base context. The master-ECU flag
 * and diogenes name are not stored here; each getter asks the per-ECU service client again.
 */
package com.ixtatia.ib.statemachine.scn;

import com.ixtatia.ib.common.runner.AbstractStartupRunnerContext;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.statemachine.IState;
import com.ixtatia.ib.statemachine.scn.legacy.State05ScnCanMonitoring;
import com.ixtatia.ib.statemachine.scn.legacy.State99TidyUp;

public class StartupRunnerScnLegacyContext extends AbstractStartupRunnerContext {
    /**
     * Start and final state classes are fixed for the class; StartupRunnerScnLegacy registers them
     * first and last.
     */
    private static final Class<State05ScnCanMonitoring> startStateClass =
            State05ScnCanMonitoring.class;
    private static final Class<State99TidyUp> finalStateClass =
            State99TidyUp.class;

    private final IEcuBl workingEcu;

    public StartupRunnerScnLegacyContext(IEcuBl workingEcu, String title, ICommonServiceClient commonServiceClient) {
        super(title, "SCN-STATEMACHINE-Legacy", commonServiceClient);
        this.workingEcu = workingEcu;

    }

    @Override
    public IEcuBl getCurrentEcuBl() {
        return this.workingEcu;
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
     * Each call performs a fresh per-ECU client lookup, so the answer reflects the service client
     * at call time.
     */
    public boolean isMasterEcu() {
        return getCommonEcuServiceClient(workingEcu).isMasterEcu();
    }

    public String getDiogenesName() {
        return getCommonEcuServiceClient(workingEcu).getDiogenesName();
    }

    /**
     * Uses the commonServiceClient field inherited from AbstractStartupRunnerContext; this class
     * declares no such field of its own.
     */
    private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

}
