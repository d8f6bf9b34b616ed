package com.ixtatia.ib.india.asc.fbs4;

import java.util.Arrays;

public enum ArtKID
{
	STANDARD(0), REMOTE(1), MCC(2), MISSING(-1);

	private final int artKID;

	ArtKID(int artKID)
	{
		this.artKID = artKID;
	}

	/**
	 * @return the ArtKID with the given numeric value
	 * @throws IllegalArgumentException if no ArtKID has this value
	 */
	public static ArtKID forValue(int id)
	{
		// Linear scan over all constants, so -1 resolves to MISSING and any value outside 0 to 2
		// throws.
		for (ArtKID candidate : values())
		{
			if (candidate.artKID == id)
			{
				return candidate;
			}
		}
		throw new IllegalArgumentException("No ArtKID for value: " + id + " - valid values: " + Arrays.asList(ArtKID.values()));
	}

	@Override
	public String toString()
	{
		return String.format("%s (%d)", super.toString(), artKID);
	}
}
