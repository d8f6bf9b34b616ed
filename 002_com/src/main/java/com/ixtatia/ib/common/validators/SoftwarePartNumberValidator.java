/*
 * Accepts a software part number of ten digits, optionally followed by three more digits, with or
 * without an underscore before them. Null and mismatching input are rejected.
 */
package com.ixtatia.ib.common.validators;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.util.regex.Pattern;

public class SoftwarePartNumberValidator extends ValidatorBase {

    private static final IBProtocol logger = IBProtocol.getLogger(SoftwarePartNumberValidator.class);

    @Override
    public boolean validate(String swSnr) {

        boolean isValid = false;
        // ten digits, optionally followed by three more digits with an optional underscore
        Pattern swPartnumberPattern = Pattern.compile("([0-9]{10})(_?([0-9]{3}))?$");

        logger.debug("Checking Software part number: '" + swSnr + "'");
        if (swSnr == null) {
            logger.warn("SW-SNR is invalid => null.");
        } else if (validatePattern(swPartnumberPattern, swSnr)) {
            logger.debug("SW-SNR is valid matches pattern: " + swPartnumberPattern);
            isValid = true;
        } else {
            logger.debug("SW-SNR is invalid doesn't match any pattern");
        }
        return isValid;
    }

}
