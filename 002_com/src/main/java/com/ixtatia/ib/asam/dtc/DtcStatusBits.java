/*
 * Status bits a DtcReader filter can require; only Active exists.
 */
package com.ixtatia.ib.asam.dtc;

public enum DtcStatusBits {
	Active;
}
