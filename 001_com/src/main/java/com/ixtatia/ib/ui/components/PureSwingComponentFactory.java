/*
 * Builds lists, radio buttons, panels, editor panes, progress bars, tables, borders and control
 * panes, each from a single constructor or BorderFactory call, with no shared state between calls.
 * The browser cell border is the only result not taken directly from its arguments' constructor.
 */
package com.ixtatia.ib.ui.components;

import com.teradyne.ds.gradex.presentation.SwingPresenter;
import com.teradyne.ds.gradex.presentation.controls.BrowserPresenterControlPane;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.ListModel;
import javax.swing.border.Border;

/**
 * A factory for creating some simple Swing components.
 *
 */
public class PureSwingComponentFactory implements ComponentFactory {

	@Override
	public JList createList(ListModel listModel) {
		return new JList(listModel);
	}

	@Override
	public JRadioButton createRadioButton() {
		return new JRadioButton();
	}

	@Override
	public JRadioButton createRadioButton(String label) {
		return new JRadioButton(label);
	}

	@Override
	public JPanel createPresentationPane() {
		return new JPanel();
	}

	@Override
	public JEditorPane createEditorPane() {
		return new JEditorPane();
	}

	@Override
	public JProgressBar createProgressBar(int min, int max) {
		// The min and max arguments become the progress bar's range, in the same order as the
		// JProgressBar constructor takes them.
		return new JProgressBar(min, max);
	}

	@Override
	public JTable createTable(String[][] rowData, String[] columnNames) {
		return new JTable(rowData, columnNames);
	}

	@Override
	public Border createBrowserCellBorder(Color matteColor, int width, int cellHeight) {

		// Gives an empty border with width pixels of space on the left and right and none on the
		// top and bottom; for example, width 3 yields insets of top 0, left 3, bottom 0, right 3.
		return BorderFactory.createEmptyBorder(0, width, 0, width);
	}

	@Override
	public BrowserPresenterControlPane createBrowserPresenterControlPane(SwingPresenter presenter) {

		// The presenter is handed to the new control pane's constructor, and a new pane is built
		// on every call.
		return new BrowserPresenterControlPane(presenter);
	}

}
