/*
 * Exposes a bound VcdResponseType as the backend IVcdResponseType, forwarding the name and
 * wrapping each parameter on read.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_194.VcdResponseType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.List;
import java.util.stream.Collectors;

public class VcdResponseTypeWrapper implements BackendRequestData.IVcdResponseType
{
	private final VcdResponseType objectToWrap;

	public VcdResponseTypeWrapper(final VcdResponseType objectToWrap)
	{
		super();
		this.objectToWrap = objectToWrap;
	}

	public VcdResponseTypeWrapper()
	{
		super();
		this.objectToWrap = new VcdResponseType();
	}

	public VcdResponseType getVcdResponseType()
	{
		return this.objectToWrap;
	}

	/**
	 * Each call streams the wrapped parameter list into a new list of ParameterResponseTypeWrapper
	 * objects. Changes to that list's membership are not seen by the wrapped object, but setters
	 * on its elements write into the original parameters.
	 */
	@Override
	public List<BackendRequestData.IParameterResponseType> getParameters()
	{
		return this.objectToWrap.getParameters()
				.stream()
				.map(ParameterResponseTypeWrapper::new)
				.collect(Collectors.toList());
	}

	@Override
	public String getName()
	{
		return this.objectToWrap.getName();
	}

	@Override
	public void setName(final String value)
	{
		this.objectToWrap.setName(value);
	}
}
