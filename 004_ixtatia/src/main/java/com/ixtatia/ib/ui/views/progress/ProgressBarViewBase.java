/*
 * Holds the state and update logic shared by the progress views: a text label, a 0..100
 * JProgressBar inside a line-axis panel with a left spacer, and fields mirroring progress, percent
 * display and indeterminate mode. Subclasses call the constructor, then add txtText and jpProgBar
 * to getMainPanel() (this panel) in their own GridBagLayout rows. Setters record their value in a
 * field on the calling thread. The Swing change itself is wrapped in a Runnable passed to
 * IbSwingUtilitiesWithLogging.invokeLater. After each value or maximum change, and after
 * setShowPercent, updateTextPercent rewrites the bar's string from its current value and range.
 */
package com.ixtatia.ib.ui.views.progress;

import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * This is the base implementation of the common functionality of the progress bar view.
 */
public abstract class ProgressBarViewBase extends JPanel implements IProgressBarView {
	protected final GridBagLayout gblControlPane;
	protected final JLabel txtText;
	protected final JPanel jpProgBar;
	private final JProgressBar progressBar;
	/**
	 * This is the value getProgress returns; it is kept separately from the bar's own value.
	 */
	private int currentProgress;
	private static final Dimension SPACER_DIMENSION = new Dimension(25, 1);
	private static final int PROGRESS_MAX = 100;
	private static final int PREFERRED_WIDTH = 20;
	private static final int PREFERRED_HEIGHT = 200;
	/**
	 * This flag and isIndeterminate are read back by their getters without touching the bar.
	 */
	private boolean showPercent;
	private boolean isIndeterminate;
	private final ITextBlockMapper textBlockMapper;
	
	
	protected ProgressBarViewBase(ITextBlockMapper textBlockMapper,ComponentFactory componentFactory,String panelName) {
		this.textBlockMapper = textBlockMapper;
		this.currentProgress = 0;

		gblControlPane = new GridBagLayout();
		this.setBackground(Color.WHITE);
		this.setLayout(gblControlPane);
		this.setName(panelName);

		txtText = componentFactory.createLabel();

		// The maximum starts at PROGRESS_MAX (100), so until setMax is called a value equals its
		// percentage.
		progressBar = componentFactory.createProgressBar(0, PROGRESS_MAX);
		progressBar.setValue(0);
		progressBar.setStringPainted(true);
        // String painting is on but the string is empty, so no percentage shows until
        // updateTextPercent first runs.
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

		jpProgBar = new JPanel();
		jpProgBar.setBackground(Color.WHITE);
		jpProgBar.setLayout(new BoxLayout(jpProgBar, BoxLayout.LINE_AXIS));
		jpProgBar.add(Box.createRigidArea(SPACER_DIMENSION));
		jpProgBar.add(progressBar);
	}

	@Override
	public void setText(final String text) {
        // The label is changed only inside the Runnable. getText below reads the label directly.
        IbSwingUtilitiesWithLogging.invokeLater(new Runnable() {
            @Override
			public void run() {
				txtText.setText(text);
			}
        });
	}
	
	@Override
	public String getText() {
		return txtText.getText();
	}

	public JPanel getMainPanel() {
		return this;
	}

	@Override
	public void setProgress(int value) {
		// The field is assigned before the bar update is queued, so getProgress returns this value
		// right after the call.
		this.currentProgress = value;
		updateProgressOnGui(value);
	}
	
	private void updateProgressOnGui(final int value) {
		IbSwingUtilitiesWithLogging.invokeLater(new Runnable() {
			@Override
			public void run() {
				progressBar.setValue(value);
				updateTextPercent();
			}
		});
	}

	@Override
	public void viewHasBeenShown() {

	}

	@Override
	public int getProgress() {
		return currentProgress;
	}

	@Override
	public void incrementProgress() {
		// The field is incremented with no check against the maximum, and the new value is passed
		// on to the bar.
		++currentProgress;
		updateProgressOnGui(this.currentProgress);
	}

	@Override
	public void setMax(final int maxValue) {
		IbSwingUtilitiesWithLogging.invokeLater(new Runnable() {
			@Override
			public void run() {
				progressBar.setMaximum(maxValue);
				updateTextPercent();
			}
		});
	}

	public int getMax() {
		return progressBar.getMaximum();
	}
	
	@Override
	public void setIndeterminate(final boolean indeterminate) {
		// The field starts false, matching the bar's setIndeterminate(false) in the constructor. A
		// repeated value therefore queues nothing; only a change does.
		if (indeterminate != isIndeterminate) {
			IbSwingUtilitiesWithLogging.invokeLater(new Runnable() {
				@Override
				public void run() {
					progressBar.setIndeterminate(indeterminate);
				}
			});
		}
		// The flag is updated on every call, even when no Runnable was queued.
		isIndeterminate = indeterminate;
	}

	@Override
	public boolean isIndeterminate() {
		return isIndeterminate;
	}
	
	@Override
	public void setTextId(ITextBlock tbid) {
		// With a null mapper the text becomes the fixed prefix plus tbid's default text. Because
		// getDefaultText is called on tbid, a null tbid throws NullPointerException in that
		// branch.
		String resolvedText;
		if (textBlockMapper != null) {
			resolvedText = textBlockMapper.getText(tbid);
		} else {
			resolvedText = "TextBlockMapper null! " + tbid.getDefaultText();
		}
		setText(resolvedText);
	}
	
	@Override
	public void cleanUp() {
	}
	
	@Override
	public void setShowPercent(final boolean showPercent) {
		this.showPercent = showPercent;
        IbSwingUtilitiesWithLogging.invokeLater(new Runnable() {
            @Override
			public void run() {
				progressBar.setStringPainted(showPercent);
				updateTextPercent();
			}
        });
	}

	@Override
	public boolean isShowPercent() {
		return this.showPercent;
	}

	private void updateTextPercent() {
		String text;
		// Value and range are both taken relative to the minimum. An empty range, a negative range
		// or a value outside the range yields an empty string.
		int range = progressBar.getMaximum() - progressBar.getMinimum();
		int correctedValue = progressBar.getValue() - progressBar.getMinimum();
		if (range == 0 || range < 0 || correctedValue < 0 || correctedValue
				> range) {
			text = "";
		} else {

			// The double result is truncated by the int cast. For example, value 37 with maximum
			// 200 and minimum 0 gives 100*37/200 = 18.5, shown as "18 %".
			double fValue = 100 * (double) correctedValue / (double) range;

			int iValue = (int) fValue;
			text = Integer.toString(iValue) + " %";

		}

		progressBar.setString(text);
	}
}
