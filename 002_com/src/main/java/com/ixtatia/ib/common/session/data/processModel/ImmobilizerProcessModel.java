/*
 * Process model that adds an immobilizer online flag, true by default. The setter stores its
 * argument unchanged as that flag.
 */
package com.ixtatia.ib.common.session.data.processModel;

public class ImmobilizerProcessModel extends Process {

  private boolean immobilizerOnline = true;

  public void setImmobilizerOnline(boolean immobilizerOffline) {
    this.immobilizerOnline = immobilizerOffline;
  }

  public boolean isImmobilizerOnline() {
    return immobilizerOnline;
  }

}
