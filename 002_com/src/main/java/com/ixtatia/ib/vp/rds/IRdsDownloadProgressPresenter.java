package com.ixtatia.ib.vp.rds;

import com.ixtatia.ib.updatecalculation.vp.common.copymodule.IBandwidthWarningPresenter;

/**
 * Progress view for RDS downloads; update pushes a whole OverallState at once.
 */
public interface IRdsDownloadProgressPresenter extends IBandwidthWarningPresenter {
  /**
   * Shows the progress view
   */
  void showView();

  /**
   * Removes the progress view
   */
  void removeView();

  /**
   * @return true, if the progress view is indeterminate. Otherwise false.
   */
  boolean isIndeterminate();

  /**
   * Updates the view
   * @param state holds all information for the view
   */
  void update(OverallState state);
}
