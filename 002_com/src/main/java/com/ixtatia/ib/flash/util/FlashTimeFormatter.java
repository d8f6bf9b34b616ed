/*
 * Formats a millisecond count as total minutes and seconds, so 125000 becomes 02:05 and 3725000
 * becomes 62:05.
 */
package com.ixtatia.ib.flash.util;

import java.time.Duration;

final class FlashTimeFormatter {

    private FlashTimeFormatter() {
    }

    static String format(long time) {
        Duration duration = Duration.ofMillis(time);

        String hms =
                String.format("%02d:%02d", duration.toMinutes(), duration.toSecondsPart());

        return hms;
    }
}
