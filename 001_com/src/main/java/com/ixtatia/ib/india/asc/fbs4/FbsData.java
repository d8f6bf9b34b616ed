/*
 * Mutable value object for one FBS record: an int key, a state, three segment strings, a Boolean
 * selection and the ArtKID and MietKZ codes. The constructor fills all eight fields, and each
 * field then has its own getter and setter. None of them check or convert their input, so every
 * reference field may hold null.
 */
package com.ixtatia.ib.india.asc.fbs4;

/**
 * Value object to hold data of fbs data record
 */
public class FbsData
{
	private int key;
	private String state;
	private String segment1;
	private String segment2;
	private String segment3;
	/**
	 * Boxed Boolean, so null can stand apart from true and false; unboxing a null result of
	 * getSelection throws NullPointerException.
	 */
	private Boolean selection;
	/**
	 * One of STANDARD (0), REMOTE (1), MCC (2) or MISSING (-1), or null.
	 */
	private ArtKID artKID;
	private MietKZ mietKZ;

	public FbsData(int key, String state, String segment1, String segment2, String segment3, Boolean selection, ArtKID artKID,
			MietKZ mietKZ)
	{
		this.key = key;
		this.state = state;
		this.segment1 = segment1;
		this.segment2 = segment2;
		this.segment3 = segment3;
		this.selection = selection;
		this.artKID = artKID;
		this.mietKZ = mietKZ;
	}

	/**
	 * @return the mietKz
	 */
	public MietKZ getMietKz()
	{
		return mietKZ;
	}

	/**
	 * @param mietKZ
	 *            the mietKz to set
	 */
	public void setMietKZ(MietKZ mietKZ)
	{
		this.mietKZ = mietKZ;
	}

	/**
	 * @return the artKID
	 */
	public ArtKID getArtKID()
	{
		return artKID;
	}

	/**
	 * @param artKID
	 *            the artKID to set
	 */
	public void setArtKID(ArtKID artKID)
	{
		this.artKID = artKID;
	}

	public int getKey()
	{
		return key;
	}

	public String getState()
	{
		return state;
	}

	public String getSegment1()
	{
		return segment1;
	}

	public String getSegment2()
	{
		return segment2;
	}

	public String getSegment3()
	{
		return segment3;
	}

	public Boolean getSelection()
	{
		return selection;
	}

	public void setKey(int key)
	{
		this.key = key;
	}

	public void setState(String state)
	{
		this.state = state;
	}

	public void setSegment1(String segment1)
	{
		this.segment1 = segment1;
	}

	public void setSegment2(String segment2)
	{
		this.segment2 = segment2;
	}

	public void setSegment3(String segment3)
	{
		this.segment3 = segment3;
	}

	public void setSelection(Boolean selection)
	{
		this.selection = selection;
	}

	/**
	 * artKID prints through ArtKID.toString, for example "STANDARD (0)".
	 */
	@Override
	public String toString()
	{
		return "FbsData [key=" + key + ", state=" + state + ", segment1=" + segment1 + ", segment2=" + segment2 + ", segment3="
				+ segment3 + ", selection=" + selection + ", artKID=" + artKID + ", mietKZ=" + mietKZ + "]";
	}

}
