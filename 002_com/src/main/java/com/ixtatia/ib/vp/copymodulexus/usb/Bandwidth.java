/*
 * Holds an immutable transfer rate in bytes per second and converts it to megabytes.
 */
package com.ixtatia.ib.vp.copymodulexus.usb;

public class Bandwidth {

	private final double bytesPerSecond;

	public Bandwidth(double bytesPerSecond) {
		this.bytesPerSecond = bytesPerSecond;
	}

	public double getMegabytesPerSecond() {
		// The rate is divided by 1024 twice, so 2,097,152 bytes per second gives 2.0.
		double kiloBytesPerSecond = bytesPerSecond / 1024;
		return kiloBytesPerSecond / 1024;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Bandwidth [bytesPerSecond=");
		builder.append(bytesPerSecond);
		builder.append("]");
		return builder.toString();
	}

}
