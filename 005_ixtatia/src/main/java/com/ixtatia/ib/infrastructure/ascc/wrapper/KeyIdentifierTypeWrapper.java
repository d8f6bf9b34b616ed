/*
 * Package-private adapter that lets a bound KeyIdentifierType be used as the backend
 * IKeyIdentifierType, forwarding identifier and usage to it.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_194.KeyIdentifierType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class KeyIdentifierTypeWrapper implements BackendRequestData.IKeyIdentifierType
{
	private final KeyIdentifierType objectToWrap;

	/**
	 * This is the only constructor and it needs an existing object, as supplied when
	 * ImmobilizerCodeTypeWrapper maps its key identifier list.
	 */
	public KeyIdentifierTypeWrapper(final KeyIdentifierType objectToWrap)
	{
		super();
		this.objectToWrap = objectToWrap;
	}

	public String getIdentifier()
	{
		return objectToWrap.getIdentifier();
	}

	public void setIdentifier(final String value)
	{
		objectToWrap.setIdentifier(value);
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
