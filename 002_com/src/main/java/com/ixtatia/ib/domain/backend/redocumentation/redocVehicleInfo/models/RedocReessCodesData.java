/*
 * Immutable request value that extends ZblRequest. It holds an aggregate number, a REESS code, a
 * VeDoc battery number, a typeOf and a VIN; getType returns a constant string that no field
 * affects.
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models;

import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.ZblRequest;

public class RedocReessCodesData extends ZblRequest {

	private static final String REESCODE_TYPE = "highVoltageBattery";
	
	private final String aggregateNumber;
	private final String reessCode;
	private final String batteryNumberInVeDoc;
	private final String typeOf;
	private final String vin;
	
	/**
	 * Takes five strings in a fixed order with no null checks; vin comes last here, while
	 * RedocAoTextData takes it first.
	 */
	public RedocReessCodesData(String aggregateNumber, String reessCode, String batteryNumberInVeDoc, String typeOf, String vin) {
		this.aggregateNumber = aggregateNumber;
		this.reessCode = reessCode;
		this.batteryNumberInVeDoc = batteryNumberInVeDoc;
		this.typeOf = typeOf;
		this.vin = vin;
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

	public String getVin() {
		return vin;
	}

	/**
	 * Returns the same constant for every instance, independent of typeOf.
	 */
	public String getType() {
		return REESCODE_TYPE;
	}
	
	/**
	 * Prints the five fields, then the constant type.
	 */
	@Override
	public String toString() {
		return "RedocReessCodesData [aggregateNumber=" + aggregateNumber +
				", reessCode=" + reessCode + 
				", batteryNumberInVeDoc=" + batteryNumberInVeDoc +
				", typeOf=" + typeOf +
				", vin=" + vin + 
				", type=" + getType() +
				"]";
	}

}
