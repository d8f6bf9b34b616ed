package com.ixtatia.ib.flash.datacontainer.flashware;

import com.ixtatia.ib.common.types.SoftwarePartnumber;

/**
 * Base class of all elements within the ecu context list, provides a very low abstraction level
 * and is used for two different topics: 
 * 1. Used to generate input parameter for ViewProgrammingService (getFlashWareIdAndZgs())
 * 2. Used within the ecu identification tab (getFlashWareIdGui(), getFlashwareIdLogging())
 *  
 *
 */
abstract class AbstractEcuContextFlashware extends AbstractBaseFlashware implements IEcuContextFlashware{
	
	AbstractEcuContextFlashware(final SoftwarePartnumber partnumber, FlashWareType flashWareType) {
		super(partnumber, flashWareType);
	}

	@Override
	public boolean isValid() {
		// Validity here depends only on the partnumber. The fingerprint subclass also requires a
		// valid CRC.
		return getPartnumber().isValid();
	}
	
	@Override
	public boolean isUsedForEcuVersionIdentView(){
		// Every entry shows in the identification view by default. Bootloader entries hide
		// themselves when their partition is invalid.
		return true;
	}

	@Override
	public String toString() {
		return "AbstractEcuContextFlashware [isValid()=" + isValid()
				+ ", getPartnumber()=" + getPartnumber()
				+ ", getFlashWareIdAndZgs()=" + getFlashWareIdAndZgs()
				+ ", getFlashWareId()=" + getFlashWareId()
				+ ", getFlashwareType()=" + getFlashwareType() + "]";
	}

}
