/*
 * Writes the given files into one newly created zip archive. Each file becomes an entry named by
 * its bare file name, and its content is copied in 1 KiB reads.
 */
package com.ixtatia.ib.common.io.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FilesZipper {
	private static final int BUFFER_SIZE = 1024;
	
	public void zip(List<File> filesToZip, File targetZipFile) throws IOException {
		try (FileOutputStream fos = new FileOutputStream(targetZipFile); ZipOutputStream zipOut = new ZipOutputStream(fos)) {
			for (File file : filesToZip) {
				// Only the name is used, not the path, so two inputs with the same name make
				// ZipOutputStream throw a ZipException for a duplicate entry.
				ZipEntry zipEntry = new ZipEntry(file.getName());
				zipOut.putNextEntry(zipEntry);
				
				byte[] bytes = new byte[BUFFER_SIZE];
				
				try (FileInputStream fis = new FileInputStream(file)) {
					int length;
					
					// read returns -1 at end of file; with a non-empty buffer it otherwise returns
					// at least one byte.
					while ((length = fis.read(bytes)) >= 0) {
						zipOut.write(bytes, 0, length);
					}
				}
			}
		}
	}
}
