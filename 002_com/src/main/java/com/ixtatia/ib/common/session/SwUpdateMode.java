package com.ixtatia.ib.common.session;

/**
 * This enum represents the different modes for SW update.
 *
 */
public enum SwUpdateMode {

	/**
	 * Standard UDS flash via VCI.
	 */
	STANDARD_UPDATE,

	/**
	 * UDS flash via MBOS VUM by within a VCI UDS flash mode (standard). After
	 * flash is finished via VUM, the SW is activated via VCI.
	 */
	MBOS_UPDATE_VIA_STANDARD,

	/**
	 * UDS flash via MBOS VUM by MBOS usage mode.
	 */
	MBOS_UPDATE_VIA_VUM
}
