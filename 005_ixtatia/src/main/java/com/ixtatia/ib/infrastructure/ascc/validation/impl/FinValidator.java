/*
 * Accepts a string of exactly 17 uppercase ASCII letters or digits. Pattern.matches needs the
 * whole string to match, so "ABC123" or any lowercase character fails.
 */
package com.ixtatia.ib.infrastructure.ascc.validation.impl;

import java.util.regex.Pattern;

public class FinValidator extends NotNullValidator<String> {

    private static final String REGEX = "[A-Z0-9]{17}";

    @Override
    public boolean isValid(final String fin) {
        final boolean isNotNull = super.isValid(fin);
        if (!isNotNull) {
            return false;
        }

        final boolean isFinValid = Pattern.matches(REGEX, fin);
        if (!isFinValid) {
            validationMessage = String.format("Fin does not match regular expression %s.", REGEX);
        }
        return isFinValid;
    }

}
