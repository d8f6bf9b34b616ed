/*
 * Two-valued flag telling whether something is IN_FBV or NOT_IN_FBV.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

enum FbvStatus {
  IN_FBV, NOT_IN_FBV
}
