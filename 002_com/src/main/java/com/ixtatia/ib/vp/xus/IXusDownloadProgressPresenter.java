/*
 * Progress view contract on top of bandwidth warnings: show and remove the view, report
 * indeterminate mode, and refresh from an overall state.
 */
package com.ixtatia.ib.vp.xus;

import com.ixtatia.ib.updatecalculation.vp.common.copymodule.IBandwidthWarningPresenter;

public interface IXusDownloadProgressPresenter extends IBandwidthWarningPresenter {
	public void showView();
	public void removeView();
	public boolean isIndeterminate();
	public void update(IOverallState overallState);
}
