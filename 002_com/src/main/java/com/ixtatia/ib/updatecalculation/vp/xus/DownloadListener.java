/*
 * Package-private callback that receives each IOverallState update during a download.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

interface DownloadListener {

	void updateProgress(IOverallState state);
}
