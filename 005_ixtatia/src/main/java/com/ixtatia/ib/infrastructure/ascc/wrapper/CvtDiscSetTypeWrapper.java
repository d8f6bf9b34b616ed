/*
 * Adapts a bound CvtDiscSetType to the backend ICvtDiscSetType interface by passing its two
 * disk-set getters and setters straight to the wrapped object.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_194.CvtDiscSetType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class CvtDiscSetTypeWrapper implements BackendRequestData.ICvtDiscSetType
{
	private final CvtDiscSetType objectToWrap;

	/**
	 * Returns the wrapped instance itself, so setter calls made through this wrapper are visible
	 * in it.
	 */
	public CvtDiscSetType getCvtDiscSetType()
	{
		return objectToWrap;
	}

	/**
	 * Makes a new empty object to fill through the setters, whereas the package-private
	 * constructor below wraps an existing one so writes reach it directly.
	 */
	public CvtDiscSetTypeWrapper()
	{
		super();
		this.objectToWrap = new CvtDiscSetType();
	}

	CvtDiscSetTypeWrapper(final CvtDiscSetType objectToWrap)
	{
		super();
		this.objectToWrap = objectToWrap;
	}

	public String getDiskSet1()
	{
		return objectToWrap.getDiskSet1();
	}

	public void setDiskSet1(final String value)
	{
		objectToWrap.setDiskSet1(value);
	}

	public String getDiskSet2()
	{
		return objectToWrap.getDiskSet2();
	}

	public void setDiskSet2(final String value)
	{
		objectToWrap.setDiskSet2(value);
	}
}
