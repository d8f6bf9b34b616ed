package com.ixtatia.ib.updatecalculation.vp.copymodulexus.utils;

import java.util.Locale;

/**
 * Formats byte counts for the log and the GUI with SI prefixes (powers of 1000): 999 B, 1.50 kB,
 * 2.25 MB, 4.70 GB.
 */
public final class SISizes {

	private static final String[] UNITS = { "B", "kB", "MB", "GB", "TB", "PB", "EB" };
	private static final int BASE = 1000;

	private SISizes() {
		// static helper
	}

	public static String format(final long bytes) {
		if (Math.abs(bytes) < BASE) {
			return bytes + " " + UNITS[0];
		}
		double value = bytes;
		int unit = 0;
		while (Math.abs(value) >= BASE && unit < UNITS.length - 1) {
			value /= BASE;
			unit++;
		}
		// Locale.ROOT keeps the dot as the decimal separator on any system locale. 1500 gives 1.50
		// kB, and -2250000 gives -2.25 MB.
		return String.format(Locale.ROOT, "%.2f %s", value, UNITS[unit]);
	}
}
