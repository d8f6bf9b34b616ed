/*
 * Gives access to the attached USB drives as one string, met here by a native-backed and a
 * fixed-value implementation.
 */
package com.ixtatia.flashtactic.services;

public interface SystemInfoNativeAccess {

	String getUSBDrives();
	
}
