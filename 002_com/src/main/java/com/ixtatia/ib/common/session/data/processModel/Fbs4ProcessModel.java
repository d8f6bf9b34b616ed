/*
 * Process model that adds an FBS4 online flag, true until set otherwise.
 */
package com.ixtatia.ib.common.session.data.processModel;

public class Fbs4ProcessModel extends Process {

  private boolean fbs4Online = true;

  public void setFbs4Online(boolean fbs4Online) {
    this.fbs4Online = fbs4Online;
  }

  public boolean isFbs4Online() {
    return fbs4Online;
  }

}
