/*
 * Mutable bean that carries display data for the exchanged-ECU views. It holds a prebuilt bracket
 * text, the old entry name, the formatted names of newly detected ECUs, and two flags. Setters
 * store values as given, and the string getters pass them through Strings.nullToEmpty before
 * returning them. Unset flags read false.
 */
package com.ixtatia.ib.main.guis;

import com.ixtatia.ib.common.primitives.Strings;

public class ExchangedEcuViewUiModel {

  /**
   * Prebuilt by a builder, for example " [A => B ]" or " [A ]".
   */
  private String exchangedDiogenesnameInfo;

  private String entryEcuDiogenesNameBeforeChange;
  private String formattedNewDetectedEcuDiogenesNames;
  /**
   * ExchangedEcuViewUiContextBuilder sets this flag and the hint flag from the same query. The
   * retry builder leaves both false.
   */
  private boolean moreThanOneNewEcuDetected;
  private boolean showMultibleEcuChangedHint;

  public ExchangedEcuViewUiModel() {
    super();
  }

  public String getEntryEcuDiogenesNameBeforeChange() {
    return Strings.nullToEmpty(entryEcuDiogenesNameBeforeChange);
  }

  public void setEntryEcuDiogenesNameBeforeChange(final String entryEcuDiogenesNameBeforeChange) {
    this.entryEcuDiogenesNameBeforeChange = entryEcuDiogenesNameBeforeChange;
  }

  public String getFormattedNewDetectedEcuDiogenesNames() {
    return Strings.nullToEmpty(formattedNewDetectedEcuDiogenesNames);
  }

  public void setFormattedNewDetectedEcuDiogenesNames(final String formattedNewDetectedEcuDiogenesNames) {
    this.formattedNewDetectedEcuDiogenesNames = formattedNewDetectedEcuDiogenesNames;
  }

  public boolean isMoreThanOneNewEcuDetected() {
    return moreThanOneNewEcuDetected;
  }

  public void setMoreThanOneNewEcuDetected(final boolean moreThanOneNewEcuDetected) {
    this.moreThanOneNewEcuDetected = moreThanOneNewEcuDetected;
  }

  public String getExchangedDiogenesnameInfo() {
    return Strings.nullToEmpty(exchangedDiogenesnameInfo);
  }

  public void setExchangedDiogenesnameInfo(final String exchangedDiogenesnameInfo) {
    this.exchangedDiogenesnameInfo = exchangedDiogenesnameInfo;
  }

  public boolean isShowMultibleEcuChangedHint() {
    return showMultibleEcuChangedHint;
  }

  public void setShowMultibleEcuChangedHint(final boolean showMultibleEcuChangedHint) {
    this.showMultibleEcuChangedHint = showMultibleEcuChangedHint;
  }
}
