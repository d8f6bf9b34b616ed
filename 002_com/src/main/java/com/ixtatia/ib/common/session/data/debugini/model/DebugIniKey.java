/*
 * Enumerates the settings read from the debug ini, each naming the section it belongs to and the
 * exact key string for that section.
 */
package com.ixtatia.ib.common.session.data.debugini.model;

public enum DebugIniKey {
  /*
   * COMMON
   */
  CMN_OFFLINE(DebugIniSection.COMMON, "OfflineMenuActivation"),
  CMN_REDOCUMENTATION_DISABLED(DebugIniSection.COMMON, "RedocumentationDisabled"),
  CMN_DEBUG_VALIDITY(DebugIniSection.COMMON, "DebugValidity"),
  CMN_AQUA_LOGGING_DISABLED(DebugIniSection.COMMON, "AquaLoggingDisabled"),
  CMN_SEC_OC_INIT_ECUS(DebugIniSection.COMMON, "SecOcIbInit"),
  CMN_SEC_OC_POST_FLASH_ECUS(DebugIniSection.COMMON, "SecOcIbPostFlash"),
  CMN_FUNCTIONAL_GROUPS_ENABLED(DebugIniSection.COMMON, "FunctionalGroupsEnabled"),
  CMN_CERTIFICATE_REPLACEMENT_CEBAS_BSKID(DebugIniSection.COMMON,
      "CertificateReplacementCebasBSKID"),
  CMN_CERTIFICATE_REPLACEMENT_ETM_ROOTSKID(DebugIniSection.COMMON,
      "CertificateReplacementEtmRootSKID"),
  CMN_CERTIFICATE_REPLACEMENT_CEBAS_ECUS(DebugIniSection.COMMON,
      "CertificateReplacementCebasEcus"),
  CMN_CERTIFICATE_REPLACEMENT_ETM_ECUS(DebugIniSection.COMMON, "CertificateReplacementEtmEcus"),
  CMN_FORCECEBAS(DebugIniSection.COMMON, "ForceCEBAS"),
  CMN_IMPORT_MISSING_TRUSTMODEL_CERTIFICATES(DebugIniSection.COMMON,
      "ImportMissingTrustModelCertificates"),
  /**
   * Unlike the others, this key string is in dotted lower case. getName returns each string
   * exactly as written here, so changing a string changes what callers receive, while renaming a
   * constant does not.
   */
  CMN_IGNORE_DTL_IN_XUS_CATALOGUE_SEARCH(
      DebugIniSection.COMMON, "ignore.dtl.in.xus.catalogue.search"),
  /*
   * FLASH
   */
  FLASH_PATHS(DebugIniSection.FLASH, "SDFlashPath_"),
  FLASH_FLASHALWAYS(DebugIniSection.FLASH, "Flashalways"),
  FLASH_RATEMODULESPARAMETER(DebugIniSection.FLASH, "VpRateModulesParameter"),
  FLASH_REMOVEFLASHKEYSFROMVP(DebugIniSection.FLASH, "RemoveFlashKeysFromVP"),
  FLASH_MISSOUT_PHYSICAL_PROGRAMMING(DebugIniSection.FLASH,
      "MissOutPhysicalProgramming"),
  FLASH_DEBUG_PARAM(DebugIniSection.FLASH, "FlashJobDebugParameter"),
  /**
   * Despite its prefix, this constant belongs to the FLASH section, so getSectionName returns
   * FLASH for it.
   */
  CAESAR_FLASHJOB_COMPARAMETER(DebugIniSection.FLASH, "CaesarFlashJobComParameter"),
  FLASH_SIM_UNSUC(DebugIniSection.FLASH, "SimulateUnsuccessfulProgramming"),
  FLASH_DISABLE_COMPARISON_AFTER_FLASH(DebugIniSection.FLASH,
      "DisableSetActualComparisonAfterFlash"),
  FLASH_SIMULATE_MCD_ERROR(DebugIniSection.FLASH,
      "SimulateMCDErrorInFlashJob"),
  FLASH_MAX_NUMBER_OF_FLASH_LOOPS(DebugIniSection.FLASH,
      "MaxNumberOfFlashTriesStoppingOnError"),
  FLASH_STATIC_DEPENDENCY_ECUS(DebugIniSection.FLASH,
      "StaticFlashDependencyEcus"),

  /*
   * LOGGING
   */
  LOGGING_TRACE_LOGGING_ACTIVE(DebugIniSection.LOGGING, "TraceLoggingActive"),
  LOGGING_FLASH_JOB_LOG_LEVEL(DebugIniSection.LOGGING, "FlashJobLogLevel"),

  /*
   * MBOS
   */
  MBOS_RELEASE_ID(DebugIniSection.MBOS, "ReleaseID"),
  MBOS_TS_DIOGENESNAMES(DebugIniSection.MBOS, "TargetStateRequest_DiogenesNames"),
  MBOS_INTERNAL_TEST(DebugIniSection.MBOS, "InternalTest"),
  MBOS_ECUAPPLICATION_INCOMPLETE(DebugIniSection.MBOS, "EcuApplicationIncomplete"),
  MBOS_GET_VUI(DebugIniSection.MBOS, "GetVui"),
  MBOS_TRANSFER_VUI_TO_VUM(DebugIniSection.MBOS, "TransferVuiToVum"),
  MBOS_DDT(DebugIniSection.MBOS, "DDT"),

  /*
   * CODING
   */
  CODING_ALWAYS(DebugIniSection.CODING, "CodingAlways");

  /**
   * Each constant's section and key are fixed at construction. getSectionName is just
   * section.getName(), so for CODING_ALWAYS it gives CODING and getName gives CodingAlways.
   */
  private final DebugIniSection section;
  private final String key;

  private DebugIniKey(DebugIniSection section, String key) {
    this.section = section;
    this.key = key;
  }

  public DebugIniSection getSection() {
    return section;
  }

  public String getSectionName() {
    return section.getName();
  }

  /**
   * Returns the key string, not the constant name: for CMN_OFFLINE it is OfflineMenuActivation.
   */
  public String getName() {
    return key;
  }
}
