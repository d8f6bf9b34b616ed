/*
 * Maps a bound MapVersionType onto the backend IMapVersionType interface. Every getter and setter
 * forwards to the wrapped object with no conversion, so strings stay strings, the pin creation
 * timestamp stays an XMLGregorianCalendar and the charged flag stays a Boolean. The object is
 * either supplied from within the package or created empty and later extracted with
 * getMapVersionType.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_194.MapVersionType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import javax.xml.datatype.XMLGregorianCalendar;

class MapVersionTypeWrapper implements BackendRequestData.IMapVersionType
{
	private final MapVersionType objectToWrap;

	/**
	 * Keeps the given reference rather than a copy, so later setter calls change the caller's
	 * instance.
	 */
	MapVersionTypeWrapper(final MapVersionType objectToWrap)
	{
		this.objectToWrap = objectToWrap;
	}

	/**
	 * Creates an empty MapVersionType whose fields keep the bound class's defaults until the
	 * setters run.
	 */
	public MapVersionTypeWrapper()
	{
		super();
		this.objectToWrap = new MapVersionType();
	}

	public MapVersionType getMapVersionType()
	{
		return this.objectToWrap;
	}

	@Override
	public String getAppliedRule()
	{
		return this.objectToWrap.getAppliedRule();
	}

	@Override
	public String getEStand()
	{
		return this.objectToWrap.getEStand();
	}

	@Override
	public String getMajorVersionNumber()
	{
		return this.objectToWrap.getMajorVersionNumber();
	}

	@Override
	public String getMapVersionRequestedBy()
	{
		return this.objectToWrap.getMapVersionRequestedBy();
	}

	@Override
	public String getMarket()
	{
		return this.objectToWrap.getMarket();
	}

	@Override
	public String getMinorVersionNumber()
	{
		return this.objectToWrap.getMinorVersionNumber();
	}

	@Override
	public XMLGregorianCalendar getPinCreationTimestamp()
	{
		return this.objectToWrap.getPinCreationTimestamp();
	}

	@Override
	public String getSoftwareId()
	{
		return this.objectToWrap.getSoftwareId();
	}

	/**
	 * Returns a boxed Boolean, so a caller unboxing it must allow for a null value.
	 */
	@Override
	public Boolean isMapVersionCharged()
	{
		return this.objectToWrap.isMapVersionCharged();
	}

	@Override
	public void setAppliedRule(final String value)
	{
		this.objectToWrap.setAppliedRule(value);
	}

	@Override
	public void setEStand(final String value)
	{
		this.objectToWrap.setEStand(value);
	}

	@Override
	public void setMajorVersionNumber(final String value)
	{
		this.objectToWrap.setMajorVersionNumber(value);
	}

	@Override
	public void setMapVersionCharged(final Boolean value)
	{
		this.objectToWrap.setMapVersionCharged(value);
	}

	@Override
	public void setMapVersionRequestedBy(final String value)
	{
		this.objectToWrap.setMapVersionRequestedBy(value);
	}

	@Override
	public void setMarket(final String value)
	{
		this.objectToWrap.setMarket(value);
	}

	@Override
	public void setMinorVersionNumber(final String value)
	{
		this.objectToWrap.setMinorVersionNumber(value);
	}

	@Override
	public void setPinCreationTimestamp(final XMLGregorianCalendar value)
	{
		this.objectToWrap.setPinCreationTimestamp(value);
	}

	@Override
	public void setSoftwareId(final String value)
	{
		this.objectToWrap.setSoftwareId(value);
	}
}
