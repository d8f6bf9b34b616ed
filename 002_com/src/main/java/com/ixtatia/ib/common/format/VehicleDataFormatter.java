/*
 * One static helper that removes every dot, not only the first, e.g. "1.2.3" gives "123"; a text
 * without dots comes back equal.
 */
package com.ixtatia.ib.common.format;

/**
 * Formats vehicle data for backend requests.
 */
public final class VehicleDataFormatter {

	private VehicleDataFormatter() {
	}

	/**
	 * Removes the dots from a model list or model designation, e.g. "205.042" gives "205042".
	 *
	 * @param modelList the model list as read from the vehicle data, may be null
	 * @return the model list without dots, null for null
	 */
	public static String removeDotFromModelList(final String modelList) {
		if (modelList == null) {
			return null;
		}
		return modelList.replace(".", "");
	}

}
