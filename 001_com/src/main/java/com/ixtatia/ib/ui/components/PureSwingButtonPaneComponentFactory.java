package com.ixtatia.ib.ui.components;

import com.ixtatia.ib.ui.layout.LookAndFeel;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JScrollPane;

/**
 * Factory for button pane specific elements. Used to reduce the boiler plate code
 * for the most common Swing elements.
 *
 */
public class PureSwingButtonPaneComponentFactory implements ButtonPaneComponentFactory {

	@Override
	public JScrollPane createScrollPane() {
		return new JScrollPane();
	}

	@Override
	public JScrollPane createScrollPane(Component comp) {
		return new JScrollPane(comp);
	}

	/**
	 * Create button instance.
	 * 
	 * @return a Swing button instance
	 */
	public JButton createButton() {
		JButton button = new JButton();

		// Every button gets the size adapter, which reapplies the default button style whenever
		// text or icon changes, including changes made after the factory returns.
		button.addPropertyChangeListener(new PureSwingButtonSizeAdapter());
		return button;
	}

	/**
	 * Create button instance.
	 * 
	 * @param text
	 *            the button text
	 * 
	 * @return a Swing button instance
	 */
	@Override
	public JButton createButton(String text) {
		// All overloads go through createButton() so that each one has the adapter attached before
		// its text, icon or action is set.
		JButton button = createButton();
		button.setText(text);

		return button;
	}

	/**
	 * Create button instance.
	 * 
	 * @param icon
	 *            the button icon
	 * 
	 * @return a Swing button instance
	 */
	@Override
	public JButton createButton(Icon icon) {
		JButton button = createButton();
		button.setIcon(icon);

		return button;
	}

	/**
	 * Create button instance.
	 * 
	 * @param size
	 *            the button size
	 * 
	 * @return a Swing button instance
	 */

	@Override
	public JButton createButton(Dimension size) {
		JButton button = createButton();
		// Setting minimum, preferred and maximum to the same size keeps layouts that honour these
		// hints from resizing the button.
		button.setPreferredSize(size);
		button.setMaximumSize(size);
		button.setMinimumSize(size);

		return button;
	}

	/**
	 * Create button instance.
	 * 
	 * @param action
	 *            the action button
	 * 
	 * @return a Swing button instance
	 */
	@Override
	public JButton createButton(Action action) {
		JButton button = createButton();
		// setAction copies text and icon from the action, which fires the property changes the
		// adapter reacts to.
		button.setAction(action);

		return button;
	}

	/**
	 * Create dummy button, aligned for button bar.
	 * 
	 * @return a dummy button
	 */
	@Override
	public Box.Filler createDummyButton() {
		Dimension min = LookAndFeel.BUTTON_SIZE;
		Dimension pref = LookAndFeel.BUTTON_SIZE;
		Dimension max = LookAndFeel.BUTTON_SIZE_MAX;

		// Minimum and preferred size equal a standard button; only the maximum may grow to
		// BUTTON_SIZE_MAX.
		return new Box.Filler(min, pref, max);
	}

}
