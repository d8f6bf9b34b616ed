package com.ixtatia.ib.ui.components;

import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;

/**
 * A factory for creating Swing components of type {@code JCheckBox} and {@code JComboBox}.
 * @see PureSwingCheckComboBoxComponentFactory
 */
public interface CheckComboBoxComponentFactory {

	/**
	 * Creates a {@code JCheckBox}.
	 * 
	 * @return The created {@code JCheckBox}.
	 */
	JCheckBox createCheckBox();

	/**
	 * Creates a {@code JCheckBox} with the given text as label.
	 * 
	 * @param label
	 *            The label text.
	 * 
	 * @return The created {@code JCheckBox}.
	 */
	JCheckBox createCheckBox(String label);
	
	/**
	 * Creates a {@code JCheckBox} with the given text as label.
	 * @param label
	 *            The label text.
	 * @param lineWrap 
	 *            flag, indicating linewrap is on
	 * @return the created {@code JCheckBox}.
	 */
	JCheckBox createCheckBox(String label, boolean lineWrap);

	/**
	 * Creates a {@code JCheckBox} with the given action.
	 * 
	 * @param action
	 *            The action to be assigned to the {@code JCheckBox}.
	 * 
	 * @return The created {@code JCheckBox}.
	 */
	JCheckBox createCheckBox(Action action);

	/**
	 * Creates a {@code JComboBox}.
	 * 
	 * @return The created {@code JComboBox}.
	 */
	JComboBox createComboBox();
	
	/**
	 * Creates a {@code JComboBox} with the given value list.
	 * 
	 * @param values
	 *            The list of values to show.
	 * 
	 * @return The created {@code JComboBox}.
	 */
	JComboBox createComboBox(Object[] values);
}
