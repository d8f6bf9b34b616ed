/*
 * Holds only the IbSwfEcuCharacteristics built from a generated TraitsCharacteristics; the source
 * object itself is not kept, so nothing else from it is reachable through this class.
 */
package com.ixtatia.ib.infrastructure.ascc.response.clones;

import com.ixtatia.ascc.json.mags.v10.SwfEcuCharacteristics;
import com.ixtatia.ascc.json.mags.v10.TraitsCharacteristics;

@Deprecated
public class IbTraitsCharacteristics {

  private final IbSwfEcuCharacteristics swfEcuCharacteristics;

  public IbTraitsCharacteristics(TraitsCharacteristics traitsCharacteristics) {
    // A null TraitsCharacteristics throws NullPointerException here, while a null nested part just
    // leaves the field null.
    this.swfEcuCharacteristics =
        createSwfEcuCharacteristics(traitsCharacteristics.getSwfEcuCharacteristics());
  }

  private IbSwfEcuCharacteristics createSwfEcuCharacteristics(SwfEcuCharacteristics swfEcuCharacteristics) {
    return swfEcuCharacteristics != null ? new IbSwfEcuCharacteristics(swfEcuCharacteristics) : null;
  }

  public IbSwfEcuCharacteristics getSwfEcuCharacteristics() {
    return swfEcuCharacteristics;
  }

  @Override
  public String toString() {
    return "IbTraitsCharacteristics [swfEcuCharacteristics=" + getSwfEcuCharacteristics() + "]";
  }
}
