/*
 * Holds one session's debug settings as a mutable value object that extends IniBase. Most fields
 * start null, and most getters wrap them in Optional, so a caller can tell a setting that was
 * never given from an explicit value such as false. Most setters are package-private, so only code
 * in this package can change those settings; the rest are public. Strings read through
 * buildOptional come back trimmed, with empty strings treated as absent. Two settings behave
 * differently: the flash loop limit counts as absent unless it is positive, and the MCD error
 * simulation map is returned directly rather than wrapped in Optional.
 */
package com.ixtatia.ib.common.session.data.debugini;

import com.ixtatia.ib.common.PipeSeparatedValuesData;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Strings;
import com.ixtatia.ib.common.session.data.IniBase;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class DebugIni extends IniBase {

  private static final IBProtocol logger = IBProtocol.getLogger(DebugIni.class);

  /**
   * The closed set of values accepted for the Caesar flash job comparameter setting, which is held
   * in caesarFlashJobComparameter.
   */
  public enum CaesarFlashJobComparameter {
    FORCE_INCREASE_STMIN, DISABLE_INCREASE_STMIN;

    /**
     * Scans the constants for an exact, case-sensitive match on name(). For example,
     * "FORCE_INCREASE_STMIN" returns that constant, while "force_increase_stmin", an unknown name
     * or null all fall through to null.
     */
    static CaesarFlashJobComparameter byName(String name) {
      for (CaesarFlashJobComparameter entry : CaesarFlashJobComparameter.values()) {
        if (entry.name().equals(name)) {
          return entry;
        }
      }
      // Unlike Enum.valueOf, an unmatched name gives null instead of an IllegalArgumentException,
      // so a caller must check the result before storing it.
      return null;
    }
  }

  /**
   * These settings use the Boolean wrapper rather than boolean so that null can mean "not set";
   * each getter turns that null into Optional.empty().
   */
  private Boolean isOfflineActivation;
  private Boolean isRedocumentationDisabled;
  private Boolean isDebugValidty;
  private Boolean isAquaLoggingDisabled;
  private Boolean isIgnoreDtlInXusCatalogueSearch;
  private List<String> secOcIbInitEcus;
  private List<String> secOcIbPostFlashEcus;

  private Boolean isUseFunctionalGroups;
  private String certificatReplacementCebasBSKID;
  private String certificateReplacementEtmRootSKID;
  private List<String> certificateReplacementCebasEcus;
  private List<String> certificateReplacementEtmEcus;
  private Boolean isForceCEBAS;

  private PipeSeparatedValuesData importMissingTrustModelCertificates;
  private List<String> sdFlashPaths;
  private PipeSeparatedValuesData codingAlways;
  private PipeSeparatedValuesData flashAlways;
  private String rateModulesMethod;
  private PipeSeparatedValuesData removeFlashKeysFromVP;

  private PipeSeparatedValuesData missOutPhysicalProgramming;
  private String flashJobDebugParameter;
  private Boolean isTraceLoggingActive;
  private String flashJobLogLevel;
  private String mbosReleaseID;
  private PipeSeparatedValuesData mbosDiogenesnames;

  private Boolean isMbosInternalTest;

  private Boolean isMbosEcuApplicationIncomplete;

  private Boolean isMbosTransferVuiToVum;

  private Boolean isMbosGetVui;

  private CaesarFlashJobComparameter caesarFlashJobComparameter;

  private PipeSeparatedValuesData simProgUnSuc;
  private PipeSeparatedValuesData disableComparisonAfterFlash;
  /**
   * Starts as an empty map rather than null, so the getter returns a usable map even when the
   * setter is never called.
   */
  private Map<Integer, List<Boolean>> simulateMcdErrorInFlashJob = new HashMap<>();
  private File debugIniFile;
  /**
   * The default of -1 is not positive, so getMaxNumberOfFlashLoops reports no limit until a
   * positive value is set.
   */
  private int maxNumberOfFlashLoops = -1;
  private List<String> staticFlashDependencyEcus;
  private String mbosDdt;

  public Optional<Boolean> isOfflineActivation() {
    return Optional.ofNullable(isOfflineActivation);
  }

  void setOfflineActivation(Boolean val) {
    isOfflineActivation = val;
  }

  public Optional<Boolean> isRedocumentationDisabled() {
    return Optional.ofNullable(isRedocumentationDisabled);
  }

  void setRedocumentationDisabled(Boolean val) {
    isRedocumentationDisabled = val;
  }

  public Optional<Boolean> isDebugValidty() {
    return Optional.ofNullable(isDebugValidty);
  }

  void setDebugValidty(Boolean val) {
    isDebugValidty = val;
  }

  public Optional<List<String>> getSdflashPaths() {
    return Optional.ofNullable(sdFlashPaths);
  }

  void setSdflashPaths(List<String> val) {
    sdFlashPaths = val;
  }

  public Optional<PipeSeparatedValuesData> getMissOutPhysicalProgramming() {
    return Optional.ofNullable(missOutPhysicalProgramming);
  }

  void setMissOutPhysicalProgramming(PipeSeparatedValuesData val) {
    missOutPhysicalProgramming = val;
  }

  public Optional<PipeSeparatedValuesData> getSimUnSucActivated() {
    return Optional.ofNullable(simProgUnSuc);
  }

  void setSimUnSucActivated(PipeSeparatedValuesData val) {
    simProgUnSuc = val;
  }

  public Optional<PipeSeparatedValuesData> getDisableComparisonAfterFlash() {
    return Optional.ofNullable(disableComparisonAfterFlash);
  }

  void setDisableComparisonAfterFlash(PipeSeparatedValuesData val) {
    disableComparisonAfterFlash = val;
  }

  public Optional<PipeSeparatedValuesData> getFlashAlwaysActivated() {
    return Optional.ofNullable(flashAlways);
  }

  public void setFlashAlwaysActivated(PipeSeparatedValuesData val) {
    flashAlways = val;
  }

  /**
   * Unlike the getters that call buildOptional, this one neither trims nor filters empty values: a
   * stored "" is returned as Optional.of("") and " x " keeps its spaces.
   */
  public Optional<String> getRateModulesMethod() {
    return Optional.ofNullable(rateModulesMethod);
  }

  public void setRateModulesMethod(String val) {
    rateModulesMethod = val;
  }

  /**
   * Goes through buildOptional, so an empty value reads as absent and surrounding whitespace is
   * removed.
   */
  public Optional<String> getFlashJobDebugParameter() {
    return buildOptional(flashJobDebugParameter);
  }

  void setFlashJobDebugParameter(String val) {
    flashJobDebugParameter = val;
  }

  public Optional<String> getFlashJobLogLevel() {
    return buildOptional(flashJobLogLevel);
  }

  void setFlashJobLogLevel(String val) {
    flashJobLogLevel = val;
  }

  /**
   * Logs at info level on every call, and the message includes the Optional's string form, so
   * frequent callers produce one log line each time.
   */
  public Optional<Boolean> isTraceLoggingActive() {
    Optional<Boolean> optionalIsTraceLoggingActive = Optional.ofNullable(isTraceLoggingActive);

    logger.info("[LOG4J] isTraceLoggingActive() called. Returning value: " + optionalIsTraceLoggingActive);

    return optionalIsTraceLoggingActive;
  }

  void setTraceLoggingActive(Boolean val) {

    // The value is logged before it is stored, so the log shows every change, including a change
    // to null.
    logger.info("[LOG4J] setTraceLoggingActive() called with value: " + val);

    isTraceLoggingActive = val;
  }

  public Optional<CaesarFlashJobComparameter> getCaesarFlashJobComparameter() {
    return Optional.ofNullable(caesarFlashJobComparameter);
  }

  void setCaesarFlashJobComparameter(CaesarFlashJobComparameter val) {
    caesarFlashJobComparameter = val;
  }

  public Optional<PipeSeparatedValuesData> getRemoveFlashKeysFromVP() {
    return Optional.ofNullable(removeFlashKeysFromVP);
  }

  void setRemoveFlashKeysFromVP(PipeSeparatedValuesData val) {
    removeFlashKeysFromVP = val;
  }

  /**
   * Returns the stored map itself, not a copy or an Optional, so any change the caller makes to it
   * changes this object's state.
   */
  public Map<Integer, List<Boolean>> getSimulateMcdErrorInFlashJob() {
    return simulateMcdErrorInFlashJob;
  }

  /**
   * Replaces the reference outright, and nothing here copies the map. If null is passed,
   * getSimulateMcdErrorInFlashJob will then return null, since that getter does no Optional
   * wrapping.
   */
  void setSimulateMcdErrorInFlashJob(Map<Integer, List<Boolean>> val) {
    simulateMcdErrorInFlashJob = val;
  }

  /**
   * Any value of zero or below counts as "no limit". For example, 0 or the default -1 gives
   * Optional.empty(), while 5 gives Optional.of(5).
   */
  public Optional<Integer> getMaxNumberOfFlashLoops() {
    return (maxNumberOfFlashLoops > 0) ? Optional.of(maxNumberOfFlashLoops) : Optional.empty();
  }

  void setMaxNumberOfFlashLoops(int val) {
    maxNumberOfFlashLoops = val;
  }

  public Optional<Boolean> isAquaLoggingDisabled() {
    return Optional.ofNullable(isAquaLoggingDisabled);
  }

  public void setAquaLoggingDisabled(Boolean val) {
    isAquaLoggingDisabled = val;
  }

  public Optional<Boolean> isIgnoreDtlInXusCatalogueSearch() {
    return Optional.ofNullable(isIgnoreDtlInXusCatalogueSearch);
  }

  public void setIgnoreDtlInXusCatalogueSearch(Boolean val) {
    isIgnoreDtlInXusCatalogueSearch = val;
  }

  public Optional<List<String>> getSecOcInitEcuList() {
    return Optional.ofNullable(secOcIbInitEcus);
  }

  void setSecOcInitEcuList(List<String> val) {
    secOcIbInitEcus = val;
  }

  public Optional<List<String>> getSecOcPostFlashEcuList() {
    return Optional.ofNullable(secOcIbPostFlashEcus);
  }

  void setSecOcPostFlashEcus(List<String> val) {
    secOcIbPostFlashEcus = val;
  }

  public Optional<Boolean> isUseFunctionalGroups() {
    return Optional.ofNullable(isUseFunctionalGroups);
  }

  void setUseFunctionalGroups(Boolean val) {
    isUseFunctionalGroups = val;
  }

  /**
   * The getter's name spells "Certificate" while the field it reads is
   * certificatReplacementCebasBSKID; both refer to the same setting.
   */
  public Optional<String> getCertificateReplacementCebasBSKID() {
    return buildOptional(certificatReplacementCebasBSKID);
  }

  void setCertificateReplacementCebasBSKID(String val) {
    certificatReplacementCebasBSKID = val;
  }

  public Optional<String> getCertificateReplacementEtmRootSKID() {
    return buildOptional(certificateReplacementEtmRootSKID);
  }

  public void setCertificateReplacementEtmRootSKID(String val) {
    certificateReplacementEtmRootSKID = val;
  }

  public Optional<List<String>> getCertificateReplacementCebasEcus() {
    return Optional.ofNullable(certificateReplacementCebasEcus);
  }

  void setCertificateReplacementCebasEcus(List<String> val) {
    certificateReplacementCebasEcus = val;
  }

  public Optional<List<String>> getCertificateReplacementEtmEcus() {
    return Optional.ofNullable(certificateReplacementEtmEcus);
  }

  void setCertificateReplacementEtmEcus(List<String> val) {
    certificateReplacementEtmEcus = val;
  }

  public Optional<List<String>> getStaticProgDependencyEcuList() {
    return Optional.ofNullable(staticFlashDependencyEcus);
  }

  void setStaticProgDependencyEcuList(List<String> val) {
    staticFlashDependencyEcus = val;
  }

  /**
   * Reads isForceCEBAS, but the method has no "is" or "get" prefix, unlike the other getters.
   */
  public Optional<Boolean> forceCEBAS() {
    return Optional.ofNullable(isForceCEBAS);
  }

  void setForceCEBAS(Boolean val) {
    isForceCEBAS = val;
  }

  public void setImportMissingTrustModelCertificates(PipeSeparatedValuesData val) {
    importMissingTrustModelCertificates = val;
  }

  public Optional<PipeSeparatedValuesData> getImportMissingTrustModelCertificates() {
    return Optional.ofNullable(importMissingTrustModelCertificates);
  }

  public Optional<String> getMbosReleaseID() {
    return buildOptional(mbosReleaseID);
  }

  public void setMbosReleaseID(String val) {
    mbosReleaseID = val;
  }

  public Optional<PipeSeparatedValuesData> getMbosDiogenesnames() {
    return Optional.ofNullable(mbosDiogenesnames);
  }

  public void setMbosDiogenesnames(PipeSeparatedValuesData val) {
    mbosDiogenesnames = val;
  }

  public Optional<PipeSeparatedValuesData> getCodingAlwaysActivated() {
    return Optional.ofNullable(codingAlways);
  }

  public void setCodingAlwaysActivated(PipeSeparatedValuesData val) {
    codingAlways = val;
  }

  public Optional<Boolean> isMbosInternalTest() {
    return Optional.ofNullable(isMbosInternalTest);
  }

  public void setMbosInternalTest(Boolean mbosInternalTest) {
    isMbosInternalTest = mbosInternalTest;
  }

  public Optional<Boolean> isMbosEcuApplicationIncomplete() {
    return Optional.ofNullable(isMbosEcuApplicationIncomplete);
  }

  public void setMbosEcuApplicationIncomplete(Boolean mbosEcuApplicationIncomplete) {
    isMbosEcuApplicationIncomplete = mbosEcuApplicationIncomplete;
  }

  /**
   * This getter is package-private while its setter is public, so code outside the package can set
   * this value but cannot read it back.
   */
  Optional<Boolean> isMbosGetVui() {
    return Optional.ofNullable(isMbosGetVui);
  }

  public void setMbosGetVui(Boolean mbosGetVui) {
    isMbosGetVui = mbosGetVui;
  }

  public Optional<Boolean> isMbosTransferVuiToVum() {
    return Optional.ofNullable(isMbosTransferVuiToVum);
  }

  public void setMbosTransferVuiToVum(Boolean mbosTransferVuiToVum) {
    isMbosTransferVuiToVum = mbosTransferVuiToVum;
  }

  public void setMbosDdt(String ddt) {
    mbosDdt = ddt;
  }

  public Optional<String> getMbosDdt() {
    return buildOptional(mbosDdt);
  }

  /**
   * The file can only be set through the package-private setDebugIniFile; until that is called,
   * this returns empty.
   */
  public Optional<File> getDebugIniFile() {
    return Optional.ofNullable(debugIniFile);
  }

  @Override
  public String toString() {
    // Several labels differ from the field names: isDebug is isDebugValidty, aSdFlashPaths is
    // sdFlashPaths, aSimProg is missOutPhysicalProgramming, aSimProgUnSuc is simProgUnSuc and
    // aDisableComp is disableComparisonAfterFlash. Keep this in mind when matching log output to
    // fields.
    return "DebugIni [isOfflineActivation=" + isOfflineActivation + ", redocumentationDisabled="
        + isRedocumentationDisabled + ", isDebug=" + isDebugValidty + ", isAquaLoggingDisabled="
        + isAquaLoggingDisabled + ", secOcIbInitEcus=" + secOcIbInitEcus + ", secOcIbPostFlashEcus="
        + secOcIbPostFlashEcus + ", isUseFunctionalGroups=" + isUseFunctionalGroups
        + ", certificatReplacementCebasBSKID=" + certificatReplacementCebasBSKID
        + ", certificateReplacementEtmRootSKID=" + certificateReplacementEtmRootSKID
        + ", certificateReplacementCebasEcus=" + certificateReplacementCebasEcus
        + ", certificateReplacementEtmEcus=" + certificateReplacementEtmEcus + ", isForceCEBAS=" + isForceCEBAS
        + ", codingAlways=" + codingAlways + ", importMissingTrustModelCertificates="
        + importMissingTrustModelCertificates + ", aSdFlashPaths=" + sdFlashPaths + ", flashAlways="
        + flashAlways + ", rateModulesMethod=" + rateModulesMethod + ", removeFlashKeysFromVP="
        + removeFlashKeysFromVP + ", aSimProg=" + missOutPhysicalProgramming + ", flashJobDebugParameter="
        + flashJobDebugParameter + ", isTraceLoggingActive=" + isTraceLoggingActive + ", flashJobLogLevel="
        + flashJobLogLevel + ", mbosReleaseID=" + mbosReleaseID + ", mbosDiogenesnames=" + mbosDiogenesnames
        + ", mbosInternalTest=" + isMbosInternalTest + ", mbosEcuApplicationIncomplete="
        + isMbosEcuApplicationIncomplete + ", mbosTransferVuiToVum=" + isMbosTransferVuiToVum + ", mbosGetVui="
        + isMbosGetVui + ", caesarFlashJobComparameter=" + caesarFlashJobComparameter + ", aSimProgUnSuc="
        + simProgUnSuc + ", aDisableComp=" + disableComparisonAfterFlash + ", simulateMcdErrorInFlashJob="
        + simulateMcdErrorInFlashJob + ", debugIniFile=" + debugIniFile + ", maxNumberOfFlashLoops="
        + maxNumberOfFlashLoops + ", staticFlashDependencyEcus=" + staticFlashDependencyEcus + ", mbosDdt="
        + mbosDdt + ", isIgnoreDtlInXusCatalogueSearch=" + isIgnoreDtlInXusCatalogueSearch + "]";
  }

  void setDebugIniFile(File val) {
    debugIniFile = val;
  }

  private static Optional<String> buildOptional(String value) {
    // The emptiness check runs on the untrimmed value, so trimming happens only after a non-empty
    // string has passed this test.
    if (Strings.isNullOrEmpty(value)) {
      return Optional.empty();
    }
    // For example, " INFO " becomes Optional.of("INFO"). Because value is known to be non-null at
    // this point, trim() always yields a non-null string.
    return Optional.ofNullable(value.trim());
  }
}
