/*
 * Keeps one ECU's internal handling data: a master flag fixed at construction, plus fields that
 * callers can change at any time through package-level and public setters. Nothing is validated,
 * and the class neither reads nor combines these values beyond returning them. The name getters
 * forward to an optional tuple.
 */
package com.ixtatia.ib.common.manager;

import com.ixtatia.ib.asam.AsamComInterfaceType;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.IEcuDataHandler;
import com.ixtatia.ib.india.ecu.diogenesname.DiogenesNameTuple;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Container for internal handling like diogenes names, etc
 */
final class EcuInternalData {
  /**
   * Starts empty and is never reassigned, so the list itself is never null; getCreationPurposeList
   * returns this same list, so callers add or remove purposes on it directly.
   */
  private final List<CreationPurpose> creationPurpose = Lists.newArrayList();
  /**
   * Set once in the constructor, and no setter exists, so it cannot change for the life of the
   * object.
   */
  private final boolean isMasterEcu;
  private boolean isEcuInitilaized;
  private IEcuDataHandler ecuDataHandler;
  private DiogenesNameTuple diogenesNameTuple;
  /**
   * Stays CAN until setRequiredComInterface replaces it; the setter stores any value given,
   * including null.
   */
  private AsamComInterfaceType requiredComInterface = AsamComInterfaceType.CAN;

  private String ecuNameShort;

  private String ecuNameLong;

  EcuInternalData(final boolean isMasterEcu) {
    this.isMasterEcu = isMasterEcu;
  }

  List<CreationPurpose> getCreationPurposeList() {
    return creationPurpose;
  }

  /**
   * Return the data access object.
   * @return the ecu data handler
   */

  IEcuDataHandler getEcuDataHandler() {
    return ecuDataHandler;
  }

  void setEcuDataHandler(IEcuDataHandler ecuData) {
    ecuDataHandler = ecuData;
  }

  boolean isEcuInitialized() {
    return isEcuInitilaized;
  }

  void setEcuInitilaized(final boolean isEcuInitilaized) {
    this.isEcuInitilaized = isEcuInitilaized;
  }

  boolean isMasterEcu() {
    return isMasterEcu;
  }

  String getDiogenesName() {
    // Returns null while no tuple has been set or after null was set; otherwise it asks the tuple
    // for the name.
    return diogenesNameTuple == null ? null : diogenesNameTuple.getDiogenesName();
  }

  String getDiogenesNameForRedoc() {
    // Follows the same null rule as getDiogenesName, so both names are absent or delegated
    // together.
    return diogenesNameTuple == null ? null : diogenesNameTuple.getDiogenesNameForRedoc();
  }

  void setDiogenesNames(DiogenesNameTuple val) {
    diogenesNameTuple = val;
  }

  public void setRequiredComInterface(AsamComInterfaceType val) {
    requiredComInterface = val;
  }

  public AsamComInterfaceType getRequiredComInterface() {
    return requiredComInterface;
  }

  @Override
  public String toString() {
    return "EcuInternalData [creationPurpose=" + creationPurpose + ", isMasterEcu=" + isMasterEcu
      + ", isEcuInitilaized=" + isEcuInitilaized + ", ecuDataHandler=" + ecuDataHandler
      + ", diogenesNameTuple=" + diogenesNameTuple + ", requiredComInterface="
      + requiredComInterface + "]";
  }

  /**
   * @return the ecuNameShort
   */
  public String getEcuNameShort() {
    return ecuNameShort;
  }

  /**
   * @param val the ecuNameShort to set
   */
  public void setEcuNameShort(String val) {
    this.ecuNameShort = val;
  }

  /**
   * @return the ecuNameLong
   */
  public String getEcuNameLong() {
    return ecuNameLong;
  }

  /**
   * @param val the ecuNameLong to set
   */
  public void setEcuNameLong(String val) {
    this.ecuNameLong = val;
  }

}
