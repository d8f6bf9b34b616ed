package com.ixtatia.flashtactic.flash.datacontainer.flashware;

/**
 * Defines attached blocks to a flash ware.
 * <br>
 * 
 */
public enum FlashBlockType {
	/**
	 * An enum that lists no constants still needs this semicolon before its fields. With no
	 * constants the type has no values.
	 */
	;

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
