/*
 * Runs the VP startup as a module in two stages. It first creates a FinLog provider from the FIN
 * read from the vehicle and hands it to the VP service client. It then runs the inner startup
 * thread, which builds the runner context, creates and initializes StartupRunnerVp, and maps the
 * runner's module result to a VpProcessResult. The outcome is wrapped in a VpStartupModuleResult
 * and recorded as the task result for MainTask.VpStartupModule. If the RDS catalogue is
 * unavailable, the thread never starts, and the run gives a FAILED task result plus a result that
 * holds only an error.
 */
package com.ixtatia.ib.main.modules.vpstartup;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.runner.AbstractStartupModuleThread;
import com.ixtatia.ib.common.runner.IAbstractStartupRunner;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.updatecalculation.vp.StartupRunnerVp;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpResultContainer.VpProcessResult;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.FinLogProvider;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.RdsCatalogueNotAvailableException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class VpStartupModule implements IModule<VpStartupModuleResult> {

    /**
     * Startup thread whose result type is VpProcessResult, which is what its run returns to the
     * outer module.
     */
    private static class InnerVpStartupModule extends AbstractStartupModuleThread<VpProcessResult> {

        /**
         * Kept under its concrete type because VP-specific calls are needed here:
         * setActiveProcess, setVpManagerActive and getVpResult.
         */
        private final VpStartupModuleContext innerVpStartupModuleContext;

        public InnerVpStartupModule(VpStartupModuleContext moduleContext) {
            super(moduleContext);
            this.innerVpStartupModuleContext = moduleContext;
        }

        /**
         * Deliberately empty, because the runner and its context are prepared in createRunner.
         */
        @Override
        protected void init() {
        }

        @Override
        protected Optional<IAbstractStartupRunner> createRunner() {
            logger.debug("Trying to init StartupRunner VP");
            StartupRunnerVpContextBuilder vpContextBuilder = new StartupRunnerVpContextBuilder(innerVpStartupModuleContext);
            StartupRunnerVpContext startupRunnerVpContext = vpContextBuilder.build();

            StartupRunnerVp startupRunnerVp = new StartupRunnerVp(startupRunnerVpContext);
            logger.debug("Initiated VP Runner: " + startupRunnerVp.getClass().getName());
            if (startupRunnerVp.initRunner()) {
                innerVpStartupModuleContext.setActiveProcess(ProcessModel.ProcessNames.VP);
                innerVpStartupModuleContext.setVpManagerActive();
                return Optional.of(startupRunnerVp);
            } else {
                return Optional.empty();
            }
        }

        @Override
        protected VpProcessResult calculateRunnerSpecificResult(ModuleResult runnerResult) {
            final VpProcessResult vpProcessResult;
            if (runnerResult.isFailedFatal()) {
                vpProcessResult =  VpProcessResult.VP_RESULT_ERROR;
            } else {
                vpProcessResult = innerVpStartupModuleContext.getVpResult();
            }
            return vpProcessResult;
        }
    }

    private static final IBProtocol logger = IBProtocol.getLogger(VpStartupModule.class);

    /**
     * One inner thread, created with the same context instance the outer module uses.
     */
    private final InnerVpStartupModule vpStartupModul;
    private final VpStartupModuleContext moduleContext;

    public VpStartupModule(VpStartupModuleContext moduleContext) {
        this.moduleContext = moduleContext;
        vpStartupModul = new InnerVpStartupModule(moduleContext);
    }

    @Override
    public VpStartupModuleResult run() throws ControlFlowException {
        VpStartupModuleResult vpStartupModuleResult;
        ModuleResult moduleResult;

        try {
            // This must come before the thread runs. If creating the provider throws, the thread
            // is skipped and control goes to the catch. The returned provider is not used here.
            setupFinLogProvider(); // prepare catalogue for the RDS error calculation

            // start vp in a new thread and wait until it is done
            VpProcessResult vpProcessResult = vpStartupModul.run();
            vpStartupModuleResult = new VpStartupModuleResult(vpProcessResult);
            // The task result is PASSED whenever the thread returns, even when the VP result is
            // VP_RESULT_ERROR. The VP outcome travels in the module result instead.
            moduleResult = new ModuleResult(ModuleResultType.PASSED);
        } catch (RdsCatalogueNotAvailableException e) {
            logger.error(e.getMessage(), e);
            // The error definition comes from the RDS error code carried by the exception.
            IbError ibError = IbErrorBuilder.withDefinition(e.getRdsErrorCode()).build();
            moduleResult = new ModuleResult(ModuleResultType.FAILED, ibError, e);
            vpStartupModuleResult = new VpStartupModuleResult(ibError);
        }
        // Recorded on both paths. Any exception other than RdsCatalogueNotAvailableException, such
        // as a ControlFlowException, propagates and skips this.
        moduleContext.addTaskResult(MainTask.VpStartupModule, moduleResult);
        return vpStartupModuleResult;
    }

    private FinLogProvider setupFinLogProvider() throws RdsCatalogueNotAvailableException {
        String finLoadedFromVehicle = getFinLoadedFromVehicle();
        FinLogProvider finlogProvider = FinLogProvider.create(finLoadedFromVehicle);
        moduleContext.setFinLogProvider(finlogProvider);
        return finlogProvider;
    }

    /**
     * Reads the FIN from the vehicle data supplied by the common service client.
     */
    private String getFinLoadedFromVehicle() {
        IVehicleData vehicleData = moduleContext.getVehicleData();
        return vehicleData.getFinLoadedFromVehicle();
    }
}
