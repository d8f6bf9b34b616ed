package com.ixtatia.ib.india.flash;

import com.teradyne.ds.gradex.exception.ApplicationException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The IB Flash Tactic Exception class.
 * 
 */
public class FlashTacticException extends ApplicationException
{

	private static final Logger logger = LogManager.getLogger(FlashTacticException.class);

	/**
	 * Constructs a new FlashTacticException with the specified exception
	 * object.
	 * 
	 * @param exception
	 *            the exception to be logged
	 */
	public FlashTacticException(Throwable exception)
	{
		// Message and cause come from the wrapped exception, so a null argument throws
		// NullPointerException here. Constructing the exception logs it at once, whether or not it
		// is ever thrown.
		super(exception.getMessage(), exception);
		logIbProtocol(exception.getMessage(), exception);
	}

	/**
	 * Constructs a new FlashTacticException and logs the specified message
	 * and cause.
	 * 
	 * @param customMessage
	 *            the Exception message to be logged
	 * @param cause
	 *            the cause
	 */
	FlashTacticException(String customMessage, Throwable cause)
	{
		// Nothing is passed to the superclass. Message and cause are only logged, not stored in
		// this exception.
		logIbProtocol(customMessage, cause);
	}

	/**
	 * Logs the cause's message and the custom message.
	 * 
	 * @param customMessage
	 *            the Exception message to be logged
	 * @param cause
	 *            the cause
	 */
	private void logIbProtocol(String customMessage, Throwable cause)
	{
		// Either value may be null. Each line is written only when its value is present.
		if (null != cause)
		{
			logger.error("FlashTacticException Message: " + cause.getMessage());
		}
		if (null != customMessage)
		{
			logger.error("Xentry Message: " + customMessage);
		}
	}

}
