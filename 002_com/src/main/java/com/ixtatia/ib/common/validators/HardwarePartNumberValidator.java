/*
 * Accepts a hardware part number of exactly ten digits. Null input, other formats and the all-zero
 * default are rejected, each with its own warning.
 */
package com.ixtatia.ib.common.validators;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.util.regex.Pattern;

public class HardwarePartNumberValidator extends ValidatorBase {
    private static final IBProtocol logger = IBProtocol.getLogger(HardwarePartNumberValidator.class);

    /**
     * Compared only after the pattern check, so it sees only strings that are already ten digits.
     */
    private static final String HARDWARE_PARTNUMBER_DEFAULT = "0000000000";

    @Override
    public boolean validate(String hwSnr) {

        boolean isValid = false;
        // validatePattern requires a full match, so "123456789" and "12345678901" both fail.
        final Pattern hwSnrPattern = Pattern.compile("\\d{10}");

        logger.debug("Checking Hardware part number: '" + hwSnr + "'");
        if (hwSnr == null) {
            logger.warn("HW-SNR is invalid => null.");
        } else if (!validatePattern(hwSnrPattern, hwSnr)) {
            final String message = "HW-SNR is invalid => doesn't match pattern: " + hwSnrPattern;
            logger.warn(message);
        } else if (HARDWARE_PARTNUMBER_DEFAULT.equalsIgnoreCase(hwSnr)) {
            logger.warn("HW-SNR is invalid => has default value: " + HARDWARE_PARTNUMBER_DEFAULT);
        } else {
            logger.debug("HW-SNR is valid");
            isValid = true;
        }
        return isValid;
    }

}
