/*
 * Reads the USB drive string from the static native SystemInfoNative.getUSBDrives, logs it at info
 * level and returns it. When the native method cannot be linked, the error goes to standard error
 * and an empty string is returned.
 */
package com.ixtatia.flashtactic.services;

import com.dc.value.SystemInfoNative;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SystemInfoNativeAccessImpl implements SystemInfoNativeAccess{

	private static final Logger logger = LogManager.getLogger(SystemInfoNativeAccessImpl.class);
	
	@Override
	public String getUSBDrives() {
		String usbDrives = "";
		try {
			usbDrives=SystemInfoNative.getUSBDrives();
			logger.info("Attached usb drive string from SystemInfoNative: "+usbDrives);
			return usbDrives;
		} catch (UnsatisfiedLinkError e) {
			System.err.println("Native code library failed to load.\n" + e);
			return "";
		}
	}

	
}
