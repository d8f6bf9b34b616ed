/*
 * Callbacks for download state changes, progress view display and cancellation.
 */
package com.ixtatia.ib.vp.xus;

interface XusProgressListener {
  void xusProcessEvent(IOverallState newState);
  void showProgressView();
  void removeProgressView();
  void cancel();
}
