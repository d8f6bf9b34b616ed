/*
 * Wraps a generated ChildApplication response object, passing its id, type and version straight
 * through on each call and converting its optional traits into an IbTraitsVersionManifest once, in
 * the constructor. The constructor dereferences its argument, so a null ChildApplication fails
 * with a NullPointerException.
 */
package com.ixtatia.ib.infrastructure.ascc.response.clones;

import com.ixtatia.ascc.json.mags.v10.ChildApplication;
import com.ixtatia.ascc.json.mags.v10.TraitsVersionmanifest;

@Deprecated
public class IbChildApplication {

  private final ChildApplication childApplication;
  private final IbTraitsVersionManifest traitsVersionManifest;

  public IbChildApplication(ChildApplication childApplication) {
    this.childApplication = childApplication;
    // Built eagerly so the getter returns the same wrapper on every call; null traits give a null
    // manifest rather than an exception.
    this.traitsVersionManifest = createTraitsVersionManifest(childApplication.getTraits());
  }

  private IbTraitsVersionManifest createTraitsVersionManifest(TraitsVersionmanifest traits) {
    return traits != null ? new IbTraitsVersionManifest(traits) : null;
  }

  public String getAppId() {
    return childApplication.getAppId();
  }

  public String getApplicationType() {
    return childApplication.getApplicationType();
  }

  public String getVersion() {
    return childApplication.getVersion();
  }

  public IbTraitsVersionManifest getTraitsVersionManifest() {
    return traitsVersionManifest;
  }

  @Override
  public String toString() {
    return "IbChildApplication [appId=" + getAppId() + ", applicationType=" + getApplicationType()
        + ", version=" + getVersion() + ", traitsVersionManifest=" + getTraitsVersionManifest() + "]";
  }

}
