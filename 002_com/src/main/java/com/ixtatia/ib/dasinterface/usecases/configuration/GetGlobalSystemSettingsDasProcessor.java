/*
 * Answers the GetGlobalSystemSettings request by copying six configuration values from the
 * GlobalSystemSettings singleton into the response. process logs the request, calls
 * fillResponseFromGlobalSystemSettings, then logs the filled response. Each value goes through a
 * private helper that logs an error and substitutes an empty string when the setting is missing,
 * so one absent setting does not stop the remaining fields from being filled. A RuntimeException
 * that escapes the helpers is the only path that leads to an error response.
 */
package com.ixtatia.ib.dasinterface.usecases.configuration;

import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesOthers;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.GlobalSystemSettings;
import com.ixtatia.ib.common.util.MissingConfigurationDataException;
import com.ixtatia.ib.dasinterface.DasProcessorService;
import com.ixtatia.ib.dasinterface.usecases.DASProcessorUsecase;
import com.ixtatia.ib.dasinterface.usecases.ErrorDasResponseUtil;
import com.ixtatia.ib.dasinterface.usecases.IDASProcessoerUsecase;

public class GetGlobalSystemSettingsDasProcessor
      extends DasProcessorService<GetGlobalSystemSettingsDasRequest, GetGlobalSystemSettingsDasResponse> {
   /**
    * Class-specific logger used for request and response tracing and for the per-setting errors
    * below.
    */
   private static final IBProtocol logger = IBProtocol.getLogger(GetGlobalSystemSettingsDasProcessor.class);
   /**
    * Use case identifier passed to ErrorDasResponseUtil when the request fails.
    */
   private static final IDASProcessoerUsecase USECASE = DASProcessorUsecase.GETGLOBALSYSTEMSETTINGS;

   @Override
   protected void process(final GetGlobalSystemSettingsDasRequest request,
         final GetGlobalSystemSettingsDasResponse response) {
      try {
         logger.info("GetGlobalSystemSettings request = " + request);
         // Fill response.
         fillResponseFromGlobalSystemSettings(response);
         logger.info("GetGlobalSystemSettings response = " + response);
      } catch (final RuntimeException e) {
         // Any RuntimeException raised while reading settings lands here. Setters that ran before
         // the failure have already written their values. prepareError is then called with code
         // DAS_IB_CONN_001, this use case and the exception message.
         log.error("Unhandled Exception in %s", getClass().getName(), e);
         ErrorDasResponseUtil.prepareError(response, IbErrorCodesOthers.DAS_IB_CONN_001, USECASE, e.getMessage(), e);
      }
   }

   /**
    * The first two settings come back as values that may be null and are null-checked. The other
    * four are read through getters that may throw MissingConfigurationDataException, and each of
    * those is wrapped on its own.
    */
   private void fillResponseFromGlobalSystemSettings(final GetGlobalSystemSettingsDasResponse response) {
      response
            .setConfigSystemVersionData(checkGlobalSystemSetting(GlobalSystemSettings.INSTANCE.getSystemVersionData(),
                  "SystemVersionData"));
      response.setPathConfigMappings(checkGlobalSystemSetting(GlobalSystemSettings.INSTANCE.getMappingsPath(),
            "MappingsPath"));
      response.setPathFbv(getFbvRootPath());
      response.setPathSdflashRelease(getSystemDiagSdflashReleasePath());
      response.setPathXentryLogging(getSystemXentryLoggingFilepath());
      response.setPathXentryWorking(getSystemXentryWorkingDirectory());
   }

   /**
    * Returns an empty string and logs the exception when the FBV root path is not configured.
    */
   private String getFbvRootPath() {
      try {
         return GlobalSystemSettings.INSTANCE.getFbvRootPath();
      } catch (final MissingConfigurationDataException exc) {
         logger.error("DAS could not determine system.diag.sdflash.FBV.", exc);
         return "";
      }
   }

   /**
    * Starts from an empty default so that an empty string is returned when the getter throws
    * MissingConfigurationDataException. The next two getters follow the same pattern.
    */
   private String getSystemDiagSdflashReleasePath() {
      String result = "";
      try {
         result = GlobalSystemSettings.INSTANCE.getSystemDiagSdflashReleasePath();
      } catch (final MissingConfigurationDataException exc) {
         logger.error("DAS could not determine SystemDiagSdflashReleasePath.", exc);
      }
      return result;
   }

   private String getSystemXentryLoggingFilepath() {
      String result = "";
      try {
         result = GlobalSystemSettings.INSTANCE.getSystemXentryLoggingFilepath();
      } catch (final MissingConfigurationDataException exc) {
         logger.error("DAS could not determine SystemXentryLoggingFilepath.", exc);
      }
      return result;
   }

   private String getSystemXentryWorkingDirectory() {
      String result = "";
      try {
         result = GlobalSystemSettings.INSTANCE.getSystemXentryWorkingDirectory();
      } catch (final MissingConfigurationDataException exc) {
         logger.error("DAS could not determine SystemXentryWorkingDirectory.", exc);
      }
      return result;
   }

   /**
    * Maps null to an empty string and logs the setting name. For example, a null MappingsPath is
    * logged as "MappingsPath is not valid." and sent as "".
    */
   private String checkGlobalSystemSetting(final String settingValue, final String settingName) {
      if (settingValue == null) {
         logger.error(settingName + " is not valid.");
         return "";
      } else {
         return settingValue;
      }
   }
}
