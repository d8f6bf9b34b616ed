/*
 * Builds a fresh retrofit code request for one VIN from the equipment code changes the caller
 * supplies. createNew rejects a null VIN with a backend exception for the DO_REDOC_EQUIPMENT_CODES
 * use case. Otherwise it creates client data from the VIN, builds the request, and copies the
 * added codes, deleted codes and redocumentation flag onto it. No existing request is ever looked
 * up, so every call returns a new object.
 */
package com.ixtatia.ib.domain.backend.redocumentation.cache;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.services.backend.usecases.RequestClientDataUtil;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.RedocEquipmentCodesData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestDataBuilder;
import com.ixtatia.ib.infrastructure.backend.RequestClientData;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

import java.util.List;

public final class RedocRetroFitCodeRequestDataProvider {

  private static final IBProtocol logger =
      IBProtocol.getLogger(RedocRetroFitCodeRequestDataProvider.class);

  /**
   * Creates a new redoc request data.
   * 
   * @return {@link BackendRequestData.RedocRetroFitCodeRequestData}
   */
  public static BackendRequestData.RedocRetroFitCodeRequestData createNew(final String vin,
      final RedocEquipmentCodesData requestData)
      throws IbBackendException {

    // A null VIN stops here with error code E0003, and the additional info "VIN" names the missing
    // field.
    if (vin == null) {
      logger.error("Given VIN is null!");
      throw IbBackendExceptionBuilder
          .byDefinition(Usecase.DO_REDOC_EQUIPMENT_CODES, BackendErrorCodeDefinition.E0003)
          .withAdditionalInfo("VIN").build();
    } else {
      logger.debug("No existing request found. Creating new request...");
      // The client data is derived from the VIN alone, and the builder receives both the VIN and
      // this client data.
      final RequestClientData requestClientData = new RequestClientDataUtil(vin).create();
      final BackendRequestData.RedocRetroFitCodeRequestData retroFitCodeRqData =
          BackendRequestDataBuilder.createRedocRetroFitCodeRequestData(vin, requestClientData);

      logger.debug("Set NRC parameters");

      final List<String> equipmentCodesAdded = requestData.getEquipmentCodesAdded();
      // Lists that Check.isNotEmpty rejects are skipped. Otherwise the codes are appended to the
      // request's own list rather than replacing it.
      if (Check.isNotEmpty(equipmentCodesAdded)) {
        retroFitCodeRqData.getAddedCodes().addAll(equipmentCodesAdded);
      }

      final List<String> equipmentCodesDeleted = requestData.getEquipmentCodesDeleted();
      if (Check.isNotEmpty(equipmentCodesDeleted)) {
        retroFitCodeRqData.getDeletedCodes().addAll(equipmentCodesDeleted);
      }

      // The flag is copied whether or not any codes were added or deleted above.
      retroFitCodeRqData.setRedocCode(requestData.isDoRedocumention());

      return retroFitCodeRqData;
    }
  }
  
  private RedocRetroFitCodeRequestDataProvider() {
  }
}
