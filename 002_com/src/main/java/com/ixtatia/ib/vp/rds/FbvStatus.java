package com.ixtatia.ib.vp.rds;

/**
 * Whether every flash file of a download reached the FBV or not.
 */
public enum FbvStatus {
  /** if all flash files are copied to FBV */
  IN_FBV,
  /** not all flash files could be copied to FBV */
  NOT_IN_FBV
}
