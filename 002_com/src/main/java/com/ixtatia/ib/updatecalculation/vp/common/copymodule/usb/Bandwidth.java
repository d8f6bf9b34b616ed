/*
 * Immutable byte-per-second rate that can also be read in decimal megabytes.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb;

public class Bandwidth {

	private static final float _1000_0F = 1000.0f;
	private final double bytesPerSecond;

	Bandwidth(double bytesPerSecond) {
		this.bytesPerSecond = bytesPerSecond;
	}

	/**
	 * Divides by 1000 twice, so 2,500,000 bytes per second gives 2.5.
	 */
	public double getMegabytesPerSecond() {
		double kiloBytesPerSecond = this.bytesPerSecond / _1000_0F;	
		double megaBytes = kiloBytesPerSecond / _1000_0F;
		return megaBytes;
	}

	@Override
	public String toString() {
		return "Bandwidth [bytesPerSecond=" + bytesPerSecond + "]";
	}
}
