/*
 * Wraps a bound InteriorEquipmentType as the backend IInteriorEquipmentType, passing code and
 * usage reads and writes straight through.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_194.InteriorEquipmentType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

public class InteriorEquipmentTypeWrapper implements BackendRequestData.IInteriorEquipmentType
{
	private final InteriorEquipmentType objectToWrap;

	public InteriorEquipmentTypeWrapper(final InteriorEquipmentType objectToWrap)
	{
		super();
		this.objectToWrap = objectToWrap;
	}

	/**
	 * Creates its own empty InteriorEquipmentType; the caller fills it through the setters and
	 * then takes it out with getInteriorEquipmentType.
	 */
	public InteriorEquipmentTypeWrapper()
	{
		super();
		this.objectToWrap = new InteriorEquipmentType();
	}

	public InteriorEquipmentType getInteriorEquipmentType()
	{
		return this.objectToWrap;
	}

	@Override
	public String getCode()
	{
		return this.objectToWrap.getCode();
	}

	@Override
	public void setCode(final String value)
	{
		this.objectToWrap.setCode(value);
	}

	@Override
	public String getUsage()
	{
		return this.objectToWrap.getUsage();
	}

	@Override
	public void setUsage(final String value)
	{
		this.objectToWrap.setUsage(value);
	}
}
