/*
 * Stores view meta information in a HashMap keyed by each object's runtime class, so setting a
 * second object of the same class replaces the first. Callers read it by class through
 * getMetaInformation. copyMetaInfo hands out a separate map, and equals and hashCode both come
 * from the map, so they stay consistent.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.gui.viewmanager.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Meta information about a view, held as at most one object per type. Two instances are equal when
 * they hold equal objects for the same types, so a view whose meta information did not change is
 * not reported again.
 */
public class ViewMetaInformation {
	private final Map<Class<?>, Object> metaInformation = new HashMap<>();

	/**
	 * @return the meta information of the given type, or an empty Optional if the view has none
	 */
	public <T> Optional<T> getMetaInformation(Class<T> typeOfMetaInformation) {
		return Optional.ofNullable(typeOfMetaInformation.cast(metaInformation.get(typeOfMetaInformation)));
	}

	/**
	 * Holds the given object as the meta information of its type, replacing one held before.
	 */
	public void setMetaInformation(Object information) {
		// The key is the exact runtime class, so an object of a subclass is found only by that
		// subclass and not by its supertype. A null argument throws here, because getClass() is
		// called on it.
		metaInformation.put(information.getClass(), information);
	}

	/**
	 * @return a new instance holding the same meta information, so that the caller cannot change
	 *         this one
	 */
	public ViewMetaInformation copyMetaInfo() {
		ViewMetaInformation copy = new ViewMetaInformation();
		// putAll copies the entries into a new map, but the objects themselves are shared with
		// this instance.
		copy.metaInformation.putAll(metaInformation);
		return copy;
	}

	@Override
	public int hashCode() {
		return metaInformation.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		return metaInformation.equals(((ViewMetaInformation) obj).metaInformation);
	}
}
