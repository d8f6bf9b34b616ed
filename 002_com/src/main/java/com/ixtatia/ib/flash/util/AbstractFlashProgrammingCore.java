/*
 * Downloads an ECU's flashwares one after another in a single synchronous loop. For each flashware
 * it records it as current and resets single-job progress, then runs the download, then marks
 * progress at 100 and waits a configured delay. The download can apply a custom StMin protocol
 * parameter, builds a flash job adapter, runs an access-preparation module and executes the job.
 * It closes the parameter context afterwards. Failures at each stage become a FlashModulException
 * tagged with a FlashModulStep by FlashProgrammingErrorHandler. startFlashUpdateProgressTimer
 * registers this object as an IProgressListener, and notifyUpdateFlashJobStatus forwards those
 * notifications to the subclass's handleCurrentFlashJobStatus, which reads per-job state through
 * the synchronized accessors.
 */
package com.ixtatia.ib.flash.util;

import asam.d.MCDError;

import com.ixtatia.ib.asam.AsamAccessCustomProtocolParameterContext;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.IFlashJobAdapter;
import com.ixtatia.ib.common.errorhandling.errordesc.MCDErrorExtractor;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.DiagnosticProtocol;
import com.ixtatia.ib.common.time.SystemTime;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashingStatus;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.flash.modules.download.flash.FlashDownloadEcuContext;
import com.ixtatia.ib.flash.modules.download.flash.FlashProgrammingExecuterContext;
import com.ixtatia.ib.flash.util.progress.FlashUpdateProgressTimerTaskProvider;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

abstract class AbstractFlashProgrammingCore implements IProgressListener
{

	private static final int _1_000_000 = 1000000;

	private static final IBProtocol logger = IBProtocol.getLogger(AbstractFlashProgrammingCore.class);

	/**
	 * Runtime subclass name used as the logger tag; this differs from getTitle(), which reads the
	 * title from the context.
	 */
	private final String title = getClass().getSimpleName();

	/**
	 * Set only while one job is being created and run, and reset to null afterwards; read and
	 * written through synchronized methods so progress callbacks see the current adapter.
	 */
	private IFlashJobAdapter flashJobAdapter;

	/**
	 * Milliseconds converted from the nanosecond clock at loop start, so only differences against
	 * the same clock are meaningful; volatile for readers on other threads.
	 */
	private volatile long startAllJobsTime;

	private FlashProgressData flashProgressData;

	// Flashjob execution

	private long jobStartTime;

	/**
	 * Zeroed when a job starts and set to its duration once the job's execution ends.
	 */
	private long lastValidFlashjobElapsedTime;

	private IFlashWare currentFlashWareForDownload;

	/**
	 * Reset to 0 at loop start and pre-incremented per flashware, so with three flashwares the
	 * adapters are built with indices 1, 2 and 3.
	 */
	private volatile int flashIndex;

	/**
	 * Created anew on each start, so stopFlashUpdateProgressTimer must only follow a start,
	 * because the field is null until then.
	 */
	private FlashUpdateProgressTimerTaskProvider flashUpdateProgressTimerProvider;

	protected final FlashProgrammingExecuterContext context;

	// TODO make thread save
	private int lastValidFlashjobProgress;

	protected static final int PERCENT_100 = 100;

	public AbstractFlashProgrammingCore(final FlashProgrammingExecuterContext context)
	{
		this.context = context;
	}

	/**
	 * Forwards the listener notification to the subclass; the int result of
	 * handleCurrentFlashJobStatus is not used here.
	 */
	@Override
	public void notifyUpdateFlashJobStatus()
	{
		handleCurrentFlashJobStatus();
	}

	abstract int handleCurrentFlashJobStatus();

	public FlashWareList getFlashWaresForDownload()
	{
		return getFlashDownloadEcuContext().getFlashWaresForDownload();
	}

	/**
	 * Synchronized like setupFlashjobProgress and finishFlashjobProgress, so a progress callback
	 * on another thread reads values written by the job thread.
	 */
	public synchronized int getLastValidFlashjobProgress()
	{
		return lastValidFlashjobProgress;
	}

	public synchronized long getLastValidFlashjobElapsedTime()
	{
		return lastValidFlashjobElapsedTime;
	}

	public IFlashWare getCurrentFlashWareForDownload()
	{
		return this.currentFlashWareForDownload;
	}

	protected FlashProgrammingExecuterContext getContext()
	{
		return this.context;
	}

	protected String getDiogenesName()
	{
		return getFlashDownloadEcuContext().getDiogenesName();
	}

	protected FlashDownloadEcuContext getFlashDownloadEcuContext()
	{
		return getContext().getFlashDownloadEcuContext();
	}

	private FlashJobAccessPreparationModuleContext createFlashJobAccessPreparationModuleContext()
	{

		final FlashDownloadEcuContext flashDownloadEcuContext = getContext().getFlashDownloadEcuContext();

		final ICommonServiceClient commonServiceClient = flashDownloadEcuContext.getCommonServiceClient();

		return new FlashJobAccessPreparationModuleContext(getEcu(), commonServiceClient);
	}

	private IEcuBl getEcu()
	{
		return getFlashDownloadEcuContext().getEcu();
	}

	protected String getTitle()
	{
		return getContext().getTitle();
	}

	/**
	 * Each call creates a fresh provider and starts it for this ECU's name with the given
	 * listener.
	 */
	private void startFlashUpdateProgressTimer(final IProgressListener progressListener)
	{
		this.flashUpdateProgressTimerProvider = new FlashUpdateProgressTimerTaskProvider();
		this.flashUpdateProgressTimerProvider.start(getDiogenesName(), progressListener);
	}

	protected void stopFlashUpdateProgressTimer()
	{
		this.flashUpdateProgressTimerProvider.stop();
	}

	/**
	 * Needs flashProgressData, which exists only after executeFlashJobsWithinASynchroneLoop has
	 * created it.
	 */
	protected void callBackPreStartJob() throws ControlFlowException, EcuBlServiceException
	{
		this.getFlashProgressData().setSingleJobProgress(0);
	}

	protected void callBackPostFinishJob()
	{
		this.getFlashProgressData().setSingleJobProgress(PERCENT_100);
	}

	/**
	 * Both values come from the same nanosecond clock converted to milliseconds; a start of 5000
	 * and a current reading of 12500 give 7500 ms.
	 */
	protected long calculateElapsedProgrammingTime()
	{

		final long stopAllJobsTime = TimeUnit.NANOSECONDS.toMillis(SystemTime.nanosForTimeCalculations());
		final long elapsedTimeInMilliSeconds = stopAllJobsTime - this.startAllJobsTime;
		return elapsedTimeInMilliSeconds;
	}

	abstract void initRemainingTime() throws ControlFlowException;

	/**
	 * Progress is set to 100 before the delay, so the finished job reads as complete while the
	 * loop waits before the next flashware.
	 */
	protected void postJobHandling() throws ControlFlowException
	{
		callBackPostFinishJob();

		final Long delayTimeBeetweenJobs = getFlashDownloadEcuContext().getDelayBetweenFlashModules();
		logger.info(title, "Delay between Flash modules " + "Waiting for " + delayTimeBeetweenJobs
				+ " ms");

		ThreadUtil.doDelay(delayTimeBeetweenJobs);
	}

	protected void startFlashUpdateProgressTimer()
	{
		final IProgressListener progressListener = this;
		startFlashUpdateProgressTimer(progressListener);
	}

	/**
	 * Absent debug parameter is returned as an empty string rather than null.
	 */
	protected String getFlashJobDebugParameter()
	{
		return getContext().getFlashJobDebugParameter().orElse("");
	}

	/**
	 * Before the first flashware is set there is no current one, so 0 is returned instead of a
	 * block index.
	 */
	protected int getCurrentFlashwareIndex()
	{
		if (null != getCurrentFlashWareForDownload())
		{
			return getCurrentFlashWareForDownload().getBlockIndex();
		}
		return 0;
	}

	protected FlashProgressData getFlashProgressData()
	{
		return this.flashProgressData;
	}

	protected synchronized IFlashJobAdapter getFlashJobAdapter()
	{
		return flashJobAdapter;
	}

	/**
	 * Entry point; the order matters because initRemainingTime may rely on the start time, the
	 * fresh progress data and the reset index set just before it.
	 */
	@SuppressWarnings("squid:S134")
	protected void executeFlashJobsWithinASynchroneLoop()
			throws FlashModulException, ControlFlowException, EcuBlServiceException
	{
		startAllJobsTime = TimeUnit.NANOSECONDS.toMillis(SystemTime.nanosForTimeCalculations());

		// A new FlashProgressData per run; callBackPreStartJob and callBackPostFinishJob
		// dereference it.
		setFlashProgress(new FlashProgressData());

		final int size = getFlashWaresForDownload().size();
		logger.info(title, "Number of FlashWare= " + size);
		flashIndex = 0;

		initRemainingTime();

		doDownloadRelevantFlashWaresSynchroneLoop();
	}

	protected void setLastValidFlashjobProgress(final int lastValidFlashjobProgress)
	{
		this.lastValidFlashjobProgress = lastValidFlashjobProgress;
	}

	/**
	 * No step inside the loop catches exceptions, so the first failing flashware ends the loop and
	 * later flashwares are not attempted; the finally still writes the closing log line.
	 */
	private void doDownloadRelevantFlashWaresSynchroneLoop()
			throws FlashModulException, ControlFlowException, EcuBlServiceException
	{
		try
		{

			for (final IFlashWare flashWare : getFlashWaresForDownload())
			{
				preJobHandling(flashWare);

				// Pre-increment makes the first flashware index 1 and keeps the field equal to the
				// index of the job in progress.
				doDownloadFlashWareSync(++flashIndex);

				postJobHandling();

			}

		}
		finally
		{
			logFinishedAllJobs();
		}
	}

	private void preJobHandling(final IFlashWare flashWare) throws ControlFlowException, EcuBlServiceException
	{
		logger.logSeparationLong();
		initCurrentFlashWareForDownload(flashWare);
		callBackPreStartJob();
	}

	private void initCurrentFlashWareForDownload(final IFlashWare val)
	{
		this.currentFlashWareForDownload = val;
	}

	private void setFlashProgress(final FlashProgressData flashProgressData)
	{
		this.flashProgressData = flashProgressData;
	}

	private static Optional<DiagnosticProtocol> getOptionalProtocol(final DiagnosticProtocol ecuProtocol)
	{
		// Maps a null protocol to an empty Optional so the StMin check can test both options
		// uniformly.
		return (ecuProtocol != null) ? Optional.of(ecuProtocol) : Optional.empty();
	}

	private synchronized void initFlashJobAdapter(final IFlashJobAdapter val)
	{
		this.flashJobAdapter = val;
	}

	private synchronized void finishFlashjobProgress()
	{
		// Job duration in milliseconds; a start of 1000 and an end of 4200 give 3200.
		lastValidFlashjobElapsedTime = SystemTime.millisForTimeCalculations() - jobStartTime;
	}

	private void logFinishedAllJobs()
	{
		logger.info(title, "Finished SUCCESS ECU flash-Jobs");
	}

	/**
	 * Runs one flashware: optional StMin setup, adapter creation, access preparation, then job
	 * execution with status updates; the StMin context is closed in the outer finally whatever the
	 * outcome.
	 */
	private void doDownloadFlashWareSync(final int flashIndex)
			throws FlashModulException, ControlFlowException, EcuBlServiceException
	{
		final IFlashWare flashWareForDownload = getCurrentFlashWareForDownload();
		final String flashWareForDownloadId = flashWareForDownload.getFlashWareIdAndZgs();
		logger.info(title, "Start download flashware" + " id=" + flashWareForDownloadId);

		// Passed to every error handler call as this job's start time.
		final long startMs = SystemTime.millisForTimeCalculations();

		// Done before the try, so if setting StMin fails there is no context to close and the
		// finally below is never entered.
		final Optional<AsamAccessCustomProtocolParameterContext> optCustomProtocolParameterContext =
				initProtocolParameterStMin(flashWareForDownload, startMs);

		try
		{

			final IFlashJobAdapter flashJobAdapter = createFlashJobAdapter(flashIndex, flashWareForDownload, startMs);

			// Published through the synchronized setter so progress callbacks can reach the
			// adapter while the job runs.
			initFlashJobAdapter(flashJobAdapter);

			try
			{

				final FlashJobAccessPreparationModuleContext flashJobAccessPreparationModuleContext =
						createFlashJobAccessPreparationModuleContext();

				final FlashJobAccessPreparationModule flashJobAccessPreparationModule = new FlashJobAccessPreparationModule(
						flashJobAccessPreparationModuleContext, flashWareForDownload);

				flashJobAccessPreparationModule.prepare();

			}
			catch (final AsamAccessException e)
			{
				// An MCD error anywhere in the cause chain gets MCD-specific handling with the job
				// name; otherwise the generic handler is used.
				final Optional<MCDError> optMCDError = MCDErrorExtractor.findMcdErrorInExceptionChain(e);
				if (optMCDError.isPresent())
				{
					throw new FlashProgrammingErrorHandler().handleMcdError(FlashModulStep.PreFlashjob, flashWareForDownload,
							flashJobAdapter.getJobName(title), getDiogenesName(), e);
				}
				else
				{

					throw handleError(FlashModulStep.PreFlashjob, startMs, e, flashWareForDownload);
				}
			}

			// Status turns to running only after preparation succeeded, and to Success only if the
			// job returns without an exception.
			flashWareForDownload.setFlashingStatus(FlashingStatus.FlashjobRunning);
			try
			{
				executeFlashJobSync(flashJobAdapter, flashWareForDownload);

				flashWareForDownload.setFlashingStatus(FlashingStatus.Success);
			}
			catch (final FlashModulException e)
			{
				// Keeps the step carried by the exception instead of imposing one here.
				throw handleError(e.getStep(), startMs, e, flashWareForDownload);
			}
		}
		finally
		{
			if (optCustomProtocolParameterContext.isPresent())
			{
				try
				{
					optCustomProtocolParameterContext.get().close();
				}
				catch (final AsamAccessException e)
				{
					throw handleError(FlashModulStep.ProtocolParameterReset, startMs, e, flashWareForDownload);
				}
			}
		}

	}

	/**
	 * The builder receives the 1-based flash index; an access failure is reported as the
	 * CreateFlashjob step.
	 */
	private IFlashJobAdapter createFlashJobAdapter(final int flashIndex,
			final IFlashWare flashWareForDownload, final long start)
			throws ControlFlowException, FlashModulException, EcuBlServiceException
	{
		try
		{
			final IFlashJobAdapter flashJobAdapter =
					getContext().getFlashJobAdapterBuilder().build(flashIndex, flashWareForDownload);

			return flashJobAdapter;
		}

		catch (final AsamAccessException e)
		{
			throw handleError(FlashModulStep.CreateFlashjob, start, e, flashWareForDownload);
		}

	}

	/**
	 * Returns a context only when both a customized StMin value and an ECU protocol exist; the
	 * caller owns the returned context and must close it to reset the parameter.
	 */
	private Optional<AsamAccessCustomProtocolParameterContext> initProtocolParameterStMin(
			final IFlashWare flashWareForDownload, final long start)
			throws ControlFlowException, FlashModulException, EcuBlServiceException
	{

		final Optional<DiagnosticProtocol> optEcuProtocol =
				getOptionalProtocol(getFlashDownloadEcuContext().getEcuProtocol());

		final Optional<Integer> customStMinParameter = getContext().getCustomizedStMinParamter();

		if (customStMinParameter.isPresent() && optEcuProtocol.isPresent())
		{
			try
			{
				final AsamAccessCustomProtocolParameterContext customProtocolParameterContext =
						getFlashDownloadEcuContext().getAsamAccess().setProtocolParameterStMin(optEcuProtocol.get(),
								customStMinParameter.get(), getDiogenesName());

				return Optional.of(customProtocolParameterContext);
			}
			catch (final AsamAccessException e)
			{

				throw handleError(FlashModulStep.ProtocolParameterSet, start, e, flashWareForDownload);
			}
		}

		return Optional.empty();
	}

	/**
	 * executes the (synchronous) flash job for the given flash ware
	 */
	private void executeFlashJobSync(final IFlashJobAdapter flashJobAdapter, final IFlashWare flashWareForDownload)
			throws FlashModulException, ControlFlowException, EcuBlServiceException
	{
		// Unusable jobs are reported through the error handler before any execution is attempted.
		final boolean isJobUnusable = !flashJobAdapter.isFlashJobUsable();
		if (isJobUnusable)
		{
			new FlashProgrammingErrorHandler().handleFlashJobUnusable(flashWareForDownload, getDiogenesName());
		}

		// The finally hands control back in the log and clears the adapter whether or not the job
		// succeeded.
		try
		{
			doExecuteFlashJobSync(flashJobAdapter, flashWareForDownload);
		}
		finally
		{
			postExcecuteFlashJobSync();
		}
	}

	private void doExecuteFlashJobSync(final IFlashJobAdapter flashJobAdapter, final IFlashWare flashWareForDownload)
			throws FlashModulException, ControlFlowException, EcuBlServiceException
	{

		final String flashInfo = "Start SW Flash-Job for ecu=" + getEcuName();
		logControlIsHandedToFlashJob(flashInfo);

		// The executer is closed by try-with-resources; progress is reset only after the executer
		// has been created.
		try (final IAsamAccessDiagCommPrimitiveExecuter jobExecuter = flashJobAdapter.createDiagCommPrimitiveExecuterByService())
		{

			setupFlashjobProgress();

			flashJobAdapter.setFlashJobRunning(true);
			flashJobAdapter.logFlashJobShortName();

			jobExecuter.executeSync(1, 0);

		}
		catch (final AsamAccessException e)
		{
			logger.debug(title, e.getMessage(), e);
			throw new FlashProgrammingErrorHandler().handleMcdError(FlashModulStep.Flashjob, flashWareForDownload,
					flashJobAdapter.getJobName(title), getDiogenesName(), e);
		}
		finally
		{
			// Duration is recorded and the running flag cleared even when execution throws, so
			// progress readers never see a stale running job.
			finishFlashjobProgress();

			flashJobAdapter.setFlashJobRunning(false);
		}
	}

	/**
	 * Resets start time, progress and elapsed time together under the lock, so a concurrent reader
	 * never sees a mix of old and new job values.
	 */
	private synchronized void setupFlashjobProgress()
	{
		this.jobStartTime = SystemTime.millisForTimeCalculations();
		setLastValidFlashjobProgress(0);
		lastValidFlashjobElapsedTime = 0L;
	}

	private void logControlIsHandedToFlashJob(final String flashInfo)
	{
		logger.info(title, flashInfo);
		logger.logSeparationLong();
		logger.info(title, "From now the control is handed to the FlashJob"); //$NON-NLS-1$
		logger.info(title, "For failures within this scope please refer to the FlashJob responsibles"); //$NON-NLS-1$

	}

	/**
	 * resetFlashJob sits in finally so the adapter is cleared even if reading the link state
	 * throws.
	 */
	private void postExcecuteFlashJobSync()
			throws ControlFlowException, EcuBlServiceException
	{
		try
		{
			logger.logSeparationLong();
			logger.info(title, "From now the control is handed back to Initial Startup Application"); //$NON-NLS-1$
			logLocicalLinkState("after FlashJob was executed");
		}

		finally
		{
			resetFlashJob();
		}

	}

	private void resetFlashJob()
	{
		initFlashJobAdapter(null);
	}

	/**
	 * A failed lookup is logged and replaced by a fixed placeholder name, so the start log line
	 * never fails on it.
	 */
	private String getEcuName() throws ControlFlowException, EcuBlServiceException

	{

		try
		{
			final String ecuName = getFlashDownloadEcuContext().getAsamAccess().getAsam3dLink().getEcuIdentifier();
			return ecuName;
		}
		catch (final AsamAccessException e)
		{
			logger.warn(title, "failed to retrieve ecuName", e);
			return "unkown ecuName";
		}
	}

	/**
	 * Only informational; an access failure is logged as a warning and does not interrupt the
	 * flow.
	 */
	private void logLocicalLinkState(final String message) throws ControlFlowException, EcuBlServiceException
	{

		String locicalLinkState;
		try
		{
			locicalLinkState = getFlashDownloadEcuContext().getAsamAccess().getLocicalLinkState(getDiogenesName());
			logger.info(title, message + " logicalLinkState=" + locicalLinkState);

		}
		catch (final AsamAccessException e)
		{
			logger.warn(title, message + "failed to retrieve logicalLinkState", e);
		}
	}

	/**
	 * Returns the exception for the caller to throw, which keeps each call site a single throw
	 * statement.
	 */
	private FlashModulException handleError(final FlashModulStep step, final long start, final Exception e,
			final IFlashWare vpFlashKeyForDownload) throws FlashModulException
	{
		return new FlashProgrammingErrorHandler().handleError(step,
				start, e, vpFlashKeyForDownload, getDiogenesName());

	}

}
