/*
 * Accepts a non-null value only if the set given at construction contains it, so membership
 * follows the element type's equals and hashCode.
 */
package com.ixtatia.ib.infrastructure.ascc.validation.impl;

import java.util.Set;

public class EqualsOneOfValidator<T> extends NotNullValidator<T> {

    private final Set<T> values;

    public EqualsOneOfValidator(final Set<T> values) {
        this.values = values;
    }

    @Override
    public boolean isValid(final T objectToValidate) {
        final boolean isNotNull = super.isValid(objectToValidate);
        if (!isNotNull) {
            return false;
        }

        if (!values.contains(objectToValidate)) {
            // The message shows the value and the whole set, e.g. "Object C is not in set [A, B]."
            validationMessage = String.format("Object %s is not in set %s.", objectToValidate, values);
            return false;
        }

        return true;
    }
}
