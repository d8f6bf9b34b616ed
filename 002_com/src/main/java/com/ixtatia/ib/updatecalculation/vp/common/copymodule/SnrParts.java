/*
 * Splits a ten-digit number into a three-digit, a three-digit and a four-digit part. The number
 * may end in an underscore and more digits; that suffix is accepted but not kept. Any other input
 * fails at construction with an IllegalArgumentException.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SnrParts {

    private static final int FOLDER_1 = 1;
    private static final int FOLDER_2 = 2;
    private static final int FOLDER_3 = 3;

    private final String part1;
    private final String part2;
    private final String part3;

    public SnrParts(String snr) {
        // The whole string must match. So "1234567890_12" yields "123", "456" and "7890", while
        // "123456789" and "1234567890_" are rejected.
        Pattern snrPartsPattern = Pattern.compile("([0-9]{3})([0-9]{3})([0-9]{4})(_[0-9]+)?");
        Matcher matcher = snrPartsPattern.matcher(snr);

        if (!matcher.matches()) {
            throw new IllegalArgumentException("SNR must be 10 numbers long, but was: " + snr);
        } else {
            this.part1 = matcher.group(FOLDER_1);
            this.part2 = matcher.group(FOLDER_2);
            this.part3 = matcher.group(FOLDER_3);
        }
    }

    public static SnrParts create(String snr) {
        return new SnrParts(snr);
    }

    public String getPart1() {
        return part1;
    }

    public String getPart2() {
        return part2;
    }

    public String getPart3() {
        return part3;
    }
}
