/*
 * Builds a StartupRunnerVpContext from newly created service clients and the initial master ECU of
 * the module thread context. Before it constructs the context, it sets that ECU and a protocol
 * title on the state machine manager, so the manager and the context share both values. The title
 * depends on whether flashing is online.
 */
package com.ixtatia.ib.main.modules.vpstartup;

import com.ixtatia.ib.common.logger.IbProtocolTitle;
import com.ixtatia.ib.common.runner.StartupModulThreadContext;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.PerformanceLoggingServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.statemachine.StatemachineManager;

/**
 * Builder to build {@link StartupRunnerVpContext} using necessary service clients
 */
class StartupRunnerVpContextBuilder {
    /**
     * Source of the initial master ECU. In this package it is the VP startup module's own context.
     */
    private final StartupModulThreadContext context;

    StartupRunnerVpContextBuilder(StartupModulThreadContext context) {
        this.context = context;
    }

    /**
     * Each call creates fresh clients, so contexts built by separate calls share no client
     * instances.
     */
    StartupRunnerVpContext build() {
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        FlashServiceClient flashServiceClient = new FlashServiceClient();
        PerformanceLoggingServiceClient performanceLoggingServiceClient = new PerformanceLoggingServiceClient();
        IEcuBl workingEcu = context.getInitialMasterEcu();

        String title = prepareTitle(flashServiceClient);
        // The working ECU on the common client, and the current ECU and title on the state machine
        // manager, are all set before the context exists.
        commonServiceClient.setWorkingEcu(workingEcu);
        StatemachineManager statemachineManager = commonServiceClient.getIbManager().getStatemachineManager();
        statemachineManager.setCurrentEcu(workingEcu);
        statemachineManager.setCurrentTitle(title);

        return new StartupRunnerVpContext(title, workingEcu, commonServiceClient, performanceLoggingServiceClient);
    }

    private static String prepareTitle(IFlashServiceClient flashServiceClient) {
        // Fallback mode is the negation of online flashing. If isFlashenOnline returns false,
        // fallback is true and VPONLINE_FALLBACK is chosen; if it returns true, VPONLINE is
        // chosen.
        boolean isVpOnlineFallbackMode = !flashServiceClient.isFlashenOnline();
        IbProtocolTitle title = StartupRunnerVpContextBuilder.getTitle(isVpOnlineFallbackMode);
        // The string form of the chosen title is what both the manager and the context receive.
        return title.toString();
    }

    private static IbProtocolTitle getTitle(boolean vpOnlineFallbackMode) {
        final IbProtocolTitle vpTitle;
        if (vpOnlineFallbackMode) {
            vpTitle = IbProtocolTitle.VPONLINE_FALLBACK;
        } else {
            vpTitle = IbProtocolTitle.VPONLINE;
        }
        return vpTitle;
    }
}
