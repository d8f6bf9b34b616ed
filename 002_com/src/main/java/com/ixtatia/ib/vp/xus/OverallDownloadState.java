/*
 * Combines per-file download reports from two lists, fbv and rds, into one summary that the
 * IOverallState getters read. The constructor does all the work once: it sums sizes and downloaded
 * bytes, adds up per-entry progress, takes the longest remaining times and sums the speeds of
 * unfinished entries, picks an overall state code, and counts processed files. Entries are told
 * apart only by their integer getState value, where 3 and 4 count as fully progressed and values
 * below 2 count as still running. Nothing changes after construction, so a new instance is needed
 * for every new set of reports.
 */
package com.ixtatia.ib.vp.xus;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.generated.xus2.model.DownloadInfo;
import com.ixtatia.ib.generated.xus2.model.DownloadInfoRds;

import java.util.List;
import java.util.stream.Collectors;

public class OverallDownloadState implements IOverallState {

    /**
     * The float form makes the normalizing division in getOverallProgressNormalized run in
     * floating point, so 100 / 300 gives about 0.33 rather than the integer result 0.
     */
    private static final float PROGRESS_COMPLETE_AS_FLOAT = 100f;
    private static final int PROGRESS_COMPLETE = 100;
    /**
     * States 3 and 4 both count as 100 progress in calculateOverallProgress, whatever progress the
     * entry itself reports.
     */
    private static final int STATE_ERROR = 3;
    private static final int STATE_COMPLETE = 4;
    private static final IBProtocol logger = IBProtocol.getLogger(OverallDownloadState.class);
    private final long overallFilesize;
    private final long overallDownloaded;
    private final int overallProgress;
    private final int overallState;
    private final int overallRemainingtimeInSeconds;
    private final long overallSpeedInBytesPerSecond;
    /**
     * The highest sum the progress can reach, which is 100 for each entry across both lists.
     */
    private final int calculatedMaxProgress;
    private final int numberOfAllFiles;
    private final int numberOfProcessedFiles;
    private final int overallEstRemainingTimeToCompInSeconds;

    /**
     * Both lists are read at once, so neither may be null; empty lists are allowed and give zeros,
     * except where noted below.
     */
    public OverallDownloadState(List<DownloadInfo> fbv, List<DownloadInfoRds> rds) {
        
        calculatedMaxProgress = PROGRESS_COMPLETE * ((fbv.size())+(rds.size()));
        
        // Byte counts are summed over every entry, including finished and failed ones.
        overallDownloaded = fbv.stream().mapToLong(DownloadInfo::getDownloaded).sum() + 
                rds.stream().mapToLong(DownloadInfoRds::getDownloaded).sum();
        
        overallFilesize = fbv.stream().mapToLong(DownloadInfo::getFilesize).sum() +
                rds.stream().mapToLong(DownloadInfoRds::getFilesize).sum();
        
        overallProgress = calculateOverallProgress(fbv, rds);
        
        // remaining time
        int fbvRemainingTime = 0;
        // An empty list leaves 0. A list that has entries but none in a state below 2 gives
        // Integer.MAX_VALUE, which then wins the comparison below, so every entry being finished
        // makes the overall remaining time MAX_VALUE.
        if(fbv.size() > 0) {
            fbvRemainingTime = fbv.stream()
                .filter(dli -> dli.getState()<2)
                .mapToInt(DownloadInfo::getRemainingtime)
                .max()
                .orElse(Integer.MAX_VALUE);
        } 
        int rdsRemainingTime = 0;
        if(rds.size() > 0) {
            rdsRemainingTime = rds.stream()
                .filter(dli -> dli.getState()<2)
                .mapToInt(DownloadInfoRds::getRemainingtime)
                .max()
                .orElse(Integer.MAX_VALUE);
        }
        // The slower of the two lists sets the overall remaining time.
        this.overallRemainingtimeInSeconds = Integer.max(rdsRemainingTime, fbvRemainingTime);
        
        // est remaining time to completion
        int fbvEstRemainingToCompTime = 0;
        if(fbv.size() > 0) {
            fbvEstRemainingToCompTime = fbv.stream()
                .filter(dli -> dli.getState()<2)
                .mapToInt(DownloadInfo::getEstRemainingToComp)
                .max()
                .orElse(Integer.MAX_VALUE);
        }

        int rdsEstRemaingingToCompTime = 0;
        if(rds.size() > 0) {
            rdsEstRemaingingToCompTime = rds.stream()
                .filter(dli -> dli.getState()<2)
                .mapToInt(DownloadInfoRds::getEstRemainingToComp)
                .max()
                .orElse(Integer.MAX_VALUE);
        }
        // Same rule as the remaining time: 0 for an empty list, MAX_VALUE for a list with no
        // entries below state 2, and the larger of the two values wins.
        this.overallEstRemainingTimeToCompInSeconds = Integer.max(fbvEstRemainingToCompTime, 
                rdsEstRemaingingToCompTime);
        logger.debug("[XUS estRemainingTimeToComp] estRemainingTimeToComp in seconds: " 
                + overallEstRemainingTimeToCompInSeconds);
        
        // speed in byte per sec
        long fbvSpeed = fbv.stream()
                .filter(dli -> dli.getState()<2)
                .mapToLong(DownloadInfo::getSpeed)
                .sum();
        
        // Only entries below state 2 add to the speed, and the two lists' speeds are added
        // together, so finished entries count as zero.
        long rdsSpeed = rds.stream()
                .filter(dli -> dli.getState()<2)
                .mapToLong(DownloadInfoRds::getSpeed)
                .sum();
        
        this.overallSpeedInBytesPerSecond = rdsSpeed + fbvSpeed; 
        
        this.overallState = calculateOverallState(fbv,rds);
        
        this.numberOfAllFiles = fbv.size() + rds.size();
        // Counts entries in state 2 or higher in both lists, which includes entries with errors.
        this.numberOfProcessedFiles = getProcessedStates(fbv, rds);   
    }
    
    /**
     * Adds each entry's progress, with states 3 and 4 counted as 100; for example, rds entries at
     * 40 and in state 3 give 40 + 100 = 140.
     */
    private int calculateOverallProgress(List<DownloadInfo> fbvResponses, 
            List<DownloadInfoRds> rdsResponses) {
        
        int summedResponseCompleteProgress = fbvResponses.stream()
            .mapToInt((response) ->   
                { if(response.getState() == STATE_ERROR 
                    || response.getState() == STATE_COMPLETE) {
                    return PROGRESS_COMPLETE;
                }
                return response.getProgress();
            }).sum();        

        int summedRdsCompleteProgress = rdsResponses.stream()
            .mapToInt((rds) -> 
                { if(rds.getState() == STATE_ERROR 
                    || rds.getState() == STATE_COMPLETE) {
                    return PROGRESS_COMPLETE;
                } 
                return rds.getProgress();
            }).sum();
        return summedResponseCompleteProgress + summedRdsCompleteProgress;
    }

    /**
     * Returns 1 if any entry is in state 1, otherwise 2 if no entry is in state 0 or 1, otherwise
     * 0. Two empty lists pass the second test and give 2.
     */
    private int calculateOverallState(List<DownloadInfo> fbv, List<DownloadInfoRds> rds) {
        
        if(atLeastOneStateIsInProgress(fbv, rds)) {
            
            return 1;
        }
        
        if(noMoreSuspendedOrInProgressStates(fbv, rds)) {
        
            // Errors are only logged here; they do not change the returned 2.
            long errorStates = getErrorStates(fbv, rds);
            if(errorStates > 0L) {
                logger.warn("Error state(s) found in responses: " + errorStates);
            }
            return 2;
        }
        
        return 0;
    }

    private long getErrorStates(List<DownloadInfo> fbvResponses, 
            List<DownloadInfoRds> rdsResponses) {
       
        
        return (fbvResponses.stream().filter(fbv -> fbv.getState() 
                == STATE_ERROR).count() + 
                rdsResponses.stream().filter(rds -> rds.getState() 
                        == STATE_ERROR).count());        
    }
    

    /**
     * Entries with state above 1 are counted by collecting them and taking the list size.
     */
    private int getProcessedStates(List<DownloadInfo> fbvResponses, 
            List<DownloadInfoRds> rdsResponses) {
   
        int fbvProcessingOrProcessed = fbvResponses.stream()
                .filter(fbv -> fbv.getState()>1)
                .collect(Collectors.toList()).size();
        
        int rdsProcessingOrProcessed = rdsResponses.stream()
                .filter(rds -> rds.getState()>1)
                .collect(Collectors.toList()).size();
        
        return fbvProcessingOrProcessed + rdsProcessingOrProcessed;
    }
    
    
    /**
     * Two empty lists give true, because all four filtered lists come back empty.
     */
    private boolean noMoreSuspendedOrInProgressStates(List<DownloadInfo> fbv, 
            List<DownloadInfoRds> rds) {
       
        List<DownloadInfo> suspendedFbv = fbv.stream()
            .filter(response -> response.getState() == 0)
            .collect(Collectors.toList());
        
        List<DownloadInfo> inProgressFbv = fbv.stream()
                .filter(response -> response.getState() == 1)
                .collect(Collectors.toList());
         
        List<DownloadInfoRds> suspendedRds = rds.stream()
                .filter(response -> response.getState() == 0)
                .collect(Collectors.toList());
        
        List<DownloadInfoRds> inProgressRds = rds.stream()
                .filter(response -> response.getState() == 1)
                .collect(Collectors.toList());
        
        if(suspendedFbv.isEmpty() && inProgressFbv.isEmpty() && suspendedRds.isEmpty() 
                && inProgressRds.isEmpty()) {
        
            return true;
        }
        return false;
    }

    /**
     * The order of checks in calculateOverallState relies on this test coming first, so that a
     * state-0 entry next to a state-1 entry still gives 1.
     */
    private boolean atLeastOneStateIsInProgress(List<DownloadInfo> fbv, List<DownloadInfoRds> rds) {
   
        List<DownloadInfo> inProgressFbv = fbv.stream()
                .filter(response -> response.getState() == 1)
                .collect(Collectors.toList());
        
        boolean atLeastOneInProgressFbv = inProgressFbv.size() > 0;
        
        List<DownloadInfoRds> inProgressRds = rds.stream()
                .filter(rdsResponse -> rdsResponse.getState() == 1)
                .collect(Collectors.toList());
        
        boolean atLeastOneInProgressRds = inProgressRds.size() > 0;
        
        if(atLeastOneInProgressFbv || atLeastOneInProgressRds) {
            return true;
        }
        
        return false;
    }

    @Override
    public long getOverallFilesize() {
        return overallFilesize;
    }

    @Override
    public long getOverallDownloaded() {
        return overallDownloaded;
    }

    @Override
    public int getOverallProgressNormalized() {
        // Scales the summed progress to a 0–100 range, e.g. 2 entries summing to 140 give (100 /
        // 200) × 140 = 70. With no entries the division gives infinity times zero, which is NaN,
        // and the int cast turns that into 0.
        return (int)((PROGRESS_COMPLETE_AS_FLOAT/ calculatedMaxProgress) * overallProgress);
    }

    @Override
    public int getOverallState() {
        return overallState;
    }

    @Override
    public int getOverallRemainingtimeInSeconds() {
        return overallRemainingtimeInSeconds;
    }

    @Override
    public int getOverallEstRemainingTimeToCompInSeconds() {
        return this.overallEstRemainingTimeToCompInSeconds;
    }
    
    /**
     * Returns the summed getSpeed value as stored, with no unit conversion.
     */
    @Override
    public long getOverallSpeedInBitsPerSecond() {
        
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
    public String toString() {
        // Shows the raw progress sum and its maximum, not the normalized percentage.
        return "OverallDownloadState [overallFilesize=" + overallFilesize 
                + ", overallDownloaded=" + overallDownloaded 
                + ", overallProgress=" + overallProgress 
                + ", overallState=" + overallState
                + ", overallRemainingtimeInSeconds=" + overallRemainingtimeInSeconds 
                + ", overallSpeedInBytesPerSecond=" + overallSpeedInBytesPerSecond 
                + ", calculatedMaxProgress=" + calculatedMaxProgress 
                + ", numberOfAllFiles=" + numberOfAllFiles
                + ", numberOfProcessedFiles=" + numberOfProcessedFiles 
                + ", overallEstRemainingTimeToCompInSeconds=" 
                + overallEstRemainingTimeToCompInSeconds + "]";
    }
    
    
    
    

    
}
