/*
 * Unboxes a Boolean, treating null as false instead of throwing.
 */
package com.ixtatia.ib.common.primitives;

public final class Booleans {

	public static boolean nullToFalse(Boolean b) {
		return (b == null) ? false
				: b;
	}

	private Booleans() {
	}

}
