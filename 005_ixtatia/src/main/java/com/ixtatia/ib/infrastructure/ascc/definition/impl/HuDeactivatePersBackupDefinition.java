/*
 * Describes the HU_DEACTIVATE_PERS_BACKUP use case. A DeactivatePersBackupBO carrying only the FIN
 * is sent, and the NullResponseBO reply is mapped to an empty HuDeactivatePersBackupResponseImpl.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xmlBind.hu_backup.v200.DeactivatePersBackupBO;
import com.ixtatia.ib.infrastructure.ascc.response.HuDeactivatePersBackupResponseImpl;
import com.ixtatia.ib.infrastructure.ascc.util.NullResponseBO;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public class HuDeactivatePersBackupDefinition
    extends BaseUsecaseDescription<DeactivatePersBackupBO, NullResponseBO, HuDeactivatePersBackupResponseImpl> {
  
  private final static Usecase usecase = Usecase.HU_DEACTIVATE_PERS_BACKUP;

  /**
   * Held with its specific type so that the FIN getter is available directly.
   */
  private final BackendRequestData.HuDeactivatePersBackupRequestData requestData;

  public HuDeactivatePersBackupDefinition(BackendRequestData.HuDeactivatePersBackupRequestData requestData) {
    super(usecase, requestData);
    this.requestData = requestData;
  }

  @Override
  public DeactivatePersBackupBO createRqBusinessObject() {
    final DeactivatePersBackupBO serviceRequestBO = new DeactivatePersBackupBO();
    serviceRequestBO.setFin(requestData.getFin());
    return serviceRequestBO;
  }

  /**
   * The asccResponse argument is ignored. A fresh, data-free response object is built on every
   * call.
   */
  @Override
  public HuDeactivatePersBackupResponseImpl transferResponseData(ServiceResponse<NullResponseBO> asccResponse) {
    return new HuDeactivatePersBackupResponseImpl();
  }

}
