package com.ixtatia.flashtactic.flash.datacontainer.flashware;

import java.util.Collection;
import java.util.Collections;

/**
 * Wrapper class for {@link java.util.LinkedList} of flash blobs.<br>
 *
 */
public class FlashWareList extends AbstractFlashwareList<IFlashWare> {

	/**
	 * @param other
	 *            Another list of IFlashWare.
	 */
	public FlashWareList(final Collection<IFlashWare> other) {
		super(other);
	}

	/**
	 * Creates an empty list.
	 */
	public FlashWareList() {
		super();
	}

	/**
	 * adds a flashWare to this list.<br>
	 * sets {@link IFlashWare#setUseFWTypeForSorting(boolean)} to false.
	 * 
	 * @param flashWare
	 *            the flashWare to add.
	 */
	@Override
	public boolean add(final IFlashWare flashWare) {
		// This changes the element itself before adding it. A null flashWare throws
		// NullPointerException here, so nulls never enter through add.
		flashWare.setUseFWTypeForSorting(false);
		return super.add(flashWare);
	}

	/**
	 * Sorts this list by the natural ordering of each {@link IFlashWare} on a copy of this list
	 * and returns the sorted variant.<br>
	 * 
	 * @return the sorted copy
	 * @see Collections#sort(java.util.List)
	 */
	public FlashWareList sort() {
		// Sorting a copy leaves this list in insertion order.
		final FlashWareList copy = new FlashWareList(this);
		// Collections.sort is stable, so elements that compare equal keep their insertion order.
		Collections.sort(copy);
		return copy;
	}
}
