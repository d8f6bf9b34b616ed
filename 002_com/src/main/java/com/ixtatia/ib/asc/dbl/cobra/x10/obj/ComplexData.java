/*
 * A node in a tree of protocol data: each node holds a list of simple values and a list of child
 * nodes, so it can nest to any depth. Both lists start as empty ArrayLists. The full constructor
 * and the setters store the given lists themselves, so later add calls change the caller's list
 * and fail if null was passed.
 */
package com.ixtatia.ib.asc.dbl.cobra.x10.obj;

import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.AbstractData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.SimpleData;
import java.util.ArrayList;
import java.util.List;

public class ComplexData extends AbstractData
{
	private List<SimpleData> simpleData = new ArrayList<SimpleData>();

	private List<ComplexData> complexData = new ArrayList<ComplexData>();

	public ComplexData()
	{
		super();
	}

	public ComplexData(final String id, final String type)
	{
		super(id, type);
	}

	public ComplexData(final String id, final String type, final List<SimpleData> data, final List<ComplexData> complexData)
	{
		super(id, type);
		this.simpleData = data;
		this.complexData = complexData;
	}

	public List<SimpleData> getSimpleData()
	{
		return this.simpleData;
	}

	/**
	 * Replaces the list that getSimpleData returns.
	 */
	public void setData(final List<SimpleData> data)
	{
		this.simpleData = data;
	}

	public List<ComplexData> getComplexData()
	{
		return this.complexData;
	}

	public void setComplexData(final List<ComplexData> subData)
	{
		this.complexData = subData;
	}

	public void addData(final SimpleData data)
	{
		this.simpleData.add(data);
	}

	/**
	 * Appends all given entries in order; a null argument throws NullPointerException.
	 */
	public void addData(final List<SimpleData> data)
	{
		this.simpleData.addAll(data);
	}

	public void addComplexData(final ComplexData subData)
	{
		this.complexData.add(subData);
	}

	/**
	 * Appends every child in the given order; a null argument throws NullPointerException.
	 */
	public void addComplexData(final List<ComplexData> subData)
	{
		this.complexData.addAll(subData);
	}
}
