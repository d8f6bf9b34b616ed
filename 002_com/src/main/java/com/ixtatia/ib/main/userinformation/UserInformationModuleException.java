/*
 * Checked exception that wraps an exception reported to the user-information listener.
 */
package com.ixtatia.ib.main.userinformation;

public class UserInformationModuleException extends Exception
{

	private static final long serialVersionUID = 1L;

    public UserInformationModuleException(Exception e) {
        super(e);
    }

}
