/*
 * Tells the caller whether the delete call removed any cache entry.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.redoc;

import com.ixtatia.ib.dasinterface.usecases.CommonDasResponse;

public class DeleteRedocVehicleInfoDasResponse extends CommonDasResponse {
    
    /**
     * Stays false when processing fails before the result is set.
     */
    private boolean somethingDeleted;

    public boolean isSomethingDeleted() {
        return somethingDeleted;
    }

    public void setSomethingDeleted(boolean somethingDeleted) {
        this.somethingDeleted = somethingDeleted;
    }
    
}
