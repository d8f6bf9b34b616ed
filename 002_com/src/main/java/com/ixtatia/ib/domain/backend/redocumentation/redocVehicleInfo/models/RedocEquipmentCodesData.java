/*
 * Immutable request value that extends ZblRequest and carries lists of added and deleted equipment
 * codes plus a doRedocumentation flag.
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models;

import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.ZblRequest;
import com.google.common.base.MoreObjects;

import java.util.List;

@SuppressWarnings("PMD.DataClass")
public class RedocEquipmentCodesData extends ZblRequest {

	private final List<String> addedCodes;
	
	private final List<String> deletedCodes;
	
	private final boolean doRedocumentation;
	
	/**
	 * Both lists are stored by reference and not null-checked, so later changes the caller makes
	 * are seen through the getters.
	 */
	public RedocEquipmentCodesData(List<String> addedCodes, List<String> deletedCodes, boolean doRedocumentation) {
		this.addedCodes = addedCodes;
		this.deletedCodes = deletedCodes;
		this.doRedocumentation = doRedocumentation; 
	}

	public List<String> getEquipmentCodesAdded() {
		return addedCodes;
	}

	public List<String> getEquipmentCodesDeleted() {
		return deletedCodes;
	}

	public boolean isDoRedocumention() {
		return doRedocumentation;
	}
	
	/**
	 * Uses Guava's toStringHelper and folds in ZblRequest's own toString under the key super,
	 * giving output like RedocEquipmentCodesData{super=..., addedCodes=[A1], deletedCodes=[],
	 * doRedocumentation=true}.
	 */
	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this).add("super", super.toString())
				.add("addedCodes", addedCodes).add("deletedCodes", deletedCodes)
				.add("doRedocumentation", doRedocumentation)
				.toString();
	}


}
