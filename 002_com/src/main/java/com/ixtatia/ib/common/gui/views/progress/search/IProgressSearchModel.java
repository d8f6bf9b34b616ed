package com.ixtatia.ib.common.gui.views.progress.search;

/**
 * The Interface IProgressSearchModel.
 */
public interface IProgressSearchModel {

	/**
	 * Checks if is usb drive available.
	 * 
	 * @return true, if is usb drive available
	 */
	boolean isUsbDriveAvailable();

}
