/*
 * A single class serving four Hu request interfaces that each need only a FIN. The caller supplies
 * the usecase instead of it being fixed.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

class OnlyFinRequestData extends BaseRequestData implements BackendRequestData.HuActivatePersBackupRequestData,
        BackendRequestData.HuDeactivatePersBackupRequestData, BackendRequestData.HuGetPersBackupStatusRequestData,
        BackendRequestData.HuInitiateHuRestoreRequestData {
    private final String fin;

    /**
     * Protected, so instances come from this package or from subclasses, which choose the matching
     * usecase.
     */
    protected OnlyFinRequestData(Usecase usecase, String fin) {
        super(usecase);
        this.fin = fin;
    }

    /**
     * Being final, this method returns the constructor's FIN in every subclass.
     */
    @Override
    public final String getFin() {
        return fin;
    }

}
