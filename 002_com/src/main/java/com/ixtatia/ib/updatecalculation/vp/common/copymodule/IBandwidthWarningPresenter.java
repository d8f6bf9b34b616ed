package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

import java.awt.Color;

/**
 * Bandwidth warning presenter interface.
 * 
 */
public interface IBandwidthWarningPresenter {

	/**
	 * Is the bandwidth warning empty.
	 * @return true if the bandwidth warning is empty
	 */
	boolean isBandwidthWarningEmpty();

	/**
	 * Set warning text.
	 * @param text the text
	 */
	void setBandwidthWarningText(String text);

	/**
	 * Visibility.
	 * @param visible the visible
	 */
	void setBandwidthWarningVisible(boolean visible);

	/**
	 * The color.
	 * @return the warning bandwidth color
	 */
	Color getBandwidthWarningColor();

	/**
	 * @param color the color
	 */
	void setWarningColors(Color color);
}
