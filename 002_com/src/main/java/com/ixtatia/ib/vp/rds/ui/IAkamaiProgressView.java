/*
 * Extends the progress bar view contract with a button binding, bandwidth text, a bandwidth
 * warning with its own text, visibility and color, and a file counter text.
 */
package com.ixtatia.ib.vp.rds.ui;

import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelAction;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelElement;
import com.ixtatia.ib.ui.views.progress.IProgressBarView;

import java.awt.Color;

public interface IAkamaiProgressView extends IProgressBarView {

	/**
	 * AkamaiProgressView also enables and shows the bound button.
	 */
	void bindAction(ButtonPanelElement element, ButtonPanelAction action);

	void setBandwidthText(String string);

	boolean isBandwidthWarningEmpty();

	void setBandwidthWarningText(String errorMessage);

	void setBandwidthWarningVisible(boolean visible);

	void setFileXofYText(String text);

	Color getBandwidthWarningColor();

	void setWarningColors(Color color);
}
