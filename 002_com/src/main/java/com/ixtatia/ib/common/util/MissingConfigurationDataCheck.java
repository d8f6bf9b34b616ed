package com.ixtatia.ib.common.util;

/**
 * Utility class containing methods that support the check for missing configuration data.
 *
 */
public final class MissingConfigurationDataCheck 
{

    private MissingConfigurationDataCheck()
    {
    }
    
    /**
     * Checks if given object is null and throws an exception if it is.
     * @param reference The reference which is tested for non-null.
     * @param message The message of the thrown exception.
     */
    public static <T> T checkNotNull(T reference, String message) throws MissingConfigurationDataException
    {
        // Returns the reference unchanged so the check can be used inline in an assignment.
        if(reference == null)
        {
            throw new MissingConfigurationDataException(message);
        }
        return reference;
    }

}
