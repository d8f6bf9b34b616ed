package com.ixtatia.ib.asam.functional;

/**
 * ASAM functional group for UDS and KWP
 */
public enum AsamFunctionalGroup {
	/**
	 * Declaration order fixes ordinal(): UDS is 0, KWP is 1.
	 */
	UDS,
	KWP;
}
