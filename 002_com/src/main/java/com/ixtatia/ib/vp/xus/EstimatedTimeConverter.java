/*
 * Formats a count of seconds as zero-padded hours:minutes:seconds; for example, 3725 gives
 * 01:02:05.
 */
package com.ixtatia.ib.vp.xus;

class EstimatedTimeConverter {

	public String convertToString(long estimatedTimeInSeconds) {
		// Hours are not capped, so 360000 seconds gives 100:00:00.
		long hours = estimatedTimeInSeconds / 3600;
		long remainder = estimatedTimeInSeconds - (hours * 3600);
		long mins = remainder / 60;
		long secs = remainder - (mins * 60);
		return 	String.format("%02d", hours) + ":" + String.format("%02d", mins) + ":" + String.format("%02d", secs);
	}
}
