/*
 * Wraps a generated Flashware object the same way IbChildApplication wraps ChildApplication: app
 * id, application type and version are read through on each call, and the optional traits are
 * turned into an IbTraitsVersionManifest once during construction.
 */
package com.ixtatia.ib.infrastructure.ascc.response.clones;

import com.ixtatia.ascc.json.mags.v10.Flashware;
import com.ixtatia.ascc.json.mags.v10.TraitsVersionmanifest;

@Deprecated
public class IbFlashware {

  private final Flashware flashware;
  private final IbTraitsVersionManifest traitsVersionManifest;

  public IbFlashware(Flashware flashware) {
    this.flashware = flashware;
    // Runs in the constructor, so a null Flashware argument throws a NullPointerException here;
    // absent traits simply leave the manifest null.
    this.traitsVersionManifest = createTraitsVersionManifest(flashware.getTraits());
  }

  public String getAppId() {
    return flashware.getAppId();
  }

  public String getApplicationType() {
    return flashware.getApplicationType();
  }

  public String getVersion() {
    return flashware.getVersion();
  }

  public IbTraitsVersionManifest getTraitsVersionManifest() {
    return traitsVersionManifest;
  }

  private IbTraitsVersionManifest createTraitsVersionManifest(TraitsVersionmanifest traits) {
    return traits != null ? new IbTraitsVersionManifest(traits) : null;
  }

  @Override
  public String toString() {
    return "IbFlashware [appId=" + getAppId() + ", applicationType=" + getApplicationType()
        + ", version=" + getVersion() + ", traitsVersionManifest=" + getTraitsVersionManifest() + "]";
  }

}
