/*
 * Implements RdsState as an empty state: system number and version are empty strings and the start
 * key is never reported valid.
 */
package com.ixtatia.ib.vp.xus.service;

public class NullRdsState implements RdsState {
	@Override
	public String getSystemNumber() {
		return "";
	}

	@Override
	public boolean isValidStartKey() {
		return false;
	}

	@Override
	public String getVersion() {
		return "";
	}

	@Override
	public String toString() {
		return "NullRdsState [getSystemNumber()=" + getSystemNumber() + ", isValidStartKey()=" + isValidStartKey()
				+ ", getVersion()=" + getVersion() + "]";
	}
}
