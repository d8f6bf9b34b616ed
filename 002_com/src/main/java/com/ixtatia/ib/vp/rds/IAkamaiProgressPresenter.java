/*
 * Defines what a progress display must offer: header text, progress value and maximum,
 * indeterminate mode, percent, bandwidth and file-count text, a bandwidth check, and showing or
 * removing the view.
 */
package com.ixtatia.ib.vp.rds;

public interface IAkamaiProgressPresenter {

  public void setText(String headerText);

  public void setProgress(int value);

  public void setMax(int maximum);

  public void setIndeterminate(boolean indeterminate);

  public boolean isIndeterminate();

  public void present();

  public void removeView();

  public void setShowPercent (boolean showPercent);

  public void setBandwidthText (String bandwidthText);

  public void setFileXofYText(String text);

  public void checkBandwidthCheck(long bandwidthInBytesPerSec);
}
