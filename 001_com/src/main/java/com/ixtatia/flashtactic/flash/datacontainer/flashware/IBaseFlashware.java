package com.ixtatia.flashtactic.flash.datacontainer.flashware;

import com.ixtatia.flashtactic.common.types.SoftwarePartnumber;

public interface IBaseFlashware {
	
	SoftwarePartnumber getPartnumber();

	String getFlashWareIdAndZgs();
	
	/**
	 * The comparator tolerates a null type and then returns 0 for equal priorities.
	 */
	FlashWareType getFlashwareType();
	
	/**
	 * Setter to update flashware's flash type.
	 * 
	 * @param flashwareType of type FlashWareType.
	 */
	void setFlashwareType(FlashWareType flashwareType);
	
}
