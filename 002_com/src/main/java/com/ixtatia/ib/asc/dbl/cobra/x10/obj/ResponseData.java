/*
 * Adds a status string and a list of error entries to a request node, so one object carries
 * returned data together with its errors.
 */
package com.ixtatia.ib.asc.dbl.cobra.x10.obj;

import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.SimpleData;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class ResponseData extends RequestData
{
	private String status;

	private List<ErrorResponseData> errorData = new ArrayList<ErrorResponseData>();

	public ResponseData(BigInteger id, String type)
	{
		super(id, type);
	}

	public ResponseData(BigInteger id, String type, List<SimpleData> data, List<ComplexData> complexData)
	{
		super(id, type, data, complexData);
	}

	public ResponseData()
	{
		super();
	}

	public String getStatus()
	{
		return this.status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public List<ErrorResponseData> getErrorData()
	{
		return this.errorData;
	}

	public void setErrorData(List<ErrorResponseData> errorData)
	{
		this.errorData = errorData;
	}

	/**
	 * True only when there are no errors and at least one simple or complex entry. With no errors
	 * but both lists empty the result is false, as it is whenever errorData holds any entry.
	 */
	public boolean isResponseOk()
	{
		if (this.errorData.isEmpty() && (!super.getSimpleData().isEmpty() || !super.getComplexData().isEmpty()))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
