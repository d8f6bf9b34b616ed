package com.ixtatia.ib.ui.components;

import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;

/**
 * IbProgressBar takes care of depicting instantaneous progress in a graphical manner.
 * 
 * The progress bar shows a %age representation of the complete progress,
 * while a message can be shown in a separate text area.
 */
public class IbBrowserProgressBar implements IProgressBar {
	private static final int MAX_PERCENTAGE = 100;
	private final JProgressBar progressBar;	
	private final JTextArea txtText;
	/**
	 * The counter is kept apart from the bar's value because bar updates are deferred to the event
	 * thread. getProgress returns this field at once, even before a queued update has run.
	 */
	private int currentProgress;
	private final ITextBlockMapper textBlockMapper;
	private boolean isIndeterminate;
	private boolean showPercent;	
	
	public JTextArea getIbBrowserTextArea(){ 
		return this.txtText; 	    
	}
	public JProgressBar getBrowserProgressBar(){ 
		return this.progressBar; 	    
	}


	/**
	 * Constructor
	 * 
	 * @param progressbar
	 * @param textBlockMapper
	 * @param txtText
	 */
	public IbBrowserProgressBar(JProgressBar progressbar, ITextBlockMapper textBlockMapper, JTextArea txtText) {
		this.textBlockMapper = textBlockMapper;
		this.currentProgress = 0;
		this.progressBar = progressbar;
		this.progressBar.setValue(0);
		// String painting is switched on with an empty string, so updateTextPercent can show the
		// percentage inside the bar.
		this.progressBar.setStringPainted(true);
		this.progressBar.setString("");
		this.progressBar.setVisible(true);
		this.progressBar.setBorderPainted(true);
		this.progressBar.setBorder(BorderFactory.createLineBorder(Color.black,  1));
		this.progressBar.setForeground(SwingDeliveryUI.DCX_NOBLE_GRAY_70);
		this.progressBar.setBackground(Color.white);
		this.progressBar.setSize(200,20);
		this.progressBar.setPreferredSize(new Dimension(200,20));
		this.progressBar.setIndeterminate(false);
		this.txtText = txtText;
	}

	/**
	 * Sets the message shown in the text area, if it differs from the current one.
	 * 
	 * No language translation is applied.
	 * 
	 * @param text 
	 */
	@Override
    public void setText(final String text) {
	    // A null text throws a NullPointerException. Text equal to the current one queues no
	    // update.
	    if (!text.equals(this.txtText.getText())) {
            IbSwingUtilitiesWithLogging.invokeLater(new Runnable() {
                @Override
                public void run() {
                    IbBrowserProgressBar.this.txtText.setText(text);
                }
            });
	    }
    }
	
	/**
	 * @see com.ixtatia.ib.ui.components.IProgressBar#getText()
	 */
	@Override
	public String getText() {
		return txtText.getText();
	}

	/**
	 * Sets the progress to the provided value.
	 * 
	 * @param progress Progress value set
	 */
	@Override
	public void setProgress(int progress) {
		this.currentProgress = progress;
		this.setProgressInternal(progress);
	}
	
	private void setProgressInternal(final int value) {
		// All bar changes are queued to the Swing event thread, so callers on other threads can
		// report progress. Updates apply in the order they were queued.
		IbSwingUtilitiesWithLogging.invokeLater(new Runnable() {
			@Override
			public void run() {
				IbBrowserProgressBar.this.progressBar.setValue(value);
				updateTextPercent();
			}
		});
	}
	
	/**
	 * @see com.ixtatia.ib.ui.components.IProgressBar#getProgress()
	 */
	@Override
	public int getProgress() {
		return this.currentProgress;
	}

	/**
	 * Increments the progress value by 1.
	 */
	@Override
	public void incrementProgress() {
		// The counter is incremented on the caller's thread, and its new value is captured for the
		// queued update.
		this.currentProgress++;
		setProgressInternal(this.currentProgress);
	}

	/**
	 * Sets the maximum value of the progress range to the provided value.
	 * 
	 * @param maxValue Maximum value set
	 */
	@Override
	public void setMax(final int maxValue) {
		IbSwingUtilitiesWithLogging.invokeLater(new Runnable() {
			@Override
			public void run() {
				IbBrowserProgressBar.this.progressBar.setMaximum(maxValue);
				IbBrowserProgressBar.this.updateTextPercent();
			}
		});
	}

	/**
	 * Sets the progress to indeterminate or otherwise.
	 * 
	 * @param indeterminate if true, progress will be indeterminate, otherwise not
	 */
	@Override
	public void setIndeterminate(final boolean indeterminate) {
		// Only a change queues a bar update. The flag is recorded either way, so repeating the
		// same value does nothing visible.
		if (indeterminate != isIndeterminate) {
			IbSwingUtilitiesWithLogging.invokeLater(new Runnable() {
				@Override
				public void run() {
					IbBrowserProgressBar.this.progressBar.setIndeterminate(indeterminate);
				}
			});
		}
		this.isIndeterminate = indeterminate;
	}

	/**
	 * @see com.ixtatia.ib.ui.components.IProgressBar#isIndeterminate()
	 */
	@Override
	public boolean isIndeterminate() {
		return this.isIndeterminate;
	}

	/**
	 * @see com.ixtatia.ib.ui.components.IProgressBar#setTextId(com.ixtatia.ib.common.textblocks.ITextBlock)
	 */
	@Override
	public void setTextId(ITextBlock tbid) {
		String resolvedText;
		// Without a mapper, the default text is shown behind a marker prefix. In that branch a
		// null tbid throws.
		if (textBlockMapper != null) {
			resolvedText = this.textBlockMapper.getText(tbid);
		} else {
			resolvedText = "TextBlockMapper null! " + tbid.getDefaultText();
		}

		this.setText(resolvedText);
	}

	/**
	 * @see com.ixtatia.ib.ui.components.IProgressBar#setShowPercent(boolean)
	 */
	@Override
	public void setShowPercent(boolean showPercent) {
		this.showPercent = showPercent;
		IbSwingUtilitiesWithLogging.invokeLater(new Runnable() {
			@Override
			public void run() {
				updateTextPercent();
			}
		});
	}

	/**
	 * @see com.ixtatia.ib.ui.components.IProgressBar#isShowPercent()
	 */
	@Override
	public boolean isShowPercent() {
		return showPercent;
	}
	
	/**
	 * Handles the % value display using the progress bar string.
	 * Shows nothing if the range or the value is out of bounds.
	 */
	private void updateTextPercent() {
		String result;
		// Both values are shifted by the minimum, so a range not starting at zero works. Example:
		// min 10, max 30, value 15 gives 5 of 20, shown as 25 %.
		int range = progressBar.getMaximum() - progressBar.getMinimum();
		int correctedValue = progressBar.getValue() - progressBar.getMinimum();
		
		// An empty or inverted range, or a value outside it, shows no text. This avoids dividing
		// by zero and avoids negative or over-100 percentages.
		if (range == 0 || range < 0 || correctedValue < 0 || correctedValue > range) {
			result = "";
		} else {
			// The cast truncates rather than rounds. Example: max 8 and value 3 give 37.5, shown
			// as 37 %.
			double percentage =  (MAX_PERCENTAGE * (double) correctedValue)
			/ (double) range;
			result = Integer.toString((int) percentage) + " %";
		}
		
		progressBar.setString(result);
	}
}
