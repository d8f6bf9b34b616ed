/*
 * Formats a second count as zero-padded hh:mm:ss text.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

class EstimatedTimeConverter {

    public String convertToString(final long estimatedTimeInSeconds) {
        final long hours = estimatedTimeInSeconds / (60 * 60);
        final long hoursInSeconds = hours * 60 * 60;
        final long minutes = (estimatedTimeInSeconds - hoursInSeconds) / 60;
        final long minutesInSeconds = minutes * 60;
        final long seconds = estimatedTimeInSeconds - hoursInSeconds - minutesInSeconds;
        // For 3725 seconds, hours is 1, minutes is (3725-3600)/60 = 2 and seconds is 5, giving
        // 01:02:05. Hours are not capped at 24.
        return String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String
            .format("%02d", seconds);
    }
}
