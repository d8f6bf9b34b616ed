package com.ixtatia.ib.main.onlineoffline.data;

import com.ixtatia.ib.domain.backend.maintenance.data.MaintenanceDataModel;

/**
 * Data specific for maintenance functions within oLo control.
 */
public class OnlineOfflineMaintenanceData extends MaintenanceDataModel {

	public static final String BUSY_PROPERTY = "maintenanceRefreshBusy";

	private boolean maintenanceRefreshBusy;

	/**
	 * Defines whether refresh operation is pending and GUI elements should react
	 * accordingly.
	 * 
	 * @param maintenanceRefreshBusy
	 *                                   true refresh operation is pending
	 */
	public void setMaintenanceRefreshBusy(final boolean maintenanceRefreshBusy) {
		final boolean old = this.maintenanceRefreshBusy;
		this.maintenanceRefreshBusy = maintenanceRefreshBusy;
		// Every call notifies listeners of BUSY_PROPERTY, so bound GUI elements can follow the
		// pending state.
		firePropertyChange(BUSY_PROPERTY, old, this.maintenanceRefreshBusy);
	}

	/**
	 * Determines whether refresh operation is pending.
	 * 
	 * @return maintenanceRefreshBusy true refresh operation is pending
	 */
	public boolean isMaintenanceRefreshBusy() {
		return this.maintenanceRefreshBusy;
	}
}
