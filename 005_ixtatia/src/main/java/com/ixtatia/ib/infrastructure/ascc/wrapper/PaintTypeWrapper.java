/*
 * Package-private adapter presenting a bound PaintType as the backend IPaintType. Each of its four
 * getter and setter pairs (additional paint info, code, product group indication, usage) forwards
 * to the wrapped object.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_194.PaintType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class PaintTypeWrapper implements BackendRequestData.IPaintType
{
	private final PaintType objectToWrap;

	/**
	 * This is the only constructor, so a PaintTypeWrapper always wraps a caller-supplied object.
	 * Unlike several wrappers here, it has no empty default and no accessor returning the wrapped
	 * PaintType.
	 */
	public PaintTypeWrapper(final PaintType objectToWrap)
	{
		super();
		this.objectToWrap = objectToWrap;
	}

	public String getAdditionalPaintInfo()
	{
		return objectToWrap.getAdditionalPaintInfo();
	}

	public void setAdditionalPaintInfo(final String value)
	{
		objectToWrap.setAdditionalPaintInfo(value);
	}

	public String getCode()
	{
		return objectToWrap.getCode();
	}

	public void setCode(final String value)
	{
		objectToWrap.setCode(value);
	}

	public String getProductGroupIndication()
	{
		return objectToWrap.getProductGroupIndication();
	}

	public void setProductGroupIndication(final String value)
	{
		objectToWrap.setProductGroupIndication(value);
	}

	public String getUsage()
	{
		return objectToWrap.getUsage();
	}

	public void setUsage(final String value)
	{
		objectToWrap.setUsage(value);
	}
}
