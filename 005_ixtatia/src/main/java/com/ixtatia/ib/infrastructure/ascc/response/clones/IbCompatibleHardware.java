/*
 * Read-only view over a generated CompatibleHardware entry whose getters forward the id and
 * versions string to the wrapped object on each call, with no conversion or null handling.
 */
package com.ixtatia.ib.infrastructure.ascc.response.clones;

import com.ixtatia.ascc.json.mags.v10.CompatibleHardware;

@Deprecated
public class IbCompatibleHardware {

  private final CompatibleHardware compatibleHardware;

  public IbCompatibleHardware(CompatibleHardware compatibleHardware) {
    this.compatibleHardware = compatibleHardware;
  }

  public String getId() {
    return compatibleHardware.getId();
  }

  public String getVersions() {
    return compatibleHardware.getVersions();
  }

  @Override
  public String toString() {
    return "IbCompatibleHardware [id=" + getId() + ", versions=" + getVersions() + "]";
  }

}
