/*
 * Context for the parallel flash runner that names its state machine
 * "FLASH-STATEMACHINE-Parallel", keeps the ECU it works on, and points the machine at the parallel
 * package's State10PreFlashSaveCoding start state and State99TidyUpAndEnableCanDTCHandling final
 * state.
 */
package com.ixtatia.ib.statemachine.flash;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.statemachine.IState;
import com.ixtatia.ib.statemachine.flash.parallel.State10PreFlashSaveCoding;
import com.ixtatia.ib.statemachine.flash.parallel.State99TidyUpAndEnableCanDTCHandling;

public class StartupRunnerFlashParallelContext extends AbstractStartupRunnerFlashContext
{
    /**
     * Both state classes come from the parallel package; the sequential context imports classes
     * with the same simple names from its own package, so the import decides which machine runs.
     */
    private static final Class<State10PreFlashSaveCoding> startStateClass = State10PreFlashSaveCoding.class;
    private static final Class<State99TidyUpAndEnableCanDTCHandling> finalStateClass = State99TidyUpAndEnableCanDTCHandling.class;
    private final IEcuBl workingEcu;

    public StartupRunnerFlashParallelContext(final String title, final IEcuBl workingEcu, final IFlashServiceClient flashServiceClient,
            final ICommonServiceClient commonServiceClient)
    {
        super(title, "FLASH-STATEMACHINE-Parallel", flashServiceClient, commonServiceClient);
        // Returned unchanged by getCurrentEcuBl.
        this.workingEcu = workingEcu;
    }

    @Override
    public IEcuBl getCurrentEcuBl()
    {
        return workingEcu;
    }

    @Override
    public Class<? extends IState> getDefaultStartStateClass()
    {
        return startStateClass;
    }

    @Override
    public Class<? extends IState> getDefaultFinalStateClass()
    {
        return finalStateClass;
    }

}
