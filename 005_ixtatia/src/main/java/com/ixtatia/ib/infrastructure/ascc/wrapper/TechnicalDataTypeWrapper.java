/*
 * Presents a bound TechnicalDataType through the backend ITechnicalDataType interface. Its six
 * fields (code, correction, impuls value, K value, service number and switch settings) are read
 * and written straight on the wrapped object as strings, without conversion or validation. The
 * object is either passed in from within the package or created empty and handed out later by
 * getTechnicalDataType.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_194.TechnicalDataType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class TechnicalDataTypeWrapper implements BackendRequestData.ITechnicalDataType
{
	private final TechnicalDataType objectToWrap;

	/**
	 * Keeps the given reference, so setter calls modify the caller's TechnicalDataType.
	 */
	TechnicalDataTypeWrapper(final TechnicalDataType objectToWrap)
	{
		this.objectToWrap = objectToWrap;
	}

	/**
	 * Starts from a new TechnicalDataType with no fields set by this class.
	 */
	public TechnicalDataTypeWrapper()
	{
		super();
		this.objectToWrap = new TechnicalDataType();
	}

	public TechnicalDataType getTechnicalDataType()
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
	public String getCorrection()
	{
		return this.objectToWrap.getCorrection();
	}

	@Override
	public void setCorrection(final String value)
	{
		this.objectToWrap.setCorrection(value);
	}

	@Override
	public String getImpulsValue()
	{
		return this.objectToWrap.getImpulsValue();
	}

	@Override
	public void setImpulsValue(final String value)
	{
		this.objectToWrap.setImpulsValue(value);
	}

	@Override
	public String getKValue()
	{
		return this.objectToWrap.getKValue();
	}

	@Override
	public void setKValue(final String value)
	{
		this.objectToWrap.setKValue(value);
	}

	@Override
	public String getServiceNumber()
	{
		return this.objectToWrap.getServiceNumber();
	}

	@Override
	public void setServiceNumber(final String value)
	{
		this.objectToWrap.setServiceNumber(value);
	}

	@Override
	public String getSwitchSettings()
	{
		return this.objectToWrap.getSwitchSettings();
	}

	@Override
	public void setSwitchSettings(final String value)
	{
		this.objectToWrap.setSwitchSettings(value);
	}
}
