/*
 * Immutable request value that extends ZblRequest. It carries a fin, removed and added module
 * values, a list of added cells, an aggregate id and a caller-supplied typeOf string. getType
 * always returns the same constant, whatever was passed in.
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models;

import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.ZblRequest;

import java.util.List;

@SuppressWarnings("PMD.DataClass")
public class RedocBatteryModuleExchangeData extends ZblRequest {

	private static final String BATTERYMODULE_TYPE = "highVoltageBattery";

	private final String fin;
	
	private final String aggregateId;
	
	private final String typeOf;
	
	private final String moduleRemoved;
	
	private final String moduleAdded;
	
	private final List<String> cellsAdded;
	
	/**
	 * The first parameter becomes fin. The parameter order is fin, removed, added, cells,
	 * aggregate id, typeOf, which differs from the field order. The cells list is stored by
	 * reference and none of the values is null-checked.
	 */
	public RedocBatteryModuleExchangeData(String in, String moduleRemoved, String moduleAdded, List<String> cellsAdded, String aggregateId, String typeOf) {
		this.fin = in;
		this.aggregateId = aggregateId;
		this.typeOf = typeOf;
		this.moduleRemoved = moduleRemoved;
		this.moduleAdded = moduleAdded;
		this.cellsAdded = cellsAdded;
	}

	public String getFin() {
		return fin;
	}
	
	public String getAggregateId() {
		return aggregateId;
	}

	/**
	 * Returns the class constant, not typeOf, so getType and getTypeOf can differ for the same
	 * instance.
	 */
	public String getType() {
		return BATTERYMODULE_TYPE;
	}
	
	public String getTypeOf() {
		return typeOf;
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

	/**
	 * Prints both the constant type and the caller-supplied typeOf, in that order, after the other
	 * fields.
	 */
	@Override
	public String toString() {
		return "RedocBatteryModuleExchangeData [fin=" + fin + 
				", aggregateId=" + aggregateId + 
				", moduleRemoved=" + moduleRemoved +
				", moduleAdded=" + moduleAdded + 
				", cellsAdded=" + cellsAdded +
				", type=" + getType() +
				", typeOf=" + getTypeOf() +
				"]";
	}

}
