/*
 * Names one error location by id and type, with its simple and complex data. The list references
 * are final, but the lists themselves are the caller's and can still change.
 */
package com.ixtatia.ib.asc.dbl.cobra.x10.obj;

import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.AbstractData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.SimpleData;
import java.math.BigInteger;
import java.util.List;

public class ErrorPointer extends AbstractData
{
	private final List<SimpleData> simpleData;

	private final List<ComplexData> complexData;

	public ErrorPointer(final BigInteger id, final String type, final List<SimpleData> simpleData, final List<ComplexData> complexData)
	{
		// The id is stored as its string form; a null id becomes the string "null".
		super(String.valueOf(id), type);
		this.simpleData = simpleData;
		this.complexData = complexData;
	}

	public List<SimpleData> getData()
	{
		return this.simpleData;
	}

	public List<ComplexData> getComplexData()
	{
		return this.complexData;
	}
}
