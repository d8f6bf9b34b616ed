/*
 * Validates a list in three steps. It first requires the list to be non-null, then optionally
 * rejects an empty list, then runs every element through the element validator, stopping at the
 * first failing element, whose message is wrapped as the cause.
 */
package com.ixtatia.ib.infrastructure.ascc.validation.impl;

import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.infrastructure.ascc.validation.Validator;

import java.util.List;

public class ListValidator<T> extends NotNullValidator<List<T>> {

    private final Validator<T> elementValidator;
    private boolean acceptEmptyList;

    public ListValidator(final Validator<T> elementValidator) {
        // Empty lists are accepted by default.
        this(elementValidator, true);
    }

    public ListValidator(final Validator<T> elementValidator, final boolean acceptEmptyList) {
        this.elementValidator = elementValidator;
        this.acceptEmptyList = acceptEmptyList;
    }

    @Override
    public boolean isValid(final List<T> listToValidate) {
        final boolean isNotNull = super.isValid(listToValidate);
        if (!isNotNull) {
            return false;
        }
        if (!acceptEmptyList && listToValidate.isEmpty()) {
            validationMessage = "List is not valid. Cause: List is empty.";
            return false;
        }
        for (final T elementToValidate : listToValidate) {
            // Elements are checked in list order, so with [ok, bad1, bad2] only the message for
            // bad1 is reported.
            final Validated<T> validatedElement = Validated.of(elementToValidate, elementValidator);
            if (!validatedElement.isValid()) {
                validationMessage = String.format("List is not valid. Cause: %s",
                        validatedElement.getValidationMessage().orElse(null));
                return false;
            }
        }

        // Reaching this line means the list is non-null, so this repeats the earlier check and
        // returns true.
        return super.isValid(listToValidate);
    }

}
