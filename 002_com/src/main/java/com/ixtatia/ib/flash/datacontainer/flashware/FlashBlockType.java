/*
 * Enumerates the two flash blocks of a flash ware; toString gives the display name, so
 * FlashBlockII prints as "FlashBlock II", not its constant name.
 */
package com.ixtatia.ib.flash.datacontainer.flashware;

/**
 * Defines attached blocks to a flash ware.
 * <br>
 * 
 */
public enum FlashBlockType {
	/** The first flash block. */
	FlashBlockI("FlashBlock I"),
	/** The second flash block. */
	FlashBlockII("FlashBlock II");

	/** The name. */
	private final String name;

	/**
	 * Constructor.
	 *
	 * @param name
	 *            the description
	 */
	private FlashBlockType(final String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
