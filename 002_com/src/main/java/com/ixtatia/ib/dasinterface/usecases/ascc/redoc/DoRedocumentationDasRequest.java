/*
 * Describes which ASCC service jobs to start and whether to wait for them. Explicit job IDs take
 * precedence over the VIN and Diogenes name filters. The processor reads all four fields after
 * login.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.redoc;

import com.ixtatia.ib.dasinterface.DasComment;
import com.ixtatia.ib.dasinterface.usecases.ascc.AsccCommonDasRequest;

import java.util.ArrayList;
import java.util.List;

public class DoRedocumentationDasRequest extends AsccCommonDasRequest {

    /**
     * A null value is replaced by "*" in the processor, which disables this filter.
     */
    @DasComment("Start all ServiceJobs for this FIN/VIN. If not set, no FIN/VIN filter is used.")
    private String vin;
    
    @DasComment("Start all ServiceJobs for this DiogenesName. If not set, no DiogenesName filter is used.")
    private String diogenesName;
    
    /**
     * Any non-empty list wins, and the processor then ignores both vin and diogenesName.
     */
    @DasComment("If any ASCC ServiceJob JobIDs are filled here, exactly these ASCC ServiceJobs will be started. "
            + " (the fin and diogenesName parameters are ignored then)")
    private List<String> jobIDs;
    
    /**
     * A Boolean with three states: null and false both mean synchronous, and only true starts the
     * background path.
     */
    @DasComment("If set to 1, the ASCC ServiceJobs will be started in a background thread and this request will return immediately. "
            + " If 0 or not set, this request will return when ASCC has finished processing the ServiceJobs.")
    private Boolean async;

    public String getVin() {
        return vin;
    }

    /**
     * The parameter is named fin, but it is stored as the VIN filter.
     */
    public void setVin(String fin) {
        this.vin = fin;
    }

    public String getDiogenesName() {
        return diogenesName;
    }

    public void setDiogenesName(String diogenesName) {
        this.diogenesName = diogenesName;
    }

    /**
     * When unset, a fresh empty list is returned on each call without being stored, so changes to
     * it do not reach the request.
     */
    public List<String> getJobIDs() {
        if (jobIDs == null) {
            return new ArrayList<String>();
        } else {
            return jobIDs;
        }
    }

    public void setJobIDs(List<String> jobIDs) {
        this.jobIDs = jobIDs;
    }

    public Boolean getAsync() {
        return async;
    }

    public void setAsync(Boolean async) {
        this.async = async;
    }
    
}
