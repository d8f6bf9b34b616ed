package com.ixtatia.ib.india.ecu.diogenesname;

/**
 * Represents a Tuple which contains two diogenesname component values.
 *
 */
public class DiogenesNameTuple
{

	/**
	 * Immutable pair of current values. Both are null when the provider has not completed a sync
	 * yet. The redoc value may also be null if only step 2 succeeded.
	 */
	private final String diogenesName;

	private final String diogenesNameForRedoc;

	/**
	 * Creates a new Diogenes Names Tuple.
	 *
	 * @param dn
	 *            Diogenes Name
	 * @param dnForRedoc
	 *            Diogenes Name for Redocumentation
	 */
	public DiogenesNameTuple(String dn, String dnForRedoc)
	{
		this.diogenesName = dn;
		this.diogenesNameForRedoc = dnForRedoc;
	}

	/**
	 * Returns the Diogenes Name.
	 * 
	 * @return the Diogenes Name
	 */
	public String getDiogenesName()
	{
		return diogenesName;
	}

	/**
	 * Returns the Diogenes Name for Redocumentation.
	 * 
	 * @return the Diogenes Name for Redocumentation
	 */
	public String getDiogenesNameForRedoc()
	{
		return diogenesNameForRedoc;
	}

	@Override
	public String toString()
	{
		return "DiogenesNamesTuple [diogenesName=" + diogenesName + ", diogenesNameForRedoc=" + diogenesNameForRedoc
				+ "]";
	}

}
