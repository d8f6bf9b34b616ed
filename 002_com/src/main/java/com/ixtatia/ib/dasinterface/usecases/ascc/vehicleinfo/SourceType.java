/*
 * Lists the two sources a vehicle code can come from.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.vehicleinfo;

public enum SourceType {
	TbeCode, VCode;
}
