package com.ixtatia.flashtactic.flash.datacontainer.flashware;

import java.util.Collection;
import java.util.LinkedList;

/**
 * List of flash blobs.<br>
 *
 *
 * @param <E>
 *            The type of blobs to be supported by this collection.
 */
abstract class AbstractFlashwareList<E extends IBaseFlashware> extends LinkedList<E> {

	/**
	 * String to be displayed if no flash blob description is available.
	 */
	public static final String CONST_EMPTY = "---";

	/**
	 * Constructor (see {@link LinkedList})
	 * 
	 * @param c
	 *            the elements to copy into this list
	 * @see LinkedList#LinkedList(Collection)
	 */
	protected AbstractFlashwareList(final Collection<? extends E> c) {
		// Copies the elements of c in its iteration order; later changes to c do not show up in
		// this list.
		super(c);
	}

	/**
	 * Constructor
	 */
	protected AbstractFlashwareList() {
		super();
	}
}
