/*
 * Static copy helpers that return null for null, and otherwise a fresh array or Date.
 */
package com.ixtatia.ib.common.primitives;

import java.util.Date;

/**
 * Defensive copies of mutable values; null stays null.
 */
public final class NullSafeClone {

	private NullSafeClone() {
	}

	/**
	 * Shallow copy: the elements themselves are shared.
	 */
	public static <T> T[] clone(T[] array) {
		return array == null ? null : array.clone();
	}

	public static byte[] clone(byte[] array) {
		return array == null ? null : array.clone();
	}

	public static Date clone(Date date) {
		// Date.clone returns Object, hence the cast.
		return date == null ? null : (Date) date.clone();
	}
}
