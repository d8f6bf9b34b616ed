/*
 * Package-private adapter exposing a bound ParameterResponseType as the backend
 * IParameterResponseType. The accessors for type, Zgs, part number, name, meaning, value and unit
 * all forward to the wrapped object, so the wrapper holds no state besides that reference.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_194.ParameterResponseType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class ParameterResponseTypeWrapper implements BackendRequestData.IParameterResponseType
{
	private final ParameterResponseType objectToWrap;

	/**
	 * Makes a new empty ParameterResponseType, which can be retrieved through
	 * getParameterResponseType once filled.
	 */
	public ParameterResponseTypeWrapper()
	{
		super();
		this.objectToWrap = new ParameterResponseType();
	}

	/**
	 * Used by VcdResponseTypeWrapper to wrap each parameter of a VcdResponseType, so writes
	 * through this wrapper change that parameter in place.
	 */
	ParameterResponseTypeWrapper(final ParameterResponseType objectToWrap)
	{
		super();
		this.objectToWrap = objectToWrap;
	}

	public ParameterResponseType getParameterResponseType()
	{
		return objectToWrap;
	}

	public String getTypeOf()
	{
		return objectToWrap.getTypeOf();
	}

	public void setTypeOf(final String value)
	{
		objectToWrap.setTypeOf(value);
	}

	public String getZgs()
	{
		return objectToWrap.getZgs();
	}

	public void setZgs(final String value)
	{
		objectToWrap.setZgs(value);
	}

	public String getPartNumber()
	{
		return objectToWrap.getPartNumber();
	}

	public void setPartNumber(final String value)
	{
		objectToWrap.setPartNumber(value);
	}

	public String getName()
	{
		return objectToWrap.getName();
	}

	public void setName(final String value)
	{
		objectToWrap.setName(value);
	}

	public String getMeaning()
	{
		return objectToWrap.getMeaning();
	}

	public void setMeaning(final String value)
	{
		objectToWrap.setMeaning(value);
	}

	public String getValue()
	{
		return objectToWrap.getValue();
	}

	public void setValue(final String value)
	{
		objectToWrap.setValue(value);
	}

	public String getUnit() {
		return objectToWrap.getUnit();
	}

	public void setUnit(final String value) {
		objectToWrap.setUnit(value);
	}
}
