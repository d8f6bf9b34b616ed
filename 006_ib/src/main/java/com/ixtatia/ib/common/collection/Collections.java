/*
 * Static list and set helpers used in place of java.util.Collections: null and emptiness checks,
 * conversion between null and empty, copies into ArrayList or HashSet, and head and tail access.
 * Apart from nullToEmpty, emptyToNull and reverse, every method that returns a collection builds a
 * new one, so changes to the result never reach the input.
 */
package com.ixtatia.ib.common.collection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Helpers for lists and sets. Unlike java.util.Collections, every empty list or set handed out
 * here is a new, modifiable instance, so callers may fill it.
 */
public final class Collections {

	/**
	 * Private so that the helper class cannot be instantiated.
	 */
	private Collections() {
	}

	/**
	 * @return a new, modifiable, empty list
	 */
	public static <T> List<T> emptyList() {
		return new ArrayList<>();
	}

	/**
	 * @return a new, modifiable, empty list with room for initialCapacity elements
	 */
	public static <T> List<T> emptyList(int initialCapacity) {
		// The capacity only presizes storage; the list still starts with size 0 and can grow past
		// it.
		return new ArrayList<>(initialCapacity);
	}

	/**
	 * @return a new, modifiable, empty set
	 */
	public static <T> Set<T> emptySet() {
		return new HashSet<>();
	}

	/**
	 * The given list itself, not a copy; null gives a new empty list.
	 */
	public static <T> List<T> nullToEmpty(List<T> list) {
		return list == null ? emptyList() : list;
	}

	/**
	 * The given list itself; an empty list gives null.
	 */
	public static <T> List<T> emptyToNull(List<T> list) {
		// A null list stays null.
		return isNullOrEmpty(list) ? null : list;
	}

	public static boolean isNullOrEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	public static boolean isNullOrEmpty(Map<?, ?> map) {
		return map == null || map.isEmpty();
	}

	/**
	 * @return a new list holding the given elements in their order
	 */
	@SafeVarargs
	public static <T> ArrayList<T> asArrayList(T... elements) {
		// The fixed-size Arrays.asList view is copied into an ArrayList, so the result can grow
		// and shrink.
		return new ArrayList<>(Arrays.asList(elements));
	}

	/**
	 * @return a new list holding the elements in the collection's iteration order
	 */
	public static <T> ArrayList<T> asArrayList(Collection<? extends T> elements) {
		return new ArrayList<>(elements);
	}

	@SafeVarargs
	public static <T> HashSet<T> asHashSet(T... elements) {
		// Duplicates collapse and order is not kept, as for any HashSet.
		return new HashSet<>(Arrays.asList(elements));
	}

	public static <T> HashSet<T> asHashSet(Collection<? extends T> elements) {
		return new HashSet<>(elements);
	}

	/**
	 * @return the first element, empty for an empty list
	 */
	public static <T> Optional<T> head(List<T> list) {
		// A null first element also gives an empty Optional, so it cannot be told apart from an
		// empty list; a null list throws NullPointerException.
		return list.isEmpty() ? Optional.empty() : Optional.ofNullable(list.get(0));
	}

	/**
	 * @return a new list of all elements but the first, empty for a list of at most one element
	 */
	public static <T> List<T> tail(List<T> list) {
		// Example: [a, b, c] gives [b, c]; the subList view is copied, so the result does not
		// depend on the input list.
		return list.size() <= 1 ? emptyList() : new ArrayList<>(list.subList(1, list.size()));
	}

	/**
	 * Reverses the list in place.
	 */
	public static void reverse(List<?> list) {
		// Fully qualified because this class's own name hides java.util.Collections.
		java.util.Collections.reverse(list);
	}
}
