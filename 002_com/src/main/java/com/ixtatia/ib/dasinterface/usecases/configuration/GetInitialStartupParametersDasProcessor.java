/*
 * Answers the GetInitialStartupParameters request from the initial startup properties service
 * looked up in ServiceRegistry. If the service is not registered, or its getProperties throws
 * IllegalStateException, all six response fields are set to empty strings. Otherwise the
 * properties are copied into the response as strings. Any other RuntimeException turns the
 * response into an error response. The request is logged first and the response last, on every
 * path.
 */
package com.ixtatia.ib.dasinterface.usecases.configuration;

import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesOthers;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.IInitialStartupPropertiesService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.IInitialStartupProperties;
import com.ixtatia.ib.dasinterface.DasProcessorService;
import com.ixtatia.ib.dasinterface.usecases.DASProcessorUsecase;
import com.ixtatia.ib.dasinterface.usecases.ErrorDasResponseUtil;
import com.ixtatia.ib.dasinterface.usecases.IDASProcessoerUsecase;

import java.util.Optional;

public class GetInitialStartupParametersDasProcessor
      extends DasProcessorService<GetInitialStartupParametersDasRequest, GetInitialStartupParametersDasResponse> {
   private static final IBProtocol logger = IBProtocol.getLogger(GetInitialStartupParametersDasProcessor.class);
   private static final IDASProcessoerUsecase USECASE = DASProcessorUsecase.GETINITIALSTARTUPPARAMETERS;

   @Override
   protected void process(final GetInitialStartupParametersDasRequest request,
         final GetInitialStartupParametersDasResponse response) {
      logger.info("GetInitialStartupParameters request = " + request);
      try {
         // An optional lookup, so a missing service is handled as a normal case below rather than
         // as an exception.
         final Optional<IInitialStartupPropertiesService> serviceOptional =
               ServiceRegistry.INSTANCE.getOptionalService(IInitialStartupPropertiesService.class);
         if (serviceOptional.isEmpty()) {
            logger.error("Initial startup properties is not available.");
            fillResponseEmpty(response);
         } else {
            // This inner catch must sit inside the outer one, because IllegalStateException is a
            // RuntimeException and would otherwise be reported as an error. If it is thrown
            // partway through filling, fillResponseEmpty overwrites the fields already set.
            try {
               final IInitialStartupProperties initialStartupProperties = serviceOptional.get().getProperties();
               fillResponseFromInitialStartupProperties(response, initialStartupProperties);
            } catch (final IllegalStateException e) {
               logger.error("Initial startup properties is not available.", e);
               fillResponseEmpty(response);
            }
         }
      } catch (final RuntimeException e) {
         // The response is still logged below after this error path.
         log.error("Unhandled Exception in %s", getClass().getName(), e);
         ErrorDasResponseUtil.prepareError(response, IbErrorCodesOthers.DAS_IB_CONN_001, USECASE, e.getMessage(), e);
      }
      logger.info("GetInitialStartupParameters response = " + response);

   }

   private void fillResponseFromInitialStartupProperties(final GetInitialStartupParametersDasResponse response,
         final IInitialStartupProperties initialStartupProperties) {
      response.setConfigBatteryChargerLevel(initialStartupProperties.getBatteryMinTolerableChargerVoltage());
      response.setConfigBatteryVoltageLow(initialStartupProperties.getBatteryVoltageLow());
      response.setConfigBatteryVoltageHigh(initialStartupProperties.getBatteryVoltageHigh());
      // Boolean.toString yields "true" or "false". The unavailable path sends "" instead, which
      // differs from both.
      response.setConfigBoolVedocEduCheckbox(Boolean.toString(initialStartupProperties.isShowVedocEduCheckbox()));
      response.setPathSubDirsLogging(initialStartupProperties.getLoggingPathSubDir());
      response.setRelativeFbvSubdirName(initialStartupProperties.getFbvSubdir());
   }

   /**
    * Used for both unavailable cases, so all six fields reach the client as empty strings rather
    * than nulls.
    */
   private void fillResponseEmpty(final GetInitialStartupParametersDasResponse response) {
      final String emtpyStr = "";
      response.setConfigBatteryChargerLevel(emtpyStr);
      response.setConfigBatteryVoltageLow(emtpyStr);
      response.setConfigBatteryVoltageHigh(emtpyStr);
      response.setConfigBoolVedocEduCheckbox(emtpyStr);
      response.setPathSubDirsLogging(emtpyStr);
      response.setRelativeFbvSubdirName(emtpyStr);
   }
}
