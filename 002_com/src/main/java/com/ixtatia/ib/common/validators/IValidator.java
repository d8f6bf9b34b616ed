package com.ixtatia.ib.common.validators;

/**
 * This interface is used to validate input strings
 */
@Deprecated
public interface IValidator {

    /**
     * Validate the provided string.
     *
     * @param toValidate the string to validate
     * @return true if valid
     */
    public boolean validate(String toValidate);
}
