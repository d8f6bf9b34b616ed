/*
 * Returns the cached ECU data found for a VIN and Diogenes name. The data is null when no cache
 * entry matches.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.redoc;

import com.ixtatia.ib.dasinterface.DasComment;
import com.ixtatia.ib.dasinterface.usecases.CommonDasResponse;
import com.ixtatia.ib.dasinterface.usecases.ascc.redoc.data.DasRedocEcuData;

public class GetRedocVehicleInfoDasResponse extends CommonDasResponse {
    
    @DasComment("If present, an entry has been found in ASCC cache for the given VIN/DiogenesName combination."
            +"Die Data-Struktur ist separiert, um identisch in SetRedocVehicleInfo(request) wiederverwendet werden zu koennen")
    private DasRedocEcuData data;

    public DasRedocEcuData getData() {
        return data;
    }

    public void setData(DasRedocEcuData data) {
        this.data = data;
    }

    
}
