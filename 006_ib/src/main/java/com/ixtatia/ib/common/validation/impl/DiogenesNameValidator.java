/*
 * Accepts a diogenesname that is non-null, non-empty and not equal to NO_VALUE in any letter case,
 * so "no_value" is rejected as well.
 */
package com.ixtatia.ib.common.validation.impl;

public class DiogenesNameValidator extends DefaultStringValidator {

    /**
     * Private; the public no-argument constructor fixes the description used in the inherited
     * messages.
     */
    private DiogenesNameValidator(String description) {
        super(description);
    }

    public DiogenesNameValidator() {
        this("diogenesname");
    }

    @Override
    public boolean validate(String diogenesname) {
        if (!super.validate(diogenesname)) {
            return false;
        }

        boolean isValid = !"NO_VALUE".equalsIgnoreCase(diogenesname);
        if (!isValid) {
            validationMessage = String.format("Diogenesname '%s' does not match regular expression %s.",
                    diogenesname, FinValidator.REGEX_PATTERN);
        }

        return isValid;
    }
}
