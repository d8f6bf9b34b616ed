/*
 * Static helper that asks the native system-info drive provider for the USB drives and logs what
 * it found.
 */
package com.ixtatia.ib.common.util;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.io.File;
import java.util.Collection;

/**
 * Helper class which provides common path resolution methods.
 */
public final class FilePathHelper {

	/**
	 * Default constructor is private
	 */
	private FilePathHelper() {
	}

	/**
	 * Logger instance.
	 */
	private static final IBProtocol logger = IBProtocol.getLogger(FilePathHelper.class);

	public static Collection<File> getUsbPaths() {
		// A new provider is built on every call, so nothing is cached between calls; the drives
		// are logged at info level and returned as the provider gave them.
		final SystemInfoNativeDriveProvider systemInfoNativeDriveProvider = new SystemInfoNativeDriveProvider();
		final Collection<File> usbDrives = systemInfoNativeDriveProvider.getUsbDrives();
		logger.info(String.format("Data from SystemInfoNative: USB drives == %s", usbDrives));

		return usbDrives;

	}

}
