/*
 * Carries maintenance results back to DAS: the converted maintenance entries, and the user
 * reaction that MaintenanceDasProcessor sets to the module result's name. Common ASCC fields are
 * inherited. The processor sets neither field when login fails or an exception is caught.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.maintenance;

import com.ixtatia.ib.dasinterface.usecases.ascc.AsccCommonDasResponse;

import java.util.List;

public class MaintenanceDasResponse extends AsccCommonDasResponse {

	private List<DasMaintenanceInformation> maintenanceInformations;
	/**
	 * Holds the enum name of the maintenance module result as set by the processor.
	 */
	private String userReaction;

	public List<DasMaintenanceInformation> getMaintenanceInformations() {
		return maintenanceInformations;
	}

	public void setMaintenanceInformations(
			final List<DasMaintenanceInformation> maintenanceInformations) {
		this.maintenanceInformations = maintenanceInformations;
	}

	public String getUserReaction() {
		return userReaction;
	}

	public void setUserReaction(final String userReaction) {
		this.userReaction = userReaction;
	}


}
