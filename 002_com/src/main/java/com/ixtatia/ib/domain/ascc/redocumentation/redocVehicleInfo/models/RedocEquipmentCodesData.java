package com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models;

import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.request.ZblRequest;
import com.google.common.base.MoreObjects;

import java.util.List;

/**
 * Model class for encapsulation of the raw data (equipment codes an GB information).
 *
 */
public class RedocEquipmentCodesData extends ZblRequest {

	private final List<String> addedCodes;
	private final List<String> deletedCodes;
	/**
	 * Holds the GB information. Being a primitive, it can never be null, unlike the two code
	 * lists.
	 */
	private final boolean doRedocumentation;

	/**
	 * Constructor for the RedocEquipmentCodesData.
	 * @param addedCodes This is a list of added equipment codes
	 * @param deletedCodes This is a list of deleted equipment codes
	 * @param doRedocumentation This is a boolean representing the GB information
	 */
	public RedocEquipmentCodesData(final List<String> addedCodes, final List<String> deletedCodes, final boolean doRedocumentation) {
		// Both lists are kept by reference, without copying or null checks, and the getters return
		// these same instances.
		this.addedCodes = addedCodes;
		this.deletedCodes = deletedCodes;
		this.doRedocumentation = doRedocumentation;
	}

	/**
	 * Returns the list of added equipment codes
	 * @return list of added equipment codes
	 */
	public List<String> getEquipmentCodesAdded() {
		return addedCodes;
	}

	/**
	 * Returns the list of eliminated equipment codes
	 * @return list of eliminated equipment codes
	 */
	public List<String> getEquipmentCodesDeleted() {
		return deletedCodes;
	}

	/**
	 * Returns whether a redocumentation has to be done (GB information).
	 * @return true if a redocumentation has to be done, false else.
	 */
	public boolean isDoRedocumention() {
		return doRedocumentation;
	}

	@Override
	public String toString() {
		// Includes the ZblRequest part through super.toString(), so that class's fields appear
		// nested under "super".
		return MoreObjects.toStringHelper(this)
				.add("super", super.toString())
				.add("addedCodes", addedCodes)
				.add("deletedCodes", deletedCodes)
				.add("doRedocumentation", doRedocumentation)
				.toString();
	}
}
