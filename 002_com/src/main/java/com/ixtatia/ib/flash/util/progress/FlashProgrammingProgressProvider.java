/*
 * Drives the single-flashware progress bar, the all-flashwares progress bar and the progress log
 * through a five-phase job state machine while a flash job runs. Each handleProgresses call first
 * asks the stagnation provider whether the job progress has stopped moving and logs the progress.
 * It then runs the handler for the current JobStatus and finally adds header, busy and simulation
 * texts to the bars. The handlers move jobStatus from INIT to STARTED to DOWNLOAD to FINALIZE, and
 * only setJobFinished moves it to FINISHED. Bars are looked up by key from the working data on
 * every access, and a bar that is not registered is skipped.
 */
package com.ixtatia.ib.flash.util.progress;

import asam.d.MCDException;

import com.ixtatia.ib.asam.IFlashJobAdapter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.FlashTextUtil;
import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.flash.util.FlashProgrammingExecuter.ProgressHandleData;
import com.ixtatia.ib.flash.util.FlashProgressData;
import com.ixtatia.ib.ui.components.IProgressBar;

/**
 * manages the progress output during the flash programming.
 *
 */
public class FlashProgrammingProgressProvider {

    /**
     * Progress values are written to the log only at multiples of this step, unless logging is
     * forced.
     */
    private static final int PROGRESS_LOG_STEP = 5;
    private static final int SECONDS_PER_MINUTE = 60;
    private static final String SPACE = " ";

    private static final IBProtocol logger = IBProtocol.getLogger(FlashProgrammingProgressProvider.class);

    /**
     * Lower bound and scale factor for the stagnation limit computed in
     * calculationMaxStagnationIndex.
     */
    private static final int minStagnationIndex = 10;
    private static final double stagnationFactor = 2.5;

    private static final int PERCENT_100 = 100;
    private static final int PERCENT_95 = 95;

    /**
     * Internal progress data.
     */
    private final ProgressProviderWorkingData workingData;

    /**
     * jobStatus is the current phase, and lastJobStatus is the phase last seen by
     * hasStatusChanged. lastJobStatus is null until the first check, so the first check always
     * counts as a change.
     */
    private JobStatus jobStatus;
    private JobStatus lastJobStatus;
    private String singleText;
    /**
     * Last progress values written to the log. Both start at 0, so a progress of 0 is logged only
     * when logging is forced.
     */
    private int loggedJobProgress;
    private int loggedFlashProgress;

    private final ITextBlockMapper textBlockMapper;

    private final boolean isSimMode;
    private static final boolean isDebugMode = false;
    private final boolean isParaFlashMode;
    private final FlashProgrammingProgressStagnationProvider progressStagnationProvider;

    /**
     * Starts in INIT with the single bar indeterminate at 0. The stagnation limit is derived once
     * from the total download time and never changes afterwards.
     */
    FlashProgrammingProgressProvider(ProgressProviderWorkingData workingData) {
        this.workingData = workingData;

        // initialize the current states
        jobStatus = JobStatus.INIT;
        singleText = "";

        textBlockMapper = workingData.getTextBlockMapper();

        isSimMode = workingData.isSimMode();
        isParaFlashMode = workingData.isParaFlashMode();

        progressStagnationProvider = new FlashProgrammingProgressStagnationProvider(
                calculationMaxStagnationIndex(workingData.getTotalTimeForDownload()));

        setIndeterminateSingleFlashWare(true);
        setProgressSingleFlashWare(0);
    }

    /**
     * Multiplies the total time by 60, divides by 100 and truncates to get seconds per percent,
     * then scales that by 2.5 and never returns less than 10. Example: 10 gives 6 seconds per
     * percent and a limit of 15. Example: 2 gives 1, which scales to 2.5, so the limit stays 10.
     */
    private int calculationMaxStagnationIndex(double totalTimeForProg) {
        int retVal = minStagnationIndex;
        int secondsPerMinute = SECONDS_PER_MINUTE;
        int secondsPerPercent = (int) (totalTimeForProg * secondsPerMinute / PERCENT_100);
        double value = stagnationFactor * secondsPerPercent;
        if (value > minStagnationIndex) {
            retVal = (int) (value);
        }
        return retVal;
    }

    /**
     * handles the progresses and updates all state variables.
     *
     * @param progressHandleData
     *            contains all important data to handle the next things
     */
    public void handleProgresses(ProgressHandleData progressHandleData) {
        FlashProgressData currentFlashProgress = progressHandleData.getCurrentProgress();
        int currentJobProgress = currentFlashProgress.getSingleJobProgress();
        boolean showDetails = isDebugMode;

        String allText = overviewHeader(progressHandleData.getFlashWareIndex());
        // The stagnation check runs on every call, including the nested calls made by doInit and
        // doStarted. A nested call sees the same progress value, so it counts as one more
        // unchanged reading. isIndeterminate becomes true once the job progress has stayed equal
        // for more consecutive calls than the limit.
        boolean isIndeterminate = progressStagnationProvider.detectStagnationMode(currentJobProgress);

        // Logging runs before the switch, so a phase change made in this call is reported by the
        // next handleProgresses call. For INIT and STARTED that next call is the nested one they
        // make. hasStatusChanged reports each change only once.
        doLogProgress(currentFlashProgress);

        switch (jobStatus) {
            case INIT:
                doInit(progressHandleData, isIndeterminate);
                break;
            case STARTED:
                doStarted(progressHandleData, showDetails);
                break;
            case DOWNLOAD:
                doDownload(progressHandleData, isIndeterminate);
                break;
            case FINALIZE:
                doFinalize(progressHandleData, isIndeterminate);
                break;
            case FINISHED:
                doFinished(progressHandleData, isIndeterminate);
                break;
            default:
                // do nothing
                break;
        }
        // Runs after the phase handler and after any nested call has done the same, so the texts
        // written here by the outermost call are the final ones for this update.
        setAddOnTextsToProgressBars(progressHandleData, showDetails, allText, isIndeterminate);
    }

    private void doLogProgress(FlashProgressData flashProgress) {
        if (hasStatusChanged()) {
            logJobProgress(flashProgress, jobStatus.getPhaseId(), true);
            logFlashProgress(flashProgress, "", true);
        } else {
            logJobProgress(flashProgress, "", false);
            logFlashProgress(flashProgress, "", false);
        }
    }

    /**
     * Shows the init status text with the single bar indeterminate at 0. It then switches to
     * STARTED and re-enters handleProgresses at once, so doStarted handles the same progress
     * sample. The two logJobStatus calls log the phase before and after that nested pass.
     */
    private void doInit(ProgressHandleData progressHandleData, boolean isIndeterminate) {
        String statusInfo = getJobInfo(isIndeterminate, progressHandleData.getFlashJobAdapter());
        logJobStatus();
        String progressText = getGuiProgressText();
        singleText = progressText + statusInfo;
        setIndeterminateSingleFlashWare(true);
        setTextSingleFlashWare(singleText, progressHandleData);
        setProgressSingleFlashWare(0);
        jobStatus = JobStatus.STARTED;
        handleProgresses(progressHandleData);
        logJobStatus();
    }

    /**
     * A negative job progress leaves the job in STARTED and only forwards the bar values. A value
     * of 0 or more switches to DOWNLOAD, shows the module text, makes the single bar determinate
     * and re-enters handleProgresses so doDownload handles the same sample. The keys used here are
     * the same keys the bar getters use, so these notifications move the two bars.
     */
    private void doStarted(ProgressHandleData progressHandleData, boolean showDetails) {
        FlashProgressData currentProgress = progressHandleData.getCurrentProgress();
        int currentJobProgress = currentProgress.getSingleJobProgress();
        int currentFlashProgress = currentProgress.getTotalFlashProgress();
        notifyProgressToEcuListenerProgress("SinglePROGRESS", currentJobProgress);
        notifyProgressToEcuListenerProgress("AllBlocksPROGRESS", currentFlashProgress);
        if (currentJobProgress >= 0) {
            jobStatus = JobStatus.DOWNLOAD;

            String downloadModuleText = getGuiText(TBIDs.PROGRAMM_OF_SOFTWARE_MODULE);
            IFlashWare currentFlashWare = progressHandleData.getCurrentFlashWare();
            // With showDetails the module text also carries the priority and the data-type text.
            // In both branches every single-digit placeholder such as {0} is replaced.
            if (showDetails) {
                String text = currentFlashWare.getFlashWareIdAndZgs() + "/prio="
                        + currentFlashWare.getFlashwarePriority() + SPACE + getFlashDataTypeText(currentFlashWare);
                downloadModuleText = downloadModuleText.replaceAll("\\{\\d}", text);
            } else {
                String text = currentFlashWare.getFlashWareIdAndZgs();
                downloadModuleText = downloadModuleText.replaceAll("\\{\\d}", text);
            }
            String flashInfoDownload = SPACE + downloadModuleText;

            String progressText = getGuiProgressText();
            singleText = progressText + flashInfoDownload;
            setTextSingleFlashWare(singleText, progressHandleData);
            setIndeterminateSingleFlashWare(false);
            logJobStatus();
            handleProgresses(progressHandleData);
        }
    }

    /**
     * The single bar's indeterminate state follows stagnation on every call. Leaving DOWNLOAD
     * needs job progress above 95 and detected stagnation together. Example: a job stuck at 97 for
     * more calls than the limit moves to FINALIZE. Example: a job stuck at 95, or one still moving
     * at 98, stays in DOWNLOAD.
     */
    private void doDownload(ProgressHandleData progressHandleData, boolean isIndeterminate) {
        FlashProgressData currentProgress = progressHandleData.getCurrentProgress();
        int currentJobProgress = currentProgress.getSingleJobProgress();
        int currentFlashProgress = currentProgress.getTotalFlashProgress();
        setIndeterminateSingleFlashWare(isIndeterminate);
        notifyProgressToEcuListenerProgress("SinglePROGRESS", currentJobProgress);
        notifyProgressToEcuListenerProgress("AllBlocksPROGRESS", currentFlashProgress);
        if (currentJobProgress > PERCENT_95 && isIndeterminate) {

            jobStatus = JobStatus.FINALIZE;

            IFlashJobAdapter flashJobAdapter = progressHandleData.getFlashJobAdapter();
            String statusInfo = getJobInfo(isIndeterminate, flashJobAdapter);
            String progressText = getGuiProgressText();
            singleText = progressText + statusInfo;
            setTextSingleFlashWare(singleText, progressHandleData);
            logJobStatus();
        }
    }

    /**
     * Rewrites the status text and sets both bars directly on every call. The job stays in
     * FINALIZE until setJobFinished is called.
     */
    private void doFinalize(ProgressHandleData progressHandleData, boolean isIndeterminate) {
        FlashProgressData currentProgress = progressHandleData.getCurrentProgress();
        int currentJobProgress = currentProgress.getSingleJobProgress();
        int currentFlashProgress = currentProgress.getTotalFlashProgress();
        IFlashJobAdapter flashJobAdapter = progressHandleData.getFlashJobAdapter();
        String statusInfo = getJobInfo(isIndeterminate, flashJobAdapter);
        String progressText = getGuiProgressText();
        singleText = progressText + statusInfo;
        setTextSingleFlashWare(singleText, progressHandleData);
        setProgressSingleFlashWare(currentJobProgress);
        setProgressOverviewAllFlashWares(currentFlashProgress);
    }

    /**
     * Runs on every call after setJobFinished. It keeps the single bar determinate at 100 and logs
     * the phase each time.
     */
    private void doFinished(ProgressHandleData progressHandleData, boolean isIndeterminate) {
        IFlashJobAdapter flashJobAdapter = progressHandleData.getFlashJobAdapter();
        String statusInfo = getJobInfo(isIndeterminate, flashJobAdapter);
        String progressText = getGuiProgressText();
        singleText = progressText + statusInfo;
        setTextSingleFlashWare(singleText, progressHandleData);
        setIndeterminateSingleFlashWare(false);
        setProgressSingleFlashWare(PERCENT_100);
        logJobStatus();
    }

    /**
     * @return the text for the FlashingProgresses
     */
    private String getGuiProgressText() {
        return getGuiText(TBIDs.PROG_PROGRESS) + SPACE;
    }

    /**
     * @return the text for the busy
     */
    private String getGuiBusyText() {
        return getGuiText(TBIDs.BUSY);
    }

    /**
     * @return the text for the sim
     */
    private String getGuiSimText() {
        return getGuiText(TBIDs.SIMULATION);
    }

    /**
     * @return the text of the given text block.
     */
    private String getGuiText(ITextBlock textBlock) {
        return textBlockMapper.getText(textBlock);
    }

    private void logJobStatus() {
        logger.info(getTitle(), "jobStatus= " + jobStatus.getPhaseId());
    }

    /**
     * @param flashWareIndex
     *            the index of the current flash ware
     * @return the header showing the overall progress
     */
    private String overviewHeader(int flashWareIndex) {
        String currentFlashWareIndex = "" + flashWareIndex;
        String maxFlashWares = "" + workingData.getMaxFlashWares();

        String progSteps = FlashTextUtil.getProgStepText(textBlockMapper, currentFlashWareIndex, maxFlashWares,
                isParaFlashMode);

        // When isParaFlashMode is set, the header is only the step text. Otherwise the step text
        // is prefixed with the overall-process text and followed by the name from the working data
        // in brackets.
        if (isParaFlashMode) {
            return progSteps;
        }

        String allText = getGuiText(TBIDs.OVERALL_PROCESS) + SPACE + progSteps;
        allText += addDiogenesName();
        return allText;
    }

    /**
     * Returns an empty string when the type's default text or its mapped text is empty. Otherwise
     * it returns the mapped text wrapped as " (text)".
     */
    private String getFlashDataTypeText(IFlashWare flashWare) {
        String retText = "";
        ITextBlock textBlock = flashWare.getFlashwareType().getTextBlock();
        if (!"".equals(textBlock.getDefaultText())) {
            retText = getGuiText(textBlock);
        }

        if (!retText.isEmpty()) {
            retText = " (" + retText + ")";
        }
        return retText;
    }

    /**
     * Records the current phase as a side effect, so it returns true only on the first check after
     * each phase change.
     */
    private boolean hasStatusChanged() {
        boolean hasChanged = !jobStatus.equals(lastJobStatus);
        if (hasChanged) {
            lastJobStatus = jobStatus;
        }
        return hasChanged;
    }

    /**
     * The adapter's job info is appended only when both the flag and the first working-data check
     * are true. If the adapter throws MCDException, the plain status text is used and a warning is
     * logged. The name from the working data is always appended in brackets.
     */
    private String getJobInfo(boolean isFlashJobRunning, IFlashJobAdapter flashJobAdapter) {

        String jobInfo;
        String actionText = "/" + getGuiText(TBIDs.ACTION);
        if (workingData.isSofting()) {

            try {
                if (isFlashJobRunning) {
                    jobInfo = getJobStatusText() + actionText + flashJobAdapter.getJobInfo();
                } else {
                    jobInfo = getJobStatusText();
                }
            } catch (MCDException e) {
                jobInfo = getJobStatusText();
                logger.warn("No Job Info available", e);
            }
        } else {
            jobInfo = getJobStatusText();
        }
        jobInfo += addDiogenesName();
        return jobInfo;
    }

    private void notifyProgressToEcuListenerProgress(String progressListenerKey, int progress) {
        IProgressBar progressListener = workingData.getProgressListener(progressListenerKey);
        if (progressListener != null) {
            progressListener.setProgress(progress);
        }
    }

    /**
     * With more than one flashware, the overview bar gets the header plus a busy marker while
     * stagnated, or a simulation marker in sim mode when not stagnated. In para-flash mode the sim
     * marker is kept because it is already in the header, but the busy and debug parts are
     * dropped. Otherwise, para-flash mode writes the header to the overview bar. If not in
     * para-flash mode, the single bar text is rebuilt from singleText plus a busy or simulation
     * marker, and nothing is written when neither applies.
     */
    private void setAddOnTextsToProgressBars(ProgressHandleData progressHandleData, boolean showDetails, String allText,
            boolean isIndeterminate) {
        String usedAllText = allText;
        String flashJobDebugParameter = progressHandleData.getFlashJobDebugParameter();
        String debugText = calcDebugText(flashJobDebugParameter);
        int maxFlashWares = workingData.getMaxFlashWares();
        String busyGuiText = getGuiBusyText();
        String simGuiText = getGuiSimText();
        if (maxFlashWares > 1) {
            String busyText = "";
            if (isIndeterminate) {
                if (showDetails) {
                    int currentJobProgress = progressHandleData.getCurrentProgress().getSingleJobProgress();
                    busyText = String.format(" (%s %s=%s%%)", busyGuiText, getGuiText(TBIDs.STATUS), currentJobProgress);
                } else {
                    busyText = String.format(" [%s]", busyGuiText);
                }
            } else {
                if (isSimMode) {
                    usedAllText += String.format(" (%s)", simGuiText);
                }
            }
            if (isParaFlashMode) {
                setTextOverviewAllFlashWares(usedAllText);
            } else {
                setTextOverviewAllFlashWares(usedAllText + busyText + debugText);
            }
        } else {
            if (isParaFlashMode) {
                setTextOverviewAllFlashWares(usedAllText);
            } else if (isIndeterminate) {
                String busyText = String.format(" [%s]", busyGuiText);
                setTextSingleFlashWare(singleText + busyText + debugText, progressHandleData);
            } else {
                if (isSimMode) {
                    String simText = String.format(" (%s)", simGuiText);
                    setTextSingleFlashWare(singleText + simText + debugText, progressHandleData);
                }
            }
        }
    }

    private String calcDebugText(String flashJobDebugParameter) {
        String debugText = "";
        return debugText;
    }

    private String addDiogenesName() {
        String addDiog = SPACE + "[" + workingData.getDiogenesName() + "]";
        return addDiog;
    }

    private String getJobStatusText() {
        return getGuiText(jobStatus.getTextBlock());
    }

    private void setProgressOverviewAllFlashWares(int value) {
        IProgressBar overviewAllFlashWaresProgressListener = getOverviewAllFlashWaresProgressListener();
        if (overviewAllFlashWaresProgressListener != null) {
            overviewAllFlashWaresProgressListener.setProgress(value);
        }
    }

    private void setTextOverviewAllFlashWares(String text) {
        IProgressBar overviewAllFlashWaresProgressListener = getOverviewAllFlashWaresProgressListener();
        if (overviewAllFlashWaresProgressListener != null) {
            overviewAllFlashWaresProgressListener.setText(text);
        }
    }

    /**
     * Sets both the bar and the progress data object to 100, so later logging and handling also
     * see 100.
     */
    public void setProgressOverviewAllTo100Percent(FlashProgressData flashProgress) {
        setProgressOverviewAllFlashWares(PERCENT_100);
        flashProgress.setTotalFlashProgress(PERCENT_100);
    }

    public void setProgressSingleFlashWareTo100Percent(FlashProgressData flashProgress) {
        setProgressSingleFlashWare(PERCENT_100);
        flashProgress.setSingleJobProgress(PERCENT_100);
    }

    private void setProgressSingleFlashWare(int value) {
        IProgressBar singleFlashWareProgressListener = getSingleFlashWareProgressListener();
        if (singleFlashWareProgressListener != null) {
            singleFlashWareProgressListener.setProgress(value);
        }
    }

    /**
     * In para-flash mode the single bar shows only the current flashware id and ignores the text
     * passed in.
     */
    private void setTextSingleFlashWare(String text, ProgressHandleData progressHandleData) {
        IProgressBar singleFlashWareProgressListener = getSingleFlashWareProgressListener();
        if (singleFlashWareProgressListener != null) {
            if (isParaFlashMode) {
                IFlashWare currentFlashWare = progressHandleData.getCurrentFlashWare();
                String flashWareId = currentFlashWare.getFlashWareId();
                singleFlashWareProgressListener.setText(flashWareId);
            } else {
                singleFlashWareProgressListener.setText(text);
            }
        }
    }

    public void setIndeterminateSingleFlashWare(boolean indeterminate) {
        IProgressBar singleFlashWareProgressListener = getSingleFlashWareProgressListener();
        if (singleFlashWareProgressListener != null) {
            singleFlashWareProgressListener.setIndeterminate(indeterminate);
        }
    }

    private IProgressBar getOverviewAllFlashWaresProgressListener() {
        IProgressBar progressListener = workingData.getProgressListener("AllBlocksPROGRESS");
        return progressListener;
    }

    public IProgressBar getSingleFlashWareProgressListener() {
        IProgressBar progressListener = workingData.getProgressListener("SinglePROGRESS");
        return progressListener;
    }

    /**
     * Logs when forced, or when the value is a multiple of 5 that differs from the last logged
     * value (&& binds before ||). Example: after 10 is logged, 11 to 14 and a repeated 10 are
     * skipped, and 15 is logged.
     */
    public void logFlashProgress(FlashProgressData flashProgress, String text, boolean doLog) {
        int currentCompleteFlashProgress = flashProgress.getTotalFlashProgress();
        if (currentCompleteFlashProgress % PROGRESS_LOG_STEP == 0 && currentCompleteFlashProgress != loggedFlashProgress
                || doLog) {
            loggedFlashProgress = currentCompleteFlashProgress;
            logger.info(getTitle(),
                    "currentCompleteFlash Progress " + text + " progress=" + currentCompleteFlashProgress + "%");
        }
    }

    /**
     * Forces a job-progress log entry tagged with the current phase id, whatever the value.
     */
    public void logJobProgressCurrentPhase(FlashProgressData flashProgress) {
        logJobProgress(flashProgress, jobStatus.getPhaseId(), true);
    }

    /**
     * Uses the same rule as logFlashProgress but keeps its own last-logged field.
     */
    private void logJobProgress(FlashProgressData flashProgress, String text, boolean doLog) {
        int currentJobProgress = flashProgress.getSingleJobProgress();

        if (currentJobProgress % PROGRESS_LOG_STEP == 0 && currentJobProgress != loggedJobProgress || doLog) {
            loggedJobProgress = currentJobProgress;
            logger.info(getTitle(), "currentJob Progres " + text + " progress=" + currentJobProgress + "%");
        }
    }

    private String getTitle() {
        return getClass().getSimpleName() + " [" + workingData.getDiogenesName() + "]";
    }

    /**
     * Each phase pairs the text block shown in the GUI status text with the phase id written to
     * the log.
     */
    private enum JobStatus {
        INIT(TBIDs.DOWNLOAD_INIT, "init flash job"),
        STARTED(TBIDs.DOWNLOAD_START, "started flash job"),
        DOWNLOAD(TBIDs.DOWNLOAD, "download flashware"),
        FINALIZE(TBIDs.FINALIZE, "finalize flash job"),
        FINISHED(TBIDs.FINISHED, "finished flash job");

        private final ITextBlock textBlock;
        private final String phaseId;

        private JobStatus(ITextBlock textBlock, String phaseId) {
            this.textBlock = textBlock;
            this.phaseId = phaseId;
        }

        public ITextBlock getTextBlock() {
            return textBlock;
        }

        public String getPhaseId() {
            return phaseId;
        }

    }

    /**
     * The only way into FINISHED, so the next handleProgresses call runs doFinished. The single
     * bar is set to 100 at once.
     */
    public void setJobFinished() {
        jobStatus = JobStatus.FINISHED;
        setProgressSingleFlashWare(PERCENT_100);
    }

    /**
     * Zeroes both bars without touching jobStatus or the last-logged values.
     */
    public void resetProgresses() {
        setProgressOverviewAllFlashWares(0);
        setProgressSingleFlashWare(0);
    }
}
