/*
 * Static unit conversions between bytes per second, kilobytes per second and megabits per second,
 * using decimal factors of 1000.
 */
package com.ixtatia.ib.vp.common.copymodule;

public enum BandwidthConverter {
	/**
	 * The enum has no constants, so it cannot be instantiated and only holds static methods.
	 */
	;

    public static double kbytesSecToMbitSec(double kbytesSec) {
        double kbitSec = kbytesSec * 8;
        double mbitSec = kbitSec / 1000;
        return mbitSec;
    }

    /**
     * Example: 1,250,000 bytes/s becomes 1250 kB/s, then 10,000 kbit/s, then 10 Mbit/s.
     */
    public static double bytesSecToMbitSec(double bytesSec) {
        double kbytesSec = bytesSec / 1000;
        return kbytesSecToMbitSec(kbytesSec);
    }

    public static double kbytesSecToBytesSec(double kbytesSec) {
        return kbytesSec * 1000;

    }
}
