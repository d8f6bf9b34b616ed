/*
 * Handles a request to add or delete equipment codes for a vehicle and forwards it to a
 * redocumentation provider. process turns the request into a RedocEquipmentCodesData, runs it
 * through RedocumentationDataValidator, attaches task steps taken from the ASCC action code, and
 * then sends it. The provider is held in a field and kept between calls, so each later call only
 * switches its VIN. Failures are not thrown to the caller; they are written into the response as
 * error data.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.redoc;

import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesOthers;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.dasinterface.DasProcessorService;
import com.ixtatia.ib.dasinterface.usecases.ErrorDasResponseUtil;
import com.ixtatia.ib.dasinterface.usecases.ascc.AsccErrorDasResponseUtil;
import com.ixtatia.ib.dasinterface.usecases.ascc.DASProcessorASCCUsecase;
import com.ixtatia.ib.dasinterface.usecases.ascc.IDASProcessoerAsccUsecase;
import com.ixtatia.ib.domain.backend.exception.BackendErrorDefinition;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationProvider;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationProviderFactory;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.RedocEquipmentCodesData;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationDataValidator;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationDataContainer;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class RedocEquipmentCodesDasProcessor extends DasProcessorService<RedocEquipmentCodesDasRequest, RedocEquipmentCodesDasResponse> {

  /**
   * Use case whose description is placed in the ASCC error data when an unexpected exception
   * occurs.
   */
  private static final IDASProcessoerAsccUsecase USECASE = DASProcessorASCCUsecase.REDOCEQUIPMENTCODES;
  /**
   * Not final: with the public constructor this starts as null and is filled on the first process
   * call, then reused by every later call.
   */
  private RedocumentationProvider redocProvider;

  /**
   * Package-private constructor that takes a ready provider, so process skips the factory and only
   * sets the VIN on it.
   */
  RedocEquipmentCodesDasProcessor(final RedocumentationProvider redocProvider) {
    this.redocProvider = redocProvider;
  }

  public RedocEquipmentCodesDasProcessor() {
    super();
  }

  @Override
  protected void process(final RedocEquipmentCodesDasRequest dasRequest, final RedocEquipmentCodesDasResponse asccResponse) {
    try {
      final String vin = dasRequest.getVin();
      // The first call builds the provider for the equipment-codes use case and this VIN; later
      // calls reuse it and replace its VIN.
      if (redocProvider == null) {
        redocProvider = new RedocumentationProviderFactory(Usecase.DO_REDOC_EQUIPMENT_CODES, vin).buildSync();
      } else {
        redocProvider.setVin(vin);
      }
      final RedocEquipmentCodesData redocEquipmentCodesData = new RedocEquipmentCodesData(dasRequest.getAddedCodes(),
        dasRequest.getDeletedCodes(), dasRequest.isDoRedocumentation());
      final RedocumentationDataValidator dataValidator = new RedocumentationDataValidator();
      final RedocumentationValidationDataContainer validatedEquipmentCodesData = dataValidator.validate(redocEquipmentCodesData);
      // An invalid result is only logged; the data is still given task steps and sent.
      if (!validatedEquipmentCodesData.isValid()) {
        validatedEquipmentCodesData.logStatus();
      }
      log.debug("Starting redocumentation equipment codes from " + getClass().getSimpleName() + "...");
      setTaskSteps(dasRequest, redocEquipmentCodesData); // adds the action code's task steps to 'redocEquipmentCodesData'
      // Task steps must be added before this call so that they travel with the data.
      redocProvider.sendRequestData(redocEquipmentCodesData);
    } catch (final IbBackendException e) {
      log.error("Failed executing redoc equipment codes.", e);
      ErrorDasResponseUtil.prepareError(asccResponse, new BackendErrorDefinition(e), e.getMessage(), e);
    } catch (final ControlFlowException | RuntimeException e) {
      log.error("Unhandled Exception in %s", getClass().getName(), e);
      AsccErrorDasResponseUtil.prepareAsccError(asccResponse, 1, 1,
        IbErrorCodesOthers.DAS_IB_CONN_001.getCode(), IbErrorCodesOthers.DAS_IB_CONN_001.getSource(), USECASE.getDescription(),
        e.getMessage(), e);
    }
  }

  /**
   * Does nothing when the action code is null or empty. Otherwise each '|'-separated part becomes
   * one task step, in order: "A|B" adds "A" then "B", "A||B" adds an empty step between them, and
   * "A|B|" adds only two because String.split drops trailing empty parts.
   */
  private void setTaskSteps(final RedocEquipmentCodesDasRequest dasRequest, final RedocEquipmentCodesData redocEquipmentCodesData) {
    final String actionCode = dasRequest.getAsccSetting().getActionCode();
    if (Check.isNullOrEmpty(actionCode)) {
      return;
    }

    // split the actionCode by -> '|'
    final String[] steps = actionCode.split("\\|");
    for (final String taskStep : steps) {
      redocEquipmentCodesData.addTaskStep(taskStep);
    }
  }
}
