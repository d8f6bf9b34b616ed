/*
 * Describes the HU_ACTIVATE_PERS_BACKUP use case. The request carries only the FIN from the stored
 * request data, and the reply, typed as NullResponseBO, yields an empty
 * HuActivatePersBackupResponseImpl.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xmlBind.hu_backup.v200.ActivatePersBackupBO;
import com.ixtatia.ib.infrastructure.ascc.response.HuActivatePersBackupResponseImpl;
import com.ixtatia.ib.infrastructure.ascc.util.NullResponseBO;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public class HuActivatePersBackupDefinition
        extends BaseUsecaseDescription<ActivatePersBackupBO, NullResponseBO, HuActivatePersBackupResponseImpl> {

    private static final Usecase usecase = Usecase.HU_ACTIVATE_PERS_BACKUP;

    /**
     * A typed copy of the request data, so getFin can be read without a cast.
     */
    private final BackendRequestData.HuActivatePersBackupRequestData requestData;

    public HuActivatePersBackupDefinition(BackendRequestData.HuActivatePersBackupRequestData requestData) {
        super(usecase, requestData);
        this.requestData = requestData;
    }

    @Override
    public ActivatePersBackupBO createRqBusinessObject() {
        final ActivatePersBackupBO serviceRequestBO = new ActivatePersBackupBO();
        serviceRequestBO.setFin(requestData.getFin());
        return serviceRequestBO;
    }

    /**
     * The service response is never read here. Each call returns a new response object that
     * carries no data taken from it.
     */
    @Override
    public HuActivatePersBackupResponseImpl transferResponseData(
            ServiceResponse<NullResponseBO> asccResponse) {
        return new HuActivatePersBackupResponseImpl();
    }

}
