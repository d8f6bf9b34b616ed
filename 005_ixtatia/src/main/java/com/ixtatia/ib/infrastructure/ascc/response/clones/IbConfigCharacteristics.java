/*
 * Read-only view over a generated ConfigCharacteristics object, forwarding its atType, ecuName and
 * ncdName on each call. Nothing is copied or checked in the constructor, so a null argument only
 * fails once a getter or toString runs.
 */
package com.ixtatia.ib.infrastructure.ascc.response.clones;

import com.ixtatia.ascc.json.mags.v10.ConfigCharacteristics;

@Deprecated
public class IbConfigCharacteristics {

  private final ConfigCharacteristics configCharacteristics;

  public IbConfigCharacteristics(ConfigCharacteristics configCharacteristics) {
    this.configCharacteristics = configCharacteristics;
  }

  public String getAtType() {
    return configCharacteristics.getAtType();
  }

  public String getEcuName() {
    return configCharacteristics.getEcuName();
  }

  public String getNcdName() {
    return configCharacteristics.getNcdName();
  }

  @Override
  public String toString() {
    return "IbConfigCharacteristics [atType=" + getAtType() + ", ecuName=" + getEcuName() + ", ncdName="
        + getNcdName() + "]";
  }

}
