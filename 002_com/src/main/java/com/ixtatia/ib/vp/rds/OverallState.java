package com.ixtatia.ib.vp.rds;

/**
 * Holds the current state of the download progress.
 */
public class OverallState {

    private long remainingTimeInSeconds;
    private int numberOfProcessedFiles;
    private int numberOfAllFiles;
    /**
     * Both size fields are in bytes.
     */
    private long sizeOfProcessedFiles;
    private long sizeOfAllFiles;
    /**
     * Bandwidth is in bytes per second and may be fractional.
     */
    private double bandwidth;
    /**
     * The unit follows whatever the caller feeds into the progress view.
     */
    private long currentProgress;


    /**
     * @return time that is expected to be remaining until copy is done in seconds
     */
    public long getRemainingTimeInSeconds() {
        return remainingTimeInSeconds;
    }

    public void setRemainingTimeInSeconds(long remainingTimeInSeconds) {
        this.remainingTimeInSeconds = remainingTimeInSeconds;
    }

    /**
     * @return number of files that have been fully downloaded from RDS
     */
    public int getNumberOfProcessedFiles() {
        return numberOfProcessedFiles;
    }

    public void setNumberOfProcessedFiles(int numberOfProcessedFiles) {
        this.numberOfProcessedFiles = numberOfProcessedFiles;
    }

    /**
     * @return number of files that are going to be downloaded from RDS
     */
    public int getNumberOfAllFiles() {
        return numberOfAllFiles;
    }

    public void setNumberOfAllFiles(int numberOfAllFiles) {
        this.numberOfAllFiles = numberOfAllFiles;
    }

    /**
     * @return total size in bytes that has been downloaded in total from RDS
     */
    public long getSizeOfProcessedFiles() {
        return sizeOfProcessedFiles;
    }

    public void setSizeOfProcessedFiles(long sizeOfProcessedFiles) {
        this.sizeOfProcessedFiles = sizeOfProcessedFiles;
    }

    public long getSizeOfAllFiles() {
        return sizeOfAllFiles;
    }

    public void setSizeOfAllFiles(long sizeOfAllFiles) {
        this.sizeOfAllFiles = sizeOfAllFiles;
    }

    /**
     * @return bandwidth in bytes/second
     */
    public double getBandwidth() {
        return bandwidth;
    }

    public void setBandwidth(double bandwidth) {
        this.bandwidth = bandwidth;
    }

    /**
     * @return how much has been downloaded
     */
    public long getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(long currentProgress) {
        this.currentProgress = currentProgress;
    }
}
