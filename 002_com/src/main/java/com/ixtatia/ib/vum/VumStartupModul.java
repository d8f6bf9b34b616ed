/*
 * Startup module that creates the VUM startup runner and turns its result into the module result.
 * createRunner builds working data and a runner context around a new CommonServiceClient. If the
 * runner initialises, it records VUM as the active process in the shared context. After the run, a
 * fatal runner failure is passed through unchanged, while any other outcome is re-evaluated from
 * the context's action step.
 */
package com.ixtatia.ib.vum;

import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.common.runner.AbstractStartupModulThread;
import com.ixtatia.ib.common.runner.IAbstractStartupRunner;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.modules.sequenceRunner.VumStartupModuleContext;
import com.ixtatia.ib.main.types.IbActionStep;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.WorkingDataBuilder;
import com.ixtatia.ib.statemachine.vum.StartupRunnerVum;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class VumStartupModul extends AbstractStartupModulThread<ModulResult> {

	private static final IBProtocol logger = IBProtocol.getLogger(VumStartupModul.class);
	private static final String LOGGING_TITLE = "VUM Run actions";
	private final VumStartupModuleContext context;

	public VumStartupModul(final VumStartupModuleContext context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void init() {
	}

	@Override
	protected Optional<IAbstractStartupRunner> createRunner() {
		logger.debug("Trying to init StartupRunner...");
		ICommonServiceClient commonServiceClient = new CommonServiceClient();
		// No ECU is selected at this point, so the working data is built with a null working ECU.
		IEcuBl workingEcu = null;
		WorkingDataBuilder builder = new WorkingDataBuilder(workingEcu, commonServiceClient);
		WorkingData workingData = builder.build();
		StartupRunnerVumContext startupRunnerVumContext = new StartupRunnerVumContext(workingData, commonServiceClient);
		StartupRunnerVum runner = new StartupRunnerVum(startupRunnerVumContext);
		if (runner.initRunner()) {
			context.setActiveProcess(ProcessModel.ProcessNames.VUM);
			return Optional.of(runner);
		}
		return Optional.empty();
	}

	@Override
	protected ModulResult calculateRunnerSpecificResult(ModulResult runnerResult) throws ControlFlowException {
		ModulResult modulResult = calculateModulResult(runnerResult);
		// The chosen result's type is converted to an IbResultType and wrapped in an IbResult
		// before being passed on.
		setVumResult(new IbResult(IbResultType.fromModulResultType(modulResult.getType())));
		return modulResult;
	}
	
	private ModulResult calculateModulResult(ModulResult runnerResult) throws ControlFlowException{
		ModulResult modulResult = null;
		if (runnerResult.isFailedFatal()) {
			modulResult = runnerResult;
		} else {
			// The context's action step is cast to IbActionStep, so any other type causes a
			// ClassCastException; the runner result itself is not used on this path.
			modulResult = new VumRunnerResultCalculator((IbActionStep) context.getIbActionStep(),
					LOGGING_TITLE).evalVumResult();
		}
		return modulResult;
	}
	
	private void setVumResult(IbResult result){
	}

}
