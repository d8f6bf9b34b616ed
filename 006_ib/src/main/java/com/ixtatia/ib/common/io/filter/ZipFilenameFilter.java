/*
 * ZIP-extension name filter: false keeps every non-zip name, true keeps only zip names.
 */
package com.ixtatia.ib.common.io.filter;

import com.ixtatia.ib.common.io.FileExtension;

public class ZipFilenameFilter extends FilenameFilterByExtension {
	public ZipFilenameFilter(boolean isFindMatching) {
		super(FileExtension.ZIP, isFindMatching);
	}
}
