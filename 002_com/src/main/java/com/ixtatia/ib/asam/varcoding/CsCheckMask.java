/*
 * Carries one check mask description (property id, segment number, CS position and mask text) that
 * cannot change, plus a flag that can only be switched from usable to unusable.
 */
package com.ixtatia.ib.asam.varcoding;

/**
 * Class to hold a cs check mask.
 */
public class CsCheckMask {

	private final String propertyId;
	private final String segmentNumber;
	private final int csPosition;
	private final String mask;
	/**
	 * Starts false; setUnUseable is its only writer and never resets it.
	 */
	private boolean unUseable;

	
	public CsCheckMask(String propertyId, String segNr, int csPos, String mask) {
		this.propertyId = propertyId;
		this.segmentNumber = segNr;
		this.csPosition = csPos;
		this.mask = mask;
	}

	public String getSegNr() {
		return this.segmentNumber;
	}

	public int getCsPos() {
		return this.csPosition;
	}

	public String getMask() {
		return this.mask;
	}

	@Override
	public String toString() {
		// propertyId has no getter and appears only in this text.
		return "[maskInfo segment=" + this.segmentNumber + " cs pos=" + this.csPosition + " propertyId=" + this.propertyId + " mask='" + this.mask + "']";
	}

	public void setUnUseable() {
		this.unUseable = true;
	}

	public boolean isUnUseable() {
		return unUseable;
	}




}
