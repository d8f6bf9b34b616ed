/*
 * Describes the HU_GET_PERS_BACKUP_STATUS use case. The request is a GetPersBackupStatusBO holding
 * only the FIN from the stored request data. The reply's state, id, text, FIN and number of
 * profiles are copied into a HuGetPersBackupStatusResponseImpl, which is logged at info level
 * before it is returned.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xmlBind.hu_backup.v200.GetPersBackupStatusBO;
import com.ixtatia.ascc.xmlBind.hu_backup.v200.GetPersBackupStatusResponseBO;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.response.HuGetPersBackupStatusResponseImpl;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public class HuGetPersBackupStatusDefinition
    extends BaseUsecaseDescription<GetPersBackupStatusBO, GetPersBackupStatusResponseBO, HuGetPersBackupStatusResponseImpl> {
  
  private static final IBProtocol logger = IBProtocol.getLogger(HuGetPersBackupStatusDefinition.class);

  private final static Usecase usecase = Usecase.HU_GET_PERS_BACKUP_STATUS;

  private final BackendRequestData.HuGetPersBackupStatusRequestData requestData;

  public HuGetPersBackupStatusDefinition(BackendRequestData.HuGetPersBackupStatusRequestData requestData) {
    super(usecase, requestData);
    this.requestData = requestData;
  }

  @Override
  public GetPersBackupStatusBO createRqBusinessObject() {
    final GetPersBackupStatusBO serviceRequestBO = new GetPersBackupStatusBO();
    serviceRequestBO.setFin(requestData.getFin());
    return serviceRequestBO;
  }

  /**
   * The state is passed on as the result of its name() call. The response BO and its state must
   * therefore both be non-null here, or the call fails with a NullPointerException.
   */
  @Override
  public HuGetPersBackupStatusResponseImpl transferResponseData(final ServiceResponse<GetPersBackupStatusResponseBO> response) {
    final GetPersBackupStatusResponseBO rbo = response.getServiceResponseBO();

    final HuGetPersBackupStatusResponseImpl huGetPersBackupStatusResponseImpl = new HuGetPersBackupStatusResponseImpl(rbo.getState().name(), rbo.getId(),
            rbo.getText(), rbo.getFin(), rbo.getNumberOfProfiles());
    // Logs the whole mapped response, FIN included, through its toString.
    logger.info("Data for response folder: " + huGetPersBackupStatusResponseImpl.toString());
    return huGetPersBackupStatusResponseImpl;
  }
}
