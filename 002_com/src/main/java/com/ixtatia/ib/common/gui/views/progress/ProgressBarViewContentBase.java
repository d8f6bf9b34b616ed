/*
 * Shows a text area above a progress bar and keeps the bar, its percent string and the text in
 * step with calls from any caller. Progress value, percent flag and indeterminate flag are stored
 * in fields at once, while each later change to the Swing components is passed to
 * invokeLaterTolerant. The progress, percent and indeterminate getters read the fields, but
 * getText and getMax read the components. Every change to value, maximum or percent display ends
 * in updateTextPercent, which rebuilds the bar's string.
 */
package com.ixtatia.ib.common.gui.views.progress;

import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

/**
 * JPanel that contains a JProgressBar and a JTextArea.
 *
 * This JPanel can be embedded into any view.
 */
public abstract class ProgressBarViewContentBase extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Starting maximum; the bar spans 0 to 100 until setMax changes it.
	 */
	private static final int PROGRESS_MAX = 100;
	private static final int PREFERRED_WIDTH = 200;
	private static final int PREFERRED_HEIGHT = 20;

	/**
	 * Protected so subclasses can lay out the bar and text; the constructor creates both but adds
	 * neither to this panel.
	 */
	protected final JProgressBar progressBar;
	protected final JTextArea progressText;

	/**
	 * Last value given to setProgress or reached by incrementProgress; it is never clamped, so it
	 * can lie outside the bar's range.
	 */
	private int currentProgress;
	private boolean showPercent;
	private boolean isIndeterminate;

	private final ITextBlockMapper textBlockMapper;

	protected ProgressBarViewContentBase(ITextBlockMapper textBlockMapper, ComponentFactory componentFactory,
			String panelName) {

		this.textBlockMapper = textBlockMapper;
		currentProgress = 0;

		// Create layout of whole panel
		final GridBagLayout gblControlPane = new GridBagLayout();
		setBackground(Color.WHITE);
		setBorder(new EmptyBorder(10, 10, 10, 10));
		setLayout(gblControlPane);
		setName(panelName);

		// Initialize progress text
		progressText = componentFactory.createTextArea("", true);
		progressText.setName("ProgressBarViewBaseProgressTextLabel");

		// Initialize the progress bar
		progressBar = componentFactory.createProgressBar(0, PROGRESS_MAX);
		progressBar.setValue(0);
		progressBar.setStringPainted(true);
		progressBar.setString("");
		progressBar.setVisible(true);
		progressBar.setBorderPainted(true);
		progressBar.setBorder(BorderFactory.createLineBorder(Color.black, 1));
		progressBar.setForeground(SwingDeliveryUI.DCX_NOBLE_GRAY_70);
		progressBar.setBackground(Color.white);
		progressBar.setSize(PREFERRED_WIDTH, PREFERRED_HEIGHT);
		progressBar.setPreferredSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));
		progressBar.setIndeterminate(false);
		progressBar.setName("ProgressBarViewBaseProgressbar");
	}

	public final void setText(String text) {
		IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> progressText.setText(text));
	}

	public final String getText() {
		return progressText.getText();
	}

	public final void setProgress(int value) {
		currentProgress = value;
		updateProgressOnGui(value);
	}

	private void updateProgressOnGui(int value) {
		IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> {
			progressBar.setValue(value);
			updateTextPercent();
		});
	}

	public final int getProgress() {
		return currentProgress;
	}

	public final void incrementProgress() {
		currentProgress++;
		// Sends the new field value, so a field at 41 becomes 42 and 42 is what the bar receives.
		updateProgressOnGui(currentProgress);
	}

	public final void setMax(int maxValue) {
		IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> {
			progressBar.setMaximum(maxValue);
			updateTextPercent();
		});
	}

	/**
	 * Reads the bar itself, so a maximum passed to setMax shows here only once that queued update
	 * has run.
	 */
	public final int getMax() {
		return progressBar.getMaximum();
	}

	public final void setIndeterminate(boolean indeterminate) {
		// Queues a bar update only on a real change against the field; the field starts false,
		// matching the bar's initial setIndeterminate(false).
		if (indeterminate != isIndeterminate) {
			IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> progressBar.setIndeterminate(indeterminate));
		}
		isIndeterminate = indeterminate;
	}

	public final boolean isIndeterminate() {
		return isIndeterminate;
	}

	public final void setTextId(ITextBlock tbid) {
		final String text;
		// Without a mapper the text is a marked fallback built from the block's default text, so
		// tbid must not be null in that branch.
		if (textBlockMapper != null) {
			text = textBlockMapper.getText(tbid);
		} else {
			text = "TextBlockMapper null! " + tbid.getDefaultText();
		}

		setText(text);
	}

	public final void setShowPercent(boolean showPercent) {
		this.showPercent = showPercent;
		IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> {
			progressBar.setStringPainted(showPercent);
			updateTextPercent();
		});
	}

	public final boolean isShowPercent() {
		return showPercent;
	}

	private void updateTextPercent() {

		// Example: minimum 0, maximum 200, value 37 gives range 200 and correctedValue 37, so 18.5
		// percent, shown as "18 %" because the cast truncates.
		int range = progressBar.getMaximum() - progressBar.getMinimum();
		int correctedValue = progressBar.getValue() - progressBar.getMinimum();
		final String text;

		// An empty or inverted range, or a value outside it, blanks the string instead of showing
		// a meaningless percent.
		if (range == 0 || range < 0 || correctedValue < 0 || correctedValue > range) {
			text = "";
		} else {
			double percentage = 100.0 * correctedValue / range;
			text = Integer.toString((int) percentage) + " %";
		}

		progressBar.setString(text);
	}

}
