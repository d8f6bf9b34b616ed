/*
 * Wraps a bound PartStateType as the backend IPartStateType and forwards amount, designation and
 * manufacturer to it.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_194.PartStateType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class PartStateTypeWrapper implements BackendRequestData.IPartStateType
{
	private final PartStateType objectToWrap;

	PartStateTypeWrapper(final PartStateType objectToWrap)
	{
		this.objectToWrap = objectToWrap;
	}

	/**
	 * Creates a fresh PartStateType to be filled through the setters and read back with
	 * getPartStateType.
	 */
	public PartStateTypeWrapper()
	{
		super();
		this.objectToWrap = new PartStateType();
	}

	public PartStateType getPartStateType()
	{
		return this.objectToWrap;
	}

	/**
	 * Amount is passed through as a String, with no parsing or range check here.
	 */
	@Override
	public String getAmount()
	{
		return this.objectToWrap.getAmount();
	}

	@Override
	public void setAmount(final String value)
	{
		this.objectToWrap.setAmount(value);
	}

	@Override
	public String getDesignation()
	{
		return this.objectToWrap.getDesignation();
	}

	@Override
	public void setDesignation(final String value)
	{
		this.objectToWrap.setDesignation(value);
	}

	@Override
	public String getManufacturer()
	{
		return this.objectToWrap.getManufacturer();
	}

	@Override
	public void setManufacturer(final String value)
	{
		this.objectToWrap.setManufacturer(value);
	}
}
