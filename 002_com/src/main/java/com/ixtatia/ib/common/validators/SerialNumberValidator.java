/*
 * Accepts a serial number of 1 to 48 characters drawn from the same allowed set as the
 * manufacturer number check. Null input and format failures are logged as warnings.
 */
package com.ixtatia.ib.common.validators;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.util.regex.Pattern;

public class SerialNumberValidator extends ValidatorBase {
    private static final IBProtocol logger = IBProtocol.getLogger(SerialNumberValidator.class);
    private static final String ALLOWED_CHARS =   "[\\d\\sa-zA-Z,\\.!\\+\\-\\*/\\\\_\\(\\)\\[\\]=\\?&amp;&#34;'%:$\u00a7#;&lt;&gt;@\\{\\}|]";
    private static final String ALLOWED_RANGE = "{1,48}";
    /**
     * The class and its length range form one pattern that must match the whole string, so a
     * 49-character input fails, as does one containing a character outside the set.
     */
    private static final Pattern PATTERN = Pattern.compile(ALLOWED_CHARS + ALLOWED_RANGE);

    @Override
    public boolean validate(String serialNumber) {
        boolean isValid = false;
        logger.debug("Checking against pattern: " + PATTERN);
        if (serialNumber == null) {
            logger.warn("SerialNumber is invalid => null.");
        } else if (!validatePattern(PATTERN, serialNumber)) {
            logger.warn("SerialNumber format is invalid.");
        } else {
            logger.debug("SerialNumber is valid");
            isValid = true;
        }
        return isValid;
    }
}
