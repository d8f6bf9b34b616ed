/*
 * Context for the sequential flash runner, matching the parallel one except for the
 * "FLASH-STATEMACHINE-Sequential" name and the start and final state classes, which are taken from
 * the sequential package.
 */
package com.ixtatia.ib.statemachine.flash;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.statemachine.IState;
import com.ixtatia.ib.statemachine.flash.sequential.State10PreFlashSaveCoding;
import com.ixtatia.ib.statemachine.flash.sequential.State99TidyUpAndEnableCanDTCHandling;

public class StartupRunnerFlashSequentialContext extends AbstractStartupRunnerFlashContext
{
    /**
     * The simple names match those in the parallel context, so swapping this import would run the
     * parallel states in sequential mode without any compile error.
     */
    private static final Class<State10PreFlashSaveCoding> startStateClass = State10PreFlashSaveCoding.class;
    private static final Class<State99TidyUpAndEnableCanDTCHandling> finalStateClass = State99TidyUpAndEnableCanDTCHandling.class;
    /**
     * The ECU passed at construction, returned as-is by getCurrentEcuBl; it is never reassigned.
     */
    private final IEcuBl workingEcu;

    public StartupRunnerFlashSequentialContext(final String title, final IEcuBl workingEcu, final IFlashServiceClient flashServiceClient,
            final ICommonServiceClient commonServiceClient)
    {
        super(title, "FLASH-STATEMACHINE-Sequential", flashServiceClient, commonServiceClient);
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
