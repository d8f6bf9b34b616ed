/*
 * Describes the HU_INITIATE_HU_RESTORE use case. An InitiateHURestoreBO holding just the FIN is
 * sent, and the NullResponseBO reply becomes an empty HuInitiateHuRestoreResponseImpl.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xmlBind.hu_backup.v200.InitiateHURestoreBO;
import com.ixtatia.ib.infrastructure.ascc.response.HuInitiateHuRestoreResponseImpl;
import com.ixtatia.ib.infrastructure.ascc.util.NullResponseBO;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public class HuInitiateHuRestoreDefinition
    extends BaseUsecaseDescription<InitiateHURestoreBO, NullResponseBO, HuInitiateHuRestoreResponseImpl> {

  private final static Usecase usecase = Usecase.HU_INITIATE_HU_RESTORE;

  /**
   * A typed reference to the request data, used only to read the FIN.
   */
  private final BackendRequestData.HuInitiateHuRestoreRequestData requestData;

  public HuInitiateHuRestoreDefinition(BackendRequestData.HuInitiateHuRestoreRequestData requestData) {
    super(usecase, requestData);
    this.requestData = requestData;
  }

  @Override
  public InitiateHURestoreBO createRqBusinessObject() {
    final InitiateHURestoreBO serviceRequestBO = new InitiateHURestoreBO();
    serviceRequestBO.setFin(requestData.getFin());
    return serviceRequestBO;
  }

  /**
   * Nothing is read from asccResponse. A new response object without content is returned each
   * time.
   */
  @Override
  public HuInitiateHuRestoreResponseImpl transferResponseData(ServiceResponse<NullResponseBO> asccResponse) {
    return new HuInitiateHuRestoreResponseImpl();
  }

}
