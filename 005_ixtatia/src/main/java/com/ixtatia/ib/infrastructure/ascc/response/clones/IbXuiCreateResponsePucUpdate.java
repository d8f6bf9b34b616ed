/*
 * Read-only view over a generated XuiCreateResponsePucUpdate that forwards its ecuName on each
 * call; IbXuiCreateResponsePuc creates it only for a non-null update.
 */
package com.ixtatia.ib.infrastructure.ascc.response.clones;

import com.ixtatia.ascc.json.mags.v10.XuiCreateResponsePucUpdate;

@Deprecated
public class IbXuiCreateResponsePucUpdate {

  private final XuiCreateResponsePucUpdate responsePucUpdate;

  public IbXuiCreateResponsePucUpdate(XuiCreateResponsePucUpdate responsePucUpdate) {
    this.responsePucUpdate = responsePucUpdate;
  }

  public String getEcuName() {
    return responsePucUpdate.getEcuName();
  }

  @Override
  public String toString() {
    return "IbXuiCreateResponsePucUpdate [ecuName=" + getEcuName() + "]";
  }

}
