/*
 * Immutable transfer rate in bytes per second. getMegabytesPerSecond divides by 1024 twice, so
 * 2,097,152 bytes/s reads as 2.0.
 */
package com.ixtatia.ib.vp.copymodulerds.usb;

public class Bandwidth {

	private final double bytesPerSecond;

	public Bandwidth(double bytesPerSecond) {
		this.bytesPerSecond = bytesPerSecond;
	}

	public double getMegabytesPerSecond() {
		double kiloBytesPerSecond = bytesPerSecond / 1024;
		double mbPerSecond = kiloBytesPerSecond / 1024;
		return mbPerSecond;
	}

	@Override
	public String toString() {
		return "Bandwidth [bytesPerSecond=" + bytesPerSecond + "]";
	}
}
