/*
 * Response bean for GetInitialStartupParameters with six string fields: the logging subdirectory,
 * the checkbox flag as text, the two battery voltage limits, the charger level and the relative
 * FBV subdirectory. GetInitialStartupParametersDasProcessor fills it either from the startup
 * properties or with empty strings. Only setRelativeFbvSubdirName replaces null; the other setters
 * store exactly what they are given.
 */
package com.ixtatia.ib.dasinterface.usecases.configuration;

import com.ixtatia.ib.dasinterface.usecases.CommonDasResponse;

/**
 *
 * DAS Use case: GetInitialStartupParameters.
 */
public class GetInitialStartupParametersDasResponse extends CommonDasResponse {

   private String pathSubDirsLogging;
   /**
    * Holds "true" or "false" when filled from the properties, or an empty string when the
    * properties were unavailable.
    */
   private String configBoolVedocEduCheckbox;
   private String configBatteryVoltageLow;
   private String configBatteryVoltageHigh;
   /**
    * Filled from the properties' minimum tolerable charger voltage.
    */
   private String configBatteryChargerLevel;
   private String relativeFbvSubdirName;

   public String getPathSubDirsLogging() {
      return pathSubDirsLogging;
   }

   public void setPathSubDirsLogging(String pathSubDirsLogging) {
      this.pathSubDirsLogging = pathSubDirsLogging;
   }

   public String getConfigBoolVedocEduCheckbox() {
      return configBoolVedocEduCheckbox;
   }

   public void setConfigBoolVedocEduCheckbox(String configBoolVedocEduCheckbox) {
      this.configBoolVedocEduCheckbox = configBoolVedocEduCheckbox;
   }

   public String getConfigBatteryVoltageLow() {
      return configBatteryVoltageLow;
   }

   public void setConfigBatteryVoltageLow(String configBatteryVoltageLow) {
      this.configBatteryVoltageLow = configBatteryVoltageLow;
   }

   public String getConfigBatteryVoltageHigh() {
      return configBatteryVoltageHigh;
   }

   public void setConfigBatteryVoltageHigh(String configBatteryVoltageHigh) {
      this.configBatteryVoltageHigh = configBatteryVoltageHigh;
   }

   public String getConfigBatteryChargerLevel() {
      return configBatteryChargerLevel;
   }

   public void setConfigBatteryChargerLevel(String configBatteryChargerLevel) {
      this.configBatteryChargerLevel = configBatteryChargerLevel;
   }

   public String getRelativeFbvSubdirName() {
      return relativeFbvSubdirName;
   }

   /**
    * Null becomes an empty string, so this field is never null once set. For example, a null FBV
    * subdirectory from the properties is sent as "".
    */
   public void setRelativeFbvSubdirName(String relativeFbvSubdirName) {
      if (relativeFbvSubdirName == null) {
         this.relativeFbvSubdirName = "";
      } else {
         this.relativeFbvSubdirName = relativeFbvSubdirName;
      }
   }

   @Override
   public String toString() {
      return "GetInitialStartupParametersDasResponse [pathSubDirsLogging=" + pathSubDirsLogging
            + ", configBoolVedocEduCheckbox=" + configBoolVedocEduCheckbox + ", configBatteryVoltageLow="
            + configBatteryVoltageLow + ", configBatteryVoltageHigh=" + configBatteryVoltageHigh
            + ", configBatteryChargerLevel=" + configBatteryChargerLevel + ", relativeFbvSubdirName="
            + relativeFbvSubdirName + "]";
   }

}
