/*
 * RdsState that returns fixed values: empty strings for system number and version, and false for
 * the start-key check.
 */
package com.ixtatia.ib.vp.rds.service;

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
	
	/**
	 * Builds its text through the getters, so it stays in step if their return values change.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("NullRdsState [getSystemNumber()=");
		builder.append(getSystemNumber());
		builder.append(", isValidStartKey()=");
		builder.append(isValidStartKey());
		builder.append(", getVersion()=");
		builder.append(getVersion());
		builder.append("]");
		return builder.toString();
	}
}
