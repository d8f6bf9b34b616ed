/*
 * Runs the SCN coding step as a startup module by overriding three hooks of
 * AbstractStartupModulThread. init prepares the coding process model, checks that vehicle data
 * exists and presets the stored SCN coding result to FAIL. createRunner builds working data for
 * the working ECU and wraps it in a StartupRunnerScn. calculateRunnerSpecificResult turns the
 * runner's outcome into the module result and writes that result back through the shared
 * CodingStartupModuleContext, replacing the FAIL preset.
 */
package com.ixtatia.ib.scn;

import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.common.runner.AbstractStartupModulThread;
import com.ixtatia.ib.common.runner.IAbstractStartupRunner;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.main.modules.sequenceRunner.CodingStartupModuleContext;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.WorkingDataBuilder;
import com.ixtatia.ib.statemachine.scn.StartupRunnerScn;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class CodingStartupModul extends AbstractStartupModulThread<ModulResult> {

    private static final String LOGGING_TITLE = "Scn Run actions";
    private final CodingStartupModuleContext moduleContext;

    private static final IBProtocol logger = IBProtocol.getLogger(CodingStartupModul.class);

    public CodingStartupModul(CodingStartupModuleContext context) {
        super(context);
        this.moduleContext = context;
    }

    @Override
    protected void init() {
        // Both setup calls run before the vehicle data check, so they have already changed the
        // process model even when that check rejects missing vehicle data.
        moduleContext.setWorkingEcuToCodingProcessModel();
        moduleContext.initTriedSegmentsAtReadingToCodingProcessModel();

        IVehicleData vdVehicleData = moduleContext.getVehicleData();
        Preconditions.checkNotNullAndLogToEventLog(vdVehicleData, "No VehicleData available");

        // Because FAIL is stored here, the SCN coding result stays FAIL whenever
        // calculateRunnerSpecificResult never runs and so never replaces it.
        moduleContext.setScnCodingResult(new IbResult(IbResultType.FAIL));

    }

    @Override
    protected Optional<IAbstractStartupRunner> createRunner() throws ControlFlowException, EcuBlServiceException {

        IEcuBl workingEcu = this.moduleContext.getWorkingEcu();
        // The builder and the runner context receive this same client instance, so both work on
        // one client.
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        logger.debug("Trying to init StartupRunner...");

        WorkingDataBuilder builder = new WorkingDataBuilder(workingEcu, commonServiceClient);
        WorkingData workingData = builder.build();
        final StartupRunnerScnContext context = new StartupRunnerScnContext(workingData, commonServiceClient);

        final StartupRunnerScn runner = new StartupRunnerScn(context);
        // The process is marked as CODING only when initRunner succeeds. On failure an empty
        // Optional is returned and the active process is left unchanged.
        if (runner.initRunner()) {
            moduleContext.setActiveProcess(ProcessModel.ProcessNames.CODING);
            return Optional.of(runner);
        }
        return Optional.empty();
    }

    @Override
    protected ModulResult calculateRunnerSpecificResult(ModulResult runnerResult)
            throws ControlFlowException, EcuBlServiceException {

        final ModulResult modulResult = calculateModulResult(runnerResult);
        // The module result type is mapped onto an IbResultType and stored, replacing the FAIL
        // preset from init.
        moduleContext.setScnCodingResult(new IbResult(IbResultType.fromModulResultType(modulResult.getType())));

        return modulResult;
    }

    private ModulResult calculateModulResult(ModulResult runnerResult)
            throws ControlFlowException, EcuBlServiceException {

        final ModulResult modulResult;
        // A fatal runner result is passed through unchanged. Any other runner result is used only
        // for this check, and the module result is recomputed by a ScnRunnerResultCalculator
        // labelled with LOGGING_TITLE.
        if (runnerResult.isFailedFatal()) {
            modulResult = runnerResult;
        } else {
            final ScnRunnerResultCalculator resultCalc = moduleContext.createScnRunnerResultCalculator(LOGGING_TITLE);
            modulResult = resultCalc.evalCodingResult();
        }
        return modulResult;
    }

}
