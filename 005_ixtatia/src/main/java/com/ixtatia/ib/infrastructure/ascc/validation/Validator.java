/*
 * Contract for checking a value and reporting an optional explanatory message.
 */
package com.ixtatia.ib.infrastructure.ascc.validation;

import java.util.Optional;

public interface Validator<T> {
    boolean isValid(T value);

    Optional<String> getValidationMessage();
}
