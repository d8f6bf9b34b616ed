/*
 * State behind the copy progress display: an indeterminate flag, the bar's maximum and current
 * value, and ready-made strings for the status text, file count, megabyte count and bandwidth,
 * each with a getter and a setter.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui;

interface ICopyToUsbProgressViewModel {
  boolean isProgressIndeterminate();

  void setProgressIndeterminate(boolean progressIndeterminate);

  void setProgressText(String progressText);

  void setProgressMaximum(int progressMaximum);

  void setProgressValue(int progressValue);

  void setProgressFileXofY(String progressFileXofY);

  void setProgressXMegabyteOfY(String progressXMegabyteOfY);

  void setProgressBandwidth(String progressBandwidth);

  String getProgressText();

  int getProgressMaximum();

  int getProgressValue();

  String getProgressFileXofY();

  String getProgressXMegabyteOfY();

  String getProgressBandwidth();
}
