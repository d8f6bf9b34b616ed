package com.ixtatia.ib.common.string;

/**
 * A class to hold key-value-pair for storing "= - assignments" like
 * MonoDbiSysData/PreReleaseServicProgramming/MonoUlf/DeployAllowed1=true
 *
 *
 */
public class Assignment {

	private final String value;
	private final String key;

	public Assignment(String line) {
		// Splits at the first '=', so any later '=' stay in the value; "a = b=c" gives key "a" and
		// value "b=c". A line without '=' throws StringIndexOutOfBoundsException.
		int indexOfAssignment = line.indexOf('=');
		key = line.substring(0, indexOfAssignment).trim();
		value = line.substring(indexOfAssignment + 1).trim();
	}

	/**
	 * @return The Value of the key-value-pair
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @return The Key of the key-value-pair
	 */
	public String getKey() {
		return key;
	}

}
