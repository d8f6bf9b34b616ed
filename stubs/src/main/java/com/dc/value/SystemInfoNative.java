/* Stand-in for the diagnosis host runtime (not available here): facts about the workstation. Removable and CD-ROM drives are found by a native library on the workstation,
 * which is not here: the USB drives attached are the folders the workstation's setting systeminfo.usbDrives (a system property) lists, joined by |, none if it is not set;
 * no CD-ROM drives are reported. */
package com.dc.value;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class SystemInfoNative {

	/** The setting that lists the folders standing in for the attached USB drives. */
	public static final String USB_DRIVES = "systeminfo.usbDrives";

	private SystemInfoNative() {
	}

	public static String getUSBDrives() {
		return System.getProperty(USB_DRIVES, "");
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
