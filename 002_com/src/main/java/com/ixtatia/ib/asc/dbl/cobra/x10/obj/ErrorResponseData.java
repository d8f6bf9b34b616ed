/*
 * An error entry with a message code, source and text, plus the error pointers that locate the
 * error. The pointer list starts empty unless a list is passed in.
 */
package com.ixtatia.ib.asc.dbl.cobra.x10.obj;

import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.AbstractData;
import java.util.ArrayList;
import java.util.List;

public class ErrorResponseData extends AbstractData
{
	private String messageCode;
	private String messageSource;
	private String message;

	private List<ErrorPointer> errorPointer = new ArrayList<ErrorPointer>();

	/**
	 * Sets only id and type; the message fields stay null and the pointer list stays empty.
	 */
	public ErrorResponseData(final String id, final String type)
	{
		super(id, type);
	}

	/**
	 * The message constructors do not set id or type on the base class.
	 */
	public ErrorResponseData(String messageCode, String messageSource, String message)
	{
		this.messageCode = messageCode;
		this.messageSource = messageSource;
		this.message = message;
	}

	public ErrorResponseData(String messageCode, String messageSource, String message, List<ErrorPointer> errorPointer)
	{
		this.messageCode = messageCode;
		this.messageSource = messageSource;
		this.message = message;
		// Stores the given list itself, so addErrorPointer later appends to the caller's list.
		this.errorPointer = errorPointer;
	}

	public String getMessageCode()
	{
		return this.messageCode;
	}

	public void setMessageCode(String messageCode)
	{
		this.messageCode = messageCode;
	}

	public String getMessageSource()
	{
		return this.messageSource;
	}

	public void setMessageSource(String messageSource)
	{
		this.messageSource = messageSource;
	}

	public String getMessage()
	{
		return this.message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public List<ErrorPointer> getErrorPointer()
	{
		return this.errorPointer;
	}

	public void setErrorPointer(final List<ErrorPointer> errorPointer)
	{
		this.errorPointer = errorPointer;
	}

	/**
	 * Throws NullPointerException if the list was set to null.
	 */
	public void addErrorPointer(final ErrorPointer pointer)
	{
		this.errorPointer.add(pointer);
	}
}
