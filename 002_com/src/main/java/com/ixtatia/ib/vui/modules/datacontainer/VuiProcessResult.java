package com.ixtatia.ib.vui.modules.datacontainer;

/**
 * Enum to set the result of the VUI process (user selected to continue or abort VUI)
 */
public enum VuiProcessResult {

	/**
	 * The enum doc says default means continue and VUI_USER_ABORT means abort.
	 */
	VUI_DEFAULT,
	VUI_USER_ABORT

}
