package com.ixtatia.ib.common.gui.views.progress;

import com.ixtatia.ib.common.textblocks.ITextBlock;

/**
 * Controls a progress display: the text shown above the bar, the current value and maximum,
 * indeterminate mode, and the percentage label.
 */
public interface IProgressPresentation {

	/**
	 * Sets the initial text which will be shown on top of the ProgressBar
	 *
	 * @param text the progress text
	 */
	public void setText(String text);

	/**
	 * Gets the text shown on top of the ProgressBar
	 *
	 * @return progress text
	 */
	public String getText();

	/**
	 * Registers a text block id, which will be translated and set to the progress text
	 *
	 * @param tbid id of the text block
	 */
	public void setTextId(ITextBlock tbid);

	/**
	 * Sets the progress
	 *
	 * @param value the current progress (Should be between Min and Max values)
	 */
	public void setProgress(int value);

	/**
	 * @return the current progress value
	 */
	public int getProgress();

	/**
	 * Increase the current progress by one.
	 */
	public void incrementProgress();

	/**
	 * Sets the maximum of the progress bar
	 *
	 * @param maxProgress number of possible steps
	 */
	public void setMax(int maxProgress);

	/**
	 * Sets the progress indeterminate or not
	 *
	 * @param indeterminate true to display an animated progress, or false
	 *            to display one that indicates percentage of completion
	 */
	public void setIndeterminate(boolean indeterminate);

	public boolean isIndeterminate();

	/**
	 * Sets if the progress bar shows a label with the current progress in Percent
	 *
	 * @param showPercent true to display the percent of the progress
	 */
	public void setShowPercent(boolean showPercent);

	/**
	 * @return true if showPercent is enabled
	 */
	public boolean isShowPercent();
}
