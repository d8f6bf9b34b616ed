/*
 * Observable holder for one key calculation. Vehicle type and VIN are fixed at construction;
 * variant, name, seed, access type, key and key checksum are set later, and each setter fires a
 * property change event. The two checksum methods concatenate VIN, name, variant, either the seed
 * or the key, and the padded hex access type, then hash that string with DcCrc32. Changing any of
 * those fields therefore changes both checksums.
 */
package com.ixtatia.ib.zkb;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.base.MoreObjects;
import com.teradyne.ds.gradex.dcCRC32.DcCrc32;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class KeyCalculationModel {

  private static final IBProtocol logger = IBProtocol.getLogger(KeyCalculationModel.class);
  /**
   * Notifies registered listeners from the setters; PropertyChangeSupport skips the event when the
   * old and new values are equal and non-null.
   */
  private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

  private final String vehicleType;
  private final String vin;
  private String diogenesName;
  private String variant;
  private String seed;
  private Integer accessType;
  private String key;
  private String keyChecksum;

  /**
   * Every mutable string starts empty and accessType starts at -1, so checksums can be computed
   * before any setter has run.
   */
  public KeyCalculationModel(String vehicleType, String vin) {
    this.vehicleType = vehicleType;
    this.diogenesName = "";
    this.vin = vin;
    this.variant = "";
    this.seed = "";
    this.accessType = -1;
    this.key = "";
    this.keyChecksum = "";
  }

  public void setKeyChecksum(String keyChecksum) {
    String old = this.keyChecksum;
    this.keyChecksum = keyChecksum;
    pcs.firePropertyChange("keyChecksum", old, keyChecksum);
  }

  public String getKeyChecksum() {
    return keyChecksum;
  }

  public String getVariant() {
    return variant;
  }

  public void setVariant(String variant) {
    String old = this.variant;
    this.variant = variant;
    pcs.firePropertyChange("variant", old, variant);
  }

  public void setDiogenesName(String diogenesName) {
    String old = this.diogenesName;
    this.diogenesName = diogenesName;
    pcs.firePropertyChange("diogenesName", old, diogenesName);
  }

  public String getSeed() {
    return seed;
  }

  public void setSeed(String seed) {
    String old = this.seed;
    this.seed = seed;
    pcs.firePropertyChange("seed", old, seed);
  }

  public Integer getAccessType() {
    return accessType;
  }

  /**
   * Hex form, padded to an even length and upper-cased. Examples: 5 gives "5" and then "05"; 26
   * gives "1a" and then "1A"; the initial -1 gives "ffffffff" and then "FFFFFFFF". A null
   * accessType fails with a NullPointerException when it is unboxed.
   */
  public String getAccessTypeAsPaddedString() {
    String accessModeString = Integer.toHexString(accessType);
    String paddedAccessModeString =
        accessModeString.length() % 2 != 0 ? "0" + accessModeString : accessModeString;
    return paddedAccessModeString.toUpperCase();
  }

  public void setAccessType(Integer accessType) {
    Integer old = this.accessType;
    this.accessType = accessType;
    pcs.firePropertyChange("accessType", old, accessType);
  }

  public String getKey() {
    return key;
  }

  /**
   * A null key is stored as the empty string, and the event carries that stored value rather than
   * the argument.
   */
  public void setKey(String key) {
    String old = this.key;
    this.key = MoreObjects.firstNonNull(key, "");
    pcs.firePropertyChange("key", old, this.key);
  }

  public String getVehicleType() {
    return vehicleType;
  }

  public String getDiogenesName() {
    return diogenesName;
  }

  public String getVin() {
    return vin;
  }

  public String calculateSeedChecksum() {
    return calculateDcCrc(this.seed);
  }

  public String calculateKeyChecksum() {
    return calculateDcCrc(this.key);
  }

  /**
   * Joins VIN, diogenesName, variant, the given value and the padded access type, then returns the
   * upper-cased DcCrc32 value of the result. A null field is appended as the text "null". The full
   * input string is logged.
   */
  private String calculateDcCrc(String variable) {
    StringBuilder sb = new StringBuilder(64);
    sb.append(this.vin);
    sb.append(this.diogenesName);
    sb.append(this.variant);
    sb.append(variable);
    sb.append(getAccessTypeAsPaddedString());
    String value = sb.toString();

    // Use TeraDyne algorithm
    String checksum = new DcCrc32().getValue(value).toUpperCase();
    logger.info("calculated checksum for " + value + " = " + checksum);
    return checksum;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder(64);
    builder.append("KeyCalculationModel: [vehicleType=");
    builder.append(vehicleType);
    builder.append(", diogenesName=");
    builder.append(diogenesName);
    builder.append(", vin=");
    builder.append(vin);
    builder.append(", variant=");
    builder.append(variant);
    builder.append(", seed=");
    builder.append(seed);
    builder.append(", accessMode=");
    builder.append(accessType);
    builder.append(", key=");
    builder.append(key);
    builder.append(", keyChecksum=");
    builder.append(keyChecksum);
    // The expected checksum is computed only for a non-empty key, and computing it also logs the
    // checksum input.
    if (!key.isEmpty()) {
      builder.append(", expectedKeyChecksum=");
      builder.append(calculateKeyChecksum());
    }
    builder.append(']');
    return builder.toString();
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    this.pcs.addPropertyChangeListener(listener);
  }

  public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
    this.pcs.addPropertyChangeListener(propertyName, listener);
  }

  public PropertyChangeListener[] getPropertyChangeListeners() {
    return this.pcs.getPropertyChangeListeners();
  }

  public PropertyChangeListener[] getPropertyChangeListeners(String propertyName) {
    return this.pcs.getPropertyChangeListeners(propertyName);
  }

  public boolean hasListeners(String propertyName) {
    return this.pcs.hasListeners(propertyName);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener) {
    this.pcs.removePropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(String preferenceId, PropertyChangeListener listener) {
    this.pcs.removePropertyChangeListener(preferenceId, listener);
  }
}
