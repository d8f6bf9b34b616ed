/*
 * Package-private adapter that forwards the content and VPD ident of a bound VpdType through the
 * backend IVpdType interface.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_194.VpdType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class VpdTypeWrapper implements BackendRequestData.IVpdType
{
	private final VpdType objectToWrap;

	/**
	 * This is the only constructor, so a VpdTypeWrapper always wraps a caller-supplied VpdType,
	 * and it exposes no getter for it.
	 */
	VpdTypeWrapper(VpdType objectToWrap)
	{
		super();
		this.objectToWrap = objectToWrap;
	}

	@Override
	public String getContent()
	{
		return objectToWrap.getContent();
	}

	@Override
	public void setContent(String value)
	{
		objectToWrap.setContent(value);

	}

	@Override
	public String getVpdIdent()
	{
		return objectToWrap.getVpdIdent();
	}

	@Override
	public void setVpdIdent(String value)
	{
		objectToWrap.setVpdIdent(value);
	}
}
