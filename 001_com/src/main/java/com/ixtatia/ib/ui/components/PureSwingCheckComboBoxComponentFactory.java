/*
 * Builds check boxes and combo boxes straight from the Swing constructors. Only the check-box
 * overload that takes a lineWrap flag changes its input, by running the label through
 * StringUtils.asHtml first.
 */
package com.ixtatia.ib.ui.components;

import com.ixtatia.flashtactic.common.string.StringUtils;

import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;

/**
 * A factory for creating Swing components of type {@code JCheckBox} and {@code JComboBox}.
 */
public class PureSwingCheckComboBoxComponentFactory implements CheckComboBoxComponentFactory {

	@Override
	public JCheckBox createCheckBox() {
		return new JCheckBox();
	}

	@Override
	public JCheckBox createCheckBox(String label) {

		return new JCheckBox(label);
	}

	@Override
	public JCheckBox createCheckBox(Action action) {

		return new JCheckBox(action);
	}

	@Override
	public JCheckBox createCheckBox(String label, boolean lineWrap) {
		// The label is converted before the constructor runs, so the check box is created with the
		// converted text; with lineWrap false the label passes through as given.
		String labelToSet = label;
		if (lineWrap) {
			labelToSet = StringUtils.asHtml(label);
		}
		return new JCheckBox(labelToSet);
	}

	@Override
	public JComboBox createComboBox() {
		return new JComboBox();
	}

	@Override
	public JComboBox createComboBox(Object[] values) {
		return new JComboBox(values);
	}

}
