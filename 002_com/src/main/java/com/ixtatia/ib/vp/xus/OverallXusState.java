/*
 * Builds an IOverallState summary from a single list of rds download reports, all computed once in
 * the constructor. It sums sizes, downloaded bytes and per-entry progress, takes the largest
 * remaining times and speeds over every entry, derives an overall state code from the entries'
 * integer states, and counts processed files. Unlike the two-list summary, remaining times and
 * speed here ignore state and use the maximum instead of a sum.
 */
package com.ixtatia.ib.vp.xus;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.generated.xus2.model.DownloadInfoRds;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

public class OverallXusState implements IOverallState {

    private static final IBProtocol logger = IBProtocol.getLogger(OverallXusState.class);
    private final long overallFilesize;
    private final long overallDownloaded;
    private final int overallProgress;
    private final int overallState;
    private final int overallRemainingtimeInSeconds;
    private final long overallSpeedInBytesPerSecond;
    private final int calculatedMaxProgress;
    private final int numberOfAllFiles;
    private final int numberOfProcessedFiles;
    private final int overallEstRemainingToCompInSeconds;

    /**
     * The list must not be null; an empty list gives zero totals, MAX_VALUE times and state 2.
     */
    public OverallXusState(List<DownloadInfoRds> responses) {
        
        this.calculatedMaxProgress = 100 * (responses.size());
        
        this.overallDownloaded = responses.stream().mapToLong(DownloadInfoRds::getDownloaded).sum();
        
        this.overallFilesize = responses.stream().mapToLong(DownloadInfoRds::getFilesize).sum();
        
        this.overallProgress = calculateOverallProgress(responses);
        
        // Takes the maximum over all entries whatever their state, so a finished entry's value
        // still counts; an empty list gives Integer.MAX_VALUE.
        this.overallRemainingtimeInSeconds = responses.stream()
                .mapToInt(DownloadInfoRds::getRemainingtime)
                .max()
                .orElse(Integer.MAX_VALUE);
        
        this.overallEstRemainingToCompInSeconds = responses.stream()
            .mapToInt(DownloadInfoRds::getEstRemainingToComp)
            .max()
            .orElse(Integer.MAX_VALUE);
        
        // Reports the single fastest entry rather than a sum; an empty list gives 0.
        this.overallSpeedInBytesPerSecond = responses.stream()
                .mapToLong(DownloadInfoRds::getSpeed)
                .max()
                .orElse(0L);
        
        this.overallState = calculateOverallState(responses);
        
        this.numberOfAllFiles = responses.size();
        // Entries in state 2 or higher, including states 3 and 4, count as processed.
        this.numberOfProcessedFiles = getProcessedStates(responses).size();
        
    }
    
    /**
     * States 3 and 4 count as 100; for example, entries at 25, state 4 and 50 sum to 25 + 100 + 50
     * = 175.
     */
    private int calculateOverallProgress(List<DownloadInfoRds> responses) {
        
        int summedResponseCompleteProgress = 
            responses.stream().mapToInt((response) ->   
                { if(response.getState() == 3 || response.getState() == 4) {
                    return 100;
                }return response.getProgress();
            }).sum();        
        return summedResponseCompleteProgress;
    }

    /**
     * An entry in state 1 gives 1 even if others are in state 0; no entries in state 0 or 1
     * (including an empty list) gives 2; anything else gives 0.
     */
    private int calculateOverallState(List<DownloadInfoRds> responses) {
        
        if(atLeastOneStateIsInProgress(responses)) {
            
            return 1;
        }
        
        if(noMoreSuspendedOrInProgressStates(responses)) {
        
            Collection<DownloadInfoRds> errorStates = getErrorStates(responses);
            if(errorStates.size() > 0) {
                // The entries in state 3 are only logged, with their string form; the result stays
                // 2.
                logger.warn("Error state(s) found in responses: " + errorStates);
            }
            return 2;
        }
        
        return 0;
    }

    private Collection<DownloadInfoRds> getErrorStates(List<DownloadInfoRds> responses) {
       
        return responses.stream()
            .filter(response -> response.getState() == 3)
            .collect(Collectors.toList());        
    }
    

    private Collection<DownloadInfoRds> getProcessedStates(List<DownloadInfoRds> responses) {
        
        return responses.stream()
                .filter(response -> response.getState()>1)
                .collect(Collectors.toList());
    }
    
    
    private boolean noMoreSuspendedOrInProgressStates(List<DownloadInfoRds> responses) {
       
        List<DownloadInfoRds> suspended = responses.stream()
            .filter(response -> response.getState() == 0)
            .collect(Collectors.toList());
        
        List<DownloadInfoRds> inProgress = responses.stream()
                .filter(response -> response.getState() == 1)
                .collect(Collectors.toList());
        
        if(suspended.size() == 0 && inProgress.size() == 0) {
        
            return true;
        }
        return false;
    }

    private boolean atLeastOneStateIsInProgress(List<DownloadInfoRds> responses) {
   
        List<DownloadInfoRds> inProgress = responses.stream()
                .filter(response -> response.getState() == 1)
                .collect(Collectors.toList());
        
        if(inProgress.size() > 0) {
            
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
        // Divides in float: 3 entries summing to 175 give (100 / 300) × 175 = 58.33, which the
        // cast truncates to 58. An empty list gives NaN, which the cast turns into 0.
        return (int)((100f/calculatedMaxProgress) * overallProgress);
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
    public long getOverallSpeedInBitsPerSecond() {
        
        return overallSpeedInBytesPerSecond;
    }

    @Override
    public int getOverallEstRemainingTimeToCompInSeconds() {
        return overallEstRemainingToCompInSeconds;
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
        // Builds the text through the getters, so it shows the normalized percentage, not the raw
        // progress sum.
        return "OverallState [getOverallFilesize()=" + getOverallFilesize() 
                + ", getOverallDownloaded()=" + getOverallDownloaded() 
                + ", getOverallProgressNormalized()=" + getOverallProgressNormalized() 
                + ", getOverallState()=" + getOverallState() 
                + ", getOverallRemainingtime()=" + getOverallRemainingtimeInSeconds() 
                + ", getOverallSpeedInBytesPerSecond()=" + getOverallSpeedInBitsPerSecond()
                + ", getNumberOfAllFiles()=" + getNumberOfAllFiles() 
                + ", getNumberOfProcessedFiles()=" 
                + getNumberOfProcessedFiles() + "]";
    }
}
