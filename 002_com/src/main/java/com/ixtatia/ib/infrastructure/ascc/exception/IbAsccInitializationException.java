package com.ixtatia.ib.infrastructure.ascc.exception;

import com.ixtatia.ascc.exceptions.AsccException;

/**
 * Unchecked, so initialization code can rethrow an AsccException without declaring it.
 */
public class IbAsccInitializationException extends RuntimeException
{

	/**
	 * Constructs a IbAsccInitializationException which wraps the {@code AsccException} that has been thrown during ascc initialization.
	 *
	 * @param cause the cause
	 */
	public IbAsccInitializationException(AsccException cause)
	{
		super(cause);
	}
}
