/*
 * Accepts any non-null, non-empty string; a whitespace-only input such as " " passes.
 */
package com.ixtatia.ib.common.validators;

public class DefaultValidator extends ValidatorBase {

    @Override
    public boolean validate(String value) {
        if (value != null && !value.isEmpty()) {
            return true;
        }
        return false;
    }

}
