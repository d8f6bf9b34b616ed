/*
 * Holds one reess code record. The aggregate number, reess code, battery number and type are set
 * once in the constructor, while the action code is attached later through its setter.
 */
package com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models;

public class RedocReessCodesData {
	private final String aggregateNumber;
	private final String reessCode;
	private final String batteryNumberInVeDoc;
	private final String typeOf;
	/**
	 * This is the only mutable field and it is not set by the constructor, so it stays null, and
	 * toString prints null, until setActionCode is called.
	 */
	private String actionCode;

	/**
	 * Constructor of {@link RedocReessCodesData} with all fields.
	 */
	public RedocReessCodesData(final String aggregateNumber, final String reessCode, final String batteryNumberInVeDoc, final String typeOf) {
		this.aggregateNumber = aggregateNumber;
		this.reessCode = reessCode;
		this.batteryNumberInVeDoc = batteryNumberInVeDoc;
		this.typeOf = typeOf;

	}

	public String getReessCode() {
		return reessCode;
	}

	public String getAggregateNumber() {
		return aggregateNumber;
	}

	public String getBatteryNumberInVeDoc() {
		return batteryNumberInVeDoc;
	}

	public String getTypeOf() {
		return typeOf;
	}

	/**
	 * Can be called more than once; the last value wins, and passing null clears it again.
	 */
	public void setActionCode(final String actionCode) {
		this.actionCode = actionCode;
	}

	public String getActionCode() {
		return actionCode;
	}

	@Override
	public String toString() {
		return "RedocReessCodesData [aggregateNumber=" + aggregateNumber + ", reessCode=" + reessCode + ", batteryNumberInVeDoc="
				+ batteryNumberInVeDoc + ", typeOf=" + typeOf + ", actionCode=" + actionCode + "]";
	}

}
