/*
 * Accepts a VIN of exactly 17 uppercase letters or digits. Null or mismatching input is rejected,
 * and the outcome is logged.
 */
package com.ixtatia.ib.common.validators;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.util.regex.Pattern;

public class VinValidator extends ValidatorBase {
    private static final IBProtocol logger = IBProtocol.getLogger(VinValidator.class);

    /**
     * Lowercase letters fail the full match, so a VIN must be uppercase before it is passed to
     * validate.
     */
    private static final Pattern PATTERN = Pattern.compile("[A-Z\\d]{17}");

    /**
     * This Method handles the validation of the vin number
     *
     * @param vinToValidate
     * @return
     */
    @Override
    public boolean validate(String vinToValidate) {

        boolean isValid = false;
        logger.debug("Checking VIN: '" + vinToValidate + "'");
        if (vinToValidate == null) {
            logger.warn("VIN is invalid => null.");
        } else if (validatePattern(PATTERN, vinToValidate)) {
            logger.debug("VIN is valid matches pattern: " + PATTERN);
            isValid = true;
        } else {
            logger.debug("VIN is invalid doesn't match any pattern.");
        }
        return isValid;
    }
}
