/*
 * Reads the vehicle identifier from the request entry "fin" into the vin field, then runs the
 * HuActivatePersBackup backend usecase with it. execBackendUsecase depends on readRequestData
 * having set vin first. The usecase writes no response data; a failed read throws E0023, and the
 * outcome otherwise depends only on whether the backend call throws.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.services.backend.usecases.HuActivatePersBackup;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.BaseBackendTacticUsecase;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

class HuActivatePersBackupTactic extends BaseBackendTacticUsecase {

    /**
     * Backend usecase tag attached to the read error.
     */
    private static final Usecase usecase = BackendRequestData.HuActivatePersBackupRequestData.usecase;

    private final IbAsccRequestFolder requestFolder;

    //Request
    private String vin;

    HuActivatePersBackupTactic(IbAsccRequestFolder requestFolder) {
        this.requestFolder = requestFolder;
    }

    @Override
    protected void readRequestData() throws IbBackendException {
        try {
            // The request entry is named "fin" even though the field is vin. The error names "fin"
            // so the missing entry can be found.
            vin = IndiaAccessWithRelativePath.readString(requestFolder, "fin");
        } catch (IndiaAccessException iae) {
            throw IbBackendExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0023)
                .withAdditionalInfo("fin")
                .withThrowable(iae)
                .build();
        }
    }

    @Override
    protected void execBackendUsecase() throws IbBackendException {
        HuActivatePersBackup backendUsecase = new HuActivatePersBackup(vin);
        // Any result the backend usecase holds is not read here; only success or an
        // IbBackendException matters.
        backendUsecase.execute();
    }

    /**
     * Left empty on purpose, because there is nothing to return.
     */
    @Override
    protected void writeResponseData() {
        //This usecase has no Response data.
    }
}
