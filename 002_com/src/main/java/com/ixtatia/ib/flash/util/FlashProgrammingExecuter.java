/*
 * Adds progress reporting, remaining-time estimates and logbook entries around the flash job run
 * by the superclass. callBackPreStartJob must run first, because it creates the progress provider
 * and the logbook entry that the other methods read from fields. executeFlashJobs runs the jobs
 * between starting and stopping the progress timer. On success postJobHandling closes the logbook
 * entry as PASSED; on a ControlFlowException or RuntimeException executeFlashJobs closes it with
 * the exception and resets the progress. handleCurrentFlashJobStatus reads the job adapter's
 * percentage, maps it into the current flash ware's share of total progress, and refreshes the
 * remaining time. The remaining-time provider is cached in the ECU context, so several executers
 * for one ECU share a single estimate.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.asam.IFlashJobAdapter;
import com.ixtatia.ib.common.logbook.extensions.LogBookLabel;
import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ConfiguredConstantsService;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashBlockType;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.flash.modules.download.flash.FlashProgrammingExecuterContext;
import com.ixtatia.ib.flash.util.progress.FlashProgrammingProgressProvider;
import com.ixtatia.ib.flash.util.progress.RemainingTimeProvider;
import com.ixtatia.ib.flash.util.progress.RemainingTimeProviderFlashjob;
import com.ixtatia.ib.flash.util.progress.RemainingTimeProviderSimple;
import com.ixtatia.ib.flash.util.progress.RemainingTimeWorkingData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * This class executes the steps required for the FlashJob.
 *
 */
public class FlashProgrammingExecuter extends AbstractFlashProgrammingCore {

    private static final IBProtocol logger = IBProtocol.getLogger(FlashProgrammingExecuter.class);

    private FlashProgrammingProgressProvider flashProgrammingProgressProvider;
    private RemainingTimeProvider remainingTimeProvider;
    private Entry currentLogBookEntry;

    public FlashProgrammingExecuter(FlashProgrammingExecuterContext context) {
        super(context);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized int handleCurrentFlashJobStatus() {
        // A RuntimeException while polling progress stops the update timer instead of propagating,
        // and the last stored total is still returned.
        try {
            // calculate the total progress
            calculateFlashProgressAndRemainingTime();
        } catch (RuntimeException e) {
            stopFlashUpdateProgressTimer();
        }
        return getTotalFlashProgress();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void callBackPreStartJob() throws ControlFlowException, EcuBlServiceException {
        // build and init the progress provider
        FlashProgrammingProgressProvider progressProvider = getContext().getProgressProviderBuilder().build();
        // The progress provider must be set before super.callBackPreStartJob and before the calls
        // below, because getProgressProvider returns this field, which is null until this point.
        initProgressProvider(progressProvider);
        initInfos2LogBook();

        super.callBackPreStartJob();

        // Single flash ware progress stays indeterminate until the job runs, so this first push is
        // sent with isFlashJobRunning false.
        getProgressProvider().setIndeterminateSingleFlashWare(true);
        getProgressProvider().handleProgresses(getProgressHandlerData(false));
    }

    /**
     * Executes the flash jobs within a synchronous loop and with elapsed flash
     * time measuring. If there is an exception, then metrics are reset.
     * 
     * @throws ControlFlowException
     * @throws FlashModulException
     * @throws EcuBlServiceException
     */
    public void executeFlashJobs() throws ControlFlowException, FlashModulException, EcuBlServiceException {
        // Only ControlFlowException and RuntimeException lead to logbook finalization and a
        // progress reset. FlashModulException and EcuBlServiceException pass straight through, and
        // only the finally block runs for them.
        try {
            startFlashUpdateProgressTimer();
            executeFlashJobsWithinASynchroneLoop();
            getProgressProvider().setProgressOverviewAllTo100Percent(getFlashProgressData());
        } catch (ControlFlowException | RuntimeException e) {
            IFlashWare currentFwForDownload = getCurrentFlashWareForDownload();
            getLogBookProvider().finalizeFlashJobEntryException(currentLogBookEntry, currentFwForDownload, e);
            getProgressProvider().resetProgresses();
            // Clearing the cached provider in the ECU context makes the next initRemainingTime
            // build a fresh estimate instead of reusing the failed run's one.
            getFlashDownloadEcuContext().resetRemainingTimeProvider();
            throw e;
        } finally {
            // These steps run on success and on failure alike: the timer stops, the elapsed time
            // is stored per flash block, and the battery voltage is recorded.
            stopFlashUpdateProgressTimer();
            saveAndLogElapsedTimeToEcu();
            getFlashDownloadEcuContext().determineAndSaveBatteryVoltage();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void callBackPostFinishJob() {
        super.callBackPostFinishJob();
        getProgressProvider().setJobFinished();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void postJobHandling() throws ControlFlowException {
        IFlashWare currentFwForDownload = getCurrentFlashWareForDownload();
        // The logbook entry is closed as PASSED and single progress forced to 100 percent before
        // super.postJobHandling runs.
        getLogBookProvider().finalizeFlashJobEntry(currentLogBookEntry, currentFwForDownload, ModuleResultType.PASSED);
        getProgressProvider().setProgressSingleFlashWareTo100Percent(getFlashProgressData());

        super.postJobHandling();

        FlashProgressData currentFlashProgress = getFlashProgressData();
        getProgressProvider().logJobProgressCurrentPhase(currentFlashProgress);
        getProgressProvider().logFlashProgress(currentFlashProgress, "", false);

        // configured delay after the job
        int postJobDelay = ServiceRegistry.INSTANCE.getService(ConfiguredConstantsService.class)
                .getFlashInIbPostJobDelay();
        ThreadUtil.doDelay(postJobDelay);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initRemainingTime() throws ControlFlowException {
        logger.debug(getTitle(), "Init RemainingTime for ECU " + getDiogenesName());
        double totalTimeForDownload = getContext().getTotalTimeForDownload();
        // The provider may come from the ECU context cache, and updateRemainingTime needs this
        // field set before its first call.
        RemainingTimeProvider remainingTimeProvider = createFlashRemainingTimeProvider(totalTimeForDownload);
        setRemainingTimeProvider(remainingTimeProvider);
        updateRemainingTime();
    }

    /*
     * Calculates the time
     */
    private void saveAndLogElapsedTimeToEcu() {
        // The elapsed time is stored in the ECU context under the current flash ware's block type,
        // so each block keeps its own measured duration.
        long elapsedTime = calculateElapsedProgrammingTime();
        String formatedTime = FlashTimeFormatter.format(elapsedTime);
        FlashBlockType flashBlock = getFlashBlock();
        logger.info(getTitle(),
                "Elapsed flash programming for Block = " + flashBlock.toString() + ", time [min] = " + formatedTime);
        getFlashDownloadEcuContext().putElapsedTimeToEcu(flashBlock, elapsedTime);
    }

    /*
     * Gets the flash block
     */
    private FlashBlockType getFlashBlock() {
        return getCurrentFlashWareForDownload().getFlashBlockType();
    }

    /*
     * Calculates the flash progress and the remaing time
     */
    private void calculateFlashProgressAndRemainingTime() {
        // While no job is running nothing is read or pushed, so the stored progress and remaining
        // time keep their last values.
        boolean isFlashJobRunning = isFlashJobRunning();
        if (isFlashJobRunning) {
            calculateAndStoreFlashProgress();
            FlashProgrammingProgressProvider progressProvider = getProgressProvider();
            // The provider is null before callBackPreStartJob, and progress is pushed only once a
            // single flash ware listener exists.
            if (progressProvider != null && progressProvider.getSingleFlashWareProgressListener() != null) {
                ProgressHandleData progressHandleData = getProgressHandlerData(true);
                progressProvider.handleProgresses(progressHandleData);
            }
            updateRemainingTime();
        }
    }

    /*
     * Checks the job
     */
    private boolean isFlashJobRunning() {
        if (getFlashJobAdapter() != null && getFlashJobAdapter().isFlashJobRunning()) {
            return true;
        }
        return false;
    }

    /*
     * Gets the flash progress
     */
    private int getTotalFlashProgress() {
        return getFlashProgressData() != null ? getFlashProgressData().getTotalFlashProgress() : 0;
    }

    /*
     * Updates the remaining time
     */
    private void updateRemainingTime() {
        // Progress is read on the calling thread and captured by the lambda. The lambda reads the
        // remainingTimeProvider field, so initRemainingTime must already have set it.
        int totalFlashProgress = getTotalFlashProgress();
        ThreadUtil.ensureOnWorkerThread(() -> {
            long remainingTimeSeconds = this.remainingTimeProvider.calculateRemainingTime(totalFlashProgress);
            getContext().getRemainingTimeUpdater().updateRemainingTime(getDiogenesName(), remainingTimeSeconds);
        });
    }

    /**
     * Creates an instance to calculate the remaining flash time
     */
    private RemainingTimeProvider createFlashRemainingTimeProvider(double totalTime) throws ControlFlowException {
        // Reusing the provider stored in the ECU context keeps one continuous estimate across
        // several executers for the same ECU. Only the first one creates and stores it.
        Optional<RemainingTimeProvider> optRemainingTimeProvider = getFlashDownloadEcuContext()
                .getRemainingTimeProvider();
        if (optRemainingTimeProvider.isPresent()) {
            return optRemainingTimeProvider.get();
        } else {
            RemainingTimeProvider remainingTimeProvider = createRemainingTimeProvider(totalTime);
            getFlashDownloadEcuContext().setRemainingTimeProvider(remainingTimeProvider);
            return remainingTimeProvider;
        }
    }

    /*
     * Creates a time provider by estimating the remaining time by flashing time
     * or Flashjob progress.
     */
    private RemainingTimeProvider createRemainingTimeProvider(double totalTime) throws ControlFlowException {
        RemainingTimeProvider remainingTimeProvider;
        // Telematic flashing estimates from the ECU's fixed programming time. Otherwise the
        // estimate follows job progress, starting from the first flash ware's begin percentage, or
        // 0 if that entry is null; an empty list makes get(0) throw.
        if (getContext().isFlashWayTelematic()) {
            int timeForProgramming = getFlashDownloadEcuContext().getTimeForProgramming();
            remainingTimeProvider = new RemainingTimeProviderSimple(timeForProgramming);
        } else {
            String diogenesName = getFlashDownloadEcuContext().getDiogenesName();
            RemainingTimeWorkingData workingData = new RemainingTimeWorkingData(totalTime, diogenesName);
            IFlashWare currentFlashware = getFlashWaresForDownload().get(0);
            int intialTotalFlashProgress = currentFlashware != null ? currentFlashware.getProgressPercentBegin() : 0;
            remainingTimeProvider = new RemainingTimeProviderFlashjob(workingData, intialTotalFlashProgress);
        }
        return remainingTimeProvider;
    }

    /*
     * LogBook information
     */
    private void initInfos2LogBook() {
        String diogenesName = getFlashDownloadEcuContext().getDiogenesName();
        LogBookProvider logBookProvider = getLogBookProvider();
        // The entry becomes a new root whose ID is the canonical class name, "_" and the diogenes
        // name, e.g. "...FlashProgrammingExecuter_ECU1" for an ECU named ECU1.
        currentLogBookEntry = logBookProvider.createAndAdd2RootAsNewRoot(getLogBookNodeId(diogenesName));
        logBookProvider.addDescription(currentLogBookEntry, getClass().getSimpleName(), "This is a flash job Entry");
        logBookProvider.addLabel(currentLogBookEntry, LogBookLabel.FLASH_JOB);
        IFlashWare currentFwForDownload = getCurrentFlashWareForDownload();
        context.addPerformanceFlashJobInfos(currentLogBookEntry, diogenesName, currentFwForDownload);
    }

    /*
     * ID of the logbook node
     */
    private String getLogBookNodeId(String diogenesName) {
        return getClass().getCanonicalName() + "_" + diogenesName;
    }

    /*
     * Calculates the flash progress
     */
    private void calculateAndStoreFlashProgress() {
        IFlashJobAdapter flashJobAdapter = getFlashJobAdapter();
        // The running state is checked again here, so a job that stopped since the caller's check
        // is not read.
        if (flashJobAdapter != null && isFlashJobRunning()) {
            short currentJobProgress = readFlashJobProgress(flashJobAdapter);
            storeFlashjobProgressData(currentJobProgress);
        }
    }

    /*
     * Reads the flash job progress
     */
    private short readFlashJobProgress(IFlashJobAdapter flashJobAdapter) {

        // 0 is returned, with an error log, only when no adapter is given.
        short sJobProgress = 0;

        if (flashJobAdapter != null) {
            return flashJobAdapter.getProgress();
        }

        logger.error(getTitle(), "No Job available");
        return sJobProgress;
    }

    /*
     * Generates the progress data
     */
    private ProgressHandleData getProgressHandlerData(boolean isFlashJobRunning) {
        return new ProgressHandleData(getFlashProgressData(), getCurrentFlashWareForDownload(),
                getCurrentFlashwareIndex(), isFlashJobRunning, getFlashJobDebugParameter(), getFlashJobAdapter());
    }

    private FlashProgrammingProgressProvider getProgressProvider() {
        return this.flashProgrammingProgressProvider;
    }

    private void initProgressProvider(FlashProgrammingProgressProvider progressProvider) {
        this.flashProgrammingProgressProvider = progressProvider;
    }

    private void setRemainingTimeProvider(RemainingTimeProvider remainingTimeProvider) {
        this.remainingTimeProvider = remainingTimeProvider;
    }

    private LogBookProvider getLogBookProvider() {
        return context.getLogBookProvider();
    }

    /**
     * The value is always stored into the progress data, even when negative, but only values of 0
     * or more while the job runs become the last valid progress.
     */
    private synchronized void storeFlashjobProgressData(short currentJobProgress) {
        doStoreFlashjobProgressData(currentJobProgress);
        if (isFlashJobRunning()) {
            if (currentJobProgress >= 0) {
                setLastValidFlashjobProgress(currentJobProgress);
            }
        }
    }

    /*
     * Store the Flashjob data
     */
    private void doStoreFlashjobProgressData(short currentJobProgress) {
        // Job progress is scaled into the flash ware's percentage slice. For example, begin 20,
        // end 60 and job 50 give 20 + 50*40/100 = 40, and integer division truncates: job 33 gives
        // 20 + 1320/100 = 33. With a zero range and begin 70 the total stays 70. With begin 0 and
        // no positive range the job percentage is used as the total.
        FlashProgressData currentFlashProgress = getFlashProgressData();
        currentFlashProgress.setSingleJobProgress(currentJobProgress);

        IFlashWare currentFlashWareForDownload = getCurrentFlashWareForDownload();
        int currentFlashwareProgressPercentRange = currentFlashWareForDownload.getProgressPercentEnd()
                - currentFlashWareForDownload.getProgressPercentBegin();

        if (currentFlashwareProgressPercentRange > 0) {
            currentFlashProgress.setTotalFlashProgress(currentFlashWareForDownload.getProgressPercentBegin()
                    + (currentJobProgress * currentFlashwareProgressPercentRange) / 100);
        } else {
            if (currentFlashWareForDownload.getProgressPercentBegin() > 0) {
                currentFlashProgress.setTotalFlashProgress(currentFlashWareForDownload.getProgressPercentBegin()
                        + (currentJobProgress * currentFlashwareProgressPercentRange) / 100);
            } else {
                currentFlashProgress.setTotalFlashProgress(currentJobProgress);
            }
        }
    }

    /**
     * An immutable snapshot of the progress state handed to the progress provider. Its constructor
     * is private, so it is only built by getProgressHandlerData.
     */
    public static final class ProgressHandleData {

        private ProgressHandleData(FlashProgressData currentProgress, IFlashWare currentFlashWare, int flashWareIndex,
                boolean isFlashJobRunning, String flashJobDebugParameter, IFlashJobAdapter flashJobAdapter) {
            this.currentProgress = currentProgress;
            this.currentFlashWare = currentFlashWare;
            this.flashWareIndex = flashWareIndex;
            this.isFlashJobRunning = isFlashJobRunning;
            this.flashJobDebugParameter = flashJobDebugParameter;
            this.flashJobAdapter = flashJobAdapter;
        }

        public FlashProgressData getCurrentProgress() {
            return this.currentProgress;
        }

        public IFlashWare getCurrentFlashWare() {
            return this.currentFlashWare;
        }

        public int getFlashWareIndex() {
            return this.flashWareIndex;
        }

        public boolean isFlashJobRunning() {
            return this.isFlashJobRunning;
        }

        public String getFlashJobDebugParameter() {
            return this.flashJobDebugParameter;
        }

        public IFlashJobAdapter getFlashJobAdapter() {
            return this.flashJobAdapter;
        }

        private final FlashProgressData currentProgress;
        private final IFlashWare currentFlashWare;
        private final int flashWareIndex;
        private final boolean isFlashJobRunning;
        private final String flashJobDebugParameter;
        private final IFlashJobAdapter flashJobAdapter;
    }
}
