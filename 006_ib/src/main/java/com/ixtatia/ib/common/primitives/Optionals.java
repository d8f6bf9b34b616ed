package com.ixtatia.ib.common.primitives;

import java.util.Optional;

/**
 * A class for helper methods to check and manipulate Optionals.
 */
public final class Optionals {

	/**
	 * This will check if all given Optionals are present.
	 *
	 * @param o1
	 *            The first Optional
	 * @param os
	 *            Varargs for more Optionals.
	 * @return true if ALL given optionals are present.<br>
	 *         false if even one is empty.
	 */
	public static boolean arePresent(Optional<?> o1, Optional<?>... os) {
		// Taking o1 separately means at least one Optional is always checked. A null o1 or a null
		// element in os throws NullPointerException.
		if (o1.isEmpty()) {
			return false;
		}
		for (Optional<?> optional : os) {
			if (optional.isEmpty()) {
				return false;
			}
		}
		return true;
	}

	private Optionals() {
	}

}
