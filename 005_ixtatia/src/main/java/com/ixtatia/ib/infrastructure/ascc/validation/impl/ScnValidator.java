/*
 * Checks in a fixed order: length first, then the all-zero default, then the pattern, and each
 * failure sets a distinct message.
 */
package com.ixtatia.ib.infrastructure.ascc.validation.impl;

import java.util.regex.Pattern;

/**
 * Validates an SCN number (has a length of 16, is not only zeros and matches a certain regular expression).
 */
public class ScnValidator extends NotNullValidator<String> {

    private static final String REGEX = "\\d{12}\\w{4}";
    private static final String SCN_NUMBER_DEFAULT = "0000000000000000";

    @Override
    public boolean isValid(final String scn) {
        final boolean isNotNull = super.isValid(scn);
        if (!isNotNull) {
            return false;
        }

        final int lengthOfSCN = scn.length();
        final boolean isLengthValid = lengthOfSCN == 16;
        if (!isLengthValid) {
            validationMessage = "SCN number has a length unequal 16.";
            return false;
        }

        // The all-zero value is rejected here because it would otherwise satisfy the pattern:
        // twelve zeros are digits and four zeros are word characters.
        final boolean isOnlyZeros = SCN_NUMBER_DEFAULT.equalsIgnoreCase(scn);
        if (isOnlyZeros) {
            validationMessage = "SCN number has only zeros.";
            return false;
        }

        // \w allows letters, digits and underscore, so "123456789012AB_9" passes while
        // "123456789012AB-9" fails.
        final boolean isScnNumberValid = Pattern.matches(REGEX, scn);
        if (!isScnNumberValid) {
            validationMessage = String.format("SCN number does not match regular expression %s.", REGEX);
        }
        return isScnNumberValid;
    }

}
