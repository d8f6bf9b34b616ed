/*
 * Keeps only the IbSwfEcuVersionManifest derived from a generated TraitsVersionmanifest, dropping
 * the source object after construction. IbChildApplication and IbFlashware create it when their
 * traits are present.
 */
package com.ixtatia.ib.infrastructure.ascc.response.clones;

import com.ixtatia.ascc.json.mags.v10.SwfEcuVersionmanifest;
import com.ixtatia.ascc.json.mags.v10.TraitsVersionmanifest;

@Deprecated
public class IbTraitsVersionManifest {

  private final IbSwfEcuVersionManifest swfEcuVersionManifest;

  public IbTraitsVersionManifest(TraitsVersionmanifest traits) {
    // Yields null for the nested manifest when the source has none, instead of building an empty
    // wrapper.
    this.swfEcuVersionManifest = createSwfecuversionmanifest(traits.getSwfEcuVersionmanifest());
  }

  private IbSwfEcuVersionManifest createSwfecuversionmanifest(SwfEcuVersionmanifest swfEcuVersionManifest) {
    return swfEcuVersionManifest != null ? new IbSwfEcuVersionManifest(swfEcuVersionManifest) : null;
  }

  public IbSwfEcuVersionManifest getSwfEcuVersionManifest() {
    return swfEcuVersionManifest;
  }

  @Override
  public String toString() {
    return "IbTraitsVersionManifest [swfEcuVersionManifest=" + getSwfEcuVersionManifest() + "]";
  }

}
