/*
 * Exposes a system's number, version and whether its start key is valid.
 */
package com.ixtatia.ib.vp.xus.service;

public interface RdsState {
	String getSystemNumber();

	boolean isValidStartKey();

	String getVersion();
}
