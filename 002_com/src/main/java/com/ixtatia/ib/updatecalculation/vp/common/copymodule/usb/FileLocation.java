/*
 * Immutable pair of source and destination java.io.File values for one copy step, both fixed at
 * construction.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb;

import java.io.File;

/**
 * A file to copy: where it is read from and where it is written to.
 */
public class FileLocation {

	private final File source;
	private final File destination;

	public FileLocation(File source, File destination) {
		this.source = source;
		this.destination = destination;
	}

	public File getSource() {
		return source;
	}

	public File getDestination() {
		return destination;
	}

	@Override
	public String toString() {
		// Gives text such as a/x.bin -> b/x.bin for logs.
		return source + " -> " + destination;
	}
}
