/*
 * Two programming modes, each carrying a display label that toString returns instead of the
 * constant name; isParallel is true only for PARALLEL.
 */
package com.ixtatia.ib.flash.datacontainer;

public enum FlashMode {

  PARALLEL("PROGRAMMING PARALLEL"),
  SEQUENTIAL("PROGRAMMING SEQUENTIAL");
  
  private final String name;

  private FlashMode(String name) {
    this.name = name;
  }
  
  public boolean isParallel() {
    if (this == PARALLEL) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  public String toString() {
    return name;
  }
}
