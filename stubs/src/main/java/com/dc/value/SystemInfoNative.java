/* Stand-in for the diagnosis host runtime (not available here): facts about the workstation. Removable and CD-ROM drives are found by a native library on the workstation, which is not here, so none are reported; drive lists are joined by |. */
package com.dc.value;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class SystemInfoNative {

	private SystemInfoNative() {
	}

	public static String getUSBDrives() {
		return "";
	}

	public static String getCDROMDrives() {
		return "";
	}

	public static String getHostName() {
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			return "localhost";
		}
	}
}
