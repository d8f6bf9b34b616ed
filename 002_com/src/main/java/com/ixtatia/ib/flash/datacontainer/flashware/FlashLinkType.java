/*
 * Enumerates the kinds of flashware link, each with a description and flags saying whether it is
 * full software, delta software, or neither.
 */
package com.ixtatia.ib.flash.datacontainer.flashware;

public enum FlashLinkType {
	
	/**
	 *zgs
	 * f.e: A186 906 52 02 F01 12 0005-0056 17 10240 where zgs is 0005-
	 */
	FULL_SW_14("full software with 10 digits and zgs", true, false),

	/**
	 * f.e: A166 906 22 00 1221 07 0005
	 */
	FULL_SW_10("full software with 10 digits", true, false),

	/**
	 * f.e: A186 906 52 02 F01 12 01 03 zgs
	 */
	DELTA_SW_32("delta software with 32 characters", false, true),

	/**
	 * f.e:
	 * A186 906 52 02 F01 12 0005 - 0056 17 01 03 zgs 
	 */
	DELTA_SW_46("delta software with 46 characters", false, true),
	
	/**
	 * zgs
	 * f.e: A165 906 25 05 0105-0300 0101050489050592058805 
	 */
	MBOS("full software with 21 digits and zgs", true, false),


	/**
	 * UNDEFINED is the only constant with neither flag set and the only one isValid rejects;
	 * FlashWareDescription.Builder starts with it as the default type.
	 */
	UNDEFINED("unknown software type", false, false);

	private final String description;
	/**
	 * True for FULL_SW_14, FULL_SW_10 and MBOS; DELTA_SW_32 and DELTA_SW_46 set the delta flag
	 * instead, so no constant sets both.
	 */
	private final boolean isFullSoftware;
	private final boolean isDeltaSoftware;

	private FlashLinkType(final String description, final boolean isFullSw, final boolean isDeltaSw) {
		this.description = description;
		this.isFullSoftware = isFullSw;
		this.isDeltaSoftware = isDeltaSw;
	}

	public String getDescription() {
		return description;
	}

	public boolean isFullSoftware() {
		return this.isFullSoftware;
	}

	public boolean isDeltaSoftware() {
		return this.isDeltaSoftware;
	}
	
	public boolean isValid() {
		if (this != UNDEFINED) {
			return true;
		}
		return false;
	}
}
