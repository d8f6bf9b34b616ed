/*
 * Adapts a bound NavigationSystemType to the backend INavigationSystemType, forwarding serial
 * number and theft indicator reads and writes.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_194.NavigationSystemType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class NavigationSystemTypeWrapper implements BackendRequestData.INavigationSystemType
{
	private final NavigationSystemType objectToWrap;

	/**
	 * Package-private, for wrapping an existing object; the public no-argument constructor instead
	 * creates a new one.
	 */
	NavigationSystemTypeWrapper(final NavigationSystemType objectToWrap)
	{
		this.objectToWrap = objectToWrap;
	}

	public NavigationSystemTypeWrapper()
	{
		super();
		this.objectToWrap = new NavigationSystemType();
	}

	public NavigationSystemType getNavigationSystemType()
	{
		return objectToWrap;
	}

	@Override
	public String getSerialNumber()
	{
		return objectToWrap.getSerialNumber();
	}

	/**
	 * Passes the boxed Boolean through unchanged, so unboxing a null result would throw
	 * NullPointerException.
	 */
	@Override
	public Boolean isTheftIndicator()
	{
		return objectToWrap.isTheftIndicator();
	}

	@Override
	public void setSerialNumber(final String value)
	{
		objectToWrap.setSerialNumber(value);
	}

	@Override
	public void setTheftIndicator(final Boolean value)
	{
		objectToWrap.setTheftIndicator(value);
	}
}
