package com.ixtatia.ib.updatecalculation.vp.xus;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.generated.xus2.model.DownloadInfo;
import com.ixtatia.ib.generated.xus2.model.DownloadInfoRds;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Immutable snapshot computed once in the constructor from fbv and rds responses. Per-entry
 * states: 0 suspended, 1 in progress, 3 error, 4 complete; values of 2 and above count as done.
 */
public class OverallXusDownloadState implements IOverallState {

  private static final int PROGRESS_COMPLETE = 100;

  /**
   * A float, so the division in getOverallProgressNormalized is not integer division.
   */
  private static final float PROGRESS_COMPLETE_AS_FLOAT = PROGRESS_COMPLETE;

  /**
   * Per-entry codes, separate from the 0, 1, 2 codes of overallState.
   */
  private static final int STATE_ERROR = 3;

  private static final int STATE_COMPLETE = 4;

  private static final IBProtocol logger = IBProtocol.getLogger(OverallXusDownloadState.class);

  private final long overallFilesizeInBytes;

  private final long overallDownloaded;

  private final long currentOverallProgress;

  /**
   * can be one of:
   * <ul>
   * <li>1 (in progress)</li>
   * <li>0 (suspended)</li>
   * <li>2 (complete)</li>
   * </ul>
   */
  private final int overallState;

  private final long overallSpeedInBytesPerSecond;

  /** calculatedMaxProgress: $overallFilesizeInBytes */
  private final long calculatedMaxProgress;

  private final int numberOfAllFiles;

  private final int numberOfProcessedFiles;

  private final int overallEstRemainingTimeToCompInSeconds;

  /**
   * Null lists count as empty. Every entry's getState() must be non-null, since each filter calls
   * intValue() on it.
   */
  public OverallXusDownloadState(List<DownloadInfo> fbv, List<DownloadInfoRds> rds) {
    // react on nulls
    if (fbv == null) {
      fbv = Lists.newArrayList();
    }
    if (rds == null) {
      rds = Lists.newArrayList();
    }

    // these metrics has no null-check:
    overallDownloaded = fbv.stream().mapToLong(DownloadInfo::getDownloaded).sum()
        + rds.stream().mapToLong(DownloadInfoRds::getDownloaded).sum();
    overallFilesizeInBytes = fbv.stream().mapToLong(DownloadInfo::getFilesize).sum()
        + rds.stream().mapToLong(DownloadInfoRds::getFilesize).sum();
    // Unlike overallDownloaded, error and complete entries count with their full filesize.
    // Example: a 1000-byte file in error after 300 bytes adds 300 to overallDownloaded but 1000
    // here.
    currentOverallProgress = calculateOverallProgress(fbv, rds);

    // overall progress depends on the filesize of all files
    calculatedMaxProgress = overallFilesizeInBytes;

    // calculate overall remaining time. The value is the highest one of all files in fbv and rds.
    // elements with state >= 2 are ignored.
    int fbvEstRemainingToCompTime = 0;
    if (fbv.size() > 0) {
      // Only entries in state 0 or 1 are considered; 0 when none remain.
      fbvEstRemainingToCompTime = fbv.stream().filter(dli -> dli.getState().intValue() < 2)
          .mapToInt(DownloadInfo::getEstRemainingToComp).max().orElse(0);
    }

    int rdsEstRemaingingToCompTime = 0;
    if (rds.size() > 0) {
      rdsEstRemaingingToCompTime = rds.stream().filter(dli -> dli.getState().intValue() < 2)
          .mapToInt(DownloadInfoRds::getEstRemainingToComp).max().orElse(0);
    }

    this.overallEstRemainingTimeToCompInSeconds =
        Integer.max(fbvEstRemainingToCompTime, rdsEstRemaingingToCompTime);

    // Only entries in state 1 add speed; suspended entries add nothing.
    long fbvSpeedInBytesPerSecond = fbv.stream().filter(dli -> dli.getState().intValue() == 1) // =
        // IN_PROCESSING
        .mapToLong(DownloadInfo::getSpeed).sum();

    long rdsSpeedInBytesPerSecond = rds.stream().filter(dli -> dli.getState().intValue() == 1) // =
        // IN_PROCESSING
        .mapToLong(DownloadInfoRds::getSpeed).sum();

    overallSpeedInBytesPerSecond = rdsSpeedInBytesPerSecond + fbvSpeedInBytesPerSecond;

    // logic for overall state is implemented in calculateOverallState
    overallState = calculateOverallState(fbv, rds);

    // number of all files are the sizes of fbv+rds together
    numberOfAllFiles = fbv.size() + rds.size();
    // number of all processed files are calculated in getProcessedStates
    numberOfProcessedFiles = getProcessedStates(fbv, rds);

    // Must stay the last step: toString reads every field, partly through
    // getOverallProgressNormalized.
    logger.debug("[XUS] " + this.toString());
  }

  private long calculateOverallProgress(List<DownloadInfo> fbvResponses,
      List<DownloadInfoRds> rdsResponses) {

    // files with state 3 (error) or 4 (complete) count with their full filesize
    long overallProgressFbv = fbvResponses.stream().mapToLong(fbvResponse -> {
      if ((fbvResponse.getState().intValue() == STATE_ERROR)
          || fbvResponse.getState().intValue() == STATE_COMPLETE) {
        return fbvResponse.getFilesize();
      } else {
        return fbvResponse.getDownloaded();
      }
    }).sum();

    long overallProgressRds = rdsResponses.stream().mapToLong(rdsResponse -> {
      if ((rdsResponse.getState().intValue() == STATE_ERROR)
          || rdsResponse.getState().intValue() == STATE_COMPLETE) {
        return rdsResponse.getFilesize();
      } else {
        return rdsResponse.getDownloaded();
      }
    }).sum();

    return overallProgressFbv + overallProgressRds;
  }

  /**
   * will transform rds / fbv responses into one overall state
   * 
   * @param fbv responses
   * @param rds responses
   * @return 1 (in progress), 2 (complete) or 0 (suspended)
   */
  private int calculateOverallState(List<DownloadInfo> fbv,
      List<DownloadInfoRds> rds) {

    // if one download is processing
    if (atLeastOneStateIsInProgress(fbv, rds)) {
      // An in-progress entry in either fbv or rds is enough.
      return 1;
    }

    // if no download is suspended or in progress anymore
    // -> only rely on "complete" state, if state differ between processed, the overall state will
    // always be complete so that the ui can show the summary of downloads
    if (noMoreSuspendedOrInProgressStates(fbv, rds)) {
      long errorStates = getErrorStates(fbv, rds);
      if (errorStates > 0) {
        logger.warn("Error state(s) found in responses: " + errorStates);
      }
      // Also returned for two empty lists and when entries ended in error; errors are only logged.
      return 2;
    }
    return 0;
  }

  /**
   * filter rds and fbv responses and count state values. When one of them has error state, the
   * value will be returned to calculateOverallState method and logged.
   *
   * @param fbvResponses
   * @param rdsResponses
   */
  private long getErrorStates(List<DownloadInfo> fbvResponses,
      List<DownloadInfoRds> rdsResponses) {
    long fbvErrorStates =
        fbvResponses.stream().filter(fbv -> fbv.getState().intValue() == STATE_ERROR)
            .count();
    long rdsErrorStates =
        rdsResponses.stream().filter(rds -> rds.getState().intValue() == STATE_ERROR)
            .count();
    return fbvErrorStates + rdsErrorStates;
  }

  /**
   * counts all files which are processed
   *
   */
  private int getProcessedStates(List<DownloadInfo> fbvResponses,
      List<DownloadInfoRds> rdsResponses) {
    // Counts only states above 1, that is 2, 3 and 4; state 1 is not counted.
    List<DownloadInfo> fbvProcessingOrProcessed =
        fbvResponses.stream().filter(fbv -> fbv.getState().intValue() > 1).collect(Collectors.toList());
    List<DownloadInfoRds> rdsProcessingOrProcessed =
        rdsResponses.stream().filter(rds -> rds.getState().intValue() > 1).collect(Collectors.toList());
    return fbvProcessingOrProcessed.size() + rdsProcessingOrProcessed.size();
  }


  /**
   * will iterate over all rds and fbv responses and check whether any state is suspended or in
   * processing. If none is suspended or in processing -> true
   * 
   * @param fbvResponses fbv responses
   * @param rdsResponses rds responses
   * @return true if no response is suspended or in processing
   */
  private boolean noMoreSuspendedOrInProgressStates(List<DownloadInfo> fbvResponses,
      List<DownloadInfoRds> rdsResponses) {
    List<DownloadInfo> suspendedFbv = fbvResponses.stream()
        .filter(response -> response.getState()
            .intValue() == 0)
        .collect(Collectors.toList());
    List<DownloadInfo> inProgressFbv = fbvResponses.stream()
        .filter(response -> response.getState()
            .intValue() == 1)
        .collect(Collectors.toList());
    List<DownloadInfoRds> suspendedRds = rdsResponses.stream()
        .filter(response -> response.getState()
            .intValue() == 0)
        .collect(Collectors.toList());
    List<DownloadInfoRds> inProgressRds = rdsResponses.stream()
        .filter(response -> response.getState()
            .intValue() == 1)
        .collect(Collectors.toList());

    // ok, these lists are empty, so no more suspended or inprogress states are existing
    if (suspendedFbv.isEmpty() && inProgressFbv.isEmpty() && suspendedRds.isEmpty()
        && inProgressRds.isEmpty()) {
      return true;
    }
    return false;
  }

  /**
   * will check whether if one fbv or rds response is in state processing
   * 
   * @param fbvResponses list with fbv responses
   * @param rdsResponses list with rds responses
   * @return true if at least one fbv or rds response is in state processing
   */
  private boolean atLeastOneStateIsInProgress(List<DownloadInfo> fbvResponses,
      List<DownloadInfoRds> rdsResponses) {
    List<DownloadInfo> inProgressFbv = fbvResponses.stream()
        .filter(response -> response.getState()
            .intValue() == 1)
        .collect(Collectors.toList());
    boolean atLeastOneInProgressFbv = !(inProgressFbv.size() <= 0);
    List<DownloadInfoRds> inProgressRds = rdsResponses.stream()
        .filter(rds -> rds.getState()
            .intValue() == 1)
        .collect(Collectors.toList());
    boolean atLeastOneInProgressRds = !(inProgressRds.size() <= 0);

    if (atLeastOneInProgressFbv || atLeastOneInProgressRds) {
      return true;
    }
    return false;
  }

  @Override
  public long getOverallFilesizeInBytes() {
    return overallFilesizeInBytes;
  }

  @Override
  public long getOverallDownloaded() {
    return overallDownloaded;
  }

  @Override
  public int getOverallProgressNormalized() {
    // Avoids division by zero when there are no files or total size is 0.
    if (calculatedMaxProgress == 0 || currentOverallProgress == 0) {
      logger.debug(
          "calculatedMaxProgress or currentOverallProgress are 0 -> returning getOverallProgressNormalized => 0");
      return 0;
    }

    // Truncated toward zero: 399 of 400 bytes gives 99.75, returned as 99.
    return (int) ((currentOverallProgress * (long) PROGRESS_COMPLETE_AS_FLOAT) / calculatedMaxProgress);
  }

  @Override
  public int getOverallState() {
    return overallState;
  }

  @Override
  public int getOverallEstRemainingTimeToCompInSeconds() {
    return overallEstRemainingTimeToCompInSeconds;
  }

  @Override
  public long getOverallSpeedInBytesPerSecond() {
    return overallSpeedInBytesPerSecond;
  }

  @Override
  public int getNumberOfAllFiles() {
    return numberOfAllFiles;
  }

  @Override
  public int getNumberOfProcessedFiles() {
    return numberOfProcessedFiles;
  }

  @Override
  public boolean isDownloadFinished() {
    // True only at exactly 100. Empty lists give progress 0, so they are not finished even though
    // overallState is 2.
    if (this.getOverallProgressNormalized() == PROGRESS_COMPLETE) {
      return true;
    }
    return false;
  }

  @Override
  public String toString() {
    return "OverallXusDownloadState [overallFilesizeInBytes="
        + overallFilesizeInBytes + ", overallDownloaded=" + overallDownloaded
        + ", currentOverallProgress=" + currentOverallProgress
        + ", overallState=" + overallState
        + ", overallSpeedInBytesPerSecond=" + overallSpeedInBytesPerSecond
        + ", calculatedMaxProgress=" + calculatedMaxProgress
        + ", numberOfAllFiles=" + numberOfAllFiles
        + ", numberOfProcessedFiles=" + numberOfProcessedFiles
        + ", overallEstRemainingTimeToCompInSeconds="
        + overallEstRemainingTimeToCompInSeconds
        + ", getOverallProgressNormalized()="
        + getOverallProgressNormalized() + "]";
  }
}
