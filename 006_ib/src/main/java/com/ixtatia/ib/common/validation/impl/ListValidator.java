package com.ixtatia.ib.common.validation.impl;

import com.ixtatia.ib.common.validation.Validated;
import com.ixtatia.ib.common.validation.Validator;

import java.util.List;

/**
 * Validator implementation that checks if a list and its elements are valid.
 * <p>
 * This check is successful (&lt;==&gt; {@link #validate(List)} returns true) iff {@link #acceptEmptyList} is true, or if
 * the list is not empty, and all elements within this list are valid to the defined {@link #elementValidator}.
 *
 * @param <T>  the type of the elements within the list
 */
public class ListValidator<T> extends NotNullValidator<List<T>> {

    private final Validator<T> elementValidator;

    private final boolean acceptEmptyList;

    /**
     * Creates a new validator for list elements.
     *
     * @param elementValidator  a Validator for the elements contained by the list
     * @param acceptEmptyList   indicator if empty lists should be considered as valid
     */
    public ListValidator(Validator<T> elementValidator, boolean acceptEmptyList) {
        super("list");
        this.elementValidator = elementValidator;
        this.acceptEmptyList = acceptEmptyList;
    }

    /**
     * Creates a new validator for list elements.
     *
     * @param elementValidator  a Validator for the elements contained by the list
     */
    public ListValidator(Validator<T> elementValidator) {
        this(elementValidator, true);
    }

    @Override
    public boolean validate(List<T> listToValidate) {
        if (!super.validate(listToValidate)) {
            return false;
        }

        // Empty lists pass unless acceptEmptyList is false. The one-argument constructor accepts
        // them. When rejected, no element is checked.
        if (!acceptEmptyList && listToValidate.isEmpty()) {
            validationMessage = "List is not valid. Cause: List is empty.";
            return false;
        }

        // Stops at the first invalid element. The message gives that element's cause but not its
        // position in the list.
        for (var elementToValidate : listToValidate) {
            var validatedElement = Validated.of(elementToValidate, elementValidator);
            if (!validatedElement.isValid()) {
                // Requires the element validator to set a message whenever it fails; otherwise
                // get() throws NoSuchElementException.
                validationMessage = "List is not valid. Cause: " + validatedElement.getValidationMessage().get();
                return false;
            }
        }

        return true;
    }
}
