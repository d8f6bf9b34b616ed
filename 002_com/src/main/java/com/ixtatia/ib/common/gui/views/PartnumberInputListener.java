/*
 * Callback that receives a part number string through partnumberChanged.
 */
package com.ixtatia.ib.common.gui.views;

public interface PartnumberInputListener {

	void partnumberChanged(String partnumber);
	
}
