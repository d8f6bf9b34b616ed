/*
 * Implements the component factory with stock Swing components, adding only a few shared settings
 * such as the standard font, small padding borders and fixed sizes. The overloads mostly delegate
 * to a base creator and then set text, icon or alignment, so the shared settings live in one
 * place. Every button passes through the private creator, which attaches a size adapter, and
 * bullet labels take their dot icon from the cached icon storage. The factory keeps no state, so
 * each call returns a new component.
 */
package com.ixtatia.ib.ui.factories;

import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.ixtatia.ib.ui.layout.LookAndFeel;
import com.teradyne.ds.gradex.presentation.SwingPresenter;
import com.teradyne.ds.gradex.presentation.controls.BrowserPresenterControlPane;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.SystemColor;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.table.TableModel;

/**
 * Creates Swing components with plain default settings.
 */
public class PureSwingComponentFactory implements ComponentFactory
{
	/**
	 * Base for every public button overload; the adapter is attached before text, icon or action
	 * is set, so the property changes those setters fire reach it.
	 */
	private JButton createButton()
	{
		JButton button = new JButton();
		button.addPropertyChangeListener(new PureSwingButtonSizeAdapter());
		return button;
	}
	
	@Override
	public JButton createButton(String text)
	{
		JButton button = createButton();
		button.setText(text);
		return button;
	}

	@Override
	public JButton createButton(Icon icon)
	{
		JButton button = createButton();
		button.setIcon(icon);
		return button;
	}

	/**
	 * Setting the minimum, preferred and maximum size to one value keeps layout managers that
	 * respect those bounds from stretching or shrinking the button.
	 */
	@Override
	public JButton createButton(Dimension size)
	{
		JButton button = createButton();
		button.setPreferredSize(size);
		button.setMaximumSize(size);
		button.setMinimumSize(size);
		return button;
	}
	
	@Override
	public JButton createButton(Action action)
	{
		JButton button = createButton();
		button.setAction(action);
		return button;
	}
	
	/**
	 * Returns an invisible filler that takes the room of a button, for keeping button rows
	 * aligned; it may grow only up to BUTTON_SIZE_MAX.
	 */
	@Override
	public Box.Filler createDummyButton()
	{
		Dimension minSize = LookAndFeel.BUTTON_SIZE;
		Dimension prefSize = LookAndFeel.BUTTON_SIZE;
		Dimension maxSize = LookAndFeel.BUTTON_SIZE_MAX;
		return new Box.Filler(minSize, prefSize, maxSize);
	}

	/**
	 * Base for the plain label overloads, giving each the standard font and a 2-pixel padding on
	 * every side.
	 */
	@Override
	public JLabel createLabel()
	{
		JLabel lbl = new JLabel();
		lbl.setFont(LookAndFeel.DEFAULT_STANDARD_FONT);
		lbl.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		return lbl;
	}

	@Override
	public JLabel createLabel(String text)
	{
		JLabel lbl = createLabel();
		lbl.setText(text);
		return lbl;
	}

	@Override
	public JLabel createLabel(Icon icon)
	{
		JLabel lbl = createLabel();
		lbl.setIcon(icon);
		return lbl;
	}

	@Override
	public JLabel createLabel(Icon icon, int horizontalAlignment)
	{
		JLabel lbl = createLabel();
		lbl.setIcon(icon);
		lbl.setHorizontalAlignment(horizontalAlignment);
		return lbl;
	}

	/**
	 * When lineWrap is true the text goes through StringUtils.asHtml before it is set; otherwise
	 * it is used unchanged.
	 */
	@Override
	public JLabel createLabel(String text, boolean lineWrap)
	{
		String textToSet = text;
		if (lineWrap) {
			textToSet = StringUtils.asHtml(text);
		}
		return createLabel(textToSet);
	}

	@Override
	public JLabel createLabel(String text, int horizontalAlignment) {
		JLabel label = createLabel(text);
		label.setHorizontalAlignment(horizontalAlignment);
		return label;
	}

	/**
	 * Built apart from createLabel, so it has its own bold 12-point font and a wider 8-pixel left
	 * padding.
	 */
	@Override
	public JLabel createHeaderLabel()
	{
		JLabel lbl = new JLabel();
		lbl.setBackground(SystemColor.activeCaption);
		lbl.setForeground(SystemColor.activeCaptionText);
		// A JLabel is not opaque by default, and without this the caption background colour would
		// not be painted.
		lbl.setOpaque(true);
		lbl.setFont(new Font("Arial Unicode", Font.BOLD, 12));
		lbl.setBorder(BorderFactory.createEmptyBorder(2, 8, 2, 2));
		return lbl;
	}

	/**
	 * The dot icon comes from IconStorage, which caches it by filename; if the file is not found,
	 * a new empty icon is returned and a warning is logged.
	 */
	@Override
	public JLabel createBulletLabel(String text)
	{
		JLabel lbl = createLabel(text);
		lbl.setIcon(IbIcons.getDot());
		return lbl;
	}

	@Override
	public JLabel createBulletLabel(String text, boolean lineWrap)
	{
		JLabel lbl = createLabel(text, lineWrap);
		lbl.setIcon(IbIcons.getDot());
		return lbl;
	}

	/**
	 * iconPosition is passed as the text position relative to the icon, so SwingConstants.LEADING
	 * puts the text before the dot.
	 */
	@Override
	public JLabel createBulletLabel(String text, boolean lineWrap, int iconPosition)
	{
		JLabel lbl = createLabel(text, lineWrap);
		lbl.setIcon(IbIcons.getDot());
		lbl.setHorizontalTextPosition(iconPosition);
		return lbl;
	}

	/**
	 * Unlike the overloads below, this text area keeps the Swing defaults: editable, no wrapping
	 * and the default font.
	 */
	@Override
	public JTextArea createTextArea()
	{
		return new JTextArea();
	}

	@Override
	public JTextArea createTextArea(String string)
	{
		// Line wrapping is on by default here.
		return createTextArea(string, true);
	}

	@Override
	public JTextArea createTextArea(String string, boolean enableLineWrap)
	{
		JTextArea browserTextArea = new JTextArea(string);
		browserTextArea.setFont(LookAndFeel.DEFAULT_STANDARD_FONT);
		browserTextArea.setLineWrap(enableLineWrap);
		// Word wrap style breaks at word boundaries, but only takes effect while line wrap is
		// enabled.
		browserTextArea.setWrapStyleWord(true);
		browserTextArea.setEditable(false);
		return browserTextArea;
	}

	@Override
	public JTextField createTextField(String string)
	{
		// The look-and-feel border stays outermost, with 5 pixels of empty space inside it on the
		// left and right, so the text does not touch the frame.
		JTextField textField = new JTextField(string);
		Border outerBorder = textField.getBorder();
		Border innerBorder = BorderFactory.createEmptyBorder(0, 5, 0, 5);
		textField.setBorder(BorderFactory.createCompoundBorder(outerBorder, innerBorder));
		return textField;
	}

	@Override
	public JTextField createTextField()
	{
		JTextField textField = new JTextField();
		Border outerBorder = textField.getBorder();
		Border innerBorder = BorderFactory.createEmptyBorder(0, 5, 0, 5);
		textField.setBorder(BorderFactory.createCompoundBorder(outerBorder, innerBorder));
		return textField;
	}
	
	@Override
	public JTable createTable(TableModel tableModel)
	{
		return new JTable(tableModel);
	}

	@Override
	public JScrollPane createScrollPane()
	{
		return new JScrollPane();
	}

	@Override
	public JScrollPane createScrollPane(Component comp)
	{
		return new JScrollPane(comp);
	}

	@Override
	public JRadioButton createRadioButton()
	{
		return new JRadioButton();
	}

	@Override
	public JRadioButton createRadioButton(String text)
	{
		return new JRadioButton(text);
	}

	@Override
	public JCheckBox createCheckBox()
	{
		return new JCheckBox();
	}

	@Override
	public JCheckBox createCheckBox(String text)
	{
		return new JCheckBox(text);
	}
	
	@Override
	public JCheckBox createCheckBox(Action action)
	{
		return new JCheckBox(action);
	}

	@Override
	public JCheckBox createCheckBox(String text, boolean lineWrap)
	{
		String textToSet = text;
		if (lineWrap) {
			textToSet = StringUtils.asHtml(text);
		}
		return new JCheckBox(textToSet);
	}

	@Override
	public JComboBox createComboBox()
	{
		return new JComboBox<>();
	}

	@Override
	public JComboBox createComboBox(Object[] values)
	{
		return new JComboBox<>(values);
	}

	@Override
	public JPanel createPresentationPane()
	{
		return new JPanel();
	}

	@Override
	public JEditorPane createEditorPane()
	{
		JEditorPane jEditorPane = new JEditorPane();
		// With this content type, text set later is rendered as HTML instead of plain text.
		jEditorPane.setContentType("text/html");
		return jEditorPane;
	}

	@Override
	public JProgressBar createProgressBar(int min, int max)
	{
		return new JProgressBar(min, max);
	}

	@Override
	public JTable createTable(String[][] rowData, String[] columnNames)
	{
		return new JTable(rowData, columnNames);
	}

	/**
	 * Only inset shapes the result, giving equal left and right padding with none at top or
	 * bottom; for example, inset 4 yields a border of 0, 4, 0, 4.
	 */
	@Override
	public Border createBrowserCellBorder(Color color, int inset, int extraInset)
	{
		return BorderFactory.createEmptyBorder(0, inset, 0, inset);
	}

	@Override
	public BrowserPresenterControlPane createBrowserPresenterControlPane(SwingPresenter swingPresenter) {
		return new BrowserPresenterControlPane(swingPresenter);
	}

	@Override 
	public JSplitPane createSplitPane(int orientation, Component firstComponent, Component secondComponent) {
		return new JSplitPane(orientation, firstComponent, secondComponent);
	}
}
