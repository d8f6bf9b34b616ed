/*
 * Immutable record of one comparison: which value was compared, OK or NOK, a text description and,
 * for flash results, the target software partnumber.
 */
package com.ixtatia.ib.main.modules.comparetargetstatewithcurrentstate;

import java.util.Optional;

/**
 * Result from comparison of backend-data with ecu-data for single value 
 *
 */
public class CompareValueData {

	private final CompareValue compareValue;
	private final CompareResult compareResult;
	private final String description;
	/**
	 * May be null; getSwPartnumber returns it as an Optional, which is empty for hardware and
	 * coding results.
	 */
	private final String swPartnumber;
	
	public CompareValueData(final CompareValue compareValue, final CompareResult compareResult,
			final String description, final String swPartnumber) {
		super();
		this.compareValue = compareValue;
		this.compareResult = compareResult;
		this.description = description;
		this.swPartnumber = swPartnumber;
	}

	/**
	 * Used for results that have no partnumber; it stores null.
	 */
	public CompareValueData(final CompareValue compareValue, final CompareResult compareResult,
			final String description) {
		this(compareValue, compareResult, description, null);
	}
	
	public CompareValue getCompareValue() {
		return compareValue;
	}

	public CompareResult getCompareResult() {
		return compareResult;
	}

	public String getDescription() {
		return description;
	}	
	
	public Optional<String> getSwPartnumber() {
		return Optional.ofNullable(swPartnumber);
	}

	@Override
	public String toString() {
		return "CompareValueData [compareValue=" + compareValue + ", compareResult=" + compareResult + ", description="
				+ description + ", swPartnumber=" + swPartnumber + "]";
	}

	
}
