/*
 * Answers getUSBDrives with one fixed drive path and no native call. getEmptyUSBDrives first loads
 * the native library from a fixed file path, then returns the string from
 * SystemInfoNative.getUSBDrives.
 */
package com.ixtatia.flashtactic.services;

import com.dc.value.SystemInfoNative;

public class SystemInfoNativeAccessMock implements SystemInfoNativeAccess{

	@Override
	public String getUSBDrives() {
		return "c:\\usbStick1";
	}
	
	public String getEmptyUSBDrives() {
		try {
			System.load("C/windows/system32/SystemInfoNative.dll");
			return SystemInfoNative.getUSBDrives();
		} catch (UnsatisfiedLinkError e) {
			System.err.println("Native code library failed to load.\n" + e);
			// System.load throws UnsatisfiedLinkError when the file can't be loaded, which ends in
			// this empty-string result.
			return "";
		}
	}

	
}
