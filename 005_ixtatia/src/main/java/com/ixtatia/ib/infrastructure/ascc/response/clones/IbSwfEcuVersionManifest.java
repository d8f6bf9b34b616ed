/*
 * Wraps a generated SwfEcuVersionmanifest: id, property class and status read through to the
 * source on each call, and the nested config is turned once into an IbConfigVersionManifest.
 * IbTraitsVersionManifest creates it only when its own source part is non-null.
 */
package com.ixtatia.ib.infrastructure.ascc.response.clones;

import com.ixtatia.ascc.json.mags.v10.ConfigVersionManifest;
import com.ixtatia.ascc.json.mags.v10.SwfEcuVersionmanifest;

@Deprecated
public class IbSwfEcuVersionManifest {

  private final SwfEcuVersionmanifest swfEcuVersionManifest;
  private final IbConfigVersionManifest configVersionManifest;

  public IbSwfEcuVersionManifest(SwfEcuVersionmanifest swfEcuVersionManifest) {
    this.swfEcuVersionManifest = swfEcuVersionManifest;
    // A null config leaves configVersionManifest null; a present one is wrapped with its
    // compatible-hardware list converted immediately, inside this constructor.
    this.configVersionManifest = createConfigVersionManifest(swfEcuVersionManifest.getConfig());
  }
  
  private IbConfigVersionManifest createConfigVersionManifest(ConfigVersionManifest config) {
    return config != null ? new IbConfigVersionManifest(config) : null;
  }

  public String getId() {
    return swfEcuVersionManifest.getId();
  }

  public String getPropertyClass() {
    return swfEcuVersionManifest.getPropertyClass();
  }

  public String getStatus() {
    return swfEcuVersionManifest.getStatus();
  }

  public IbConfigVersionManifest getConfigVersionManifest() {
    return configVersionManifest;
  }

  @Override
  public String toString() {
    return "IbSwfEcuVersionManifest [id=" + getId() + ", propertyClass=" + getPropertyClass()
        + ", status=" + getStatus() + ", configVersionManifest=" + getConfigVersionManifest()
        + "]";
  }

}
