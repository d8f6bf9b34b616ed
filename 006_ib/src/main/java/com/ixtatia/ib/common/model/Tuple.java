/*
 * Holds a pair of values in final fields; equality and hash use both values through Objects, and
 * null values are allowed.
 */
package com.ixtatia.ib.common.model;

import java.util.Objects;

/**
 * An immutable pair of two values; equal when both values are equal.
 */
public final class Tuple<A, B> {
	private final A value1;
	private final B value2;

	public Tuple(A value1, B value2) {
		this.value1 = value1;
		this.value2 = value2;
	}

	public A get_1() {
		return value1;
	}

	public B get_2() {
		return value2;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Because generics are erased, instanceof also accepts tuples with other type arguments;
		// equality then rests on the values alone.
		if (!(obj instanceof Tuple)) {
			return false;
		}
		final Tuple<?, ?> other = (Tuple<?, ?>) obj;
		return Objects.equals(value1, other.value1) && Objects.equals(value2, other.value2);
	}

	@Override
	public int hashCode() {
		// Consistent with equals: equal value pairs give equal hashes.
		return Objects.hash(value1, value2);
	}

	@Override
	public String toString() {
		return "Tuple [" + value1 + ", " + value2 + "]";
	}
}
