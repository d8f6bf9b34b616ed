/*
 * Starts the application on a dedicated thread: the preparation modules run first, then a runner
 * built for the master ECU, and the outcome goes to the caller's FunctionListener. run may be
 * called once per instance; it starts the thread and returns at once, so every result arrives
 * later from the worker thread. Inside StartupRunnerRunnable, doRun logs the entry path to AQUA,
 * runs INDIA preparation and session init, and checks the master ECU. It then creates and
 * initialises a runner through MainRunnerFactory, runs it, and shuts it down afterwards. Aborts,
 * control-flow exceptions and runtime failures become functionAborted or functionError calls on
 * the listener.
 */
package com.ixtatia.ib.main;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.abortutil.IIbAbortCause;
import com.ixtatia.ib.common.abortutil.IbAbortCauseAbort;
import com.ixtatia.ib.common.abortutil.IbAbortException;
import com.ixtatia.ib.common.gui.util.XentryUserInteractionController;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.IAbstractStartupRunner;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.FunctionListener;
import com.ixtatia.ib.common.util.thread.IbThreadInfo;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.IndiaAccessGlobal;
import com.ixtatia.ib.india.IndiaAccessSession;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.car.IbMainStartupModuleContext;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.main.modules.indiapreparation.IndiaPreparationModule;
import com.ixtatia.ib.main.sessioninit.SessionInitContext;
import com.ixtatia.ib.main.sessioninit.SessionInitModule;
import com.ixtatia.ib.statemachine.main.MainRunnerFactory;
import com.ixtatia.ib.statemachine.main.MainRunnerFactoryContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * Startup submodule. The run() method of this class starts the
 * preparation modules and the main runner in an own thread.
 */
public class IbMainStartupModul {

	private static final IBProtocol logger = IBProtocol.getLogger(IbMainStartupModul.class);

	/**
	 * Simple class name, used as the tag for most log entries.
	 */
	private final String title = this.getClass().getSimpleName();

	private final IbThreadInfo threadInfo;
	
	/**
	 * Set by the first run call; a later call on the same instance throws IllegalStateException
	 * instead of starting a second thread.
	 */
	private boolean executedState;
	
	private final IbMainStartupModuleContext context;
	
	private Thread ibStartupThread;
	

	public IbMainStartupModul(IbMainStartupModuleContext context) {
		this.context = context;
		this.threadInfo = context.getRunnerThreadInfo();
	}

	/**
	 * Starts this submodule.
	 *
	 * @param outerModulListener It is the listener of the last active state
	 *                            of this submodule and called when this
	 *                            submodules ends.
	 */
	public void run(FunctionListener<ModuleResult, Exception> outerModulListener) {

		if (!executedState) {
			executedState = true;
			this.startRunnerInOwnThread(outerModulListener);
		} else {
			throw new IllegalStateException(
					"can not call module " + threadInfo.getName() + " twice " + "within same instance");
		}
	}

	private void startRunnerInOwnThread(FunctionListener<ModuleResult, Exception> outerModulListener) {
		final StartupRunnerRunnable startupRunnable = new StartupRunnerRunnable(outerModulListener);
		
		// The thread is created from the context's runner thread info. start returns immediately,
		// so the listener is called afterwards from that thread.
		ibStartupThread = ThreadUtil.createIbThread(startupRunnable, threadInfo);
		ibStartupThread.start();
		
	}

	private final class StartupRunnerRunnable implements Runnable {

		private final FunctionListener<ModuleResult, Exception> outerModulListener;

		private StartupRunnerRunnable(FunctionListener<ModuleResult, Exception> outerModulListener) {
			this.outerModulListener = outerModulListener;
		}

		/**
		 * Translates failures for the listener: an IbAbortException passes its own abort cause, a
		 * ControlFlowException is wrapped in IbAbortCauseAbort, and any other RuntimeException
		 * goes to functionError. On normal completion doRun has already notified the listener. The
		 * closing log line is written in each of these cases.
		 */
		@Override
		public void run() {
			logger.info("start runner=" + threadInfo);
			try {
				context.activateTraceLogging();
				
				doRun();
				
			} catch (IbAbortException e) {
				logAborted();
				notifyFunctionAborted(e.getAbortCause());
			} catch (ControlFlowException e) {
				logAborted();
				notifyFunctionAborted(new IbAbortCauseAbort(e));
			} catch (RuntimeException e) {
				logger.error(title, e);
				logErrorReason("Failure during process runner name= " + threadInfo);
				notifyFunctionError(e);
			}

			logger.info(title, "Ending " + threadInfo + "Process.");
		}

		private void doRun() throws ControlFlowException {
			// - INDIA / ASAM preparation
			// - load master-ecu
			ModuleResult ibInitModuleResult = runIbPreparationModulesAndDeliverMasterEcu();
			
			if (ibInitModuleResult.isSuccess()) {
				// The get is safe to call because preparation returns a successful PASSED result
				// only after confirming that the master ECU is present.
				IEcuBl workingEcu = getOptionalMasterEcu().get();       
				// the active ecu-bl is recognized, than initialize the runner
				Optional<IAbstractStartupRunner> optStartupRunner = createRunner(workingEcu);
				// If initRunner failed, createRunner returned empty, no runner runs, and
				// FAILED_IGNORE_ERROR is routed through notifyOuterListener.
				if (optStartupRunner.isPresent()) {
					IAbstractStartupRunner startupRunner = optStartupRunner.get();
					
					// Puts the user interaction controller back into its normal state before the
					// runner's process starts.
					XentryUserInteractionController.setNormalState();
					
					ModuleResult runnerResult = runRunner(startupRunner);
					// The runner's own ModuleResult is passed on to functionSuccessful, whatever
					// its type.
					notifyfunctionSuccessful(runnerResult);
				} else {
					String reason = "Failure during process-init create runner name=" + threadInfo;
					logErrorReason(reason);
					notifyOuterListener(new ModuleResult(ModuleResultType.FAILED_IGNORE_ERROR));
				}
			} else {
				String reason = "Failure during preparation- Missing masterEcu - runner name= " + threadInfo;
				logErrorReason(reason);
				// The failed preparation result is forwarded as is, so any throwable it carries
				// reaches the listener as an error.
				notifyOuterListener(ibInitModuleResult);
			}

		}
		
		/**
		 * shutDownRunner sits in finally, so the runner is released even when runProcess throws;
		 * the exception then continues up to run(), which translates it for the listener.
		 */
		private ModuleResult runRunner(IAbstractStartupRunner startupRunner) throws ControlFlowException {
			try {
				// wait for thread finished
				logger.info(title, "wait for runner=" + threadInfo + " finished");
				ModuleResult runnerResult = startupRunner.runProcess();
				logger.info(title, "runner=" + threadInfo + " finished - exit Thread");
				
				return runnerResult;
			} finally {
				// frees allocated resources
				startupRunner.shutDownRunner();
			}			
		}

		/**
		 * Picks the callback from the result's throwable: an Exception goes straight to
		 * functionError, and any other Throwable is first wrapped in a new Exception. Without a
		 * throwable, the original result is dropped and functionSuccessful receives a new
		 * FAILED_IGNORE_ERROR result. For example, a preparation failure that carries no throwable
		 * ends as a successful callback of that type.
		 */
		private void notifyOuterListener(final ModuleResult result) {
			if (result.getOptionalThrowable().isPresent()) {
				Throwable throwable = result.getOptionalThrowable().get();
				if (throwable instanceof Exception) {
					notifyFunctionError((Exception) throwable);
				} else {
					notifyFunctionError(new Exception(throwable));
				}
			} else {				
				notifyfunctionSuccessful(new ModuleResult(ModuleResultType.FAILED_IGNORE_ERROR));
			}
		}

		/**
		 * before IB Operational Modes can be executed, the IB Preparation Modules are to execute
		 *  (IndiaPreparationModule, SessionInitModule)
		 */
		private ModuleResult runIbPreparationModulesAndDeliverMasterEcu() throws ControlFlowException {
			{
				// log the entry path to AQUA
				logEntryPathToAqua();
			}
			
			{
				// INDIA preparation
				IndiaPreparationModule indiaPreparationModule = new IndiaPreparationModule(  
						getIndiaAccessSession().getCentralToolAccess(),
						getIndiaAccessGlobal(),
						context.getDataModel());
				// The steps run strictly in order: AQUA entry logging, IndiaPreparationModule,
				// SessionInitModule, then the master ECU check. The first failed step returns its
				// own result, so no later step runs after a failure.
				logger.info(title, "IB Preparation Module - Start IndiaPreparationModule()");
				
				ModuleResult indiaPreparationModuleResult = indiaPreparationModule.run();
				
				if (indiaPreparationModuleResult.isSuccess() == false) {
					String reason = "Failure during IndiaPreparationModule() - runner name= " + threadInfo;
					logErrorReason(reason);
					
					return indiaPreparationModuleResult;
				}
				logger.info(title, "IB Preparation Module - IndiaPreparationModule() - succeeded");
			}			
			
			{
				// session init
				SessionInitContext context = new SessionInitContext(IbMainStartupModul.this.context);			
				SessionInitModule sessionInitModule = new SessionInitModule(context);
				logger.info(title, "IB Preparation Module - Start SessionInitModule()");
				
				ModuleResult sessionInitModuleResult = sessionInitModule.runInitTasks();
				
				if (sessionInitModuleResult.isSuccess() == false) {
					String reason = "Failure during SessionInitModule() - runner name= " + threadInfo;
					logErrorReason(reason);
					
					return sessionInitModuleResult;
				}
				logger.info(title, "IB Preparation Module - SessionInitModule() - succeeded");
				
				
				// verify whether master Ecu is valid (set)
				Optional<IEcuBl> optMasterEcu = getOptionalMasterEcu();
				if (optMasterEcu.isPresent() == false) {
					logErrorReason("=> IB Preparation failed anyway, because the working/master Ecu is missing");
					
					return new ModuleResult(ModuleResultType.FAILED);
				}
			}
			
			logger.info(title, "All IB Preparation Modules- succeeded");
			return new ModuleResult(ModuleResultType.PASSED);
		}
		
		private void logEntryPathToAqua() throws ControlFlowException {
			/*
			 * Log type of entry -> menue, central or external.
			 */
			try {
				// A DataAccessException while reading these flags is only logged as a warning, so
				// preparation continues without the AQUA entry.
				boolean centralEntry = getIndiaAccessSession().getCentralToolAccess().isCentralEntry();
				boolean externalCall = getIndiaAccessSession().getCentralToolAccess().isExternalCall();

				AquaLoggerInterface aquaLogger = context.getCommonServiceClient().getAquaLogger();

				// The entry type defaults to Menue, and central entry wins over an external call;
				// with both flags true the logged value is Central.
				String aquaValue = "Menue";
				if (centralEntry) {
					aquaValue = "Central";
				} else if (externalCall) {
					aquaValue = "External";
				}
				aquaLogger.log(AquaDiagFunction.START_BUSINESSCASE, AquaProcessStep.START_IS, AquaItems.ENTRY_TYPE, aquaValue);

			} catch (DataAccessException e) {
				// just log that nothing could be recognized
				logger.warn("Failed to get Entrypath", e);
			}
		}

		/**
		 * Reads the initial master ECU from the context on each call; a null becomes an empty
		 * Optional.
		 */
		private Optional<IEcuBl> getOptionalMasterEcu() {
			Optional<IEcuBl> optMasterEcu = Optional.ofNullable(getMasterEcu());
			
			return optMasterEcu;
		}
		
		private void notifyFunctionAborted(IIbAbortCause e) {
			outerModulListener.functionAborted(e);
		}

		private void notifyFunctionError(Exception e) {
			outerModulListener.functionError(e);
		}

		private void notifyfunctionSuccessful(ModuleResult result) {
			outerModulListener.functionSuccessful(result);
		}
	}
	
	/**
	 * Each runner gets its own CommonServiceClient bound to the working ECU, built first because
	 * the factory context takes it. MainRunnerFactory chooses the runner, and a false from
	 * initRunner yields empty.
	 */
	private Optional<IAbstractStartupRunner> createRunner(IEcuBl workingEcu) {
		// before we can create the runner-context, create commonServiceClient with the working Ecu
		final CommonServiceClient commonServiceClient = new CommonServiceClient();
		commonServiceClient.setWorkingEcu(workingEcu);
		
		final MainRunnerFactoryContext mainRunnerFactoryContext = new MainRunnerFactoryContext(workingEcu, commonServiceClient);

		final IAbstractStartupRunner runner = MainRunnerFactory.create(mainRunnerFactoryContext);
		
		if (runner.initRunner()) {
			return Optional.of(runner);
		}
		
		return Optional.empty();
	}

	/**
	 * Frames the error between long separators. The debug Ending line is written in addition to
	 * the info-level one that run() logs.
	 */
	private void logErrorReason(final String reason) {
        logger.logSeparationLong();
        logger.error(title, reason);
        logger.logSeparationLong();
        
        logger.debug(title, "Ending " + threadInfo + "Process.");
	}
	
	private void logAborted() {
		logger.logSeparationLong();
        logger.warn(title, "Aborted process runner name= " + threadInfo);
        logger.logSeparationLong();
	}

	
	private IEcuBl getMasterEcu() {
		return context.getInitialMasterEcu();
	}
	
	/**
	 * Both INDIA accessors look the service up in ServiceRegistry on every call instead of keeping
	 * a reference.
	 */
	private IndiaAccessSession getIndiaAccessSession() {
		return ServiceRegistry.INSTANCE.getService(IndiaAccessSession.class);  
	}
	
	private IndiaAccessGlobal getIndiaAccessGlobal() {
		return ServiceRegistry.INSTANCE.getService(IndiaAccessGlobal.class);  
	}

}
