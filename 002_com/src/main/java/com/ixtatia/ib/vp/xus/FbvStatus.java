/*
 * Two-valued status saying whether an item is IN_FBV or NOT_IN_FBV.
 */
package com.ixtatia.ib.vp.xus;

public enum FbvStatus {
	IN_FBV,
	NOT_IN_FBV
}
