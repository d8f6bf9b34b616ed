package com.ixtatia.flashtactic.flash.util;

import asam.d.MCDException;
import asam.d.MCDFlashJob;
import asam.d.MCDResult;

import com.ixtatia.flashtactic.asam.AsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.flashtactic.asam.AsamAccessException;
import com.ixtatia.flashtactic.asam.FlashJobData;
import com.ixtatia.flashtactic.asam.IAsam3dLinkAccess;
import com.ixtatia.flashtactic.asam.IAsamAccess;
import com.ixtatia.flashtactic.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProgrammingData;
import com.ixtatia.flashtactic.common.util.thread.DelayCurrentThread;
import com.ixtatia.flashtactic.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.flashtactic.flash.datacontainer.flashware.FlashingStatus;
import com.ixtatia.flashtactic.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.flashtactic.flash.flashjoblog.FlashJobLogFileManager;
import com.ixtatia.flashtactic.flash.flashjoblog.FlashJobLogger;
import com.ixtatia.flashtactic.flash.util.ini.IDebugIniSettings;
import com.ixtatia.ib.india.flash.EnumIbFlashTacticExceptionProvider;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This FlashJobExeccution object is responsible to execute the flash job of
 * the next flashware synchronously and to keep track of the flash progress
 * while the job is running.
 */


@SuppressWarnings("squid:S1444")
public class FlashProgrammingCore extends AbstractProgrammingCore {

    /**
     * Divisor that turns a 0..100 job percentage into a share of a flashware's percentage range.
     */
    protected static final int PERCENT_100 = 100 ;
    /**
     * Value the listener is forced to after a successful flashware whose stored total stayed below
     * it.
     */
    private static final int TOTAL_PROGRESS = 100;
    private IDebugIniSettings debugSettings ;
    private static final Logger logger =
            LogManager.getLogger(FlashProgrammingCore.class);
    private final long delayTimeBeetweenJobs;
    private IAsamAccess asamAccess;
    private MCDFlashJob mcdFlashJob;
    private FlashProgressData flashProgressData;
    private IFlashWare currentFlashWareForDownload;

    /**
     * Index of the next flashware to flash. It is advanced before the download starts, so it has
     * already moved past a flashware whose flash failed.
     */
    private int flashIndex = 0;
    private FlashTimerTask timer;
    private FlashJobLogger jobLogger;
    private IProgressListener iProgressListener ;
    private String logPath ;

    /**
     * This is constructor to set the flash programming data, the asam access
     * and the progress listener.
     *
     * @param asam3dLinkAccess
     * @param flashProgrammingData
     * @param asamAccess
     * @param iProgressListener
     * @param longDelay
     * @param logPath
     * @param debugSettings
     */
    public FlashProgrammingCore(final IAsam3dLinkAccess asam3dLinkAccess,
            final EcuFlashProgrammingData flashProgrammingData,
            final IAsamAccess asamAccess,
            IProgressListener iProgressListener,
            long longDelay,
            final String logPath,
            IDebugIniSettings debugSettings) {
        // Passes longDelay on as the pause between flash jobs. The progress data comes from
        // EnumFlashDependencyProvider.
        this(asam3dLinkAccess, flashProgrammingData,longDelay,asamAccess,iProgressListener,logPath,debugSettings);
    }

    private FlashProgrammingCore(
            final IAsam3dLinkAccess asam3dLinkAccess,
            final EcuFlashProgrammingData flashProgrammingData,
            final long delayTimeBeetweenJobs, final IAsamAccess asamAccess,IProgressListener iProgressListener,
            final String logPath,IDebugIniSettings debugSettings) {
        super(
                asamAccess, asam3dLinkAccess, flashProgrammingData);
        this.delayTimeBeetweenJobs = delayTimeBeetweenJobs;
        this.asamAccess = asamAccess;
        this.flashProgressData = EnumFlashDependencyProvider.instance.getFlashProgressData();
        this.iProgressListener = iProgressListener ;
        this.logPath = logPath;
        this.debugSettings = debugSettings;
    }

    /**
     * Package-private variant that injects the progress data and an initial MCD flash job, and
     * passes value on to the super constructor.
     */
    FlashProgrammingCore(
            final IAsam3dLinkAccess asam3dLinkAccess,
            final EcuFlashProgrammingData flashProgrammingData,
            final long delayTimeBeetweenJobs, final IAsamAccess asamAccess,
            final FlashProgressData flashProgressData,
            final IProgressListener iProgressListener,
            final String logPath,final MCDFlashJob flashJob, boolean value,
            final IDebugIniSettings debugSettings) {
        super(
                asamAccess, asam3dLinkAccess, flashProgrammingData,value);
        this.delayTimeBeetweenJobs = delayTimeBeetweenJobs;
        this.asamAccess = asamAccess;
        this.flashProgressData = flashProgressData;
        this.iProgressListener = iProgressListener ;
        this.logPath = logPath;
        this.mcdFlashJob = flashJob;
        this.debugSettings = debugSettings;
    }

    /**
     * Package-private variant with injected progress data. mcdFlashJob starts as null.
     */
    FlashProgrammingCore(
            final IAsam3dLinkAccess asam3dLinkAccess,
            final EcuFlashProgrammingData flashProgrammingData,
            final long delayTimeBeetweenJobs, final IAsamAccess asamAccess,
            final FlashProgressData flashProgressData,
            final IProgressListener iProgressListener, final String logPath) {
        super(
                asamAccess, asam3dLinkAccess,
                flashProgrammingData);
        this.delayTimeBeetweenJobs = delayTimeBeetweenJobs;
        this.asamAccess = asamAccess;
        this.flashProgressData = flashProgressData;
        this.iProgressListener = iProgressListener;
        this.logPath = logPath;
    }

    /**
     * This method logs the number of flashwares and executes the flash job
     * of the next flashware synchronously.
     * 
     * @throws FlashModulException
     */
    private void executeFlashJobsSyncLoop()
            throws FlashModulException {

        // The size is only logged; the list is read again inside the download step.
        int size = getFlashwareListForDownload().size();
        logger.info("Number of FlashWare= " + size);

        doDownloadRelevantFlashWaresSynchroneLoop();

    }

    /**
     * This method returns the total flash progress, updated from the
     * running flash job if there is one.
     *
     * @return the total flash progress
     */
    public int getFlashProgress() {
        // Runs on the timer thread every tick while the flashing thread works. An MCDException
        // from getJobInfo is only logged, and the last stored total is returned.
        try {
            MCDFlashJob flashJob = getMcdFlashJob();
            if (null != flashJob) {
                // The job is queried only while executeRealJobSync has the running flag set.
                // Outside that window the stored total is returned unchanged.
                if (isFlashRunning()) {
                    calculateAndStoreCurrentRealJobFlashProgress(flashJob);
                }

                logger.debug("Method to check Flash Progress called and "
                        + "please find below the "
                        + "flashjob information : " + flashJob.getJobInfo());
                logger.debug("Flash job running status:  =>  "
                        + isFlashRunning()
                        + "    and progress value from McdFlashJob:=>"
                        + flashProgressData.getTotalFlashProgress());
            }

        } catch (MCDException e1) {
            logger.debug(e1);
        }
        return flashProgressData.getTotalFlashProgress();
    }

    /**
     * This method starts the timer which updates the progress
     * of the current flash block.
     */
    private void startFlashUpdateProgressTimer() {
        logger.debug("Starting TimerTask ");
        timer = new FlashTimerTask(iProgressListener, this);
        timer.startFlashUpdateProgressTimer();
    }

    /**
     * This method stops the timer which updates the progress
     * of the current flash block.
     */
    public void stopFlashUpdateProgressTimer() {
        // Also called from the failure path in doDownloadFlashWareSync, so the listener stops
        // getting updates before the exception leaves.
        timer.stopFlashUpdateProgressTimer();
    }

    /**
     * This method returns the current flashware for download
     * 
     * @return the current flashware
     */
    public IFlashWare getCurrentFlashWareForDownload() {
        return currentFlashWareForDownload;
    }

    /**
     * This method sets the current flashkey for download
     * 
     * @param currentFlashWareForDownload
     */
    public void setCurrentFlashWareForDownload(
            final IFlashWare currentFlashWareForDownload) {
        this.currentFlashWareForDownload = currentFlashWareForDownload;
    }

    /**
     * This method returns the status of flash job running status
     * as true or false
     * 
     * @return
     */
    protected boolean isFlashRunning() {
        // Both conditions are needed. The running flag is cleared in executeRealJobSync's finally,
        // and the job reference is cleared afterwards by resetFlashJob.
        if (isFlashJobRunning() && null != getMcdFlashJob()) {
            return true;
        }
        return false;
    }

    /**
     * @return the flashJob
     */
    protected synchronized MCDFlashJob getMcdFlashJob() {
        return mcdFlashJob;
    }

    /**
     * @param mcdFlashJob
     *            the mcdFlashJob to set
     */
    protected synchronized void setMcdFlashJob(MCDFlashJob mcdFlashJob) {
        this.mcdFlashJob = mcdFlashJob;
    }

    /**
     * This method stores the complete flash progress data.
     * @param currentJobProgress
     */
    protected synchronized void storeFlashjobProgressData(
            final short currentJobProgress) {
        doStoreFlashjobProgressData(currentJobProgress);
    }

    /**
     * This method reads the progress of the given flash job.
     * 
     * @param flashJob
     * 
     * @return
     */
    protected short readJobProgressReal(MCDFlashJob flashJob) {
        // Returns 0 when there is no job or the progress query fails, which maps to the
        // flashware's begin percentage.
        short sJobProgress = 0;
        if (null != flashJob) {

            try {
                sJobProgress = flashJob.getProgress();
                logger.debug(" MCDJobApi Progress value: = " + sJobProgress);
            } catch (MCDException e) {
                logger.debug("Error retrieve JobProgress", e);
            }
        } else {
            logger.error("No Job available");
        }
        return sJobProgress;
    }

    /**
     * This method is to handle the process after successful execution of flash
     * job is completed.
     */
    private void postJobHandling() {
        try {
            logger.info("Delay of " + delayTimeBeetweenJobs
                    + " ms is in execution"
                    + " before the next flash block is flashed");
            // Pause before the next flashware. An interruption is only logged, and the progress is
            // still completed below.
            DelayCurrentThread.doDelay(delayTimeBeetweenJobs);
        } catch (InterruptedException e) {
            logger.warn(" Delay was interrupted and ignoring this exception  "
                    + e);
        }
        // Reached only after a successful download, because a FlashModulException propagates
        // before this point.
        setProgressValueManually();
    }
    /**
     * This method handles the process before the flash job is
     * executed for each flashwares.
     * 
     * @param flashWareForDownload
     */
    private void preJobHandling(IFlashWare flashWareForDownload) {
        setCurrentFlashWareForDownload(flashWareForDownload);
    }

    /**
     * This method is to handle flash the process once the flash is started.
     * 
     * @param mcdFlashJob
     */
    private void calculateAndStoreCurrentRealJobFlashProgress(
            MCDFlashJob mcdFlashJob) {
        short currentJobProgress = readJobProgressReal(mcdFlashJob);
        storeFlashjobProgressData(currentJobProgress);
    }
    /**
     * This method handles the process in order to store the current job
     * progress.
     * 
     * @param currentJobProgress
     */
    private void doStoreFlashjobProgressData(final short currentJobProgress) {
        // Requires preJobHandling to have set the current flashware; it is dereferenced without a
        // null check.
        IFlashWare currentFlashWareForDownload =
                getCurrentFlashWareForDownload();

        // Share of the total bar owned by this flashware. Example: begin 20, end 50, job 40% gives
        // 20 + 40*30/100 = 32; integer division truncates.
        int currentFlashwareProgressPercentRange = currentFlashWareForDownload
                .getProgressPercentEnd()
                - currentFlashWareForDownload.getProgressPercentBegin();

        if (currentFlashwareProgressPercentRange > 0) {
            flashProgressData
                    .setTotalFlashProgress((currentFlashWareForDownload
                            .getProgressPercentBegin()
                    + (((int) currentJobProgress
                    * currentFlashwareProgressPercentRange) / PERCENT_100)));
        } else if (currentFlashWareForDownload.getProgressPercentBegin() > 0) {
            flashProgressData
                    .setTotalFlashProgress((currentFlashWareForDownload
                            .getProgressPercentBegin()
                    + (((int) currentJobProgress
                    * currentFlashwareProgressPercentRange) / PERCENT_100)));
        } else {
            // Begin is 0 and the range is not positive, so the raw job percentage is used as the
            // total.
            flashProgressData.setTotalFlashProgress(currentJobProgress);
        }
    }

    /**
     * This method handles the process of flashing for the flashware at the
     * current flash index.
     * 
     * @throws FlashModulException
     */
    private void doDownloadRelevantFlashWaresSynchroneLoop()
            throws FlashModulException {
        try {
            logger.info("Before prejob handling flashindex=" + flashIndex);
            FlashWareList flashList = getFlashwareListForDownload();

            // Each call flashes at most the one flashware at flashIndex. When the index is at or
            // past the list size, nothing is flashed.
            if (flashIndex < flashList.size()) {
                IFlashWare flashWare = getFlashwareListForDownload()
                        .get(flashIndex);
                logger.info("flashWare=" + flashWare.toString());
                preJobHandling(flashWare);
                // The pre-incremented value is passed on, so the log shows a 1-based flash index.
                doDownloadFlashWareSync(++flashIndex);
                postJobHandling();
            }
            logger.info("After postjob handling flashindex=" + flashIndex);
            logger.info("flashindex=" + flashIndex);

        } catch (FlashModulException exception) {
            logger.info("Error occured " + ",while flashing was in progress "
                    + "for flashware");
            throw exception;
        }
    }

    /**
     * This method is to handle the entire flash process for each flashwares.
     * 
     * @param flashIndex
     * @throws FlashModulException
     */
    private void doDownloadFlashWareSync(final int flashIndex)
            throws FlashModulException {

        // Set by preJobHandling just before this call.
        IFlashWare flashWareForDownload = getCurrentFlashWareForDownload();
        String flashWareForDownloadId =
                flashWareForDownload.getFlashWareIdAndZgs();
        logger.info("Start download flashware id=" + flashWareForDownloadId);
        long start = System.currentTimeMillis();
        // Marked running before the job data is created. A failure in getFlashJobData goes through
        // handleError, which marks the flashware Failed.
        flashWareForDownload.setFlashingStatus(FlashingStatus.FlashjobRunning);
        FlashJobData flashJobData =
                getFlashJobData(flashIndex, flashWareForDownload, start);

        // With programming skipped from the debug settings, no job runs and the status is not
        // changed to Success.
        if (debugSettings.isMissoutProgrammingCheckFromDebugFile()) {
            logger.info("The user has selected to miss out actual programming"
                    + ", so flashing process is skipped.");
            logger.info("Flashing is Successful for : " + flashWareForDownloadId);
        } else {
            try {
                executeFlashJobSync(flashWareForDownload, flashJobData);

                flashWareForDownload.setFlashingStatus(FlashingStatus.Success);
                logger.info("Flashing is Successful for : " + flashWareForDownloadId);

            } catch (FlashModulException e) {
                // The status is set to Failed and the timer is stopped before rethrowing. The stop
                // in executeFlashProcess is not reached on this path.
                flashWareForDownload.setFlashingStatus(FlashingStatus.Failed);
                logger.error("Flashing failed for : " + flashWareForDownloadId);
                stopFlashUpdateProgressTimer();
                throw e;
            }
        }
    }

    /**
     * This method create the flash job data.
     * 
     * @param flashIndex
     * @param flashWareForDownload
     * @param start
     * @throws FlashModulException
     */
    private FlashJobData getFlashJobData(final int flashIndex,
            IFlashWare flashWareForDownload, long start)
            throws FlashModulException {
        // handleError always throws, so this null is never returned from the catch path.
        FlashJobData flashJobData = null;
        try {
            logInfos(flashIndex, flashWareForDownload);
            //Start with a newly connected communication layer
            asamAccess.checkAndDoEcuStartCommunication();
            flashJobData = flashWareForDownload.getLinkInfo()
                    .getFlashJobData();
        } catch (AsamAccessException e) {
            // Uses timer, so this must run after startFlashUpdateProgressTimer.
            handleError(FlashModulStep.CreateFlashjob, start, e,
                    flashWareForDownload);
        }
        return flashJobData;
    }

    /**
     * This method handles the common logging.
     * 
     * @param flashIndex
     * @param flashWareForDownload
     */
    private void logInfos(final int flashIndex,
            IFlashWare flashWareForDownload) {
        String logText = "Flash-Index (" + flashIndex + ") "
                + flashWareForDownload.getInfos() + " ("
                + getLengthOfAllFlashSessions() + ")";
        logger.info(logText);
    }

    /**
     * This method is to handle the error in case of create flash job is failed.
     * 
     * @param step
     * @param start
     * @param exc
     * @param vpFlashKeyForDownload
     * @throws FlashModulException
     */
    private void handleError(FlashModulStep step, long start, Exception exc,
            IFlashWare vpFlashKeyForDownload)
            throws FlashModulException {
        long stop = System.currentTimeMillis();
        String flashInfo = "Finished SW flash-process Failed Sw= "
                + vpFlashKeyForDownload.getFlashWareIdAndZgs() + " time=> "
                + timer.getFormatedTime((stop - start));

        logger.error(flashInfo);
        logger.error(exc);

        logger.error("Finished ERROR ECU Flashprocess");
        vpFlashKeyForDownload.setFlashingStatus(FlashingStatus.Failed);

        // The original AsamAccessException is kept as the cause.
        throw new FlashModulException(step, vpFlashKeyForDownload,
                "Exception: " + exc.getMessage(), exc);
    }

    /**
     * This method executes the flash job.
     * 
     * @param vpFlashKeyForDownload
     * @param flashJobData
     * @throws FlashModulException
     *
     */
    private void executeFlashJobSync(
            IFlashWare vpFlashKeyForDownload,
            FlashJobData flashJobData)
            throws FlashModulException {

        MCDFlashJob flashJob = null;
        logger.debug("Current FlashJob Data " + flashJobData);
        // Without job data, no job is stored, and the reference left by the previous resetFlashJob
        // remains null.
        if (flashJobData != null) {
            flashJob = flashJobData.getMcdFlashJob();
            setMcdFlashJob(flashJob);
        }

        // Keep jobLogger in object to assure file closing on error
        jobLogger = new FlashJobLogger();

        // Opened outside the try, so close is only guaranteed once opening has succeeded.
        jobLogger.openLogFile();
        try {
            executeRealJobSync(vpFlashKeyForDownload);
        } finally {
            jobLogger.close();
            postExcecuteFlashJobSync();
        }
    }

    /**
     * This is to update the flash progress to the maximum in case of
     * the no errors are encountered during flash process.
     */
    private void setProgressValueManually() {

        int progressValue = flashProgressData.getTotalFlashProgress();
        // Only the listener receives 100; the total in flashProgressData keeps its lower value.
        if (progressValue < TOTAL_PROGRESS) {
            logger.warn("Setting progress percentage manually to 100%");
            iProgressListener.updateCurrentStep(TOTAL_PROGRESS);
            logger.warn("Flashing was sucessfull since, no errors"
                    + " in flash job");
        }
        logger.info("Finished SUCCESS ECU flash-Jobs");
    }

    /**
     * This method handles the process of executing the job.
     * 
     * @param vpFlashKeyForDownload
     * @return the result of the executed flash job
     * @throws FlashModulException
     */
    private MCDResult executeRealJobSync(
            IFlashWare vpFlashKeyForDownload) throws FlashModulException {
        String flashInfo =
                "Start SW Flash-Job for ecu=" + getEcuName();
        logControlIsHandedToFlashJob(flashInfo);
        MCDFlashJob flashJob = getMcdFlashJob();

        MCDResult mcdResult;
        // Try-with-resources closes the executer whether execution succeeds or throws.
        try (AsamAccessDiagCommPrimitiveExecuter jobExecuter =
                asamAccess.createDiagCommPrimitiveExecuterByService(flashJob);) {
            // Set inside the try so the finally always clears it. getFlashProgress reads live job
            // progress only while it is true.
            setFlashJobRunning(true);
            mcdResult = jobExecuter.executeSync(
                    1,
                    0);
        } catch (final AsamAccessException e) {
            logger.error(e.getMessage(), e);
            // The exception carries no flashware; the AsamAccessException is kept as the cause.
            throw EnumIbFlashTacticExceptionProvider.instance.getFlashModuleException(
                    FlashModulStep.JobError, null,  "Asam related error occured while "
                            + "executing the execute "
                            + "synch method",e);
        } finally {
            setFlashJobRunning(false);
        }
        return mcdResult;
    }

    /**
     * This method to log the contol for executing the flash job.
     * @param flashInfo
     */
    private void logControlIsHandedToFlashJob(final String flashInfo) {
        logger.info(flashInfo);
        // The instance is not kept; only its construction takes effect here.
        new FlashJobLogFileManager(getEcuName(), logPath) ;
        logger.info("From now the control is handed to the FlashJob");
        logger.info("For failures within this scope please refer to the"
                + " FlashJob responsibles");
    }

    /**
     * this method to log the control hands back.
     */
    private void postExcecuteFlashJobSync() {
        try {
            logger.info(
                    "From now the control is handed back to IbFlashTactic");
            logLocicalLinkState("after FlashJob was executed");
        } finally {
            // Remove reference to the MCD flash job.
            resetFlashJob();
        }
    }

    /**
     * this method to resets the flash job.
     */
    private void resetFlashJob() {
        logger.debug("Setting flashJob object to null");
        // After this, isFlashRunning is false, and getFlashProgress stops querying the job and
        // returns the stored total.
        setMcdFlashJob(null);
    }

    /**
     * This method logs the state of the logical link.
     *
     * @param message
     */
    private void logLocicalLinkState(final String message) {

        String locicalLinkState;
        try {
            locicalLinkState = asamAccess
                    .getLocicalLinkState();
            logger.info(message + " logicalLinkState=" + locicalLinkState);
        } catch (AsamAccessException e) {
            logger.warn(message + "failed to retrieve logicalLinkState", e);
        }
    }

    @Override
    public void executeFlashProcess() throws FlashModulException {
        logger.info("Now inside executeflash");
        startFlashUpdateProgressTimer();
        executeFlashJobsSyncLoop();
        stopFlashUpdateProgressTimer();
    }
}
