/*
 * Mirrors the legacy context for the MBOS runner, starting at State10ScnPreparation and ending at
 * the mbos package's State99TidyUp. It passes the title, the name "SCN-STATEMACHINE-Mbos" and the
 * common service client to the base context. The master-ECU flag and diogenes name are fetched
 * from the per-ECU service client on each call rather than cached.
 */
package com.ixtatia.ib.statemachine.scn;

import com.ixtatia.ib.common.runner.AbstractStartupRunnerContext;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.statemachine.IState;
import com.ixtatia.ib.statemachine.scn.mbos.State10ScnPreparation;
import com.ixtatia.ib.statemachine.scn.mbos.State99TidyUp;

public class StartupRunnerScnMbosContext extends AbstractStartupRunnerContext {
    private static final Class<State10ScnPreparation> startStateClass = State10ScnPreparation.class;
    /**
     * This State99TidyUp is the mbos package class, distinct from the legacy class of the same
     * simple name.
     */
    private static final Class<State99TidyUp> finalStateClass = State99TidyUp.class;

    private final IEcuBl workingEcu;

    /**
     * Package-private, unlike the legacy context's public constructor, so only code in this
     * package, such as ScnRunnerFactory, can create it.
     */
    StartupRunnerScnMbosContext(IEcuBl workingEcu, String title, ICommonServiceClient commonServiceClient) {
        super(title,"SCN-STATEMACHINE-Mbos", commonServiceClient);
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

    public boolean isMasterEcu() {
        return getCommonEcuServiceClient(workingEcu).isMasterEcu();
    }

    public String getDiogenesName() {
        return getCommonEcuServiceClient(workingEcu).getDiogenesName();
    }

    /**
     * Reads the commonServiceClient field inherited from the base context to resolve the client
     * for the given ECU.
     */
    private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

}
