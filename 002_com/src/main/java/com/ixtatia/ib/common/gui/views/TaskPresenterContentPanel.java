/*
 * White Swing panel that shows a description text above an indeterminate progress bar, with an
 * empty white filler panel below. The text starts as the wait text looked up once from the text
 * block mapper in the constructor. setDescription replaces that text, and removeDescription
 * restores it. createPanel builds the whole layout once on a GridBagLayout and counts its rows in
 * mainPanelRowCount.
 */
package com.ixtatia.ib.common.gui.views;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.IbBrowserTextArea;
import com.ixtatia.ib.ui.layout.IbGuiLayout;
import com.ixtatia.ib.ui.layout.IbWHParameter;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserProgressBarInDia;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class TaskPresenterContentPanel extends JPanel {
	private final String pleaseWait;
	private final IbBrowserTextArea textAreaDescription;
	/**
	 * Layout parameters shared by the text row and the progress bar row. The filler row gets its
	 * own instance with 1.0 in place of the two 0.0 values.
	 */
	private final IbWHParameter wh = new IbWHParameter(2, 1, 0.0, 0.0);

	public TaskPresenterContentPanel(ITextBlockMapper textBlockMapper) {
		super();
		this.pleaseWait = textBlockMapper.getText(TBIDs.WAIT);
		textAreaDescription = new IbBrowserTextArea("");
		textAreaDescription.setName("IbTaskPresenterContentTextArea");
		createPanel();
	}

	private void createPanel() {
		GridBagLayout gblControlPane = new GridBagLayout();
		setBackground(Color.white);
		setLayout(gblControlPane);
		this.setName("IbTaskPresenterContentPanel");
		int mainPanelRowCount = 0;

		JPanel subPanelText = new JPanel();
		subPanelText.setBackground(Color.white);
		subPanelText.setLayout(new BoxLayout(subPanelText, BoxLayout.Y_AXIS));
		textAreaDescription.setText(this.pleaseWait);
		IbGuiLayout.addComponentInsetsX(subPanelText, gblControlPane, textAreaDescription, 0, 0,
				wh);
		IbGuiLayout.addComponentInsetsX(this, gblControlPane, subPanelText, 0, mainPanelRowCount, wh);
		
		// Row 0 holds the text, row 1 the progress bar and row 2 the filler.
		mainPanelRowCount++;
		BrowserProgressBarInDia progressBar = new BrowserProgressBarInDia(0, 100);
		progressBar.setValue(0);
		progressBar.setStringPainted(false);
		progressBar.setVisible(true);
		progressBar.setBorderPainted(true);
		progressBar.setBorder(BorderFactory.createLineBorder(Color.black, 1));
		progressBar.setForeground(SwingDeliveryUI.DCX_NOBLE_GRAY_70);
		progressBar.setBackground(Color.white);
		progressBar.setSize(200, 20);
		progressBar.setPreferredSize(new Dimension(200,20));
		// In indeterminate mode the bar shows ongoing activity, so the 0 to 100 range and the
		// value 0 set above are not displayed as progress.
		progressBar.setIndeterminate(true);
		progressBar.setName("IbTaskPresenterContentProgressBar");	
		JPanel subPanelProgressBar = new JPanel();
		subPanelProgressBar.setBackground(Color.white);
		subPanelProgressBar.setLayout(new BoxLayout(subPanelProgressBar, BoxLayout.LINE_AXIS));
		// A 10 by 1 rigid area indents the progress bar by 10 pixels from the left.
		subPanelProgressBar.add(Box.createRigidArea(new Dimension(10, 1)));
		subPanelProgressBar.add(progressBar);
		IbGuiLayout.addComponentInsetsX(this, gblControlPane, subPanelProgressBar, 0, mainPanelRowCount, wh);
		
		mainPanelRowCount++;
		JPanel fillPresenterWithJPanel = new JPanel();
		fillPresenterWithJPanel.setBackground(Color.white);
		// The filler is the only row whose parameters carry 1.0 instead of 0.0 in the last two
		// places.
		IbGuiLayout.addComponentInsetsX(this, gblControlPane, fillPresenterWithJPanel, 0, mainPanelRowCount,
				new IbWHParameter(2, 1, 1.0, 1.0));
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
	}

	void setDescription(String description) {
		textAreaDescription.setText(description);
	}

	void removeDescription() {
		// Resetting shows the wait text read in the constructor again, not an empty string.
		textAreaDescription.setText(pleaseWait);
	}
}
