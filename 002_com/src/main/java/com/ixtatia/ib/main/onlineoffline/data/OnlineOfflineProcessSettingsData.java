/*
 * Holds the process-settings flag for automatic printing of documentation and fires a property
 * change whenever it is set, so bound views stay current.
 */
package com.ixtatia.ib.main.onlineoffline.data;

import com.ixtatia.ib.common.data.AbstractDataModel;

/**
 * Contains the process-settings data.
 */
public class OnlineOfflineProcessSettingsData extends AbstractDataModel {

	public static final String AUTO_PRINT_DOCU_PROPERTY = "onOffProcessSettingsPropertyAutoPrintDocu";

	private boolean autoPrintDocu;

	public boolean isAutoPrintDocu() {
		return this.autoPrintDocu;
	}

	/**
	 * Fires with the previous and the new value, for example false then true, under
	 * AUTO_PRINT_DOCU_PROPERTY.
	 */
	public void setAutoPrintDocu(final boolean autoPrintDocu) {
		final boolean old = this.autoPrintDocu;
		this.autoPrintDocu = autoPrintDocu;
		firePropertyChange(AUTO_PRINT_DOCU_PROPERTY, old, this.autoPrintDocu);
	}
}
