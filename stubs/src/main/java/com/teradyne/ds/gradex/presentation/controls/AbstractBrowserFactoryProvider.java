/* Stand-in for the diagnosis host runtime (not available here): makes the Swing controls in the host's look. */
package com.teradyne.ds.gradex.presentation.controls;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import com.teradyne.ds.gradex.presentation.SwingPresenter;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserCheckBoxInDia;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserLabelInDia;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserProgressBarInDia;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserScrollPaneInDia;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserSplitPaneInDia;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserTableInDia;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserTextAreaInDia;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserWindowLabelInDia;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

public class AbstractBrowserFactoryProvider {

	private static final AbstractBrowserFactoryProvider FACTORY = new AbstractBrowserFactoryProvider();

	protected AbstractBrowserFactoryProvider() {
	}

	public static AbstractBrowserFactoryProvider getFactory() {
		return FACTORY;
	}

	public PresentationPane createPresentationPane() {
		return new PresentationPane();
	}

	public JScrollPane createBrowserScrollPane() {
		return new BrowserScrollPaneInDia();
	}

	public JScrollPane createBrowserScrollPane(Component view) {
		return new BrowserScrollPaneInDia(view);
	}

	public BrowserButton createBrowserButton() {
		return new BrowserButton();
	}

	public JLabel createBrowserLabel() {
		return new BrowserLabelInDia();
	}

	public JLabel createBrowserLabel(String text) {
		return new BrowserLabelInDia(text);
	}

	public JLabel createBrowserLabel(Icon icon) {
		JLabel label = new BrowserLabelInDia();
		label.setIcon(icon);
		return label;
	}

	public JLabel createBrowserWindowLabel() {
		return new BrowserWindowLabelInDia();
	}

	public JTextArea createBrowserTextArea() {
		return new BrowserTextAreaInDia();
	}

	public JTable createBrowserTable(TableModel model) {
		return new BrowserTableInDia(model);
	}

	public JTable createBrowserTable(String[][] data, String[] columnNames) {
		return new BrowserTableInDia(new DefaultTableModel(data, columnNames));
	}

	public JRadioButton createBrowserRadioButton() {
		return createBrowserRadioButton("");
	}

	public JRadioButton createBrowserRadioButton(String text) {
		JRadioButton button = new JRadioButton(text);
		button.setFont(SwingDeliveryUI.getStandardFont());
		return button;
	}

	public JCheckBox createBrowserCheckBox(String text) {
		JCheckBox box = new BrowserCheckBoxInDia();
		box.setText(text);
		return box;
	}

	public JCheckBox createBrowserCheckBox(Action action) {
		JCheckBox box = new BrowserCheckBoxInDia();
		box.setAction(action);
		return box;
	}

	public JComboBox createBrowserComboBox() {
		return new JComboBox<Object>();
	}

	public JComboBox createBrowserComboBox(Object[] values) {
		return new JComboBox<Object>(values);
	}

	public JEditorPane createEditPaneBrowser() {
		JEditorPane pane = new JEditorPane("text/html", "");
		pane.setEditable(false);
		return pane;
	}

	public JProgressBar createBrowserProgressBar(int minimum, int maximum) {
		return new BrowserProgressBarInDia(minimum, maximum);
	}

	public Border createBrowserCellBorder(Color color, int thickness, int space) {
		return BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 0, thickness, color),
				BorderFactory.createEmptyBorder(space, space, space, space));
	}

	public BrowserPresenterControlPane createBrowserPresenterControlPane(SwingPresenter presenter) {
		return new BrowserPresenterControlPane(presenter);
	}

	public JSplitPane createBrowserSplitPane(int orientation, Component left, Component right) {
		JSplitPane pane = new BrowserSplitPaneInDia(orientation, false);
		pane.setLeftComponent(left);
		pane.setRightComponent(right);
		return pane;
	}
}
