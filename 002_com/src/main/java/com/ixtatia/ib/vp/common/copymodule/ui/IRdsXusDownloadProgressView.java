package com.ixtatia.ib.vp.common.copymodule.ui;

import com.ixtatia.ib.common.gui.views.progress.common.IProgressView;

import java.awt.Color;

/**
 * {@link IProgressView} extension for RDS XUS download progress view. Provides
 * additional controls for more details.
 *
 * @see RdsXusDownloadProgressContentPanel
 * @see RdsXusDownloadProgressView
 *
 */
public interface IRdsXusDownloadProgressView extends IProgressView {

	/**
	 * Set Text of download Bandwidth Label, e.g. "(* MB/s)".
	 *
	 */
	void setBandwidthText(String bandwidthText);

	/**
	 * Return boolean if Bandwidth Warning Text is empty
	 *
	 * @return boolean
	 */
	boolean isBandwidthWarningEmpty();

	/**
	 * Set Text of Bandwidth Warning Label.
	 *
	 */
	void setBandwidthWarningText(String bandwidthWarningText);

	/**
	 * Set visibility of Bandwidth Warning Label.
	 * 
	 */
	void setBandwidthWarningVisible(boolean visible);

	/**
	 * Set text of file (* of *) label. e.g. (* of *) - " 1 file of 3", " 2 files
	 * of 5" " 17 files of 60"))
	 *
	 * @param fileXofY
	 */
	void setFileXofYText(String fileXofY);

	/**
	 * Set text of megabyte (* of *) label. e.g. (* of *) - " 1 MB of 3.2 MB", " 20 MB
	 * of 4000 MB", "22 MB of 36000 MB")
	 * 
	 * @param xMegabyteOfY
	 */
	void setXMegabyteOfY(String xMegabyteOfY);

	/**
	 * Color currently on the bandwidth warning. It is valid only after a queued setWarningColors
	 * update has run.
	 */
	Color getBandwidthWarningColor();

	/**
	 * Applies one color to the bandwidth label, the warning text and its 3-pixel border.
	 */
	void setWarningColors(Color color);
}
