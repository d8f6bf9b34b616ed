/*
 * Presents a bound ImmobilizerCodeType as the backend IImmobilizerCodeType, forwarding the code
 * directly and wrapping each key identifier on read.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_194.ImmobilizerCodeType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.List;
import java.util.stream.Collectors;

public class ImmobilizerCodeTypeWrapper implements BackendRequestData.IImmobilizerCodeType
{
	private final ImmobilizerCodeType objectToWrap;

	public ImmobilizerCodeTypeWrapper(final ImmobilizerCodeType objectToWrap)
	{
		super();
		this.objectToWrap = objectToWrap;
	}

	public ImmobilizerCodeTypeWrapper()
	{
		super();
		this.objectToWrap = new ImmobilizerCodeType();
	}

	public ImmobilizerCodeType getImmobilizerCodeType()
	{
		return objectToWrap;
	}

	/**
	 * Builds a new list on each call with one KeyIdentifierTypeWrapper per element. Adding to or
	 * removing from the returned list does not change the wrapped object, but setters on an
	 * element write through to that identifier.
	 */
	public List<BackendRequestData.IKeyIdentifierType> getKeyIdentifier()
	{
		return objectToWrap.getKeyIdentifier()
				.stream()
				.map(KeyIdentifierTypeWrapper::new)
				.collect(Collectors.toList());
	}

	public String getCode()
	{
		return objectToWrap.getCode();
	}

	public void setCode(final String value)
	{
		objectToWrap.setCode(value);
	}
}
