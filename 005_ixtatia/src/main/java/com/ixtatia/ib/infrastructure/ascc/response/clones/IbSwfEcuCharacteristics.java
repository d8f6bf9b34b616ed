/*
 * Wraps a generated SwfEcuCharacteristics object, forwarding its id, operation id, property class
 * and status on each call. Its two nested parts, the modified record and the config
 * characteristics, are wrapped once in the constructor as IbModified and IbConfigCharacteristics,
 * and each is left null when the source part is absent. IbTraitsCharacteristics builds this class
 * only for a non-null source.
 */
package com.ixtatia.ib.infrastructure.ascc.response.clones;

import com.ixtatia.ascc.json.mags.v10.ConfigCharacteristics;
import com.ixtatia.ascc.json.mags.v10.Modified;
import com.ixtatia.ascc.json.mags.v10.SwfEcuCharacteristics;

@Deprecated
public class IbSwfEcuCharacteristics {

  private final SwfEcuCharacteristics swfEcuCharacteristics;
  private final IbModified modified;
  private final IbConfigCharacteristics configCharacteristics;

  public IbSwfEcuCharacteristics(SwfEcuCharacteristics swfEcuCharacteristics) {
    this.swfEcuCharacteristics = swfEcuCharacteristics;
    // Both helpers run during construction, so the wrapped object must not be null; the getters
    // for these parts then return the same instances every time.
    this.modified = createModified(swfEcuCharacteristics.getModified());
    this.configCharacteristics = createConfigCharacteristics(swfEcuCharacteristics.getConfig());
  }
  
  private IbModified createModified(Modified modified) {
    return modified != null ? new IbModified(modified) : null; 
  }

  private IbConfigCharacteristics createConfigCharacteristics(ConfigCharacteristics configCharacteristics) {
    return configCharacteristics != null ? new IbConfigCharacteristics(configCharacteristics) : null;
  }

  public String getId() {
    return swfEcuCharacteristics.getId();
  }

  public String getOperationId() {
    return swfEcuCharacteristics.getOperationId();
  }

  public String getPropertyClass() {
    return swfEcuCharacteristics.getPropertyClass();
  }

  public String getStatus() {
    return swfEcuCharacteristics.getStatus();
  }

  public IbModified getModified() {
    return modified;
  }

  public IbConfigCharacteristics getConfigCharacteristics() {
    return configCharacteristics;
  }

  @Override
  public String toString() {
    return "IbSwfEcuCharacteristics [id=" + getId() + ", operationId=" + getOperationId()
        + ", propertyClass=" + getPropertyClass() + ", status=" + getStatus() + ", modified="
        + getModified() + ", configCharacteristics=" + getConfigCharacteristics() + "]";
  }

}
