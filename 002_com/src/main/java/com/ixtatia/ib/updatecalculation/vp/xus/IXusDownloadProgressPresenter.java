package com.ixtatia.ib.updatecalculation.vp.xus;

import com.ixtatia.ib.updatecalculation.vp.common.copymodule.IBandwidthWarningPresenter;

/**
 * Presenter interface which contains all methods the UI that are needed to be defined to show
 * progress of xus downloads on the UI.
 *
 */
public interface IXusDownloadProgressPresenter extends IBandwidthWarningPresenter {

  /**
   * will show the view.
   */
  void showView();

  /**
   * will remove the view.
   */
  void removeView();

  /**
   * @return true if the progress is indeterminate.
   */
  boolean isIndeterminate();

  /**
   * Pushes one new snapshot to the view; every progress figure arrives through this single object.
   */
  void update(IOverallState iOverallState);
}
