package com.ixtatia.ib.updatecalculation.vp.xus;

/**
 * Read-only snapshot of combined download figures, handed to IXusDownloadProgressPresenter.update.
 * Sizes and speeds are in bytes, times in seconds; state and progress are plain ints whose meaning
 * the implementation defines.
 */
public interface IOverallState {

  /**
   * @return file size of all flashFiles in bytes.
   */
  long getOverallFilesizeInBytes();

  /**
   * @return already downloaded flashFiles for all the flashFiles in bytes.
   */
  long getOverallDownloaded();

  /**
   * @return returns for the overall download the current downloaded size in relation to the
   *         maximally downloaded size.
   */
  int getOverallProgressNormalized();

  /**
   * @return the overall state of the download.
   */
  int getOverallState();

  /**
   * @return overall remaining time which is the longest value of single calculations.
   */
  int getOverallEstRemainingTimeToCompInSeconds();

  /**
   * @return overall speed of all downloaded flashFiles.
   */
  long getOverallSpeedInBytesPerSecond();

  /**
   * returns how many flashfile should be downloaded
   * 
   * @return number of all files
   */
  int getNumberOfAllFiles();

  /**
   * returns how many flash files are already downloaded, so the state is processed
   * 
   * @return number of processed files
   */
  int getNumberOfProcessedFiles();

  /**
   * returns if all flashfiles are downloaded
   * 
   * @return true if complete download is finished
   */
  boolean isDownloadFinished();
}
