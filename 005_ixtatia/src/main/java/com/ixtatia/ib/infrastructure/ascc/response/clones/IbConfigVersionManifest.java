/*
 * Wraps a generated ConfigVersionManifest: the software id, part number, atType and ywpVersion are
 * forwarded on each call, while the compatible-hardware list is converted once in the constructor
 * into IbCompatibleHardware wrappers. A null manifest passed in fails at construction with a
 * NullPointerException.
 */
package com.ixtatia.ib.infrastructure.ascc.response.clones;

import com.ixtatia.ascc.json.mags.v10.CompatibleHardware;
import com.ixtatia.ascc.json.mags.v10.ConfigVersionManifest;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.stream.Collectors;

@Deprecated
public class IbConfigVersionManifest {

  private final ConfigVersionManifest config;
  private final List<IbCompatibleHardware> compatibleHardware;

  public IbConfigVersionManifest(ConfigVersionManifest config) {
    this.config = config;
    // Converted eagerly so getCompatibleHardware returns the same list each time instead of
    // remapping on every call.
    this.compatibleHardware = createCompatibleHardware(config.getCompatibleHardware());
  }

  private List<IbCompatibleHardware> createCompatibleHardware(
      List<CompatibleHardware> compatibleHardware) {
    // A missing list becomes an empty one, so callers can iterate without a null check; a source
    // list of two entries yields two wrappers in the same order.
    if (compatibleHardware != null) {
      return compatibleHardware.stream().map(e -> new IbCompatibleHardware(e))
          .collect(Collectors.toList());
    } else
      return Lists.newArrayList();
  }

  public String getSoftwareId() {
    return config.getSoftwareId();
  }

  public String getSoftwarePartNr() {
    return config.getSoftwarePartNr();
  }

  public String getAtType() {
    return config.getAtType();
  }

  public String getYwpVersion() {
    return config.getYwpVersion();
  }

  public List<IbCompatibleHardware> getCompatibleHardware() {
    return compatibleHardware;
  }

  @Override
  public String toString() {
    return "IbConfigVersionManifest [softwareId=" + getSoftwareId() + ", softwarePartNr="
        + getSoftwarePartNr() + ", atType=" + getAtType() + ", ywpVersion=" + getYwpVersion()
        + ", compatibleHardware=" + getCompatibleHardware() + "]";
  }

}
