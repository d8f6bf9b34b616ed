package com.ixtatia.flashtactic.flash.datacontainer.flashware;

import com.ixtatia.flashtactic.common.types.SoftwarePartnumber;

/**
 * Abstract default implementation of flash blob.<br>
 * <br>
 */
public abstract class AbstractBaseFlashware implements IBaseFlashware {

	/**
	 * The part number of this blob.
	 */
	protected final SoftwarePartnumber partnumber;

	/**
	 * The flash blob type.
	 */
	protected FlashWareType flashwareType;

	/**
	 * Constructor
	 * 
	 * @param partnumber
	 *            The part number of this blob.
	 */
	public AbstractBaseFlashware(final SoftwarePartnumber partnumber) {
		// The part number is final and set only here. A null part number is stored as is and makes
		// getFlashWareIdAndZgs throw NullPointerException.
		this.partnumber = partnumber;
		// Every blob starts as UNKNOWN until setFlashwareType is called.
		flashwareType = FlashWareType.UNKNOWN;
	}

	@Override
	public SoftwarePartnumber getPartnumber() {
		return partnumber;
	}

	@Override
	public String getFlashWareIdAndZgs() {
		// The result comes entirely from the part number's main part and ZGS.
		return getPartnumber().getMainPartAndZgs();
	}

	@Override
	public FlashWareType getFlashwareType() {
		return flashwareType;
	}

	@Override
	public void setFlashwareType(final FlashWareType flashwareType) {
		this.flashwareType = flashwareType;
	}
}
