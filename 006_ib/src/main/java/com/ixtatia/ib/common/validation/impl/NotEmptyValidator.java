/*
 * Rejects a null or empty collection of any element type and names the description in the message.
 * The elements themselves are not checked.
 */
package com.ixtatia.ib.common.validation.impl;

import java.util.Collection;

public class NotEmptyValidator<T> extends NotNullValidator<Collection<T>> {

    public NotEmptyValidator(String description) {
        super(description);
    }

    @Override
    public boolean validate(Collection<T> collToValidate) {
        if (!super.validate(collToValidate)) {
            return false;
        }

        if (collToValidate.isEmpty()) {
            validationMessage = "Collection '" + checkedValueDescription + "' is not valid. Cause: Collection is empty.";
            return false;
        }

        return true;
    }

}
