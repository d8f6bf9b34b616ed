/*
 * Extends the progress bar view contract with bandwidth text, a bandwidth warning's text,
 * visibility and color, and file and megabyte counter texts.
 */
package com.ixtatia.ib.vp.rds.ui;

import com.ixtatia.ib.ui.views.progress.IProgressBarView;

import java.awt.Color;

public interface IRdsDownloadProgressView extends IProgressBarView {

	void setBandwidthText(String string);

	boolean isBandwidthWarningEmpty();

	void setBandwidthWarningText(String errorMessage);

	void setBandwidthWarningVisible(boolean visible);

	void setFileXofYText(String text);

	void setXMegabyteOfY(String string);

	Color getBandwidthWarningColor();

	void setWarningColors(Color color);
}
