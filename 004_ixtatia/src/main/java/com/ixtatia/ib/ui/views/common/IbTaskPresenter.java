/*
 * Builds a Swing view that shows a status text above an indeterminate progress bar. The
 * constructor builds the whole panel once, and setUpPanel hands back that same panel. The wait
 * text is looked up once during construction and kept in pleaseWait. setDescription and
 * removeDescription later swap the shown text, queuing each change on the Swing event thread.
 */
package com.ixtatia.ib.ui.views.common;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.IbBrowserTextArea;
import com.ixtatia.ib.ui.layout.IbGuiLayout;
import com.ixtatia.ib.ui.layout.IbWHParameter;
import com.ixtatia.ib.ui.views.IView;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserProgressBarInDia;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class IbTaskPresenter implements IView {

	private final JPanel mainPanel = new JPanel();
	private final JPanel subPanelText = new JPanel();
	private final JPanel subPanelProgressBar = new JPanel();
	/**
	 * Filled once in createPanel and shown again whenever the description is removed or set to
	 * null.
	 */
	private String pleaseWait;

	private final IbBrowserTextArea textAreaDescription = new IbBrowserTextArea(
			"");

	/**
	 * Shared grid parameters with zero weights, so the text and bar rows keep their natural size.
	 */
	private final IbWHParameter wh = new IbWHParameter(
			2, 1, 0.0d, 0.0d);

	private final ITextBlockMapper textBlockMapper;

	public IbTaskPresenter(final ITextBlockMapper textBlockMapper) {

		this.textBlockMapper = textBlockMapper;
		// textBlockMapper must be assigned before this call, because createPanel reads the wait
		// text through it.
		createPanel();
	}

	/**
	 * Generates the panel with its elements.
	 */
	private void createPanel() {

		final GridBagLayout gblControlPane = new GridBagLayout();
		mainPanel.setBackground(Color.white);
		mainPanel.setLayout(gblControlPane);
		mainPanel.setName("IbTaskPresenter");

		// Rows are placed top-down: text at row 0, progress bar at row 1, filler at row 2.
		int mainPanelRowCount = 0;

		subPanelText.setBackground(Color.white);
		subPanelText.setLayout(new BoxLayout(subPanelText, BoxLayout.Y_AXIS));

		pleaseWait = textBlockMapper.getText(TBIDs.WAIT);
		textAreaDescription.setText(pleaseWait);

		IbGuiLayout.addComponentInsetsX(subPanelText, gblControlPane,
				textAreaDescription, 0, 0, wh);
		IbGuiLayout.addComponentInsetsX(mainPanel, gblControlPane,
				subPanelText, 0, mainPanelRowCount, wh);
		mainPanelRowCount++;

		final BrowserProgressBarInDia progressBar = new BrowserProgressBarInDia(0, 100);
		progressBar.setValue(0);
		progressBar.setStringPainted(false);
		progressBar.setVisible(true);
		progressBar.setBorderPainted(true);
		progressBar.setBorder(BorderFactory.createLineBorder(Color.black, 1));
		progressBar.setForeground(SwingDeliveryUI.DCX_NOBLE_GRAY_70);
		progressBar.setBackground(Color.white);
		progressBar.setSize(200, 20);
		progressBar.setPreferredSize(new Dimension(200, 20));
		// Indeterminate mode animates the bar without showing real progress, so the value of 0 is
		// never displayed.
		progressBar.setIndeterminate(true);

		subPanelProgressBar.setBackground(Color.white);
		subPanelProgressBar.setLayout(new BoxLayout(subPanelProgressBar,
				BoxLayout.LINE_AXIS));
		// Indents the bar 10 pixels from the left edge.
		subPanelProgressBar.add(Box.createRigidArea(new Dimension(10, 1)));
		subPanelProgressBar.add(progressBar);

		IbGuiLayout.addComponentInsetsX(mainPanel, gblControlPane,
				subPanelProgressBar, 0, mainPanelRowCount, wh);
		mainPanelRowCount++;

		// With weights of 1.0, this filler takes up all extra space and keeps the text and bar at
		// the top.
		final JPanel fillPresenterWithJPanel = new JPanel();
		fillPresenterWithJPanel.setBackground(Color.white);
		IbGuiLayout.addComponentInsetsX(mainPanel, gblControlPane,
				fillPresenterWithJPanel, 0, mainPanelRowCount,
				new IbWHParameter(2,
						1, 1.0d, 1.0d));

		mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
	}

	@Override
	public void cleanUp() {
	}

	@Override
	public Component setUpPanel() {
		return mainPanel;
	}

	@Override
	public void viewHasBeenShown() {
		// nothing extra to do here
	}

	public void setDescription(final String description) {

		// A null description falls back to the wait text instead of clearing the area.
		if (description != null) {
			// invokeLater lets any thread call this, but the text changes only after the event
			// thread runs the task, not when this method returns.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					textAreaDescription.setText(description);
				}
			});
		} else {
			removeDescription();
		}
	}

	public void removeDescription() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				textAreaDescription.setText(pleaseWait);
			}
		});
	}

	@Override
	public String getViewName() {
		return "IbTaskPresenter";
	}

}
