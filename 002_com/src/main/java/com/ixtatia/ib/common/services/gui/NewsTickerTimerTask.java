package com.ixtatia.ib.common.services.gui;

import com.ixtatia.ib.ui.views.state.GlobalStatePanel;

import java.awt.Color;
import java.util.List;
import java.util.TimerTask;

/**
 * Helper class to handle the news ticker.
 *
 */
class NewsTickerTimerTask extends TimerTask {

	private final GlobalStatePanelController globalStatePanelController;
	private final List<String> textList;

	private int textListIndex;
	private int textTickerIndex;
	
	// position in the current selected text 
	private int curSelTextIndex;
	
	private String tickerTextToDisplay;
	
	/**
	 * Width of the visible ticker window; the window string keeps exactly this many characters
	 * after every step.
	 */
	private static final int textDisplayLen = 100;
	private static final int divider = 2 * 5;

	/**
	 * Constructor with list of text block contents for ticker display.
	 * @param globalStatePanelController Controller of the panel showing the ticker.
	 * @param textList List holding several text blocks.
	 */
	NewsTickerTimerTask(GlobalStatePanelController globalStatePanelController, List<String> textList) {
		this.globalStatePanelController = globalStatePanelController;
		this.textList = textList;
	    // Starts as 100 spaces so the first shift-left in calculateTickerTextToShow has a full
	    // window to cut from; the "%100s" width must equal textDisplayLen.
	    tickerTextToDisplay = String.format("%100s", "");
		initGlobalStatePanel();
	}
	
	/**
	 * Executes as part of a running TimerTask.
	 */
	@Override
	public void run() {
		runTextTicker();
	}
	
	/**
	 * Called once per timer tick: shows the next frame, then sets the text colour from the tick
	 * count.
	 */
	private synchronized void runTextTicker() {

		String completeTextToShow = calculateTickerTextToShow();
			
		textTickerIndex++;
		globalStatePanelController.setStateText(completeTextToShow);
		
		// every tenth step dark gray, otherwise gray
		if (textTickerIndex % (2 * 5) == 0)
			globalStatePanelController.setStateTextForeground(Color.DARK_GRAY);
		else
			globalStatePanelController.setStateTextForeground(Color.GRAY);

	}

	/**
	 * Shifts the window one character left and appends the next character of the current text
	 * block. Throws if textList is empty, because get(0) fails.
	 */
	private synchronized String calculateTickerTextToShow() {
		// add leading space to match move left of characters
		String selectedText = " " + textList.get(textListIndex);

		int textLenFromSelText = selectedText.length();

		// select next character
		String letterFromSelText = selectedText.substring(curSelTextIndex, curSelTextIndex + 1);
		
		// get rid of the first character and append the new one.
		// the last character shall be always a new one.
		String textTickerShiftLeft = tickerTextToDisplay.substring(1, textDisplayLen);
		// 99 kept characters plus 1 new one, so the length stays at 100.
		tickerTextToDisplay = textTickerShiftLeft + letterFromSelText;
		
		curSelTextIndex++;
		// The leading space counts toward the length: "AB" becomes " AB", which takes 3 ticks
		// before the next block starts.
		if (curSelTextIndex >= textLenFromSelText)
		{
			curSelTextIndex = 0;
			calculateTextIndex();
		}
						

		return tickerTextToDisplay;
	}

	private synchronized void calculateTextIndex() {
		
		// Moves to the next block, or wraps to block 0 after the last one; a single-entry list
		// therefore repeats its one block.
		if ((textList.size() > 1) && ((textListIndex+1) < textList.size()))
			textListIndex++;
		else
			textListIndex = 0;
	}
	
	private synchronized void initGlobalStatePanel() {
	    globalStatePanelController.setStateTextStyle(GlobalStatePanel.Style.INTERRUPT);
	    globalStatePanelController.setStateText(tickerTextToDisplay);
	}
	
}
