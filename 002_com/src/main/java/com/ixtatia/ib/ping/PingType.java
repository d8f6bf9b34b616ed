/*
 * Names the three kinds of ping the code can request.
 */
package com.ixtatia.ib.ping;

public enum PingType {
	SINGLE, LIST, VEHICLE;
}
