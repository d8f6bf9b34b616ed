/*
 * Holds the two filters for deleting cached redocumentation entries, as a local request. Either
 * field may be left null, and the processor then treats it as "*".
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.redoc;

import com.ixtatia.ib.dasinterface.DasComment;
import com.ixtatia.ib.dasinterface.usecases.ascc.AsccCommonLocalDasRequestBase;

public class DeleteRedocVehicleInfoDasRequest extends AsccCommonLocalDasRequestBase {
    
    @DasComment("Delete ServiceJobs with this VIN only. Pass * to match all ServiceJobs.")
    private String vin;
    
    @DasComment("Delete ServiceJobs with this DiogenesName only. Pass * to match all ServiceJobs.")
    private String diogenesName;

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
    
}
