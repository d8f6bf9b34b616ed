package com.ixtatia.ib.vp.xus.ui;

import com.ixtatia.ib.ui.views.IView;

import java.awt.Color;

/**
 * The calls a download progress view must support. RdsDownloadProgressView implements them by
 * forwarding each one to its content panel.
 */
public interface IXusDownloadProgressView extends IView {

	/**
	 * @param indeterminate sets progressbar mode between DEFINITE and INDEFINITE
	 */
	void setIndeterminate(boolean indeterminate);

	/**
	 * @param progressText text above the progressbar
	 */
	void setText(String progressText);

	/**
	 * @return true if progressbar mode is currently INDEFINITE, otherwise returns false
	 */
	boolean isIndeterminate();


	void setBandwidthText(String bandwidthText);

    void setMax(int maxProgress);

    void setProgress(int currentProgress);

    /**
     * True while the warning text is empty, that is, before any warning text has been applied.
     */
    boolean isBandwidthWarningEmpty();

    void setBandwidthWarningText(String bandwidthWarningText);

    void setBandwidthWarningVisible(boolean bandwidthWarningVisible);

    void setShowPercent(boolean showPercent);

    /**
     * Set the text of the file label below the progressbar
     * @param fileXofYText the file text
     */
    void setFileXofYText(String fileXofYText);
    
    /**
     * Text of the label that shows downloaded megabytes.
     */
    void setXMegabyteOfY(String xMegabyteOfYText);

	Color getBandwidthWarningColor();

	/**
	 * Applies one color to the bandwidth text, the warning text and the warning border.
	 */
	void setWarningColors(Color color);
}
