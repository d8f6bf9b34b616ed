package com.ixtatia.ib.common.validators;

import com.ixtatia.ib.common.logger.IBProtocol;

public class DiogenesNameValidator extends ValidatorBase {

    private final static IBProtocol logger = IBProtocol.getLogger(DiogenesNameValidator.class);

    /**
     * The diogenes names need not follow any specific pattern, so only null,
     * empty names and "NO_VALUE" are rejected.
     */
    @Override
    public boolean validate(String value) {
        logger.debug("Checking diogenes name: " + value);
        // "NO_VALUE" is compared ignoring case, so "no_value" is rejected too, while
        // whitespace-only names still pass.
        if ((value == null) || value.isEmpty() || ("NO_VALUE".equalsIgnoreCase(value))) {
            return false;
        } else {
            return true;
        }

    }

}
