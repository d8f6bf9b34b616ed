package com.ixtatia.ib.ui.views.state;

import com.ixtatia.ib.ui.layout.LookAndFeel;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;

import java.awt.Color;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JLabel;

/**
 * The class shows a news text ticker for the {@link TimerTask}.
 */

public class NewsTickerTimerTask extends TimerTask {

	private final GlobalStatePanel globalStatePanel;
	private final List<String> textList;

	private int textListIndex;
	private int textTickerIndex;
	private int curSelTextIndex;
	private String tickerTextToDisplay;
	private Timer timer;
	private int round;

	private static final int textDisplayLen = 100;
	private static final int divider = 10;

	public NewsTickerTimerTask(final GlobalStatePanel globalStatePanel, final List<String> textList) {
		this.globalStatePanel = globalStatePanel;
		this.textList = textList;
		// Starts as 100 spaces, and every tick keeps that length, so each text scrolls in from the
		// right edge.
		tickerTextToDisplay = String.format("%" + textDisplayLen + "s", ""); //$NON-NLS-1$ //$NON-NLS-2$

		this.initGlobalStatePanel();
	}

	@Override
	public void run() {
		this.runTextTicker();
	}

	private void runTextTicker() {
		final String completeTextToShow = this.calculateTickerTextToShow();

		// Stops only after a timer has been handed over and at least one full pass through the
		// list has ended. The text computed for that tick is dropped.
		if (this.timer != null && this.round > 0) {
			exitNewsTicker();
		} else {
			final JLabel jLabel = this.globalStatePanel.getJLabel();
			// field update concerns gui and should run in the EDT
			IbSwingUtilitiesWithLogging.invokeLater(() -> {
				this.textTickerIndex++;

				jLabel.setText(completeTextToShow);

				if (this.textTickerIndex % divider == 0) {
					// every tenth tick switch to a darker color
					jLabel.setForeground(Color.DARK_GRAY);
				} else {
					jLabel.setForeground(Color.GRAY);
				}
				this.globalStatePanel.repaint();
			});
		}

	}

	private String calculateTickerTextToShow() {
		// the selected text gets a leading space
		final String selectedText = " " + this.textList.get(this.textListIndex); //$NON-NLS-1$
		final int textLenFromSelText = selectedText.length();

		// get from the selText the next letter
		final String letterFromSelText = selectedText.substring(this.curSelTextIndex, this.curSelTextIndex + 1);

		// drop the first character and add the new letter at the end of the string
		// thus a shift by character is provided
		String textTickerShiftLeft = tickerTextToDisplay.substring(1, textDisplayLen);
		tickerTextToDisplay = textTickerShiftLeft + letterFromSelText;

		this.curSelTextIndex++;

		// if letters from text represented
		// reset index
		if (this.curSelTextIndex >= textLenFromSelText) {
			this.curSelTextIndex = 0;
			this.calculateTextIndex();
		}
		return tickerTextToDisplay;
	}

	private void calculateTextIndex() {
		// advance to the next text if there is one,
		// otherwise count the round and reset the index to 0
		if (this.textList.size() > 1 && this.textListIndex + 1 < this.textList.size()) {
			this.textListIndex++;
		} else {
			round++;
			this.textListIndex = 0;
		}
	}

	private void initGlobalStatePanel() {
		final JLabel jLabel = this.globalStatePanel.getJLabel();

		// init concerns gui and should run in the EDT
		IbSwingUtilitiesWithLogging.invokeLater(() -> {
			jLabel.setAlignmentX(0.5F);
			jLabel.setFont(LookAndFeel.TEXT_FONT_18);
			jLabel.setText(tickerTextToDisplay);
			jLabel.setForeground(Color.DARK_GRAY);

			this.globalStatePanel.repaint();
		});
	}

	/**
	 * Set the timer to allow a scheduler to end the text ticker.
	 * 
	 * @param timer - the timer
	 */
	public void stopTickerAndWait(Timer timer) {
		this.timer = timer;
	}

	private void exitNewsTicker() {
		this.timer.cancel();
		this.timer = null;
		this.globalStatePanel.resetStateText();
	}
}
