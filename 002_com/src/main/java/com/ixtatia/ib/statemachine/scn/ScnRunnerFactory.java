/*
 * Builds the startup runner for one SCN statemachine run on a working ECU. It picks the MBOS or
 * the legacy variant by whether the common service client's modes support MBOS. The title joins
 * the online/offline state reported by the SCN service client with a variant suffix. The same
 * title and ECU go into the new runner's context and into the statemachine manager. Each call to
 * create builds a fresh context and runner.
 */
package com.ixtatia.ib.statemachine.scn;

import com.ixtatia.ib.common.logger.IbProtocolTitle;
import com.ixtatia.ib.common.runner.IAbstractStartupRunner;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.IbMode;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.ixtatia.ib.statemachine.StatemachineManager;
import com.ixtatia.ib.statemachine.scn.legacy.StartupRunnerScnLegacy;
import com.ixtatia.ib.statemachine.scn.mbos.StartupRunnerScnMbos;

public final class ScnRunnerFactory {
    private final IEcuBl workingEcu;
    private final ICommonServiceClient commonServiceClient;
    private final IScnServiceClient scnServiceClient;

    public ScnRunnerFactory(IEcuBl workingEcu, ICommonServiceClient commonServiceClient, IScnServiceClient scnServiceClient) {
        this.workingEcu = workingEcu;
        this.commonServiceClient = commonServiceClient;
        this.scnServiceClient = scnServiceClient;
    }

    /**
     * The runner and its context are constructed before the statemachine manager is updated. The
     * legacy runner's constructor already reads from its context at that point, so it sees the
     * context's ECU and title, not the manager's.
     */
    public IAbstractStartupRunner create() {
        // isMbos is evaluated once and reused for both the title suffix and the runner choice, so
        // the two always agree within a call.
        boolean isMbos = isMbos();
        IAbstractStartupRunner startupRunner = null;
        String title = determineTitle(isMbos);

        if (isMbos) {
            StartupRunnerScnMbosContext context = new StartupRunnerScnMbosContext(workingEcu, title, commonServiceClient);
            startupRunner = new StartupRunnerScnMbos(context);
        } else {
            StartupRunnerScnLegacyContext context = new StartupRunnerScnLegacyContext(workingEcu, title, commonServiceClient);
            startupRunner = new StartupRunnerScnLegacy(context);
        }

        // setCurrentEcu and setCurrentTitle are called on every create, so the manager holds the
        // ECU and title of the most recently created runner.
        StatemachineManager statemachineManager = commonServiceClient.getIbManager().getStatemachineManager();
        statemachineManager.setCurrentEcu(workingEcu);
        statemachineManager.setCurrentTitle(title);

        return startupRunner;
    }

    private boolean isMbos() {
        return commonServiceClient.getIbModes().supports(IbMode.MBOS);
    }

    /**
     * Online MBOS gives the SCNONLINE text followed by " MBOS"; offline legacy gives the
     * SCNOFFLINE_FALLBACK text followed by " LEGACY". Online status is queried afresh on each
     * call.
     */
    private String determineTitle(boolean isMbos) {
        String prefix;
        if (scnServiceClient.isScnOnline()) {
            prefix = IbProtocolTitle.SCNONLINE.toString();
        } else {
            prefix = IbProtocolTitle.SCNOFFLINE_FALLBACK.toString();
        }

        String suffix;
        if (isMbos) {
            suffix = " MBOS";
        } else {
            suffix = " LEGACY";
        }

        return prefix + suffix;
    }

}
