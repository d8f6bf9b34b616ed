/*
 * Holds the two lookup keys for reading cached redocumentation data, as a local request. The
 * processor rejects the request when either key is null, and no wildcard is applied.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.redoc;

import com.ixtatia.ib.dasinterface.DasComment;
import com.ixtatia.ib.dasinterface.usecases.ascc.AsccCommonLocalDasRequestBase;

public class GetRedocVehicleInfoDasRequest extends AsccCommonLocalDasRequestBase {
    
    @DasComment("VIN to look for (case-insensitive).")
    private String vin;
    
    @DasComment("DiogenesName to look for (case-insensitive).")
    private String diogenesName;

    public String getVin() {
        return vin;
    }

    /**
     * The parameter is named fin, but it is stored as the VIN key.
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
