/*
 * Drives a concrete AbstractStartupRunner through two states. StartState moves on to the final
 * state, and FinalState throws on every run. CountingContext counts calls to
 * showErrorPresenterAndWait instead of showing a view. Before each test a new IbSession becomes
 * the active session and is handed to the BusinessLayerService; after each test all sessions are
 * removed.
 */
package com.ixtatia.ib.common.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.manager.IbManager;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.session.data.processModel.DataModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IState;
import com.ixtatia.ib.statemachine.StateResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * An error shows the error view and the runner goes on at its final state; an error of the final
 * state itself ends the runner.
 */
class AbstractStartupRunnerTest {

	/** Goes on to the final state. */
	private static final class StartState implements IState {
		@Override
		public StateResult run() {
			// CONTINUE_FINALSTATE with PASSED sends the runner straight on, so the throwing final
			// state runs next.
			return new StateResult(RunnerState.CONTINUE_FINALSTATE, ModuleResultType.PASSED);
		}

		@Override
		public String getSimpleName() {
			return "StartState";
		}

		@Override
		public String getShortDescription() {
			return "";
		}

		@Override
		public int getStateId() {
			return 1;
		}
	}

	/** Fails on every run. */
	private static final class FinalState implements IState {
		@Override
		public StateResult run() {
			// Throwing instead of returning a StateResult puts the runner on its error path inside
			// the final state itself, where no later state exists to go on to.
			throw new IllegalStateException("final state fails");
		}

		@Override
		public String getSimpleName() {
			return "FinalState";
		}

		@Override
		public String getShortDescription() {
			return "";
		}

		@Override
		public int getStateId() {
			return 2;
		}
	}

	/** Counts the error views instead of showing them. */
	private static final class CountingContext extends AbstractStartupRunnerContext {
		private int errorViewsShown;

		CountingContext() {
			super("TEST", "test runner", new CommonServiceClient());
		}

		@Override
		public Class<? extends IState> getDefaultStartStateClass() {
			// This class and the one below are the classes that the test's initRunner registers
			// under their getName().
			return StartState.class;
		}

		@Override
		public Class<? extends IState> getDefaultFinalStateClass() {
			return FinalState.class;
		}

		@Override
		public IEcuBl getCurrentEcuBl() {
			return null;
		}

		@Override
		boolean processIbInterruption() {
			// the user does not interrupt
			return false;
		}

		@Override
		void showErrorPresenterAndWait(Optional<IbError> optionalIbError) {
			errorViewsShown++;
			// A limit of three makes a repeating error loop fail with a message instead of running
			// on; the test then demands exactly one view.
			if (errorViewsShown > 3) {
				fail("the error view is shown again and again");
			}
		}
	}

	@BeforeEach
	void startSession() {
		// Clearing first drops any session that an earlier test left active.
		IbSessionHandler.removeAllSessionInstances();
		IbSession session = new IbSession(new ProcessModel(new DataModel()), new IbManager(), "test");
		session.setSessionId("session-1");
		IbSessionHandler.putActiveSessionInstance(session);
		ServiceRegistry.INSTANCE.initSessionServices();
		ServiceRegistry.INSTANCE.getService(BusinessLayerService.class).setIbSession(session);
	}

	@AfterEach
	void endSession() {
		IbSessionHandler.removeAllSessionInstances();
	}

	@Test
	void failingFinalStateShowsTheErrorOnceAndEndsTheRunner() throws ControlFlowException {
		CountingContext context = new CountingContext();
		AbstractStartupRunner runner = new AbstractStartupRunner(context) {
			@Override
			public boolean initRunner() {
				registerStateClass(StartState.class.getName(), new StartState());
				registerStateClass(FinalState.class.getName(), new FinalState());
				return true;
			}

			@Override
			protected void saveRunnerSpecificErrorResult() {
			}
		};
		// The test calls initRunner itself before runProcess, so both state instances are
		// registered when the run starts.
		runner.initRunner();

		ModuleResult result = runner.runProcess();

		assertEquals(ModuleResultType.FAILED_FATAL, result.getType());
		// Exactly one view and FAILED_FATAL: the final state's failure is shown once and ends the
		// run, instead of restarting at the final state.
		assertEquals(1, context.errorViewsShown);
	}
}
