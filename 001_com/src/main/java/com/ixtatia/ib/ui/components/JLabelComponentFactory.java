package com.ixtatia.ib.ui.components;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

/**
 * A factory for creating Swing components like JLabel, JTextArea, JTextField,
 * etc. Used to reduce and centralize various boiler code that is created manually all
 * the time.
 */
public interface JLabelComponentFactory {

	/**
	 * Creates a new {@code JLabel}.
	 * 
	 * @return The created {@code JLabel}.
	 */
	JLabel createLabel();

	/**
	 * Creates a new {@code JLabel} with the given text.
	 * 
	 * @param text
	 *            The text for the label.
	 * 
	 * @return The created {@code JLabel}.
	 */
	JLabel createLabel(String text);

	/**
	 * Creates a new {@code JLabel} with the given text and lineWrap property.
	 * 
	 * @param text
	 *            The text for the label.
	 * 
	 * @param lineWrap
	 *            If true and text does too long to fill one line then it will be
	 *            cut to multiple lines.
	 * 
	 * @return The created {@code JLabel}.
	 */
	JLabel createLabel(String text, boolean lineWrap);

	/**
	 * Creates a new {@code JLabel} with the given text and align property.
	 * 
	 * @param text
	 * @param align
	 * @return the created {@code JLabel}.
	 */
	JLabel createLabel(String text, int align);

	/**
	 * Creates a new {@code JLabel} with the given icon.
	 * 
	 * @param icon
	 *            The icon for the label.
	 * 
	 * @return The created {@code JLabel}.
	 */
	JLabel createLabel(Icon icon);

	/**
	 * Creates a new {@code JLabel} with the given icon and align property.
	 * 
	 * @param icon
	 * @param align
	 * @return the created {@code JLabel}.
	 */
	JLabel createLabel(Icon icon, int align);

	/**
	 * Creates a new {@code JLabel} with a dot icon and the given text.
	 * 
	 * @param text
	 *            The text for the label.
	 * 
	 * @return the created {@code JLabel}.
	 */
	JLabel createBulletLabel(String text);

	/**
	 * Creates a new {@code JLabel} with a dot icon, the given text and lineWrap
	 * property.
	 * 
	 * @param text
	 *            The text for the label.
	 * @param lineWrap
	 *            If true and text does too long to fill one line then it will be
	 *            cut to multiple lines.
	 * 
	 * @return The created {@code JLabel}.
	 */
	JLabel createBulletLabel(String text, boolean lineWrap);

	/**
	 * Creates a new {@code JLabel} with a dot icon, the given text, lineWrap
	 * property and textPosition.
	 * 
	 * @param text
	 * @param lineWrap
	 * @param textPosition
	 * @return the created {@code JLabel}.
	 */
	JLabel createBulletLabel(String text, boolean lineWrap, int textPosition);

	/**
	 * Creates a new {@code JTextArea}.
	 * 
	 * @return The created {@code JTextArea}.
	 */
	JTextArea createTextArea();

	/**
	 * Creates a new {@code JTextArea} with the given text.
	 * <p>
	 * Wraps the text by default.
	 * 
	 * @param text
	 * @return the created {@code JTextArea}.
	 */
	JTextArea createTextArea(String text);

	/**
	 * Creates a new {@code JTextArea} with lineWrap property and the given text.
	 * 
	 * @param text
	 * @param lineWrap
	 * @return the created {@code JTextArea}.
	 */
	JTextArea createTextArea(String text, boolean lineWrap);

	/**
	 * Creates a new {@code JTextField} with the given text.
	 * 
	 * @param text
	 * @return the created {@code JTextField}.
	 */
	JTextField createTextField(String text);

	/**
	 * Creates a new empty {@code JTextField}.
	 * 
	 * @return the created {@code JTextField}.
	 */
	JTextField createTextField();

	/**
	 * Creates a {@code JTable} with the given {@code TableModel}.
	 * 
	 * @param tableModel
	 * @return the created {@code JTable}.
	 */
	JTable createTable(TableModel tableModel);
}
