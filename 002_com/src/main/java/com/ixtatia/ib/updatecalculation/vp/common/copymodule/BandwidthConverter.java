/*
 * Converts bytes per second to megabits per second in decimal units: divide by 1000, multiply by
 * 8, divide by 1000 again, e.g. 1,250,000 B/s gives 1250 kB/s, then 10 Mbit/s.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

public enum BandwidthConverter {
	;

	static double kbytesSecToMbitSec(double kbytesSec) {
		double kbitSec = kbytesSec * 8;
		return kbitSec / 1000;
	}

	public static double bytesSecToMbitSec(double bytesSec) {
		double kbytesSec = bytesSec / 1000;
		return kbytesSecToMbitSec(kbytesSec);
	}
}
