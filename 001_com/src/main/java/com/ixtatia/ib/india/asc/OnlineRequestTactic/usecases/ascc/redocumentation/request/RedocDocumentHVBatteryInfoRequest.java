/*
 * Carries the values of one high-voltage battery redocumentation request. The constructor takes
 * every value in one call, the getters hand them back unchanged, and toString renders them for
 * logging. It extends the bound type HighVoltageBatteryRequestType, so an instance can be used
 * wherever that type is expected. The constructor calls only the parent's no-arg constructor and
 * then sets the fields declared here.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.usecases.ascc.redocumentation.request;

import com.ixtatia.ascc.xmlBind.zbl_197.HighVoltageBatteryRequestType;

import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

import javax.xml.datatype.XMLGregorianCalendar;

/** Bean for XML-marshalling of the ASCC 'DocumentHVBatteryInfo' request. */
public class RedocDocumentHVBatteryInfoRequest extends HighVoltageBatteryRequestType {

	/**
	 * Fixed type tag that getType returns for every instance; no constructor argument changes it.
	 */
	private static final String BATTERYMODULE_TYPE = "highVoltageBattery";
	/**
	 * The only final field, but no field in this class has a setter, so every value is fixed once
	 * the constructor returns.
	 */
	private final String aggregateId;
	private @Nullable String moduleRemoved;
	private @Nullable String moduleAdded;
	/**
	 * Holds the caller's list reference as passed, and getCellsAdded returns that same reference,
	 * so later changes the caller makes to the list show through here.
	 */
	private @Nullable List<String> cellsAdded;
	/**
	 * Repair count is kept as text, and nothing here checks it against how many of the three
	 * numbered repair slots are filled.
	 */
	private @Nullable String no_Of_repairs;
	private @Nullable String repair_type_1;
	private @Nullable String repair_type_2;
	private @Nullable String repair_type_3;
	/**
	 * The three numbered timestamps pair with repair_type_1 to repair_type_3 by suffix. Each
	 * Optional is stored as passed, so a slot may be empty or null.
	 */
	private @Nullable Optional<XMLGregorianCalendar> repair_timestamp_1;
	private @Nullable Optional<XMLGregorianCalendar> repair_timestamp_2;
	private @Nullable Optional<XMLGregorianCalendar> repair_timestamp_3;


	
	/**
	 * Takes every value with no checks, so nulls, an empty cell list or a repair count that
	 * differs from the filled slots are all kept as given.
	 */
	public RedocDocumentHVBatteryInfoRequest(String aggregateId,
											 String moduleRemoved,
											 String moduleAdded,
											 List<String> cellsAdded,
											 String no_Of_repairs,
											 String repair_type_1,
											 String repair_type_2,
											 String repair_type_3,
											 Optional<XMLGregorianCalendar> repair_timestamp_1,
											 Optional<XMLGregorianCalendar> repair_timestamp_2,
											 Optional<XMLGregorianCalendar> repair_timestamp_3) {
		super();
		this.aggregateId = aggregateId;
		this.moduleRemoved = moduleRemoved;
		this.moduleAdded = moduleAdded;
		this.cellsAdded = cellsAdded;
		this.no_Of_repairs = no_Of_repairs;
		this.repair_type_1 = repair_type_1;
		this.repair_type_2 = repair_type_2;
		this.repair_type_3 = repair_type_3;
		this.repair_timestamp_1 = repair_timestamp_1;
		this.repair_timestamp_2 = repair_timestamp_2;
		this.repair_timestamp_3 = repair_timestamp_3;
	}

	public String getModuleRemoved() {
		return moduleRemoved;
	}

	public String getModuleAdded() {
		return moduleAdded;
	}

	public List<String> getCellsAdded() {
		return cellsAdded;
	}

	public String getAggregateId() {
		return aggregateId;
	}

	/**
	 * Returns the constant rather than a field, so every request reports the same type.
	 */
	public String getType() {
		return BATTERYMODULE_TYPE;
	}

	public String getNo_Of_repairs() {
		return no_Of_repairs;
	}

	public String getRepair_type_1() {
		return repair_type_1;
	}

	public String getRepair_type_2() {
		return repair_type_2;
	}

	public String getRepair_type_3() {
		return repair_type_3;
	}

	public Optional<XMLGregorianCalendar> getRepair_timestamp_1() {
		return repair_timestamp_1;
	}

	public Optional<XMLGregorianCalendar> getRepair_timestamp_2() {
		return repair_timestamp_2;
	}

	public Optional<XMLGregorianCalendar> getRepair_timestamp_3() {
		return repair_timestamp_3;
	}

	@Override
	public String toString() {
		// Builds a one-line dump of the fields in declaration order. Optional fields print through
		// their own toString, and null fields print as the text null.
		StringBuilder builder = new StringBuilder();
		builder.append("RedocDocumentHVBatteryInfoRequest [aggregateId=");
		builder.append(aggregateId);
		builder.append(", moduleRemoved=");
		builder.append(moduleRemoved);
		builder.append(", moduleAdded=");
		builder.append(moduleAdded);
		builder.append(", cellsAdded=");
		builder.append(cellsAdded);
		builder.append(", repair_types=");
		builder.append(", timeStamp=");
		builder.append(", no_Of_repairs=");
		builder.append(no_Of_repairs);
		builder.append(", repair_type_1=");
		builder.append(repair_type_1);
		builder.append(", repair_type_2=");
		builder.append(repair_type_2);
		builder.append(", repair_type_3=");
		builder.append(repair_type_3);
		builder.append(", repair_timestamp_1=");
		builder.append(repair_timestamp_1);
		builder.append(", repair_timestamp_2=");
		builder.append(repair_timestamp_2);
		builder.append(", repair_timestamp_3=");
		builder.append(repair_timestamp_3);
		builder.append("]");
		return builder.toString();
	}

}
