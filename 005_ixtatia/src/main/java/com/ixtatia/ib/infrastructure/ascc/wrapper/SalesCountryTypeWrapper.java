/*
 * Package-private adapter that forwards the code and type of a bound SalesCountryType through the
 * backend ISalesCountryType interface.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_194.SalesCountryType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class SalesCountryTypeWrapper implements BackendRequestData.ISalesCountryType
{
	private final SalesCountryType objectToWrap;

	/**
	 * This is the sole constructor; the wrapper cannot create its own SalesCountryType and offers
	 * no way to get the wrapped one back.
	 */
	SalesCountryTypeWrapper(final SalesCountryType objectToWrap)
	{
		this.objectToWrap = objectToWrap;
	}

	@Override
	public String getCode()
	{
		return objectToWrap.getCode();
	}

	@Override
	public void setCode(final String value)
	{
		objectToWrap.setCode(value);
	}

	@Override
	public String getType()
	{
		return objectToWrap.getType();
	}

	@Override
	public void setType(final String value)
	{
		objectToWrap.setType(value);
	}
}
