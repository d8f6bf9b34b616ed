package com.ixtatia.ib.ui.views.state;

import com.ixtatia.ib.ui.layout.LookAndFeel;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;

import java.awt.Color;
import java.util.List;
import java.util.TimerTask;

import javax.swing.JLabel;

/**
 * The class creates a text fader for the {@link TimerTask}.
 */

public class NewsFaderTimerTask extends TimerTask {

	private final GlobalStatePanel globalStatePanel;
	private int textListIndex;
	private final List<String> textList;

	public NewsFaderTimerTask(final GlobalStatePanel globalStatePanel, final List<String> textList) {
		this.globalStatePanel = globalStatePanel;
		this.textList = textList;

		this.initGlobalStatePanel();
	}

	@Override
	public void run() {
		this.runTextFader();
	}

	/**
	 * Runs on the Timer thread, so the index update, the text lookup and the repaint are all
	 * handed to the EDT.
	 */
	private void runTextFader() {
		final JLabel jLabel = this.globalStatePanel.getJLabel();

		IbSwingUtilitiesWithLogging.invokeLater(() -> {
			this.calculateTextIndex();

			jLabel.setText(this.getNextTextToShow());
			this.globalStatePanel.repaint();
		});
	}

	/**
	 * The index advances before the first read, so with two or more texts the first one shown is
	 * index 1. A single text always stays at 0, and an empty list makes get throw
	 * IndexOutOfBoundsException.
	 */
	private void calculateTextIndex() {

		// advance to the next text if there is one,
		// otherwise reset the index to 0
		if (this.textList.size() > 1 && this.textListIndex + 1 < this.textList.size()) {
			this.textListIndex++;
		} else {
			this.textListIndex = 0;
		}
	}

	private String getNextTextToShow() {
		return this.textList.get(this.textListIndex);
	}

	private void initGlobalStatePanel() {
		final JLabel jLabel = this.globalStatePanel.getJLabel();

		// init concerns gui and should run in the EDT
		IbSwingUtilitiesWithLogging.invokeLater(() -> {
			jLabel.setFont(LookAndFeel.TEXT_FONT_18);
			jLabel.setForeground(Color.RED);

			this.globalStatePanel.repaint();
		});

	}

}
