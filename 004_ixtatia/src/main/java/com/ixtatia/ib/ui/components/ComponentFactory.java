package com.ixtatia.ib.ui.components;

import com.teradyne.ds.gradex.presentation.SwingPresenter;
import com.teradyne.ds.gradex.presentation.controls.BrowserPresenterControlPane;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Action;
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
 * Factory to build components.
 *
 */
public interface ComponentFactory {
	/**
	 * Creates a scroll pane without an opaque view port and without a border.
	 * @return <code>IbScrollPane</code> the created <code>JScrollPane</code>.
	 */
	JScrollPane createScrollPane();
	
	/**
	 * Creates a scroll pane without a border.
	 * @param c the component to be shown in the scroll pane's view port.
	 * @return <code>IbScrollPane</code> the created <code>JScrollPane</code>.
	 */
	JScrollPane createScrollPane(Component c);

	/**
	 * Creates a panel without border or background, with null layout, used for the base presentation pane.
	 * @return the presentation pane.
	 */
	JPanel createPresentationPane();
	
	/**
	 * Creates a dummy button of the same height as the button created with createButton()
	 * @return the created <code>Filler</code>.
	 */
	Box.Filler createDummyButton();
	
	/**
	 * Creates a button of default size with the specified text and a default border.
	 * @param text the button's text.
	 * @return the created (customized) button.
	 */
	JButton createButton(String text);
	
	/**
	 * Creates a button of specified size and a default border, but with no visible
	 * text and no icon.
	 * @param size The size of the button
	 * @return the created (customized) button.
	 */
	JButton createButton(Dimension size);
	
	/**
	 * Creates a button of default size with text and icon specified by an action and a default border.
	 * @param action the button's action.
	 * @return the created (customized) button.
	 */
	JButton createButton(Action action);
	
	/**
	 * Creates an icon button of default size with a default border.
	 * @param icon the icon.
	 * @return the created (customized) button.
	 */
	JButton createButton(Icon icon);

	/**
	 * Creates an empty test label
	 * @return the (custom) test label.
	 */
	JLabel createLabel();

	/**
	 * Creates a test label.
	 * @param text the label text.
	 * @return the (custom) test label.
	 */
	JLabel createLabel(String text);
	
	/**
	 * Creates a test label.
	 * @param text the label text.
	 * @param enabled <code>true</code> if the label should be enabled.
	 * @return the (custom) test label.
	 */
	JLabel createLabel(String text, boolean enabled);
	
	/**
	 * Creates a test label.
	 * @param text the label text.
	 * @param alignment for text within the label's bounding box (SwingConstants.<AlignmentValue>).
	 * @return the (custom) test label.
	 */
	JLabel createLabel(String text, int alignment);

	/**
	 * Creates an icon label.
	 * @param icon the icon image.
	 * @return the (custom) test label.
	 */
	JLabel createLabel(Icon icon);

	/**
	 * Creates an icon label.
	 * @param icon the icon image.
	 * @param alignment for text within the label's bounding box (SwingConstants.<AlignmentValue>).
	 * @return the (custom) test label.
	 */
	JLabel createLabel(Icon icon, int alignment);
	
	/**
	 * Creates a bullet label. A bullet label is a label that is bullet-pointed and enabled/disabled
	 * when the label text is set to <code>null</code> and <code>not null</code>. In addition, this
	 * label is only enabled when the selected gauge is non-null. As a bullet label never defines
	 * its preferred size, it must be placed inside a layout that supports row-based construction.
	 * <pre>
	 * Example:
	 * 
	 * IbLabel label = componentFactory.createBulletLabel(IbLabelIds.SELECTED_GAUGE);
	 * label.setText(model.getSelectedGauge());
	 *  
	 * ...
	 * 
	 * GridBagLayout layout = new GridBagLayout();
	 * layout.setConstraints(label, constraints); 
	 * ...
	 * somePresentation.add(label); 
	 * </pre>
	 * 
	 * 
	 * @param id ID to be used for this label.
	 * @return the bullet label.
	 */
	JLabel createBulletLabel(String id);
	
	/**
	 * Creates a bullet label that may or may not be enabled when <code>null</code> text is set.
	 *  
	 * @param id ID to be used for the label.
	 * @param enabledOnNull When <code>true</code>, the label is enabled solely based on a <code>null</code> text. If 
	 * <code>false</code> label is enabled solely based on <code>non-null</code> text.
	 * @return the bullet label.
	 */
	JLabel createBulletLabel(String id, boolean enabledOnNull);
	
	/**
	 * Creates a multi-level bullet label that may or may not be enabled when <code>null</code> text is set.
	 *  
	 * @param id ID to be used for the label.
	 * @param enabledOnNull When <code>true</code>, the label is enabled solely based on a <code>null</code> text. If 
	 * <code>false</code> label is enabled solely based on <code>non-null</code> text.
	 * @param level specifies the dot size for the bullet (1,2,3). 
	 * @return the bullet label.
	 */
	JLabel createBulletLabel(String id, boolean enabledOnNull, int level);
	
	/**
	 * Creates a multi-line, editable text area.
	 * @return the (customized) text area.
	 */
	JTextArea createTextArea();
	
	/**
	 * Creates a multi-line, editable text area.
	 * @param text the initial text modeled for the text area.
	 * @return the (customized) text area.
	 */
	JTextArea createTextArea(String text);
	
	/**
	 * Creates a multi-line, editable text area with the specified templateText and with the specified
	 * editable status.
	 * @param text the initial text of the text area.
	 * @param editable whether the text area content should be editable or not.
	 * @return the (customized) text area.
	 */
	JTextArea createTextArea(String text, boolean editable);
	
	/**
	 * Creates a single-line text field with tool tip text and font.
	 * @param toolTipId ID for the text field's tootip.
	 * @return the (customized) text field.
	 */
	JTextField createTextField(String toolTipId);
	
	/**
	 * Creates an empty single-line text field.
	 * @return the (customized) text field.
	 */
	JTextField createTextField();

	/**
	 * Creates a table with properties.
	 * @param model the model for the table.
	 * @return the (customized) table.
	 */
	JTable createTable(TableModel model);

	/**
	 * Creates a radiobutton with properties removed for focus and filled.
	 * @return the radio button.
	 */
	JRadioButton createRadioButton();

	/**
	 * Creates a radiobutton with properties removed for focus and filled.
	 * @param id ID to be used for this radio button.
	 * @return the radio button.
	 */
	JRadioButton createRadioButton(String id);

	/**
	 * Creates a checkbox with properties removed for focus and filled.
	 * @return the check box.
	 */
	JCheckBox createCheckBox();

	/**
	 * Creates a checkbox with the specified label, and with properties removed for focus and filled.
	 * @param id ID to be used for the check box.
	 * @return the check box.
	 */
	JCheckBox createCheckBox(String id);
	
	/**
	 * Creates a checkbox with specific state, and with properties removed for focus and filled.
	 * @param id ID to be used for the checkbox.
	 * @param selected Check box state.
	 * @return the check box.
	 */
	JCheckBox createCheckBox(String id, boolean selected);
	
	/**
	 * Creates a checkbox configured by the specified <code>Action</code>.
	 *
	 * @param action the <code>Action</code> used to configure the button
	 * @return a new <code>JCheckBox</code>
	 * @see Action
	 */
	JCheckBox createCheckBox(final Action action);

	/**
	 * Creates a combobox.
	 * @return the (customized) combo box.
	 */
	JComboBox createComboBox();
	
	/**
	 * Creates a combobox.
	 * @param items objects comprising the items, with toString() used to format.
	 * @return the (customized) combo box.
	 */
	JComboBox createComboBox(Object[] items);

	/**
	 * Creates an editor pane.
	 * @return the (customized) editor pane.
	 */
	JEditorPane createEditorPane();
	
	/**
	 * Creates a (customized) progress bar where the text for the progress bar will be set by a setText() call.
	 * @param min minimum value for the progress bar.
	 * @param max maximum value for the progress bar.
	 * @return the created progress bar.
	 */
	JProgressBar createProgressBar(int min, int max);
	
	/**
	 *  Creates table with table model consisting of the provided data array with the specified column identifiers.
	 * @return the (customized) table.
	 */
	JTable createTable(String data[][], String columnNames[]);
	/**
	 * Create border to define table cells
	 * @param color
	 * @param growth
	 * @param compensateForColumnWith
	 * @return the created border.
	 */
	Border createBrowserCellBorder(Color color, int growth, int compensateForColumnWith);
	
	/**
	 * Builds the control pane for the given presenter. The returned pane is tied to that
	 * presenter, so a new pane is needed per presenter.
	 */
	BrowserPresenterControlPane createBrowserPresenterControlPane(SwingPresenter presenter);
	
	/**
	 * Creates a label for use as a header. It takes no text, so callers set the text afterwards.
	 */
	JLabel createHeaderLabel();
	
    /**
     * Creates a split pane with the given orientation and its two components.
     */
    JSplitPane createSplitPane(int orientation, Component leftComponent, Component rightComponent);
}
