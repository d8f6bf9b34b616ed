/*
 * Process model that adds a ZKB online flag, true until set otherwise.
 */
package com.ixtatia.ib.common.session.data.processModel;

public class ZkbProcessModel extends Process {

  private boolean zkbOnline = true;

  public void setZkbOnline(boolean zkbOnline) {
    this.zkbOnline = zkbOnline;
  }

  public boolean isZkbOnline() {
    return zkbOnline;
  }

}
