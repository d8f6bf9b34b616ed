/*
 * Writes ZIP archives with one entry per input file, each named by the file's plain name so
 * directories are dropped; the single-file form writes name.zip beside its input.
 */
package com.ixtatia.ib.common.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public enum Zipper {
	/**
	 * The lone semicolon ends an empty constant list, leaving only static methods.
	 */
	;

	public static File zip(File fileToZip) throws IOException {
		
		final File zippedFile;
		try (final FileOutputStream fos = new FileOutputStream(zippedFile = new File(fileToZip.getParentFile(), fileToZip.getName() + ".zip"))) {
			try (final ZipOutputStream zipOut = new ZipOutputStream(fos)) {
				try (final FileInputStream fis = new FileInputStream(fileToZip)) {
					ZipEntry zipEntry = new ZipEntry(fileToZip.getName());
					zipOut.putNextEntry(zipEntry);
					final byte[] bytes = new byte[1024];
					int length;
					// read returns -1 only at end of file, so a zero-length read just repeats the
					// loop.
					while ((length = fis.read(bytes)) >= 0) {
						zipOut.write(bytes, 0, length);
					}
				}
			}
		}
		return zippedFile;
	}

	public static File zip(List<File> files, File zipfile) throws IOException {

		try (final FileOutputStream fos = new FileOutputStream(zipfile)) {
			try (final ZipOutputStream zipOut = new ZipOutputStream(fos)) {
				for (final File file : files) {
					// Two inputs with the same file name give a duplicate entry name, which
					// ZipOutputStream rejects with a ZipException.
					ZipEntry zipEntry = new ZipEntry(file.getName());
					zipOut.putNextEntry(zipEntry);
					final byte[] bytes = new byte[1024];
					try (final FileInputStream fis = new FileInputStream(file)) {
						int length;
						while ((length = fis.read(bytes)) >= 0) {
							zipOut.write(bytes, 0, length);
						}
					}
				}
			}
		}
		return zipfile;
	}
}
