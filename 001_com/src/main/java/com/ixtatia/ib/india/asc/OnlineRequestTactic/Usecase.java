/*
 * Lists the use cases, each with a description string that both toString and getDescription
 * return. String forms therefore show the description, not the constant name: GET_AGGREGATE_INFO
 * prints as getAggregateInfo.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic;

public enum Usecase {
	UNDEFINED("Undefined"),
	GET_AGGREGATE_INFO("getAggregateInfo"),
	USER_INFORMATION("User Information"),
	DOCUMENT_AGGREGATE_INFO("documentAggregateInfo"),
	DOCUMENT_HV_BATTERY_INFO("documentHVBatteryInfo"),
	GET_HV_BATTERY_INFO("getHVBatteryInfo"),
	GET_ENGINEDATA("MotordatenAbrufen"),
	VEHICLE_INFORMATION("getVehicleInfo");

	private final String description;
	
	private Usecase(final String description) {
		this.description = description;
	}
	
	@Override
	public String toString() {
		return description;
	}
	
	public String getDescription() {
		return description;
	}
}
