/*
 * Subclass of AsamAccessException, so any handler catching the parent, including the retry loop,
 * also catches it.
 */
package com.ixtatia.flashtactic.asam;

public class AsamAccessNegativeResponseException extends AsamAccessException
{
	private static final long serialVersionUID = 1L;

	public AsamAccessNegativeResponseException(final String exceptionMessage)
	{
		super(exceptionMessage);
	}
}
