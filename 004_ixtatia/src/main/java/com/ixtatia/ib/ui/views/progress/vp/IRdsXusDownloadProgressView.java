/*
 * Extends IProgressView with setters for bandwidth, warning and megabyte-count text, warning
 * visibility, and warning colour access for the download progress view.
 */
package com.ixtatia.ib.ui.views.progress.vp;

import com.ixtatia.ib.ui.views.progress.common.IProgressView;

import java.awt.Color;

public interface IRdsXusDownloadProgressView extends IProgressView {

  void setBandwidthText(String bandwidthText);

  boolean isBandwidthWarningEmpty();

  void setBandwidthWarningText(String bandwidthWarningText);

  void setBandwidthWarningVisible(boolean visible);

  void setXMegabyteOfY(String xMegabyteOfY);

  Color getBandwidthWarningColor();

  void setWarningColors(Color warning);
}
