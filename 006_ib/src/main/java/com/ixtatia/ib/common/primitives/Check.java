/*
 * Null-and-empty tests for strings, arrays, collections, maps and Guava multimaps. Each public
 * isNullOrEmpty overload tests null first and only then calls the private isEmpty for that type,
 * so the short-circuit || keeps isEmpty from ever seeing null; each isNotEmpty simply negates it.
 */
package com.ixtatia.ib.common.primitives;

import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.Map;

public final class Check {

	private Check() {
	}

	public static boolean isNull(Object object) {
		if (object == null) {
			return true;
		}
		return false;
	}

	public static boolean isNotNull(Object object) {
		return !isNull(object);
	}

	/**
	 * A CharSequence counts as empty only when its length is 0, so " " is not empty here, unlike
	 * StringUtils.isNullOrEmpty, which trims first.
	 */
	public static boolean isNullOrEmpty(final CharSequence cs) {
		if (isNull(cs) || isEmpty(cs)) {
			return true;
		}
		return false;
	}

	public static boolean isNullOrEmpty(final Object[] os) {
		if (isNull(os) || isEmpty(os)) {
			return true;
		}
		return false;
	}

	public static boolean isNullOrEmpty(final Collection<?> collection) {
		if (isNull(collection) || isEmpty(collection)) {
			return true;
		}
		return false;
	}

	public static boolean isNullOrEmpty(final Map<?, ?> map) {
		if (isNull(map) || isEmpty(map)) {
			return true;
		}
		return false;
	}

	public static boolean isNullOrEmpty(Multimap<?, ?> map) {
		if (isNull(map) || isEmpty(map)) {
			return true;
		}
		return false;
	}

	public static boolean isNotEmpty(final CharSequence cs) {
		return !isNullOrEmpty(cs);
	}

	public static boolean isNotEmpty(final Collection<?> collection) {
		return !isNullOrEmpty(collection);
	}

	public static boolean isNotEmpty(final Map<?, ?> map) {
		return !isNullOrEmpty(map);
	}

	public static boolean isNotEmpty(Multimap<?, ?> map) {
		return !isNullOrEmpty(map);
	}

	/**
	 * Callers must pass non-null; only the isNullOrEmpty overloads call these private helpers,
	 * after their null check.
	 */
	private static boolean isEmpty(final CharSequence cs) {
		if (cs.length() == 0) {
			return true;
		}
		return false;
	}

	private static boolean isEmpty(final Object[] os) {
		if (os.length == 0) {
			return true;
		}
		return false;
	}

	private static boolean isEmpty(final Collection<?> collection) {
		return collection.isEmpty();
	}

	private static boolean isEmpty(final Map<?, ?> map) {
		return map.isEmpty();
	}

	private static boolean isEmpty(final Multimap<?, ?> map) {
		return map.isEmpty();
	}

}
