/*
 * Runs the VUM stage as a startup module thread. createRunner prepares the shared state machine
 * with no ECU and the VUM title, then builds and initialises a VUM runner, marking VUM as the
 * active process only when init succeeds. After the runner finishes, calculateRunnerSpecificResult
 * keeps a fatal runner result unchanged and otherwise derives the result from the outcomes of the
 * action steps.
 */
package com.ixtatia.ib.vum;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.IbProtocolTitle;
import com.ixtatia.ib.common.runner.AbstractStartupModuleThread;
import com.ixtatia.ib.common.runner.IAbstractStartupRunner;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.types.IIbActionStep;
import com.ixtatia.ib.statemachine.StatemachineManager;
import com.ixtatia.ib.statemachine.vum.StartupRunnerVum;
import com.ixtatia.ib.statemachine.vum.StartupRunnerVumContext;

import java.util.Optional;

public class VumStartupModule extends AbstractStartupModuleThread<ModuleResult>{
	private static final IBProtocol logger = IBProtocol.getLogger(VumStartupModule.class);
	private static final String LOGGING_TITLE = "VUM Run actions";
	
	private final VumStartupModuleContext context;

	public VumStartupModule(VumStartupModuleContext context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void init() {
		// not used for VUM
	}

	@Override
	protected Optional<IAbstractStartupRunner> createRunner() {
		logger.debug("Trying to init StartupRunner...");

		// VUM targets no single ECU; setting null clears any ECU previously set on the state
		// machine.
		final IEcuBl workingEcu = null;
		final String title = IbProtocolTitle.VUM.toString();
		
		//in case of VUM the ecu is nullable
		StatemachineManager statemachineManager = context.getStatemachineManager();
		statemachineManager.setCurrentEcu(workingEcu);
		statemachineManager.setCurrentTitle(title);
		
		StartupRunnerVumContext startupRunnerVumContext = context.createStartupRunnerVumContext(title);
		StartupRunnerVum runner = new StartupRunnerVum(startupRunnerVumContext);
		// When init fails, the empty Optional signals that there is no runner, and the active
		// process is left unchanged.
		if(runner.initRunner()) {
			context.setActiveProcess(ProcessModel.ProcessNames.VUM);
			return Optional.of(runner);
		} else {
			return Optional.empty();
		}
	}

	@Override
	protected ModuleResult calculateRunnerSpecificResult(ModuleResult runnerResult) {
		ModuleResult moduleResult = calculateModuleResult(runnerResult);
		return moduleResult;
	}

	private ModuleResult calculateModuleResult(ModuleResult runnerResult) {
		final ModuleResult moduleResult;
		// A fatal runner result passes straight through; any non-fatal result is replaced by the
		// action-step evaluation, so the runner's own non-fatal type never reaches the caller.
		if(runnerResult.isFailedFatal()) {
			moduleResult = runnerResult;
		} else {
			moduleResult = new VumRunnerResultCalculator(buildContext()).evalVumResult();
		}
		return moduleResult;
	}
	
	private VumCalculatorContext buildContext() {
		final IIbActionStep ibActionStep = context.getIbActionStep();
		return new VumCalculatorContext(ibActionStep, LOGGING_TITLE);
	}

}
