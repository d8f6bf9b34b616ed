package com.ixtatia.ib.vp.common.copymodule.ui;

import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelAction;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelElement;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressView;

import java.awt.Color;

/**
 * {@link IProgressView} extension for akamai progress view. Provides additional
 * controls for more details.
 *
 * @see AkamaiProgressContentPanel
 * @see AkamaiProgressView
 *
 */
public interface IAkamaiProgressView extends IProgressView {

	/**
	 * Bind given button on given action. Button will also be enabled.
	 * 
	 * @param button
	 * @param action
	 */
	void bindAction(ButtonPanelElement button, ButtonPanelAction action);

	/**
	 * Set Text of download Bandwidth Label, e.g. "x MB/s".
	 *
	 */
	void setBandwidthText(String bandwidthText);

	/**
	 * Return boolean if Bandwidth Warnungs Text is empty
	 *
	 * @return boolean
	 */
	boolean isBandwidthWarningEmpty();

	/**
	 * Set Text of Bandwidth Warning Label.
	 *
	 */
	void setBandwidthWarningText(String bandwidthWarningText);

	/**
	 * Set visibility of Bandwidth Warning Label.
	 * 
	 */
	void setBandwidthWarningVisible(boolean visible);

	/**
	 * Set text of file X of Y label.
	 *
	 * @param fileXofY
	 */
	void setFileXofYText(String fileXofY);

	/**
	 * Color currently on the bandwidth warning. It is valid only after a queued setWarningColors
	 * update has run.
	 */
	Color getBandwidthWarningColor();

	/**
	 * Applies one color to the bandwidth label, the warning text and its 3-pixel border.
	 */
	void setWarningColors(Color color);
}
