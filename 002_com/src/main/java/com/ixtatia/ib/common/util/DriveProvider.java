package com.ixtatia.ib.common.util;

import java.io.File;
import java.util.List;

/**
 * This little helper interface is used to get system specific drive information which cannot be obtained by other Java standard means.
 */
interface DriveProvider {
	/**
	 * Package-private, so only classes in this package can supply drive lists.
	 */
	List<File> getUsbDrives();
}
