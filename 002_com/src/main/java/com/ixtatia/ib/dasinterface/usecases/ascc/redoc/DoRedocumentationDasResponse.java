/*
 * Carries one JobResponseState per started service job for synchronous redocumentation.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.redoc;

import com.ixtatia.ib.dasinterface.usecases.ascc.AsccCommonDasResponse;

import java.util.ArrayList;
import java.util.List;

public class DoRedocumentationDasResponse extends AsccCommonDasResponse {
    
    private List<JobResponseState> jobStates;

    public DoRedocumentationDasResponse() {
    }

    /**
     * Returns a new empty list, not stored, until setJobStates is called. Callers therefore never
     * see null, and adding to that list has no effect.
     */
    public List<JobResponseState> getJobStates() {
        if (jobStates != null) {
            return jobStates;
        } else {
            return new ArrayList<JobResponseState>();
        }
    }

    public void setJobStates(List<JobResponseState> jobStates) {
        this.jobStates = jobStates;
    }

    
}
