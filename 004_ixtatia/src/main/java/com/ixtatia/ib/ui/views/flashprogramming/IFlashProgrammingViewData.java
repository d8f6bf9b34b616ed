/*
 * Model contract for the flash screen: a list of per-ECU data filled by add, a single-mode flag, a
 * telematic flag, and current and maximum try counters.
 */
package com.ixtatia.ib.ui.views.flashprogramming;

import java.util.List;

public interface IFlashProgrammingViewData {
	void add(IFlashProgrammingViewEcuData data);

	boolean isSingleMode();

	boolean isFlashWayTelematic();

	void setFlashWayTelematic(boolean flashWayTelematic);

	int getCurrentFlashTryIndex();

	void setCurrentFlashTryIndex(int index);

	List<IFlashProgrammingViewEcuData> getEcuDatas();

	int getMaxNumberOfTries();

	void setMaxFlashTryIndex(int maxFlashTries);
}
