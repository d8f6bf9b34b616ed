/*
 * Accepts a manufacturer number of 1 to 48 characters, each taken from one fixed set of allowed
 * characters. Null and non-matching strings are rejected with a warning.
 */
package com.ixtatia.ib.common.validators;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.util.regex.Pattern;

public class ManufacturerNumberValidator extends ValidatorBase {
    private static final IBProtocol logger = IBProtocol.getLogger(ManufacturerNumberValidator.class);
    private static final String ALLOWED_CHARS =   "[\\d\\sa-zA-Z,\\.!\\+\\-\\*/\\\\_\\(\\)\\[\\]=\\?&amp;&#34;'%:$\u00a7#;&lt;&gt;@\\{\\}|]";
    /**
     * Applied as a quantifier to the character class, so the whole string must be 1 to 48 allowed
     * characters. An empty string or a 49-character string fails.
     */
    private static final String ALLOWED_RANGE = "{1,48}";
    private static final Pattern PATTERN = Pattern.compile(ALLOWED_CHARS + ALLOWED_RANGE);

    @Override
    public boolean validate(String manufacturerNumber) {
        boolean isValid = false;
        logger.debug("Checking against pattern: " + PATTERN);
        if (manufacturerNumber == null) {
            logger.warn("ManufacturerNumber is invalid => null.");
        } else if (!validatePattern(PATTERN, manufacturerNumber)) {
            logger.warn("ManufacturerNumber format is invalid.");
        } else {
            logger.debug("ManufacturerNumber is valid");
            isValid = true;
        }
        return isValid;
    }
}
