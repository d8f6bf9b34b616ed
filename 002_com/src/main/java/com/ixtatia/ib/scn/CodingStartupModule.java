/*
 * Runs SCN coding for one ECU as a startup module thread. init points the coding process model at
 * the working ECU, checks that vehicle data exists and presets the stored coding result to FAIL.
 * createRunner builds a runner from the context's factory and returns it only if it initialises.
 * calculateRunnerSpecificResult then turns the runner's result into the module result and stores
 * it as the ECU's SCN coding result, replacing the preset FAIL.
 */
package com.ixtatia.ib.scn;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.common.runner.AbstractStartupModuleThread;
import com.ixtatia.ib.common.runner.IAbstractStartupRunner;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.statemachine.scn.ScnRunnerFactory;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class CodingStartupModule extends AbstractStartupModuleThread<ModuleResult>{

    private static final IBProtocol logger = IBProtocol.getLogger(CodingStartupModule.class);
    private static final String LOGGING_TITLE = "Scn Run actions";

    private final CodingStartupModuleContext moduleContext;

    public CodingStartupModule(CodingStartupModuleContext context) {
        super(context);
        moduleContext = context;
    }

    @Override
    protected void init() {
        moduleContext.setWorkingEcuToCodingProcessModel();

        IVehicleData vdVehicleData = moduleContext.getVehicleData();
        Preconditions.checkNotNullAndLogToEventLog(vdVehicleData, "No VehicleData available");

        // Presetting FAIL means the ECU's stored SCN coding result reads FAIL unless
        // calculateRunnerSpecificResult later overwrites it.
        moduleContext.setScnCodingResult(new IbResult(IbResultType.FAIL));
    }

    @Override
    protected Optional<IAbstractStartupRunner> createRunner() {
        logger.debug("Trying to init StartupRunner...");
        final ScnRunnerFactory scnRunnerFactory = moduleContext.createScnRunnerFactory();
        final IAbstractStartupRunner runner = scnRunnerFactory.create();
        // A runner is handed out only if initRunner returns true. Otherwise the result is empty
        // and CODING is not set as the active process.
        if (runner.initRunner()) {
            moduleContext.setActiveProcess(ProcessModel.ProcessNames.CODING);
            return Optional.of(runner);
        }
        return Optional.empty();
    }

    @Override
    protected ModuleResult calculateRunnerSpecificResult(ModuleResult runnerResult) throws ControlFlowException {

        final ModuleResult moduleResult = calculateModuleResult(runnerResult);

        // The module result type is mapped to an IbResult and stored for the working ECU, so the
        // stored result matches what this method returns.
        moduleContext.setScnCodingResult(new IbResult(IbResultType.fromModuleResultType(moduleResult.getType())));

        return moduleResult;
    }

    private ModuleResult calculateModuleResult(ModuleResult runnerResult) throws ControlFlowException {
        final ModuleResult moduleResult;
        // A fatal runner result is passed on unchanged and skips the SCN and manual coding
        // evaluation. In every other case the runner's own result is discarded and the outcome is
        // computed fresh from the stored coding data.
        if (runnerResult.isFailedFatal()) {
            moduleResult = runnerResult;
        } else {
            ScnRunnerResultCalculator resultCalc = moduleContext.createScnRunnerResultCalculator(LOGGING_TITLE);
            moduleResult = resultCalc.evalCodingResult();
        }
        return moduleResult;
    }

}
