package com.ixtatia.ib.vp.copymodulexus.clean;

public interface Item {

	/**
	 * Returns the date of last change/modification.
	 *
	 * @return last modification date/time in milliseconds (UTC) since January 1, 1970.
	 */
	long getLastModified();

	/**
	 * Returns the size needed for persisting the item plus needed metadatas.
	 * <p>
	 * May be approximate only.
	 *
	 * @return the approximate/exact size of the item in bytes or 0 if the item is not accessible
	 */
	long getSize();

	/**
	 * Deletes the item from disk; failure must surface as CleanUpException so callers can skip it.
	 */
	void remove() throws CleanUpException;
}
