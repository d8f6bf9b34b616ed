/*
 * Holds a type with its simple data and, optionally, complex data. It does not extend the shared
 * data base class, so it has no id.
 */
package com.ixtatia.ib.asc.dbl.cobra.x10.obj;

import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.SimpleData;
import java.util.ArrayList;

public class RedocData
{
	private final String type;
	private final ArrayList<SimpleData> simpleData;
	private ArrayList<ComplexData> complexData;

	/**
	 * The complex list stays null with this constructor, so getComplexData then returns null
	 * rather than an empty list.
	 */
	public RedocData(final String type, final ArrayList<SimpleData> simpleData)
	{
		super();
		this.type = type;
		this.simpleData = simpleData;
	}

	public RedocData(final String type, final ArrayList<SimpleData> simpleData, final ArrayList<ComplexData> complexData)
	{
		super();
		this.type = type;
		this.simpleData = simpleData;
		this.complexData = complexData;
	}

	public String getType()
	{
		return this.type;
	}

	public ArrayList<SimpleData> getSimpleData()
	{
		return this.simpleData;
	}

	public ArrayList<ComplexData> getComplexData()
	{
		return this.complexData;
	}
}
