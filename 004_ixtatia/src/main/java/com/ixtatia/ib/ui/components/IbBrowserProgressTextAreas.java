package com.ixtatia.ib.ui.components;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;

import javax.swing.JProgressBar;
import javax.swing.JTextArea;

/**
 * A Progress Bar/Text UI component.
 * 
 */
public class IbBrowserProgressTextAreas extends IbBrowserProgressBar {

	private final JTextArea txtProgress;
	
    public JTextArea getIbBrowserProgressArea () { 
        return this.txtProgress; 	    
    }
	
	/**
	 * Construct a IbProgressTextAreas based the provided parameters.
	 * @param progressbar - progress bar component.
	 * @param textBlockMapper - A ITextBlockMapper object that can be used for mapping TextBlocks.
	 * @param txtText - text area for the message.
	 * @param txtProgress - text area for the progress percentage.
	 */
	public IbBrowserProgressTextAreas(JProgressBar progressbar, ITextBlockMapper textBlockMapper, JTextArea txtText, JTextArea txtProgress) {
		super(progressbar, textBlockMapper, txtText);
		this.txtProgress = txtProgress;
	}

	/**
	 * Sets the progress and additionally shows the value in the progress text area.
	 * 
	 * @see com.ixtatia.ib.ui.components.IbBrowserProgressBar#setProgress(int)
	 */
	@Override
	public void setProgress(int progress) {
		// The parent updates the counter and the bar. The private setProgressInternal here does
		// not override the parent's, so this call only writes the text area.
		super.setProgress(progress);
		this.setProgressInternal(progress);
	}

	private void setProgressInternal(final int value) {
		IbSwingUtilitiesWithLogging.invokeLater(new Runnable() {
			@Override
			public void run() {
				// The raw progress value is shown with a percent sign, without scaling to the
				// bar's range.
				IbBrowserProgressTextAreas.this.txtProgress.setText(String.valueOf(value) + " %");
			}
		});
	}

	/**
	 * Increments the progress value by 1. 
	 */
	@Override
	public void incrementProgress() {
		super.incrementProgress();
		// The counter is read after the parent incremented it, so the text shows the new value.
		this.setProgressInternal(this.getProgress());
	}	
}
