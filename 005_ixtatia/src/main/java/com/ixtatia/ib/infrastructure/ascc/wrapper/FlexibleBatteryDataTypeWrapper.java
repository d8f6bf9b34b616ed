/*
 * Exposes a bound FlexibleBatteryDataType through the backend IFlexibleBatteryDataType interface.
 * Each of the five getter and setter pairs forwards directly to the wrapped object with no
 * conversion or checks, so a value set here is exactly what getFlexibleBatteryDataType later hands
 * out.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_194.FlexibleBatteryDataType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class FlexibleBatteryDataTypeWrapper implements BackendRequestData.IFlexibleBatteryDataType
{
	private final FlexibleBatteryDataType objectToWrap;

	/**
	 * Wraps an existing object from the same package, so changes through the setters write into
	 * that shared instance.
	 */
	FlexibleBatteryDataTypeWrapper(final FlexibleBatteryDataType objectToWrap)
	{
		this.objectToWrap = objectToWrap;
	}

	@Override
	public String getHardware()
	{
		return objectToWrap.getHardware();
	}

	@Override
	public String getKey()
	{
		return objectToWrap.getKey();
	}

	@Override
	public String getPartNumber()
	{
		return objectToWrap.getPartNumber();
	}

	@Override
	public String getSerialNumber()
	{
		return objectToWrap.getSerialNumber();
	}

	@Override
	public String getSoftware()
	{
		return objectToWrap.getSoftware();
	}

	@Override
	public void setHardware(final String value)
	{
		objectToWrap.setHardware(value);
	}

	@Override
	public void setKey(final String value)
	{
		objectToWrap.setKey(value);
	}

	@Override
	public void setPartNumber(final String value)
	{
		objectToWrap.setPartNumber(value);
	}

	@Override
	public void setSerialNumber(final String value)
	{
		objectToWrap.setSerialNumber(value);
	}

	@Override
	public void setSoftware(final String value)
	{
		objectToWrap.setSoftware(value);
	}

	/**
	 * Starts from a new empty FlexibleBatteryDataType, for callers that build request data from
	 * scratch and then take it out through getFlexibleBatteryDataType.
	 */
	public FlexibleBatteryDataTypeWrapper()
	{
		super();
		this.objectToWrap = new FlexibleBatteryDataType();
	}

	public FlexibleBatteryDataType getFlexibleBatteryDataType()
	{
		return this.objectToWrap;
	}
}
