/*
 * Flash-programming screen contract: remaining-time text, a switch between default and voltage
 * warnings, and setting, showing or hiding battery warning text.
 */
package com.ixtatia.ib.ui.views.flashprogramming;

import com.ixtatia.ib.ui.views.IView;

public interface IFlashProgrammingView extends IView {

	void updateRemainingTime(String text);

	boolean isSingleMode();

	void switchToDefaultWarningView();

	void switchToVoltageWarningView();

	void setBatteryWarningText(String text);

	void showBatteryWarningText();

	void hideBatteryWarningText();

}
