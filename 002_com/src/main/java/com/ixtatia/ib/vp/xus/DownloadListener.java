/*
 * Callback that receives each new aggregated download state snapshot.
 */
package com.ixtatia.ib.vp.xus;

interface DownloadListener {

	void updateProgress(IOverallState overallState);
}
