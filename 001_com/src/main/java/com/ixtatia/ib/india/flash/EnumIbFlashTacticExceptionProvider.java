package com.ixtatia.ib.india.flash;

import com.ixtatia.flashtactic.asam.FlashwareLoaderException;
import com.ixtatia.flashtactic.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.flashtactic.flash.util.FlashModulException;
import com.ixtatia.flashtactic.flash.util.FlashModulStep;
import com.ixtatia.flashtactic.india.flash.util.SearchingFileInZipException;
import com.ixtatia.flashtactic.vp.copymodule.exception.InvalidChecksumException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;

import java.io.IOException;

/**
 * Repository for Flashtactic exceptions.
 * 
 */
public enum EnumIbFlashTacticExceptionProvider
{
	/**
	 * {@link EnumIbFlashTacticExceptionProvider} instance.
	 */
	instance;

	/**
	 * As an enum constant, the provider exists once and its fields are shared by all callers. None
	 * of these fields is assigned anywhere in this enum. Each is therefore always null, and every
	 * getter below builds a new exception.
	 */
	private FlashTacticException tacticEx;
	private ExceptionEvent eventEx;
	private FlashModulException flashModulEx;
	private FlashwareLoaderException flashwareLoaderEx;
	private SearchingFileInZipException searchingFileInZipEx;
	private InvalidChecksumException checksumEx;

	/**
	 * Returns an instance of {@link FlashTacticException} wrapping the given
	 * exception.
	 * 
	 * @param excp
	 *            the FlashModulException to be logged, must be non null
	 * 
	 * @return tacticException
	 */
	public FlashTacticException getFlashTacticExceptionInstance(FlashModulException excp)
	{
		// Building a FlashTacticException also logs it at error level, because its constructor
		// does the logging. A null excp throws NullPointerException in that constructor.
		return null != tacticEx ? tacticEx : new FlashTacticException(excp);
	}

	/**
	 * Returns an instance of {@link ExceptionEvent}.
	 * 
	 * @param eventSource
	 *            the source for the exception event
	 * @param eventException
	 *            the event to be populated with exception
	 * @return ExceptionEvent
	 */
	public ExceptionEvent getExceptionEvent(IbFlashTactic eventSource, Exception eventException)
	{
		// The tactic is used as the event source, and the exception is wrapped unchanged.
		return null != eventEx ? eventEx : new ExceptionEvent(eventSource, eventException);
	}

	/**
	 * Returns {@link FlashModulException} instance.
	 * 
	 * @param step
	 *            the step in Flash module
	 * @param flashWare
	 *            the IFlashWare object
	 * @param message
	 *            the message to be printed
	 * @param cause
	 *            the cause for the exception
	 * 
	 * @return FlashModulException
	 */
	public FlashModulException getFlashModuleException(FlashModulStep step, IFlashWare flashWare, String message,
			Throwable cause)
	{
		// All four arguments are passed through as given. Nothing is validated here.
		return null != flashModulEx ? flashModulEx : new FlashModulException(step, flashWare, message, cause);
	}

	/**
	 * Returns {@link FlashwareLoaderException} instance.
	 * 
	 * @param message
	 *            the error message
	 * @param cause
	 *            the cause for the exception
	 * @return FlashwareLoaderException
	 */
	public FlashwareLoaderException getFlashwareLoaderEx(String message, Exception cause)
	{
		return null != flashwareLoaderEx ? flashwareLoaderEx : new FlashwareLoaderException(message, cause);
	}

	/**
	 * Returns an instance of SearchingFileInZipException.
	 * 
	 * @param errorMessage
	 *            the message to be displayed
	 * @param cause
	 *            the reason for exception
	 * @return SearchingFileInZipException
	 */
	public SearchingFileInZipException getSearchingFileInZipEx(String errorMessage, IOException cause)
	{
		return null != searchingFileInZipEx ? searchingFileInZipEx
				: new SearchingFileInZipException(errorMessage, cause);
	}

	/**
	 * Returns an instance of {@link InvalidChecksumException}.
	 * 
	 * @param exceptionMessage
	 *            the exception message
	 * @return InvalidChecksumException
	 */
	public InvalidChecksumException getInvalidChecksumException(String exceptionMessage)
	{
		// Only the message is carried; no cause is attached.
		return null != checksumEx ? checksumEx : new InvalidChecksumException(exceptionMessage);
	}
}
