/*
 * Package-private set of the three states a download can be reported in.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

enum DownloadStatus {
	WAITING, PROCESSING, PROCESSED
}
