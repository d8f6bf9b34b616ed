package com.ixtatia.ib.main.onlineoffline.data;

/**
 * Enum indicating online configuration state of the tool.
 */
public enum OnlineConfigState {
		/**
		 * UNDEFINED is distinct from both an explicit CAPABLE and NOT_CAPABLE.
		 */
		UNDEFINED, CAPABLE, NOT_CAPABLE
}
