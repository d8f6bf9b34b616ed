/*
 * A complex data node that can also carry statistics, and can check whether a simple or complex
 * entry is already present before one is added.
 */
package com.ixtatia.ib.asc.dbl.cobra.x10.obj;

import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.SimpleData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.StatisticsData;
import java.math.BigInteger;
import java.util.Iterator;
import java.util.List;

public class RequestData extends ComplexData
{
	private StatisticsData statisticsData;

	public RequestData()
	{
		super();
	}

	/**
	 * A null id becomes the string "null".
	 */
	public RequestData(final BigInteger id, final String type)
	{
		super(String.valueOf(id), type);
	}

	public RequestData(final BigInteger id, final String type, final List<SimpleData> data, final List<ComplexData> complexData)
	{
		super(String.valueOf(id), type, data, complexData);
	}

	public void setStatistics(final StatisticsData data)
	{
		this.statisticsData = data;
	}

	public StatisticsData getStatistics()
	{
		return this.statisticsData;
	}

	/**
	 * True if the SimpleData object is missing from the simple data list
	 */
	public boolean isSimpleDataMissing(final SimpleData data)
	{
		// An entry counts as present only when id, type and value all equal those of the argument.
		// If any of these is null on the argument, nothing matches and the result is true, even if
		// an identical entry exists. An empty list also gives true.
		Iterator<SimpleData> iterator = super.getSimpleData().iterator();
		while (iterator.hasNext())
		{
			SimpleData actData = iterator.next();
			if (data.getId() != null && data.getType() != null && data.getValue() != null && data.getId().equals(actData.getId())
					&& data.getType().equals(actData.getType()) && data.getValue().equals(actData.getValue()))
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * True if no entry of the complex data list has the id and type of the given ComplexData object
	 */
	public boolean isComplexDataMissing(final ComplexData data)
	{
		// Matching uses only id and type; nested content is not compared. A null id or type on the
		// argument makes every entry count as missing.
		Iterator<ComplexData> iterator = super.getComplexData().iterator();
		while (iterator.hasNext())
		{
			ComplexData actData = iterator.next();
			if (data.getId() != null && data.getType() != null && data.getId().equals(actData.getId()) && data.getType().equals(actData.getType()))
			{
				return false;
			}
		}

		return true;
	}
}
