package com.ixtatia.flashtactic.flash.datacontainer.flashware;

/**
 * Specifies how a source file name or a source folder name looks like.
 * 
 * 
 */
public enum FlashLinkType {

	/**
	 * Full software partnumber with 14 digits.
	 */
	FULL_SW_14("full software with 10 digits and zgs"),

	/**
	 * Full software partnumber with 10 digits.
	 */
	FULL_SW_10("full software with 10 digits"),

	/**
	 * Delta software partnumber, 32 characters long.
	 */
	DELTA_SW_32("delta software with 32 characters"),

	/**
	 * Delta software partnumber, 46 characters long.
	 */
	DELTA_SW_46("delta software with 46 characters"),

	/**
	 * Unknown software.
	 */
	UNDEFINED("unknown software");

	/**
	 * The link description.
	 */
	private final String description;

	/**
	 * Constructor
	 * 
	 * @param description
	 *            The link description
	 */
	private FlashLinkType(final String description) {
		// This is display text only. FlashWareDescBuilder chooses the constant by which pattern
		// matched, not by this text.
		this.description = description;
	}

	/**
	 * @return The description of this enum, e.g. 14 digits, 10 digits, delta...
	 */
	public String getDescription() {
		return description;
	}
}
