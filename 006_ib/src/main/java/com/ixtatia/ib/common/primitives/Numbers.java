/*
 * Unboxes an Integer, treating null as zero instead of throwing.
 */
package com.ixtatia.ib.common.primitives;

public final class Numbers {

	public static int nullToZero(Integer i) {
		return (i == null) ? 0
				: i;
	}

	private Numbers() {
	}

}
