/*
 * Contract for a flashware queued for flashing, covering priority, session length, progress range,
 * flashing status and link info; its Comparable ordering is by priority and, when enabled through
 * setUseFWTypeForSorting, by flashware type.
 */
package com.ixtatia.flashtactic.flash.datacontainer.flashware;

public interface IFlashWare extends IBaseFlashware, Comparable<IFlashWare> {
	
	Long getFlashwarePriority();
	void setFlashwarePriority(long flashwarePriority);
	long getLengthOfFlashSession();
	void setLengthOfFlashSession(long lengthOfFlashSession);	
	void setUseFWTypeForSorting(boolean selectFWTypeForSorting);
	String getInfos();
	void setFlashingStatus(FlashingStatus flashingStatus);
	void setProgressPercentRange(int nProgressPercentBegin, int nProgressPercentEnd);
	int getProgressPercentBegin();
	int getProgressPercentEnd();
	FlashWareLinkInfo getLinkInfo();
	void setLinkInfo(FlashWareLinkInfo linkInfo);
	
}
