/*
 * Callback that receives the new part number text when it changes.
 */
package com.ixtatia.ib.common.gui.views.hwpartnumber;

interface PartnumberInputListener {

	void partnumberChanged(String partnumber);

}
