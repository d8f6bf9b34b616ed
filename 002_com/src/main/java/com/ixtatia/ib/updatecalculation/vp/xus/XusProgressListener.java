/*
 * Package-private callbacks for progress events, for showing and removing a progress view, and for
 * cancelling.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

interface XusProgressListener {

	void xusProcessEvent(IOverallState state);

	void showProgressView();

	void removeProgressView();

	void cancel();
}
