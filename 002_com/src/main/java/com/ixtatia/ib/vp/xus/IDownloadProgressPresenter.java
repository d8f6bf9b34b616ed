/*
 * Download progress view that also shows bandwidth warnings and is refreshed from an OverallState.
 */
package com.ixtatia.ib.vp.xus;

public interface IDownloadProgressPresenter extends IBandwidthWarningPresenter {
	
	void showView();	

	void update(OverallState overallState);

	void removeView();

	boolean isIndeterminate();

}
