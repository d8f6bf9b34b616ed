/*
 * Gives typed access to the header section of a fin log: each getter and setter maps to one fixed
 * key string and goes through the inherited getValue and setValue, so the key text, not the method
 * name, decides what is stored. Boolean and numeric setters turn their argument into a string
 * first, and the three catalogue setters log the whole header after writing. toString reads every
 * key it lists, so it shows the section's current values.
 */
package com.ixtatia.ib.infrastructure.finlog.model.impl;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.infrastructure.finlog.FinLogUtil;
import com.ixtatia.ib.infrastructure.finlog.model.IFinlogHeaderSection;
import com.dcx.inifile.Section;

import java.util.Map;

public class FinlogHeaderSection extends AbstractFinlogTopLevelSection implements IFinlogHeaderSection {

  private static final IBProtocol logger = IBProtocol.getLogger(FinlogHeaderSection.class);

  /**
   * Passes the fixed section name HEADER and the given section map to the superclass; no state of
   * its own is kept here beyond the static logger.
   */
  public FinlogHeaderSection(Map<String, Section> finLogEntries) {
    super("HEADER", finLogEntries);
  }

  @Override
  public void setAddOnServerTimestamp(String addOnServerTimestamp) {
    this.setValue("AddOnServerTimestamp", addOnServerTimestamp);
  }

  @Override
  public String getSparte() {
    return this.getValue("Sparte");
  }

  @Override
  public void setSparte(String sparte) {
    this.setValue("Sparte", sparte);
  }

  @Override
  public String getBaumuster() {
    return this.getValue("Baumuster");
  }

  @Override
  public void setBaumuster(String baumuster) {
    this.setValue("Baumuster", baumuster);
  }

  /**
   * CAESAR_PFADE has a getter but no setter in this class, as do VP_STATUS, VP_DURATION,
   * VP_EI_LOAD and VP_Version.
   */
  @Override
  public String getCaesarPfade() {
    return this.getValue("CAESAR_PFADE");
  }

  @Override
  public String getLoglevel() {
    return this.getValue("LogLevel");
  }

  @Override
  public void setLoglevel(String value) {
    this.setValue("LogLevel", value);
  }

  @Override
  public String getVin() {
    return this.getValue("VIN");
  }

  @Override
  public void setVin(String value) {
    this.setValue("VIN", value);
  }

  /**
   * The key for the Baureihe value is the short form BR, not the method name.
   */
  @Override
  public String getBaureihe() {
    return this.getValue("BR");
  }

  @Override
  public void setBaureihe(String value) {
    this.setValue("BR", value);
  }

  @Override
  public String getSymptomVp() {
    return this.getValue("SymptomVP");
  }

  /**
   * Converts the Boolean with FinLogUtil.booleanToYesNoString and delegates to the String
   * overload, so both overloads write the same SymptomVP key.
   */
  @Override
  public void setSymptomVp(Boolean value) {
    setSymptomVp(FinLogUtil.booleanToYesNoString(value));
  }

  @Override
  public void setSymptomVp(String value) {
    this.setValue("SymptomVP", value);
  }

  @Override
  public String getSourceSystem() {
    return this.getValue("SOURCESYSTEM");
  }

  @Override
  public void setSourceSystem(String value) {
    this.setValue("SOURCESYSTEM", value);
  }

  @Override
  public String getFlashfileExtension() {
    return this.getValue("FlashFileExtension");
  }

  @Override
  public void setFlashfileExtension(String value) {
    this.setValue("FlashFileExtension", value);
  }

  @Override
  public String getCatalogueFilename() {
    return this.getValue("CatalogueFilename");
  }

  /**
   * Writes first and logs after, so the debug line shows the header including the new value.
   */
  @Override
  public void setCatalogueFilename(String catalogueFilename) {
    this.setValue("CatalogueFilename", catalogueFilename);
    logNewValue("CatalogueFilename");
  }

  @Override
  public String getCatalogueId() {
    return this.getValue("CatalogueId");
  }

  /**
   * The long is stored as decimal text, for example 42 becomes "42"; getCatalogueId returns that
   * text, not a number.
   */
  @Override
  public void setCatalogueId(long catalogueId) {
    this.setValue("CatalogueId", String.valueOf(catalogueId));
    logNewValue("CatalogueId");
  }

  @Override
  public String getCatalogueTimestamp() {
    return this.getValue("CatalogueTimestamp");
  }

  @Override
  public void setCatalogueTimestamp(long catalogueTimestamp) {
    this.setValue("CatalogueTimestamp", String.valueOf(catalogueTimestamp));
    logNewValue("CatalogueTimestamp");
  }

  /**
   * Builds the value from the padded year, an underscore and the padded month; if the helpers
   * yield 2023 and 05 the stored text is 2023_05. The padding itself is done by StringUtils, with
   * "20" given as the year prefix.
   */
  @Override
  public void setDiagnosisRelease(int year, int month) {
    String fourDigitYear = StringUtils.padYearToFourDigits(year, "20");
    String twoDigitMonth = StringUtils.padMonthToTwoDigits(month);
    this.setValue("DiagnosisRelease", fourDigitYear + "_" + twoDigitMonth);
  }

  @Override
  public String getDiagnosisRelease() {
    return this.getValue("DiagnosisRelease");
  }

  @Override
  public String getVpStatus() {
    return this.getValue("VP_STATUS");
  }

  /**
   * DIEBKZ has a setter but no getter here and is not part of toString, like AddOnServerTimestamp.
   */
  @Override
  public void setDiebKz(String value) {
    this.setValue("DIEBKZ", value);
  }

  @Override
  public String getVpDuration() {
    return this.getValue("VP_DURATION");
  }

  @Override
  public String getVpEiLoad() {
    return this.getValue("VP_EI_LOAD");
  }

  @Override
  public String getVpVersion() {
    return this.getValue("VP_Version");
  }

  /**
   * The message is formatted before debug is called, so toString reads every listed key on each
   * catalogue write whatever the log level.
   */
  private void logNewValue(String newValueKey) {
    logger.debug(String.format("FinlogHeaderSection after writing %s: %s", newValueKey, this.toString()));
  }

  @Override
  public void setXusMode(String xusMode) {
    this.setValue("XUS_Mode", xusMode);
  }

  @Override
  public String getXusMode() {
    return this.getValue("XUS_Mode");
  }

  @Override
  public void setRdsXusVersion(String rdsXusVersion) {
    this.setValue("RDS_XUSVersion", rdsXusVersion);
  }

  @Override
  public String getRdsXusVersion() {
    return this.getValue("RDS_XUSVersion");
  }

  @Override
  public void setRdsSystemNumber(String rdsSystemNumber) {
    this.setValue("RDS_SystemNumber", rdsSystemNumber);
  }

  @Override
  public String getRdsSystemNumber() {
    return this.getValue("RDS_SystemNumber");
  }

  @Override
  public void setSessionId(String ibSessionId) {
    this.setValue("FCS_SessionID", ibSessionId);
  }

  @Override
  public String getSessionId() {
    return this.getValue("FCS_SessionID");
  }

  @Override
  public void setFlashFullVehicle(String flashFullVehicle) {
    this.setValue("FLASHFULLVEHICLE", flashFullVehicle);
  }

  /**
   * Same Boolean-to-text conversion as setSymptomVp, writing FLASHFULLVEHICLE through the String
   * overload.
   */
  @Override
  public void setFlashFullVehicle(Boolean value) {
    setFlashFullVehicle(FinLogUtil.booleanToYesNoString(value));
  }

  @Override
  public String getFlashFullVehicle() {
    return this.getValue("FLASHFULLVEHICLE");
  }

  /**
   * Lists the getter values in a fixed order; keys without a getter, such as DIEBKZ and
   * AddOnServerTimestamp, are left out.
   */
  @Override
  public String toString() {
    return "FinlogHeaderSection [getSparte()=" + getSparte() + ", getBaumuster()=" + getBaumuster()
    + ", getCaesarPfade()=" + getCaesarPfade() + ", getLoglevel()=" + getLoglevel() + ", getVin()=" + getVin()
    + ", getBaureihe()=" + getBaureihe() + ", getSymptomVp()=" + getSymptomVp() + ", getSourceSystem()="
    + getSourceSystem() + ", getFlashfileExtension()=" + getFlashfileExtension() + ", getCatalogueFilename()="
    + getCatalogueFilename() + ", getCatalogueId()=" + getCatalogueId() + ", getCatalogueTimestamp()="
    + getCatalogueTimestamp() + ", getDiagnosisRelease()=" + getDiagnosisRelease() + ", getVpStatus()="
    + getVpStatus() + ", getVpDuration()=" + getVpDuration() + ", getVpEiLoad()=" + getVpEiLoad() + ", getVpVersion()="
    + getVpVersion() + ", getXusMode()=" + getXusMode() + ", getRdsXusVersion()=" + getRdsXusVersion()
    + ", getRdsSystemNumber()=" + getRdsSystemNumber() + ", getSessionId()=" + getSessionId()
    + ", getFlashFullVehicle()=" + getFlashFullVehicle() + "]";
  }
}
