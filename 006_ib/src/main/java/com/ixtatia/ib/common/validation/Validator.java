package com.ixtatia.ib.common.validation;

import java.util.Optional;

/**
 * This interface represents a validator for objects of generic type &lt;T&gt;.
 *
 * @param <T> the object type
 */
public interface Validator<T> {

    /**
     * Returns if the given object is valid to the rules defined by the validator.
     * <p>
     * Hint: If this method returns false, the validator shall provide a meaningful error message which can be accessed
     * using {@link #getValidationMessage()} afterwards!
     *
     * @param objectToValidate The object to validate
     *
     * @return true if the object is valid, false otherwise
     */
    boolean validate(T objectToValidate);

    /**
     * Returns an error message that has been set during the last call of {@link #validate(Object)}, or if no call has
     * happened yet, an empty optional.
     *
     * @return an error message or an empty optional
     */
    Optional<String> getValidationMessage();

}
