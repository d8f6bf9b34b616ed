/*
 * Gives the VP state machine runner its configuration: fixed start and final state classes, the
 * ECU it works on, and the base-class setup with the "VP-STATEMACHINE" label and the common
 * service client. It also offers two actions to the running states. One stores a VP process result
 * into the container reached through the common client's manager chain. The other registers VP
 * performance module infos.
 */
package com.ixtatia.ib.main.modules.vpstartup;

import com.ixtatia.ib.common.logbook.extensions.PerformanceModuleType;
import com.ixtatia.ib.common.runner.AbstractStartupRunnerContext;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IPerformanceLoggingServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.statemachine.IState;
import com.ixtatia.ib.statemachine.updatecalculation.vp.StateVp10SdflashPathSelection;
import com.ixtatia.ib.statemachine.updatecalculation.vp.StateVp99TidyUp;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpResultContainer;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpResultContainer.VpProcessResult;

public class StartupRunnerVpContext extends AbstractStartupRunnerContext {
    /**
     * These are static constants, so every instance reports the same start and final states
     * whatever its title or ECU.
     */
    private static final Class<StateVp10SdflashPathSelection> startStateClass = StateVp10SdflashPathSelection.class;
    private static final Class<StateVp99TidyUp> finalStateClass = StateVp99TidyUp.class;
    private final IPerformanceLoggingServiceClient performanceLoggingServiceClient;
    private final IEcuBl workingEcu;

    /**
     * Package-private. In this package, StartupRunnerVpContextBuilder creates it after setting the
     * same ECU and title on the state machine manager.
     */
    StartupRunnerVpContext(String title, IEcuBl workingEcu,
                           ICommonServiceClient commonServiceClient, IPerformanceLoggingServiceClient performanceLoggingServiceClient) {
        super(title, "VP-STATEMACHINE", commonServiceClient);
        this.workingEcu = workingEcu;
        this.performanceLoggingServiceClient = performanceLoggingServiceClient;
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
     * Looks up the container on each call instead of caching it, so the value goes into whatever
     * container the VP manager holds at that moment. Any result value is stored, not only an
     * error.
     */
    public void setVpResult(VpProcessResult vpResultError) {
        final VpResultContainer vpResultContainer = getVpResultContainer();
        vpResultContainer.setVpResult(vpResultError);
    }

    public void addPerformanceVpModuleInfos() {
        performanceLoggingServiceClient.addPerformanceModuleInfos(PerformanceModuleType.VP);
    }

    /**
     * Reaches the container through the inherited commonServiceClient, then the IB manager, then
     * the VP manager.
     */
    private VpResultContainer getVpResultContainer() {
        return commonServiceClient.getIbManager().getVpManager().getVpResultContainer();
    }

}
