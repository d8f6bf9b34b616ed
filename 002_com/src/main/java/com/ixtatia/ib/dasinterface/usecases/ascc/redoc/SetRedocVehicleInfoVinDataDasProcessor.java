/*
 * Sends a FIN-or-VIN record for redocumentation. The request is validated first, and any invalid
 * result is only logged. Then a new provider is built for the FIN or VIN, and the request is sent
 * to it. Backend and runtime exceptions are written into the response as error data.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.redoc;

import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesOthers;
import com.ixtatia.ib.dasinterface.DasProcessorService;
import com.ixtatia.ib.dasinterface.usecases.DASProcessorUsecase;
import com.ixtatia.ib.dasinterface.usecases.ErrorDasResponseUtil;
import com.ixtatia.ib.dasinterface.usecases.IDASProcessoerUsecase;
import com.ixtatia.ib.domain.backend.exception.BackendErrorDefinition;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationProvider;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationProviderFactory;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationDataValidator;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationDataContainer;

public class SetRedocVehicleInfoVinDataDasProcessor
    extends DasProcessorService<SetRedocVehicleInfoVinDataDasRequest, SetRedocVehicleInfoVinDataDasResponse> {

  /**
   * Use case that is reported with DAS_IB_CONN_001 when a runtime exception is caught.
   */
  private final static IDASProcessoerUsecase USECASE = DASProcessorUsecase.SETREDOCVEHICLEINFOVINDATA;

  @Override
  protected void process(final SetRedocVehicleInfoVinDataDasRequest request,
      final SetRedocVehicleInfoVinDataDasResponse response) {
    try {
      final String finOrVin = request.getFinOrVin();
      final RedocumentationDataValidator dataValidator = new RedocumentationDataValidator();
      final RedocumentationValidationDataContainer validatedRedocVehicleInfoPerFinOrVinContainer = dataValidator
          .validate(request);
      // Nothing here blocks the send; an invalid container only writes its status to the log.
      if (!validatedRedocVehicleInfoPerFinOrVinContainer.isValid()) {
        validatedRedocVehicleInfoPerFinOrVinContainer.logStatus();
      }
      // The provider is built after validation and anew on each call, with the FIN-or-VIN value
      // used as the key.
      final RedocumentationProvider redocProvider = new RedocumentationProviderFactory(finOrVin).buildSync();
      redocProvider.sendExtendedDasRequestData(request);
    } catch (final IbBackendException e) {
      log.error("Failed executing redoc", e);
      ErrorDasResponseUtil.prepareError(response, new BackendErrorDefinition(e), e.getMessage(), e);
    } catch (final RuntimeException e) {
      log.error("Unhandled Exception in %s", getClass().getName(), e);
      ErrorDasResponseUtil.prepareError(response, IbErrorCodesOthers.DAS_IB_CONN_001, USECASE, e.getMessage(), e);
    }
  }

}
