/*
 * Gives each flashware item in each flashing step a job state that marks its position within that
 * step, then logs the planned states. Both flags are fixed at construction. Unless isSofting is
 * true and suppressFlashJobState is false, every item gets null and the log reports that none are
 * planned. The public method walks all steps and assigns states one step at a time, and it logs
 * only after every step has been assigned.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.asam.JobStateFlashJob;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;

import java.util.List;
import java.util.Optional;

/**
 * Its only purpose: Assign ODX JobState parameters to the FlashWare items in a
 * FlashingSteps list.
 */
public class OdxJobStateParameterAssigner {
    private static final IBProtocol logger = IBProtocol.getLogger(OdxJobStateParameterAssigner.class);
    private final boolean isSofting;
    private final boolean suppressFlashJobState;
    
    public OdxJobStateParameterAssigner(boolean isSofting, boolean suppressFlashJobState) {
        this.isSofting = isSofting;
        this.suppressFlashJobState = suppressFlashJobState;
    }
    
    /**
     * Assign JobState parameters to all flashware elements of all {@link FlashWareList}'s.
     *
     * @param flashingSteps
     *            A List of FlashingSteps.
     */
    public void assignJobStates(List<FlashWareList> flashingSteps) {
        
        // Steps are numbered independently, so positions restart at zero for each FlashWareList.
        for (FlashWareList step : flashingSteps) {
            assignJobStates(step);
        }
        logJobStates(flashingSteps);
    }
    
    private void logJobStates(List<FlashWareList> flashingSteps) {
        
        // Uses the same flag test as decideOdxJobState, so the log always agrees with the values
        // that were assigned.
        if (!isSofting || suppressFlashJobState) {
            logger.info("jobState parameters not used -- none planned.");
            return;
        }
        
        StringBuilder sb = new StringBuilder();
        sb.append("Planned jobState parameters:");
        
        int flashingStepSize = flashingSteps.size();
        for (int i = 0; i < flashingStepSize; i++) {
            FlashWareList step = flashingSteps.get(i);
            int stepSize = step.size();
            for (int ii = 0; ii < stepSize; ii++) {
                IFlashWare fw = step.get(ii);
                // Example for the second of three items in step 1 of 2: "Step 1/2: FW 2/3
                // (partnumber): jobState=..."; entries are joined with HTML line breaks.
                sb.append("<br/>")
                  .append(String.format("Step %d/%d: FW %d/%d (%s): jobState=%s", i + 1, flashingStepSize, ii + 1, stepSize, fw.getPartnumber(),
                                        toString(fw.getJobState())));
            }
        }
        
        logger.info(sb.toString());
    }
    
    /**
     * Renders an empty Optional as [none], otherwise the state's ASAM value.
     */
    private static String toString(Optional<JobStateFlashJob> odxJobState) {
        
        if (odxJobState.isPresent()) {
            return odxJobState.get().getAsamValue();
        } else {
            return "[none]";
        }
    }
    
    private void assignJobStates(FlashWareList step) {
        
        int count = step.size();
        for (int i = 0; i < count; i++) {
            step.get(i).setJobState(decideOdxJobState(i, count));
        }
    }
    
    private JobStateFlashJob decideOdxJobState(int i, int count) {
        
        JobStateFlashJob jobState;
        if (!isSofting || suppressFlashJobState) {
            logger.debug(String.format("No JobState processing because: isSofting=%b, suppressFlashJobState=%b -->> jobState=null", isSofting, suppressFlashJobState));
            jobState = null;
        } else {
            // Example with count 3: index 0 gets PREPARE, index 1 gets TRANSFER and index 2 gets
            // FINAL, while a step with a single item gets PREPTRANSFIN. An empty step never
            // reaches this method.
            if (count <= 1) {
                jobState = JobStateFlashJob.PREPTRANSFIN;
            } else if (i == 0) {
                jobState = JobStateFlashJob.PREPARE;
            } else if (i == count - 1) {
                jobState = JobStateFlashJob.FINAL;
            } else {
                jobState = JobStateFlashJob.TRANSFER;
            }
            logger.debug("Processed JobState, jobState=" + jobState);
        }
        
        return jobState;
    }
}
