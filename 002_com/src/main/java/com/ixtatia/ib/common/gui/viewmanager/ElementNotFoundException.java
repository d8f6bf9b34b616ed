/*
 * Package-private checked exception for an element that was not found, with an optional message.
 */
package com.ixtatia.ib.common.gui.viewmanager;

@SuppressWarnings("nls")
class ElementNotFoundException extends Exception
{
    ElementNotFoundException()
    {
        super();
    }

    ElementNotFoundException(final String message)
    {
        super(message);
    }
}
