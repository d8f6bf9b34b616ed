/*
 * Sends vehicle ECU data for redocumentation to a provider built for the request's VIN. The
 * request is validated first, and an invalid diogenes name stops the run after an abnormality
 * entry is logged. Other invalid keys are only logged before sending. Exceptions are turned into
 * error data on the response.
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
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationRequestKey;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationDataContainer;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;

public class SetRedocVehicleInfoDasProcessor extends DasProcessorService<SetRedocVehicleInfoDasRequest, SetRedocVehicleInfoDasResponse> {

  /**
   * Use case that is reported with DAS_IB_CONN_001 when a runtime exception is caught.
   */
  private final static IDASProcessoerUsecase USECASE = DASProcessorUsecase.SETREDOCVEHICLEINFO;

  @Override
  protected void process(final SetRedocVehicleInfoDasRequest request, final SetRedocVehicleInfoDasResponse response) {
    try {
      final String vin = request.getVin();
      final String diogenesName = request.getDiogenesName();
      // The provider is built before validation and anew on each call, so a failure here lands in
      // the catch blocks before anything is checked.
      final RedocumentationProvider redocProvider = new RedocumentationProviderFactory(vin).buildSync();
      final RedocumentationDataValidator dataValidator = new RedocumentationDataValidator();
      final RedocumentationValidationDataContainer validatedRedocVehicleInfoDasRequest = dataValidator.validate(request);
      if (!validatedRedocVehicleInfoDasRequest.isValid()) {
        validatedRedocVehicleInfoDasRequest.logStatus();
        // check invalid -> diogenes name
        if (validatedRedocVehicleInfoDasRequest.containsInvalidRedocDefinedRequestKey(RedocumentationRequestKey.DIOGENESNAME)) {
          validatedRedocVehicleInfoDasRequest.doAqualogAbnormality4RequestKey(RedocumentationRequestKey.DIOGENESNAME,
            AquaDiagFunction.ASC, AquaProcessStep.DOCUMENT_VEHICLEDATA, "",
            "DiogenesName=" + diogenesName);
          log.error("Skipping redocumentation because of an invalid diogenesname: " + diogenesName);
          // The return happens without setting an error on the response, so the caller sees an
          // ordinary response.
          return;
        }
      }
      // The whole request, including its data structure, is handed to the provider.
      redocProvider.sendExtendedDasRequestData(request);
    } catch (final IbBackendException e) {
      log.error("Failed executing redoc", e);
      ErrorDasResponseUtil.prepareError(response, new BackendErrorDefinition(e), e.getMessage(),
        e);
    } catch (final RuntimeException e) {
      log.error("Unhandled Exception in %s", getClass().getName(), e);
      ErrorDasResponseUtil.prepareError(response, IbErrorCodesOthers.DAS_IB_CONN_001,
        USECASE, e.getMessage(), e);
    }
  }
}
