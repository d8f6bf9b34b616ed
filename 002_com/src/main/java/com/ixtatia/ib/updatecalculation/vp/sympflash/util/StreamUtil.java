/*
 * Static stream helpers.
 */
package com.ixtatia.ib.updatecalculation.vp.sympflash.util;

import java.util.function.BinaryOperator;

/**
 * Helpers for streams.
 */
public final class StreamUtil {

	private StreamUtil() {
		// static helper
	}

	/**
	 * A reducer for a stream that must hold at most one element: reducing gives that element, or
	 * empty for no element; a second element throws.
	 */
	public static <T> BinaryOperator<T> toOnlyElement() {
		// Stream.reduce calls this only when a second element arrives. A single element passes
		// through untouched, and a second one fails with both elements in the message.
		return (element, other) -> {
			throw new IllegalStateException("More than one element: " + element + ", " + other);
		};
	}
}
