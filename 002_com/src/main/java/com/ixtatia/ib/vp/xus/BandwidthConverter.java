/*
 * Static bandwidth unit conversions using 1024 as the kilo factor; for example 131072 bytes/s is
 * 128 KB/s, times 8 is 1024 kbit/s, divided by 1024 is 1 Mbit/s.
 */
package com.ixtatia.ib.vp.xus;

enum BandwidthConverter {
	;
	
	static double kbytesSecToMbitSec(final double kbytesSec) {
		final double kbitSec = kbytesSec * 8.0D;
		return kbitSec / 1024.0D;
	}
	
	public static double bytesSecToMbitSec(final double bytesSec) {
		final double kbytesSec = bytesSec / 1024.0D;
		return kbytesSecToMbitSec(kbytesSec);
	}
	
	public static double kbytesSecToBytesSec(final double kbytesSec) {
		return kbytesSec * 1024.0D;
	}

}
