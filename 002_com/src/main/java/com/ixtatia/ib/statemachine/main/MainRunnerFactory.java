/*
 * Builds the main startup runner for a working ECU. It registers that ECU with the
 * StatemachineManager and picks the MBOS or the legacy runner, depending on whether the context
 * reports MBOS support. It then records the chosen title on the manager. The class is a
 * static-only utility whose private constructor blocks instances.
 */
package com.ixtatia.ib.statemachine.main;

import com.ixtatia.ib.common.runner.IAbstractStartupRunner;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.StartupRunnerMainLegacyContext;
import com.ixtatia.ib.main.StartupRunnerMainMbosContext;
import com.ixtatia.ib.statemachine.StatemachineManager;
import com.ixtatia.ib.statemachine.main.legacy.StartupRunnerMainLegacy;
import com.ixtatia.ib.statemachine.main.mbos.StartupRunnerMainMbos;

public final class MainRunnerFactory {

    private MainRunnerFactory() {
    }

    public static IAbstractStartupRunner create(final MainRunnerFactoryContext mainRunnerFactoryContext) {
        final IEcuBl workingEcu = mainRunnerFactoryContext.getWorkingEcu();
        IAbstractStartupRunner startupRunnerMain;
        final boolean supportMbosMode = mainRunnerFactoryContext.supportMbosMode();

        // A fresh client is created here, and both the StatemachineManager lookup and the runner
        // context use it, not the client held by the factory context.
        final CommonServiceClient commonServiceClient = new CommonServiceClient();
        final StatemachineManager statemachineManager = commonServiceClient.getIbManager().getStatemachineManager();
        // The working ECU becomes both the current and the main ECU before either runner is
        // constructed.
        statemachineManager.setCurrentEcu(workingEcu);
        statemachineManager.setMainEcu(workingEcu);

        final String title;
        if (supportMbosMode) {
            title = "MAIN MBOS";
            final StartupRunnerMainMbosContext startupRunnerMainMbosContext = new StartupRunnerMainMbosContext(title, workingEcu, commonServiceClient);

            startupRunnerMain = new StartupRunnerMainMbos(startupRunnerMainMbosContext);
        } else {
            title = "MAIN LEGACY";
            final StartupRunnerMainLegacyContext startupRunnerMainLegacyContext = new StartupRunnerMainLegacyContext(title, workingEcu, commonServiceClient);

            startupRunnerMain = new StartupRunnerMainLegacy(startupRunnerMainLegacyContext);
        }
        // This is set after the branch, so both paths store the same title they passed to their
        // runner context, for example MAIN LEGACY when MBOS is not supported.
        statemachineManager.setCurrentTitle(title);

        return startupRunnerMain;
    }
}
