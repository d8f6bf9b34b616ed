/*
 * Response bean for GetGlobalSystemSettings, holding five path strings and the system version
 * data. GetGlobalSystemSettingsDasProcessor fills it. The setters store values unchanged, so a
 * null passed in is kept. The processor itself sends empty strings for settings it finds missing.
 */
package com.ixtatia.ib.dasinterface.usecases.configuration;

import com.ixtatia.ib.dasinterface.usecases.CommonDasResponse;

/**
 *
 * DAS Use case: GetGlobalSystemSettings.
 */
public class GetGlobalSystemSettingsDasResponse extends CommonDasResponse {

   /**
    * Every field stays null until the processor sets it. The processor sets all six unless a
    * RuntimeException interrupts the filling.
    */
   private String pathSdflashRelease;
   private String pathFbv;
   private String pathXentryLogging;
   private String pathXentryWorking;
   private String pathConfigMappings;
   private String configSystemVersionData;

   public String getPathSdflashRelease() {
      return pathSdflashRelease;
   }

   public void setPathSdflashRelease(String pathSdflashRelease) {
      this.pathSdflashRelease = pathSdflashRelease;
   }

   public String getPathFbv() {
      return pathFbv;
   }

   public void setPathFbv(String pathFbv) {
      this.pathFbv = pathFbv;
   }

   public String getPathXentryLogging() {
      return pathXentryLogging;
   }

   public void setPathXentryLogging(String pathXentryLogging) {
      this.pathXentryLogging = pathXentryLogging;
   }

   public String getPathXentryWorking() {
      return pathXentryWorking;
   }

   public void setPathXentryWorking(String pathXentryWorking) {
      this.pathXentryWorking = pathXentryWorking;
   }

   public String getPathConfigMappings() {
      return pathConfigMappings;
   }

   public void setPathConfigMappings(String pathConfigMappings) {
      this.pathConfigMappings = pathConfigMappings;
   }

   public String getConfigSystemVersionData() {
      return configSystemVersionData;
   }

   public void setConfigSystemVersionData(String configSystemVersionData) {
      this.configSystemVersionData = configSystemVersionData;
   }

   /**
    * Lists every field. It is what the processor logs after filling, so it is the main trace of
    * the values returned.
    */
   @Override
   public String toString() {
      return "GetGlobalSystemSettingsDasResponse [pathSdflashRelease=" + pathSdflashRelease + ", pathFbv=" + pathFbv
            + ", pathXentryLogging=" + pathXentryLogging + ", pathXentryWorking=" + pathXentryWorking
            + ", pathConfigMappings=" + pathConfigMappings + ", configSystemVersionData=" + configSystemVersionData
            + "]";
   }
}
